/*
 * Wraps a centred Dialog that shows a loading message, with builder-style methods. create must run
 * before setHintType, which writes into the inflated text view. show and dismiss do nothing until
 * create has built the dialog.
 */
package com.eldero.android.product.gxproject.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.android.product.R;

public class LoadingProgressDialog {
    private Context context;
    private Dialog dialog;
    private TextView messageText;       // 消息框
    private String submitText = "提交中,请稍候...";
    private String loadingText = "加载中,请稍候...";
    private String uploadText = "上传中,请稍候...";

    public LoadingProgressDialog(Context context) {
        this.context = context;
    }

    public LoadingProgressDialog create() {
        View loadingView = LayoutInflater.from(context).inflate(R.layout.gx_dialog_loading_progress, null);
        messageText = loadingView.findViewById(R.id.txt_hint);
        dialog = new Dialog(context, R.style.MatterFilterDialog);
        dialog.setContentView(loadingView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero offsets keep the window exactly at its centre gravity.
        lp.x = 0;
        lp.y = 0;
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        window.setDimAmount(0f);
        window.setAttributes(lp);
        return this;
    }

    public LoadingProgressDialog setHintType(String type) {
        // SUBMIT, LOADING and UPLOAD each pick one of the three messages; any other type keeps the
        // layout's own text.
        switch (type) {
            case "SUBMIT":
                messageText.setText(submitText);
                break;
            case "LOADING":
                messageText.setText(loadingText);
                break;
            case "UPLOAD":
                messageText.setText(uploadText);
                break;
        }
        return this;
    }

    public LoadingProgressDialog show() {
        if (dialog != null) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
