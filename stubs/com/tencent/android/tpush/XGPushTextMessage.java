// Stand-in for Tencent XG push's XGPushTextMessage: a pass-through message pushed to the app (the app reads none of its fields).
package com.tencent.android.tpush;

public class XGPushTextMessage {
}
