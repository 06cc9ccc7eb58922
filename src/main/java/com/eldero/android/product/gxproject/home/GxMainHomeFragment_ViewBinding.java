/*
 * Finds the views of GxMainHomeFragment's layout by id, assigns them to the fragment's fields, and
 * sets the same fields back to null on unbind. The constructor does all lookups at once against
 * source. unbind may run only once, after the constructor, and target is the only state joining
 * the two. Compared with the Flower binding, each of the four corner groups here binds only its
 * have_spec form, with a content_spec text where the Flower binding has a spec text. The user
 * block adds home_rl_scan, txt_user_castatus, rl_unlogin_detail and ll_login_detail.
 */
package com.eldero.android.product.gxproject.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GxMainHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards means the bindings are already
     * cleared.
     */
    private GxMainHomeFragment target;

    /**
     * An id missing from source, or a view found with a class other than the one requested, throws
     * IllegalStateException naming the field from the quoted string, and the fields after it stay
     * unassigned.
     */
    public GxMainHomeFragment_ViewBinding(GxMainHomeFragment target, View source) {
        this.target = target;

        target.home_rl_scan = Utils.findRequiredViewAsType(source, R.id.home_rl_scan, "field 'home_rl_scan'", RelativeLayout.class);
        target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
        target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
        target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
        target.txt_user_castatus = Utils.findRequiredViewAsType(source, R.id.txt_user_castatus, "field 'txt_user_castatus'", TextView.class);
        target.rl_unlogin_detail = Utils.findRequiredViewAsType(source, R.id.rl_unlogin_detail, "field 'rl_unlogin_detail'", RelativeLayout.class);
        target.ll_login_detail = Utils.findRequiredViewAsType(source, R.id.ll_login_detail, "field 'll_login_detail'", LinearLayout.class);

        // txt_search is cast to ImageView here, unlike the TextView cast in the Flower binding, so
        // this fragment's layout must hold an ImageView or a subclass under that id.
        target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", ImageView.class);
        target.txt_address_name = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txt_address_name'", TextView.class);
        target.txt_user_type = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'txt_user_type'", TextView.class);
        target.dianzizhengzhao_rl = Utils.findRequiredViewAsType(source, R.id.dianzizhengzhao_rl, "field 'dianzizhengzhao_rl'", RelativeLayout.class);

        // The four corner groups share one shape: the have_spec container first, then its content
        // text, title text and icon. Changing that shape means changing all four groups here and
        // the matching nulls in unbind.
        target.rl_top_left_have_spec = Utils.findRequiredViewAsType(source, R.id.rl_top_left_have_spec, "field 'rl_top_left_have_spec'", RelativeLayout.class);
        target.txt_top_left_content_spec = Utils.findRequiredViewAsType(source, R.id.txt_top_left_content_spec, "field 'txt_top_left_content_spec'", TextView.class);
        target.txt_top_left_title_spec = Utils.findRequiredViewAsType(source, R.id.txt_top_left_title_spec, "field 'txt_top_left_title_spec'", TextView.class);
        target.img_top_left_icon_spec = Utils.findRequiredViewAsType(source, R.id.img_top_left_icon_spec, "field 'img_top_left_icon_spec'", ImageView.class);

        target.rl_top_right_have_spec = Utils.findRequiredViewAsType(source, R.id.rl_top_right_have_spec, "field 'rl_top_right_have_spec'", RelativeLayout.class);
        target.txt_top_right_content_spec = Utils.findRequiredViewAsType(source, R.id.txt_top_right_content_spec, "field 'txt_top_right_content_spec'", TextView.class);
        target.txt_top_right_title_spec = Utils.findRequiredViewAsType(source, R.id.txt_top_right_title_spec, "field 'txt_top_right_title_spec'", TextView.class);
        target.img_top_right_icon_spec = Utils.findRequiredViewAsType(source, R.id.img_top_right_icon_spec, "field 'img_top_right_icon_spec'", ImageView.class);

        target.rl_bottom_left_have_spec = Utils.findRequiredViewAsType(source, R.id.rl_bottom_left_have_spec, "field 'rl_bottom_left_have_spec'", RelativeLayout.class);
        target.txt_bottom_left_content_spec = Utils.findRequiredViewAsType(source, R.id.txt_bottom_left_content_spec, "field 'txt_bottom_left_content_spec'", TextView.class);
        target.txt_bottom_left_title_spec = Utils.findRequiredViewAsType(source, R.id.txt_bottom_left_title_spec, "field 'txt_bottom_left_title_spec'", TextView.class);
        target.img_bottom_left_icon_spec = Utils.findRequiredViewAsType(source, R.id.img_bottom_left_icon_spec, "field 'img_bottom_left_icon_spec'", ImageView.class);

        target.rl_bottom_right_have_spec = Utils.findRequiredViewAsType(source, R.id.rl_bottom_right_have_spec, "field 'rl_bottom_right_have_spec'", RelativeLayout.class);
        target.txt_bottom_right_content_spec = Utils.findRequiredViewAsType(source, R.id.txt_bottom_right_content_spec, "field 'txt_bottom_right_content_spec'", TextView.class);
        target.txt_bottom_right_title_spec = Utils.findRequiredViewAsType(source, R.id.txt_bottom_right_title_spec, "field 'txt_bottom_right_title_spec'", TextView.class);
        target.img_bottom_right_icon_spec = Utils.findRequiredViewAsType(source, R.id.img_bottom_right_icon_spec, "field 'img_bottom_right_icon_spec'", ImageView.class);

        // siri_button and suishoupai_rl are bound the same way as in the Flower binding.
        target.siri_button = Utils.findRequiredViewAsType(source, R.id.siri_button, "field 'siri_button'", ImageView.class);
        target.suishoupai_rl = Utils.findRequiredViewAsType(source, R.id.suishoupai_rl, "field 'suishoupai_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local so it can be cleared before the fragment's fields are
        // touched.
        GxMainHomeFragment target = this.target;
        // Calling unbind a second time throws here rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above fail on any later call.
        this.target = null;

        // Each field set in the constructor is set back to null below, so the fragment stops
        // referencing the old views. A field added to the constructor needs its own null here.
        target.home_rl_scan = null;
        target.ll_user_info = null;
        target.img_user_head = null;
        target.txt_user_name = null;
        target.txt_user_castatus = null;
        target.rl_unlogin_detail = null;
        target.ll_login_detail = null;

        target.txt_search = null;
        target.txt_address_name = null;
        target.txt_user_type = null;
        target.dianzizhengzhao_rl = null;

        target.rl_top_left_have_spec = null;
        target.txt_top_left_content_spec = null;
        target.txt_top_left_title_spec = null;
        target.img_top_left_icon_spec = null;

        target.rl_top_right_have_spec = null;
        target.txt_top_right_content_spec = null;
        target.txt_top_right_title_spec = null;
        target.img_top_right_icon_spec = null;

        target.rl_bottom_left_have_spec = null;
        target.txt_bottom_left_content_spec = null;
        target.txt_bottom_left_title_spec = null;
        target.img_bottom_left_icon_spec = null;

        target.rl_bottom_right_have_spec = null;
        target.txt_bottom_right_content_spec = null;
        target.txt_bottom_right_title_spec = null;
        target.img_bottom_right_icon_spec = null;

        target.siri_button = null;
        target.suishoupai_rl = null;
    }
}
