/*
 * Binds GXMatterFragment's annotated view fields to the views in an inflated layout, and later
 * releases them. The constructor finds each view by id and assigns it to the matching field of the
 * fragment. unbind detaches the fragment and nulls the same fields, so the fragment holds no views
 * afterwards.
 */
package com.eldero.android.product.gxproject.matter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GXMatterFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private GXMatterFragment target;

  /**
   * findRequiredViewAsType throws when a view with the id is missing or has another type, and its
   * message names the field. line uses findRequiredView because that field is a plain View.
   */
  public GXMatterFragment_ViewBinding(GXMatterFragment target, View source) {
    this.target = target;

    target.matter_mtopbar = Utils.findRequiredViewAsType(source, R.id.matter_mtopbar, "field 'matter_mtopbar'", mTopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView_detail = Utils.findRequiredViewAsType(source, R.id.home_rv_detail, "field 'recyclerView_detail'", RecyclerView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditTextWithDelete.class);
    target.txt_dept = Utils.findRequiredViewAsType(source, R.id.txt_dept, "field 'txt_dept'", TextView.class);
    target.txt_theme = Utils.findRequiredViewAsType(source, R.id.txt_theme, "field 'txt_theme'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.matter_progressbar = Utils.findRequiredViewAsType(source, R.id.matter_progressbar, "field 'matter_progressbar'", RelativeLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.txt_address_name = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txt_address_name'", TextView.class);
  }

  /**
   * Clears the target before nulling the fields, so a second call throws IllegalStateException
   * rather than working on a released fragment.
   */
  @Override
  public void unbind() {
    GXMatterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matter_mtopbar = null;
    target.refreshLayout = null;
    target.recyclerView_detail = null;
    target.search_et = null;
    target.txt_dept = null;
    target.txt_theme = null;
    target.line = null;
    target.info_nodata_tv = null;
    target.matter_progressbar = null;
    target.ll_address = null;
    target.txt_address_name = null;
  }
}
