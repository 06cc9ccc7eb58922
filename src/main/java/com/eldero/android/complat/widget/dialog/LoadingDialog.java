/*
 * Builds a title-less dialog for waiting screens that a touch outside does not close. create
 * inflates the layout and shows the message line only when the mode is non-zero and the message is
 * non-empty. For example, mode 1 with "Loading" shows the text, while mode 0 or an empty message
 * leaves only the spinner.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Spinner dialog shown while the page waits. Mode 0 shows the spinner alone; any other mode also
 * shows the message.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are turned off; the dialog stays cancelable, so the back key can
        // still close it.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        private final Context context;
        /**
         * Defaults to 0, so without setMode the message stays hidden even when it is set.
         */
        private int mode;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
            TextView messageView = view.findViewById(R.id.loading_dialog_message);
            messageView.setText(message);
            // The message is set even when hidden, so a later visibility change would show the
            // same text.
            messageView.setVisibility(mode == 0 || TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            dialog.setContentView(view);
            return dialog;
        }
    }
}
