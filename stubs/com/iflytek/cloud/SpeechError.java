// Stand-in for iFlytek speech's SpeechError: why a recognition gave no result.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }
}
