/*
 * Builds a bottom sheet dialog. Builder collects a title, the item labels and a listener. create
 * inflates the sheet, adds one inflated row per label in array order, and pins the window to the
 * screen bottom at full width. A row tap dismisses the sheet before calling the listener with the
 * label and its index. The cancel row calls cancel instead, so no item is reported.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

/**
 * Menu sliding up from the bottom: an optional title, one row per item and a cancel row. A tap on
 * an item closes the sheet and reports the item and its index.
 */
public class ActionSheetDialog extends Dialog {

    /**
     * which is the item's position in the array given to setItems, counting from 0.
     */
    public interface OnItemClickListener {
        void onItemClick(String item, int which);
    }

    private ActionSheetDialog(Context context) {
        super(context);
        // Has to run before create calls setContentView, because window features can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {

        private final Context context;
        private String title;
        /**
         * Starts empty, and setItems turns null into an empty array, so create's loop never sees
         * null. An empty array gives a sheet with only the title and the cancel row.
         */
        private String[] items = new String[0];
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items != null ? items : new String[0];
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheetDialog create() {
            ActionSheetDialog dialog = new ActionSheetDialog(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.action_sheet_dialog, null);
            TextView titleView = view.findViewById(R.id.action_sheet_title);
            titleView.setText(title);
            // A null or empty title hides the title view completely instead of leaving a blank
            // line.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            LinearLayout itemsView = view.findViewById(R.id.action_sheet_items);
            for (int i = 0; i < items.length; i++) {
                // A per-row copy of i, so each click lambda reports its own index; for example,
                // the third row reports 2.
                final int which = i;
                // Inflated against itemsView without attaching, so the row gets the container's
                // layout params before addView adds it.
                TextView itemView = (TextView) inflater.inflate(R.layout.action_sheet_item, itemsView, false);
                itemView.setText(items[i]);
                itemView.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        // The label is read from the builder's items array at tap time, not from
                        // the row's text.
                        listener.onItemClick(items[which], which);
                    }
                });
                itemsView.addView(itemView);
            }
            view.findViewById(R.id.action_sheet_cancel).setOnClickListener(v -> dialog.cancel());
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // Full width with wrapped height makes the sheet span the screen and grow with the
                // number of rows.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
