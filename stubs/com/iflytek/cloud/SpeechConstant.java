// Stand-in for iFlytek speech's SpeechConstant: the parameter names the app passes.
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String APPID = "appid";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
}
