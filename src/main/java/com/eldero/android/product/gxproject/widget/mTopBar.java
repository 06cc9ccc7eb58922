package com.eldero.android.product.gxproject.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.address.AddressEntity;
import com.eldero.android.product.gxproject.view.dialog.AddressDialog;

/**
 * Title bar of the gx pages, built on JmTopBar. Besides the title it has: the back button (it
 * goes back unless setBack_bt gives another action); the current site, which takes the back
 * button's place once set and opens the address picker when tapped; and a right button, which
 * is either an action (setRightClickListener, shown by updateRightView) or the switch between
 * natural and legal person (setClickListener).
 */
public class mTopBar extends JmTopBar {

    public interface OnTypeClickListener {
        void onClick(String type);
    }

    public interface OnSiteChangeListener {
        void onChange(AddressEntity site);
    }

    private final TextView addressView;
    private View.OnClickListener rightClickListener;
    private OnSiteChangeListener changeListener;
    private String userType = AppConfig.PERSON_TYPE_NATURAL;

    public mTopBar(Context context) {
        this(context, null);
    }

    public mTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.m_top_bar, this, true);
        addressView = findViewById(R.id.m_top_bar_address);
        addressView.setOnClickListener(v -> showAddressDialog());
        leftView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setBack_bt(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void showBackButton() {
        leftView.setVisibility(View.VISIBLE);
    }

    public void hideBackButton() {
        leftView.setVisibility(View.GONE);
    }

    /** Sets the bar up for a plain sub-page: back button, no site. */
    public void setup() {
        addressView.setVisibility(View.GONE);
        showBackButton();
    }

    public void initToolbar() {
        setup();
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
        rightView.setOnClickListener(listener);
    }

    /** Shows the right button while it has an action (to reload the page), hides it otherwise. */
    public void updateRightView() {
        if (rightClickListener != null) {
            rightView.setText(R.string.m_top_bar_refresh);
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }
    }

    /** Shows the person-type switch; each tap switches the type and reports the new one. */
    public void setClickListener(OnTypeClickListener listener) {
        rightView.setText(userType);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(v -> {
            userType = AppConfig.PERSON_TYPE_NATURAL.equals(userType)
                    ? AppConfig.PERSON_TYPE_LEGAL : AppConfig.PERSON_TYPE_NATURAL;
            rightView.setText(userType);
            listener.onClick(userType);
        });
    }

    public void setAddress(String name) {
        addressView.setText(name);
        addressView.setVisibility(View.VISIBLE);
        hideBackButton();
    }

    /** The listener hears of each site picked in the address picker. */
    public void setChangeListener(OnSiteChangeListener listener) {
        this.changeListener = listener;
    }

    private void showAddressDialog() {
        AddressDialog dialog = new AddressDialog(getContext(), false);
        dialog.setListener((currentAddress, pendingAddress) -> {
            addressView.setText(currentAddress.getName());
            if (changeListener != null) {
                changeListener.onChange(currentAddress);
            }
        });
        dialog.show();
    }
}
