// Stand-in for Tencent XG push's XGPushClickedResult: a notification the user opened.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final int actionType;
    private final String customContent;

    public XGPushClickedResult(int actionType, String customContent) {
        this.actionType = actionType;
        this.customContent = customContent;
    }

    /** 0 when the notification was opened (clicked), another value when it was cleared. */
    public int getActionType() {
        return actionType;
    }

    /** The JSON the sender attached to the notification. */
    public String getCustomContent() {
        return customContent;
    }
}
