/*
 * Shows the details of one business record fetched by a receive number. start() puts that number
 * in the intent, and initData reads it back and calls loadBusinessByNumber. The callback either
 * writes the record's values into seven text views or swaps the message layout for a no-data view.
 * The record's content field is treated as a status code and shown as a fixed label.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.remote.MineApi;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;

public class GXDonthingContentActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    @BindView(R.id.txt_01)
    TextView txt_01;
    @BindView(R.id.txt_02)
    TextView txt_02;
    @BindView(R.id.txt_03)
    TextView txt_03;
    @BindView(R.id.txt_04)
    TextView txt_04;
    @BindView(R.id.txt_05)
    TextView txt_05;
    @BindView(R.id.txt_06)
    TextView txt_06;
    @BindView(R.id.txt_07)
    TextView txt_07;
    private MineApi presenter;
    /**
     * The extra key must match the one read in initData. Any caller that launches this activity
     * without start must put the number under "receiveNumber" itself.
     */
    public static void start(Activity activity, String receiveNumber) {
        Intent intent = new Intent(activity, GXDonthingContentActivity.class);
        intent.putExtra("receiveNumber", receiveNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_activity_dothing_content;
    }

    @Override
    protected void initView() {
        // The left top bar button routes to onBackPressed, so back handling is the same as the
        // system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initData() {
        // The number is read here rather than in initView because the request is made in initData.
        String receiveNumber = getIntent().getStringExtra("receiveNumber");
        presenter = new MineApi();
        presenter.loadBusinessByNumber(receiveNumber, new MineCallbacks.BusinessCallback() {
            @Override
            public void onBusinessLoaded(MineArticle mineArticle) {
                // A null record hides ll_msg and shows info_nodata_tv, so none of the text views
                // are filled.
                if(mineArticle!=null) {
                    // The values go in getter order: image, link, date and author into txt_01 to
                    // txt_04, then title and subtitle into txt_06 and txt_07. txt_05 is kept for
                    // the status label.
                    txt_01.setText(mineArticle.getImage());
                    txt_02.setText(mineArticle.getLink());
                    txt_03.setText(mineArticle.getDate());
                    txt_04.setText(mineArticle.getAuthor());
                    txt_06.setText(mineArticle.getTitle());
                    txt_07.setText(mineArticle.getSubtitle());
                    String status = mineArticle.getContent();
                    // Codes are matched as exact strings. For example, "01" gets its own label,
                    // while "1" matches no case and falls to the default.
                    switch (status) {
                        case "00":
                            txt_05.setText("草稿");
                            break;
                        case "01":
                            txt_05.setText("正常");
                            break;
                        case "02":
                            txt_05.setText("不予受理");
                            break;
                        case "09":
                            txt_05.setText("预审纸质材料");
                            break;
                        case "10":
                            txt_05.setText("收件待受理");
                            break;
                        case "11":
                            txt_05.setText("待预审");
                            break;
                        case "12":
                            txt_05.setText("预审通过待受理");
                            break;
                        case "13":
                            txt_05.setText("删除预审");
                            break;
                        case "14":
                            txt_05.setText("外网预审驳回");
                            break;
                        case "15":
                            txt_05.setText("受理通过");
                            break;
                        case "21":
                            txt_05.setText("补齐补正");
                            break;
                        case "23":
                            txt_05.setText("挂起");
                            break;
                        case "24":
                            txt_05.setText("收费挂起");
                            break;
                        case "25":
                            txt_05.setText("挂起审核状态");
                            break;
                        case "26":
                            txt_05.setText("回退");
                            break;
                        case "27":
                            txt_05.setText("上报");
                            break;
                        case "28":
                            txt_05.setText("退回");
                            break;
                        case "96":
                            txt_05.setText("退件");
                            break;
                        case "97":
                            txt_05.setText("作废");
                            break;
                        case "98":
                            txt_05.setText("不予许可");
                            break;
                        case "99":
                            txt_05.setText("准予许可");
                            break;
                        case "100":
                            txt_05.setText("已出件");
                            break;
                        case "101":
                            txt_05.setText("已签收");
                            break;
                        // Codes 104, 105 and 106 share a single label.
                        case "104":
                        case "105":
                        case "106":
                            txt_05.setText("待退件");
                            break;
                        case "107":
                            txt_05.setText("已退件");
                            break;
                        // Any code not listed above gets the default label, so new codes still put
                        // some text in txt_05.
                        default:
                            txt_05.setText("暂无");
                            break;
                    }
                }else {
                    // The message layout and the no-data text are swapped, so only one of them is
                    // visible.
                    ll_msg.setVisibility(View.GONE);
                    info_nodata_tv.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
