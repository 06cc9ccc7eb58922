/*
 * Builds a general-purpose dialog from Builder settings. create inflates one layout and fills the
 * title, message and both buttons through showText, which hides any view whose text is null or
 * empty. The input field is shown only in edit mode. Each button dismisses the dialog and then
 * calls its listener with its fixed index, its own label and the input's current text. The input
 * is read even when hidden, so without edit mode the value is whatever text the hidden field
 * holds.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Alert, confirm and prompt dialog: a title, a message, an optional input field and up to two
 * buttons. The positive button has index 0 and the negative one index 1, the order in which the
 * callers pass the button names.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        super(context);
        // Has to run before create calls setContentView, since window features can't be requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        /**
         * Here index is always 0, text is the label given to setPositiveButton, and value is the
         * input field's text at tap time.
         */
        public interface OnPositiveListener {
            void onClick(int index, String text, String value);
        }

        /**
         * Here index is always 1 and text is the label given to setNegativeButton; value comes
         * from the same input field.
         */
        public interface OnNegativeListener {
            void onClick(int index, String text, String value);
        }

        private final Context context;
        private String title;
        private String message;
        /**
         * Off until setEditMode is called, and the builder has no call that turns it back off.
         */
        private boolean editMode;
        private String positiveText;
        private OnPositiveListener positiveListener;
        private String negativeText;
        private OnNegativeListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Shows an input field; its text is passed to the button listeners as value.
         */
        public Builder setEditMode() {
            this.editMode = true;
            return this;
        }

        /**
         * A null or empty text hides the button, so its listener can't be reached. With a null
         * listener, the button still closes the dialog.
         */
        public Builder setPositiveButton(String text, OnPositiveListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnNegativeListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.common_dialog, null);
            showText(view.findViewById(R.id.common_dialog_title), title);
            showText(view.findViewById(R.id.common_dialog_message), message);
            EditText input = view.findViewById(R.id.common_dialog_input);
            input.setVisibility(editMode ? View.VISIBLE : View.GONE);

            Button positive = view.findViewById(R.id.common_dialog_positive);
            showText(positive, positiveText);
            positive.setOnClickListener(v -> {
                // The dialog closes on every tap, whether or not a listener was set.
                dialog.dismiss();
                if (positiveListener != null) {
                    // input was captured in create, so value is the field's text when the button
                    // is tapped; for example, typing abc gives (0, positiveText, "abc").
                    positiveListener.onClick(0, positiveText, input.getText().toString());
                }
            });
            Button negative = view.findViewById(R.id.common_dialog_negative);
            showText(negative, negativeText);
            negative.setOnClickListener(v -> {
                dialog.dismiss();
                if (negativeListener != null) {
                    // Same order as the positive button: dismiss first, then the listener with
                    // index 1.
                    negativeListener.onClick(1, negativeText, input.getText().toString());
                }
            });
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * setText(null) shows empty text, and the visibility check then hides the view. The method
         * is static because it uses only its arguments.
         */
        private static void showText(TextView view, String text) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
