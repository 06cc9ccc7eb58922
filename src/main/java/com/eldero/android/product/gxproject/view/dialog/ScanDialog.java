/*
 * Builds a Dialog from the scan layout and lets a caller attach a click listener to its refresh
 * area. create must be called before setRefreshListener, because refreshLayout is only looked up
 * there. show does nothing before create.
 */
package com.eldero.android.product.gxproject.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldero.android.product.R;

public class ScanDialog {
    private Context context;
    private Dialog dialog;
    private ImageView scanImage;
    private LinearLayout refreshLayout;

    public ScanDialog(Context context) {
        this.context = context;
    }

    public ScanDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.gx_dialog_scan, null);
        scanImage = view.findViewById(R.id.scan_iv);
        refreshLayout = view.findViewById(R.id.refresh_ll);
        // Uses the same MatterFilterDialog style as the loading dialog, with no window
        // adjustments.
        dialog = new Dialog(context,R.style.MatterFilterDialog);
        dialog.setContentView(view);
        return this;
    }

    public ScanDialog setRefreshListener(View.OnClickListener listener){
        refreshLayout.setOnClickListener(listener);
        return this;
    }

    public ScanDialog show() {
        if (dialog != null) {
            dialog.show();
        }
        return this;
    }
}
