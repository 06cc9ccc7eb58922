/*
 * Shows an emergency help screen with four tiles, each opening the system dialer prefilled with a
 * fixed number, and a voice button that opens the search screen. onCreate inflates the layout,
 * makes the status bar translucent, then calls initViews. initViews sizes the top bar and function
 * area and registers the activity as the click listener for all five views. onClick maps the
 * tapped view's id to a number and hands it to callNumber.
 */
package com.eldero.android.product.gxproject.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.search.GXSearchActivity;

/**
 * @描述: 紧急电话帮助页
 */
public class GXHelpActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout functionLayout;
    private RelativeLayout topLeftLayout;
    private RelativeLayout topRightLayout;
    private RelativeLayout bottomLeftLayout;
    private RelativeLayout bottomRightLayout;
    private ImageView siriButton;

    private RelativeLayout topBar; // 顶部栏

    public void initViews() {
        functionLayout = findViewById(R.id.ll_function);
        topLeftLayout = findViewById(R.id.rl_top_left);
        topRightLayout = findViewById(R.id.rl_top_right);
        bottomLeftLayout = findViewById(R.id.rl_bottom_left);
        bottomRightLayout = findViewById(R.id.rl_bottom_right);
        siriButton = findViewById(R.id.siri_button);
        topBar = findViewById(R.id.help_topbar);
        // The status bar is made translucent in onCreate, so the top bar is pushed down by the
        // status bar height to avoid being drawn under it; the cast assumes the top bar's parent
        // is a LinearLayout.
        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topBar.getLayoutParams();
        topLayoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(), 0, 0);
        topBar.setLayoutParams(topLayoutParams);


        // 功能区高度与屏幕宽度一致
        LinearLayout.LayoutParams funcParams =
                (LinearLayout.LayoutParams) functionLayout.getLayoutParams();
        funcParams.height = ScreenUtils.getScreenWidth();
        functionLayout.setLayoutParams(funcParams);

        topLeftLayout.setOnClickListener(this);
        topRightLayout.setOnClickListener(this);
        bottomLeftLayout.setOnClickListener(this);
        bottomRightLayout.setOnClickListener(this);
        siriButton.setOnClickListener(this);
    }

    // 打开拨号界面
    public void callNumber(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // place the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    public void backClick(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtils reports as a fast double click are dropped, so a quick double tap
        // does not open the dialer twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        String number = "";
        switch (view.getId()) {
            case R.id.rl_top_left:
                number = "110";
                break;
            case R.id.rl_top_right:
                number = "120";
                break;
            case R.id.rl_bottom_left:
                number = "119";
                break;
            case R.id.rl_bottom_right:
                number = "12122";
                break;
            // The voice button opens the search screen and returns before any dialing.
            case R.id.siri_button:
                GXSearchActivity.intent(this, true);
                return;
            // Any other view id returns here, so callNumber is never reached with the empty
            // default number.
            default:
                return;
        }
        callNumber(number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gx_activity_help);
        StatusBarUtils.setTranslucent(this,true);
        initViews();
    }
}
