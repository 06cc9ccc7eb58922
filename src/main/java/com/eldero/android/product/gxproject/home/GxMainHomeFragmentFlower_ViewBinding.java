/*
 * Looks up the views of GxMainHomeFragmentFlower's layout by id, stores each one in the matching
 * field of the fragment, and sets those fields back to null on unbind. The constructor does every
 * lookup at once against the given source view. unbind must come after it and may run only once,
 * because target is the only state joining the two calls. Between the two calls the fragment can
 * use its view fields, and after unbind they all read null. The lookups fall into groups: user
 * details, four groups named top_left, top_right, bottom_left and bottom_right, each with
 * nohave_spec and have_spec variants, a sliding row with two buttons, main_space_1 and
 * main_space_2, and two single views.
 */
package com.eldero.android.product.gxproject.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/**
 * As an Unbinder, an instance is the object the fragment keeps so it can release its views later;
 * besides the constructor, unbind is its only method.
 */
public class GxMainHomeFragmentFlower_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It stays set from construction until unbind, and null
     * afterwards marks the bindings as cleared.
     */
    private GxMainHomeFragmentFlower target;

    /**
     * source must contain every id below, because each lookup searches source and its descendants.
     */
    public GxMainHomeFragmentFlower_ViewBinding(GxMainHomeFragmentFlower target, View source) {
        this.target = target;

        // Each call finds the view by id under source and casts it to the given class. A missing
        // id, or a view of another class, throws IllegalStateException with a message naming the
        // field from the quoted string, so a layout change that drops or retypes one of these
        // views fails here rather than later as a NullPointerException. Lookups run top to bottom,
        // so a failure leaves the fields above it set and the fields below it untouched.
        target.ll_function = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'll_function'", LinearLayout.class);
        target.ll_ewm = Utils.findRequiredViewAsType(source, R.id.ll_ewm, "field 'll_ewm'", LinearLayout.class);
        target.ll_user_info = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'll_user_info'", LinearLayout.class);
        target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
        target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
        // txt_search is cast to TextView here, while GxMainHomeFragment_ViewBinding casts the same
        // id to ImageView, so each fragment's layout must supply the widget class its own binding
        // asks for.
        target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", TextView.class);
        target.txt_address_name = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txt_address_name'", TextView.class);
        target.txt_user_type = Utils.findRequiredViewAsType(source, R.id.txt_user_type, "field 'txt_user_type'", TextView.class);

        target.dianzizhengzhao_rl = Utils.findRequiredViewAsType(source, R.id.dianzizhengzhao_rl, "field 'dianzizhengzhao_rl'", RelativeLayout.class);
        // Each corner group, starting here with top_left, binds a container named rl_* and two
        // alternatives: a LinearLayout named nohave_spec with an icon and a title, and a
        // RelativeLayout named have_spec with an icon, a title and a spec text.
        target.rl_top_left = Utils.findRequiredViewAsType(source, R.id.rl_top_left, "field 'rl_top_left'", RelativeLayout.class);
        target.ll_top_left_nohave_spec = Utils.findRequiredViewAsType(source, R.id.ll_top_left_nohave_spec, "field 'll_top_left_nohave_spec'", LinearLayout.class);
        target.img_top_left_icon = Utils.findRequiredViewAsType(source, R.id.img_top_left_icon, "field 'img_top_left_icon'", ImageView.class);
        target.txt_top_left_title = Utils.findRequiredViewAsType(source, R.id.txt_top_left_title, "field 'txt_top_left_title'", TextView.class);
        target.rl_top_left_have_spec = Utils.findRequiredViewAsType(source, R.id.rl_top_left_have_spec, "field 'rl_top_left_have_spec'", RelativeLayout.class);
        target.img_top_left_icon_spec = Utils.findRequiredViewAsType(source, R.id.img_top_left_icon_spec, "field 'img_top_left_icon_spec'", ImageView.class);
        target.txt_top_left_title_spec = Utils.findRequiredViewAsType(source, R.id.txt_top_left_title_spec, "field 'txt_top_left_title_spec'", TextView.class);
        target.txt_top_left_spec = Utils.findRequiredViewAsType(source, R.id.txt_top_left_spec, "field 'txt_top_left_spec'", TextView.class);

        // sliding_view and home_scrollview sit in this block, and sliding_left_button and
        // sliding_right_button are bound between the top_right icon fields and its have_spec
        // fields. The order of the lookups changes only which failure is reported first.
        target.sliding_view = Utils.findRequiredViewAsType(source, R.id.sliding_view, "field 'sliding_view'", LinearLayout.class);
        target.home_scrollview = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'home_scrollview'", ScrollView.class);
        target.rl_top_right = Utils.findRequiredViewAsType(source, R.id.rl_top_right, "field 'rl_top_right'", RelativeLayout.class);
        target.ll_top_right_nohave_spec = Utils.findRequiredViewAsType(source, R.id.ll_top_right_nohave_spec, "field 'll_top_right_nohave_spec'", LinearLayout.class);
        target.img_top_right_icon = Utils.findRequiredViewAsType(source, R.id.img_top_right_icon, "field 'img_top_right_icon'", ImageView.class);
        target.txt_top_right_title = Utils.findRequiredViewAsType(source, R.id.txt_top_right_title, "field 'txt_top_right_title'", TextView.class);
        target.sliding_left_button = Utils.findRequiredViewAsType(source, R.id.sliding_left_button, "field 'sliding_left_button'", ImageView.class);
        target.sliding_right_button = Utils.findRequiredViewAsType(source, R.id.sliding_right_button, "field 'sliding_right_button'", ImageView.class);
        target.rl_top_right_have_spec = Utils.findRequiredViewAsType(source, R.id.rl_top_right_have_spec, "field 'rl_top_right_have_spec'", RelativeLayout.class);
        target.img_top_right_icon_spec = Utils.findRequiredViewAsType(source, R.id.img_top_right_icon_spec, "field 'img_top_right_icon_spec'", ImageView.class);
        target.txt_top_right_title_spec = Utils.findRequiredViewAsType(source, R.id.txt_top_right_title_spec, "field 'txt_top_right_title_spec'", TextView.class);
        target.txt_top_right_spec = Utils.findRequiredViewAsType(source, R.id.txt_top_right_spec, "field 'txt_top_right_spec'", TextView.class);

        target.rl_bottom_left = Utils.findRequiredViewAsType(source, R.id.rl_bottom_left, "field 'rl_bottom_left'", RelativeLayout.class);
        target.ll_bottom_left_nohave_spec = Utils.findRequiredViewAsType(source, R.id.ll_bottom_left_nohave_spec, "field 'll_bottom_left_nohave_spec'", LinearLayout.class);
        target.img_bottom_left_icon = Utils.findRequiredViewAsType(source, R.id.img_bottom_left_icon, "field 'img_bottom_left_icon'", ImageView.class);
        target.txt_bottom_left_title = Utils.findRequiredViewAsType(source, R.id.txt_bottom_left_title, "field 'txt_bottom_left_title'", TextView.class);
        target.rl_bottom_left_have_spec = Utils.findRequiredViewAsType(source, R.id.rl_bottom_left_have_spec, "field 'rl_bottom_left_have_spec'", RelativeLayout.class);
        target.img_bottom_left_icon_spec = Utils.findRequiredViewAsType(source, R.id.img_bottom_left_icon_spec, "field 'img_bottom_left_icon_spec'", ImageView.class);
        target.txt_bottom_left_title_spec = Utils.findRequiredViewAsType(source, R.id.txt_bottom_left_title_spec, "field 'txt_bottom_left_title_spec'", TextView.class);
        target.txt_bottom_left_spec = Utils.findRequiredViewAsType(source, R.id.txt_bottom_left_spec, "field 'txt_bottom_left_spec'", TextView.class);
        target.rl_bottom_right = Utils.findRequiredViewAsType(source, R.id.rl_bottom_right, "field 'rl_bottom_right'", RelativeLayout.class);
        target.ll_bottom_right_nohave_spec = Utils.findRequiredViewAsType(source, R.id.ll_bottom_right_nohave_spec, "field 'll_bottom_right_nohave_spec'", LinearLayout.class);
        target.img_bottom_right_icon = Utils.findRequiredViewAsType(source, R.id.img_bottom_right_icon, "field 'img_bottom_right_icon'", ImageView.class);
        target.txt_bottom_right_title = Utils.findRequiredViewAsType(source, R.id.txt_bottom_right_title, "field 'txt_bottom_right_title'", TextView.class);
        target.rl_bottom_right_have_spec = Utils.findRequiredViewAsType(source, R.id.rl_bottom_right_have_spec, "field 'rl_bottom_right_have_spec'", RelativeLayout.class);
        target.img_bottom_right_icon_spec = Utils.findRequiredViewAsType(source, R.id.img_bottom_right_icon_spec, "field 'img_bottom_right_icon_spec'", ImageView.class);
        target.txt_bottom_right_title_spec = Utils.findRequiredViewAsType(source, R.id.txt_bottom_right_title_spec, "field 'txt_bottom_right_title_spec'", TextView.class);
        target.txt_bottom_right_spec = Utils.findRequiredViewAsType(source, R.id.txt_bottom_right_spec, "field 'txt_bottom_right_spec'", TextView.class);

        // A cast also accepts a subclass, so these two may be declared in the layout as
        // RelativeLayout or as anything derived from it.
        target.main_space_1 = Utils.findRequiredViewAsType(source, R.id.main_space_1, "field 'main_space_1'", RelativeLayout.class);
        target.main_space_2 = Utils.findRequiredViewAsType(source, R.id.main_space_2, "field 'main_space_2'", RelativeLayout.class);

        target.siri_button = Utils.findRequiredViewAsType(source, R.id.siri_button, "field 'siri_button'", ImageView.class);
        target.suishoupai_rl = Utils.findRequiredViewAsType(source, R.id.suishoupai_rl, "field 'suishoupai_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local so it can be cleared before the views are released.
        GxMainHomeFragmentFlower target = this.target;
        // A second call to unbind fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the view fields, so the check above fails on any later call.
        this.target = null;

        // Every field assigned in the constructor is set back to null below, so the fragment keeps
        // no reference to the old view tree. Code in the fragment that touches these fields after
        // unbind sees null.
        target.ll_function = null;
        target.ll_ewm = null;
        target.ll_user_info = null;
        target.img_user_head = null;
        target.txt_user_name = null;
        target.txt_search = null;
        target.txt_address_name = null;
        target.txt_user_type = null;

        target.dianzizhengzhao_rl = null;
        target.rl_top_left = null;
        target.ll_top_left_nohave_spec = null;
        target.img_top_left_icon = null;
        target.txt_top_left_title = null;
        target.rl_top_left_have_spec = null;
        target.img_top_left_icon_spec = null;
        target.txt_top_left_title_spec = null;
        target.txt_top_left_spec = null;

        target.sliding_view = null;
        target.home_scrollview = null;
        target.rl_top_right = null;
        target.ll_top_right_nohave_spec = null;
        target.img_top_right_icon = null;
        target.txt_top_right_title = null;
        target.sliding_left_button = null;
        target.sliding_right_button = null;
        target.rl_top_right_have_spec = null;
        target.img_top_right_icon_spec = null;
        target.txt_top_right_title_spec = null;
        target.txt_top_right_spec = null;

        target.rl_bottom_left = null;
        target.ll_bottom_left_nohave_spec = null;
        target.img_bottom_left_icon = null;
        target.txt_bottom_left_title = null;
        target.rl_bottom_left_have_spec = null;
        target.img_bottom_left_icon_spec = null;
        target.txt_bottom_left_title_spec = null;
        target.txt_bottom_left_spec = null;
        target.rl_bottom_right = null;
        target.ll_bottom_right_nohave_spec = null;
        target.img_bottom_right_icon = null;
        target.txt_bottom_right_title = null;
        target.rl_bottom_right_have_spec = null;
        target.img_bottom_right_icon_spec = null;
        target.txt_bottom_right_title_spec = null;
        target.txt_bottom_right_spec = null;
        // Any view field added to the constructor needs a matching null in this method, or the
        // fragment keeps holding that view after unbind.
        target.main_space_1 = null;
        target.main_space_2 = null;
        target.siri_button = null;
        target.suishoupai_rl = null;
    }
}
