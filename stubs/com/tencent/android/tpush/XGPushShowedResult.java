// Stand-in for Tencent XG push's XGPushShowedResult: a notification that was shown (the app reads none of its fields).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
