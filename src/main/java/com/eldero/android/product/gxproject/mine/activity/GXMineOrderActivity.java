/*
 * Shows the current user's appointment records through two chained HTTP calls. requestToken
 * fetches a token, and only a parsed token starts requestRecords. requestRecords sends that token
 * with the user's ID card, turns each returned record into an OrderInfo in orders, and shows the
 * list through a new OrderAdapter or shows the no-data text. The token and orders fields carry
 * state between the calls. The MineView list callbacks are left empty.
 */
package com.eldero.android.product.gxproject.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.gxproject.mine.model.MineArticle;
import com.eldero.android.product.gxproject.mine.model.MineSocialAccount;
import com.eldero.android.product.gxproject.mine.model.OrderInfo;
import com.eldero.android.product.gxproject.mine.adapter.OrderAdapter;
import com.eldero.android.product.gxproject.mine.remote.MineCallbacks;
import com.eldero.android.product.gxproject.mine.remote.MinePresenter;
import com.eldero.android.product.gxproject.user.model.UserInfo;
import com.eldero.android.product.gxproject.user.model.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类的作用：个人中心预约记录界面
 */

public class GXMineOrderActivity extends BaseActivity<MinePresenter> implements MineCallbacks.MineView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.order_rv)
    RecyclerView orderRv;
    @BindView(R.id.info_nodata_tv)
    TextView info_nodata_tv;
    private UserInfo user = null;
    /**
     * Records are appended here by requestRecords and never cleared in this class.
     */
    private List<OrderInfo> orders = new ArrayList<>();
    /**
     * Written by requestToken and read by requestRecords. After a failed token request it holds
     * the failure text instead of a token.
     */
    private String token;


    /**
     * finish() does not stop the calling method, so callers must test user again afterwards, as
     * initData does.
     */
    public void loadUser() {
        user = new UserManager().getCurrentUser();
        if (user == null) {
            finish();
        }
    }



    @Override
    protected int getContentViewId() {
        return R.layout.product_order_activity;
    }

    @Override
    protected void initData() {
        loadUser();
        // Stops here without a user; requestRecords would otherwise dereference a null user.
        if (user == null) {
            return;
        }
        requestToken();
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);

        // vlayout's VirtualLayoutManager handles the layout of the order list.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);

        orderRv.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

        orderRv.setRecycledViewPool(viewPool);
        // The list gets its own pool that keeps up to 20 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 20);
    }

    @Override
    public void setPresenter() {
        presenter = new MinePresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showBusinesses(List<MineArticle> businesses) {

    }

    @Override
    public void showTransacts(List<MineSocialAccount> transacts) {

    }

    @Override
    public void showCollections(List<MineSocialAccount> collections) {

    }

    /**
     * Posted to the UI thread because it is called from the HTTP callbacks.
     */
    private void showNoData() {
        runOnUiThread(() -> info_nodata_tv.setVisibility(View.VISIBLE));
    }

    public void requestToken() {

        // onSuccess casts the body to String and parses it as a JSON object with a "token" key. If
        // parsing fails or the key is missing, the no-data text is shown and the records are never
        // requested.
        HttpClient.request("http://203.0.113.10:8011/jmportal/interfaces/getyytoken.do").execute(new HttpCallback() {
            public void handleResponse(String s) {
                try
                {
                    JSONObject jsonObject=new JSONObject(s);
                    token=jsonObject.getString("token");
                    requestRecords();

                }catch (JSONException e)
                {
                    ThrowableExtension.printStackTrace(e);
                    showNoData();
                }
            }

            // On failure the user sees a short toast and no records request follows. The no-data
            // text stays hidden.
            @Override
            public void onFail(int i, String s) {
                ToastUtils.showShort("获取失败");
                token="获取失败";
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }
        });

    }
    public void requestRecords(){
        // The records request sends the token and getUserIdcard, whatever the user type.
        HttpClient.request("http://203.0.113.10:8011/jmportal/interfaces/getrecordGZGA.do").param("token",token)
                .param("idCard",user.getUserIdcard())
                .execute(new HttpCallback() {
                    public void handleResponse(String s) {
                        try {
                            JSONObject jsonObject =new JSONObject(s);
                            // Only a "status" string equal to "true" is accepted. "result" is
                            // itself a JSON string and is parsed a second time as an array.
                            if(jsonObject.getString("status").equals("true")){
                                String result=jsonObject.getString("result");
                                JSONArray jsonArray=new JSONArray(result);
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject order=jsonArray.getJSONObject(i);
                                    OrderInfo orderInfo;

                                        // A missing key in any record throws JSONException. That
                                        // drops the remaining records and shows the no-data text,
                                        // while records already added stay in orders. YYDate is
                                        // read as a long; the other 14 fields are strings.
                                        orderInfo = new OrderInfo(order.getString("yyFwdtCode"),
                                                order.getString("yyStatus"), order.getString("YYSTime"),
                                                order.getString("IDCard"), order.getLong("YYDate"),
                                                order.getString("yyItemName"), order.getString("YYETime"),
                                                order.getString("yyBusiNo"), order.getString("yyDeptID"),
                                                order.getString("yyItemCode"), order.getString("Phone"),
                                                order.getString("BizName"), order.getString("DeptName"),
                                                order.getString("BizID"), order.getString("yyFwdtName"));
                                        orders.add(orderInfo);
                                    }
                                // View changes are posted to the UI thread since this runs inside
                                // the HTTP callback.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty orders list shows the no-data text. Otherwise a
                                        // new OrderAdapter wraps the shared orders list.
                                        if (orders.size() == 0||orders==null) {
                                            info_nodata_tv.setVisibility(View.VISIBLE);
                                        } else {
                                            info_nodata_tv.setVisibility(View.GONE);
                                            OrderAdapter orderAdapter =
                                                    new OrderAdapter(orders);
                                            orderRv.setAdapter(orderAdapter);
                                        }
                                    }
                                });
                                    } else {
                                        showNoData();
                                    }

                        }catch (JSONException e)
                        {
                            ThrowableExtension.printStackTrace(e);
                            showNoData();
                        }
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // Shows the failure code and message together, for example "500,error".
                        ToastUtils.showShort(i+","+s);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((String) o);
                    }
                });

    }
}
