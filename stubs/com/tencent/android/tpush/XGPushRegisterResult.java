// Stand-in for Tencent XG push's XGPushRegisterResult: the outcome of registering the device (the app reads none of its fields).
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
