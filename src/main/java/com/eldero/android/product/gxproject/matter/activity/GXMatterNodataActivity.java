/*
 * Shows a fixed no-data screen: onCreate inflates the gxmatter_nodata_activity layout and only
 * then calls initTopBar. That order matters because initTopBar looks up the top bar by id and sets
 * its recharge-and-payment title.
 */
package com.eldero.android.product.gxproject.matter.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;

public class GXMatterNodataActivity extends AppCompatActivity {
	
	private mTopBar topBar;

    public void initTopBar() {
        topBar = (mTopBar) findViewById(R.id.recharge_mtopbar);
        topBar.setTitle("充值缴费");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gxmatter_nodata_activity);
        initTopBar();
    }
}
