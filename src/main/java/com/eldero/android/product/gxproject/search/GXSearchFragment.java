/*
 * Implements the search page as an MVP fragment: it shows history and hot keywords as tappable
 * grids, runs searches that are typed, tapped or spoken, and lists the results grouped by kind.
 * All content lives in one RecyclerView driven by a vlayout DelegateAdapter. Each show method
 * first calls showRvAdapter to clear the section list mAdapters, then adds title, list and footer
 * adapters in display order. The flag argument decides whether history is read and written, and
 * when true it adds a fixed prompt section. Searches go through search_txtClick to
 * GXSearchPresenter, whose answers return through showHotKeys, showHistory and showRefreshList.
 * Voice input uses the iFlytek RecognizerDialog after a RECORD_AUDIO permission check.
 */
package com.eldero.android.product.gxproject.search;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.gson.Gson;
import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.InfoItemRouter;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.matter.model.MatterParams;
import com.eldero.android.product.gxproject.search.adapter.SearchInfoRvAdapter;
import com.eldero.android.product.gxproject.search.adapter.SearchKeysAdapter;
import com.eldero.android.product.gxproject.search.adapter.SearchMoreAdapter;
import com.eldero.android.product.gxproject.search.adapter.TitleAdapter;
import com.eldero.android.product.gxproject.user.model.UserUtils;
import com.eldero.android.product.gxproject.webview.GXMatterWebViewActivity;
import com.eldero.android.product.gxproject.webview.GXUserWebViewActivity;
import com.eldero.android.product.gxproject.widget.mTopBar;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class GXSearchFragment extends BaseMvpFragment<GXSearchPresenter> implements GXSearchContract.View {

    @BindView(R.id.top_toolbar)
    mTopBar topBar;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_et)
    EditTextWithDelete keywordEdit;
    //搜索记录的适配器
    private SearchKeysAdapter hisKeysAdapter;
    //热点搜索的适配器
    private SearchKeysAdapter hotKeysAdapter;

    /**
     * Holds the fixed prompt keywords shown when flag is true. showHotKeys re-adds it, with its
     * title, ahead of the hot keywords.
     */
    private SearchKeysAdapter AnotherHotKeysAdapter;
    //搜索记录标题
    private TitleAdapter hisTitleAdapter;
    //热点搜索标题
    private TitleAdapter hotTitleAdapter;

    private TitleAdapter AnotherHotTitleAdapter;

    @BindView(R.id.proRelLayout)
    LinearLayout proRelLayout;

    @BindView(R.id.txt_nodata)
    TextView txt_nodata;
    @BindView(R.id.search_siri_rl)
    RelativeLayout search_siri;

    @BindView(R.id.info_rv)
    RecyclerView infoRv;

    /**
     * Sections currently shown, in display order. showRvAdapter replaces it with a new empty list,
     * and the show methods fill it and hand it to delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    private DelegateAdapter delegateAdapter;
    private String keyword = "";
    /**
     * Set from the fragment arguments in initView; true means history is neither loaded nor saved.
     */
    private Boolean flag;
    /**
     * Search type passed unchanged to requestRefresh; the one-argument newInstance stores an empty
     * string here.
     */
    private String type;
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();


    /**
     * Same as the two-argument form, with an empty type.
     */
    public static GXSearchFragment newInstance(Boolean flag){
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag",flag);
        bundle.putString("type","");
        GXSearchFragment searchFragment = new GXSearchFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }


    public static GXSearchFragment newInstance(Boolean flag,String type){
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag",flag);
        bundle.putString("type",type);
        GXSearchFragment searchFragment = new GXSearchFragment();
        searchFragment.setArguments(bundle);
        return searchFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_search;
    }

    @Override
    protected void initData() {
        // flag is read here but assigned in initView, so this relies on initView having run first;
        // otherwise unboxing the null Boolean fails.
        if(!flag){
            presenter.queryHistory();
        }
        // showHotKeys redraws the keyword sections for each non-empty list it receives.
        presenter.queryHotKeys();
        //请求热门搜索关键字
        presenter.requestHotKeys();
    }



    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        topBar.setTitle("搜索");
        SpeechUtility.createUtility(getActivity(), "appid=YOUR_APP_ID");
        // Expects the bundle set by newInstance; a fragment created without arguments has no
        // bundle to read.
        flag = getArguments().getBoolean("flag",false);
        type = getArguments().getString("type");
        // 搜索按钮添加监听
        searchTv.setOnClickListener(v -> {
            search_txtClick();
        });
        // Only the keyboard's search action triggers a search. Returning true consumes it, while
        // other actions fall through to default handling.
        keywordEdit.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search_txtClick();
                return true;
            }
            return false;
        }));

        //点击讯飞语音输入
        search_siri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkSpeechPermission();
            }
        });
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        infoRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 in a pool used only by this list.
        viewPool.setMaxRecycledViews(0, 20);
        infoRv.setRecycledViewPool(viewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        infoRv.setAdapter(delegateAdapter);

        //点击关闭按钮
        keywordEdit.setOnDeleteListener(() -> {
            txt_nodata.setVisibility(View.GONE);
            search_siri.setVisibility(View.VISIBLE);
            // 显示历史记录
            if(!flag){
                presenter.queryHistory();
            }
            presenter.queryHotKeys();
        });

        // In prompt mode the list starts with a fixed "您可以这么问" section of three sample questions.
        // Tapping one fills the box and searches it at once.
        if (flag) {
            showRvAdapter();
            GXSearchKeyBean bean = new GXSearchKeyBean();
            bean.setType("hot");
            bean.setKeyword("我要登记结婚");
            GXSearchKeyBean bean1 = new GXSearchKeyBean();
            bean1.setType("hot");
            bean.setType("0");
            bean1.setKeyword("企业开办的流程");
            GXSearchKeyBean bean2 = new GXSearchKeyBean();
            bean2.setType("hot");
            bean.setType("0");
            bean2.setKeyword("查询我的公积金");
            List<GXSearchKeyBean> list = new ArrayList<>();
            list.add(bean);
            list.add(bean1);
            list.add(bean2);
            // Both prompt adapters are still null at this point, so this adds nothing before they
            // are created below.
            if (AnotherHotKeysAdapter != null && AnotherHotTitleAdapter != null) {
                mAdapters.add(AnotherHotTitleAdapter);
                mAdapters.add(AnotherHotKeysAdapter);
            }
            AnotherHotTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "您可以这么问");
            AnotherHotKeysAdapter = showKeys(list);

            mAdapters.add(AnotherHotTitleAdapter);
            mAdapters.add(AnotherHotKeysAdapter);

            delegateAdapter.addAdapters(mAdapters);

            AnotherHotKeysAdapter.setOnItemClickListener(new SearchKeysAdapter.OnItemClickListener() {
                @Override
                public void keyWord(String data) {
                    keywordEdit.setText(data);
                    search_txtClick();
                }
            });
        }

    }


    /**
     * Assigned anew by initSpeech each time the dialog opens.
     */
    private RecognizerDialogListener mRecognizerDialogListener;

    /**
     * Asks for RECORD_AUDIO with request code 200 when it is missing, and otherwise opens the
     * voice dialog directly. The grant case continues in onRequestPermissionsResult.
     */
    public void checkSpeechPermission() {
        // 检查语音权限
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 200);
        } else {
            initSpeech(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 200, sent by checkSpeechPermission, is handled; other requests end after the
        // superclass call.
        if (requestCode != 200) {
            return;
        }
        // 请求被中断时结果为空
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initSpeech(getActivity());
        } else {
            Toast.makeText(getActivity(), "未开启权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a RecognizerDialog set to Mandarin Chinese, shows it, and replaces the text of the
     * view tagged "textlink" with "倾听中".
     */
    public void initSpeech(Context context) {
        //1.创建RecognizerDialog对象
        RecognizerDialog mDialog = new RecognizerDialog(context, null);
//2.设置accent、language等参数
        mDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");//语言中国
        mDialog.setParameter(SpeechConstant.ACCENT, "mandarin");//普通话
//设置回调接口
        mRecognizerDialogListener = new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                // Recognized text is used only when the second argument is false. It replaces the
                // search box content, and performClick on searchTv runs the same search path as a
                // tap.
                if (!b) {
                    String result = parseVoice(recognizerResult.getResultString());
                    keywordEdit.setText(result);

                    searchTv.performClick();
                }
            }

            @Override
            public void onError(SpeechError speechError) {

            }

        };
        mDialog.setListener(mRecognizerDialogListener);
        mDialog.show();

        //替换对话框中的链接文字
        TextView txt = (TextView) mDialog.getWindow().getDecorView().findViewWithTag("textlink");

        txt.setText("倾听中");

        mDialog.setListener(mRecognizerDialogListener);


//显示听写对话框
        mDialog.show();

    }


    /**
     * Joins the first w of each ws segment, in order. For example,
     * {"ws":[{"cw":[{"w":"查询"}]},{"cw":[{"w":"公积金"}]}]} becomes "查询公积金". Each segment needs at
     * least one cw entry.
     */
    public String parseVoice(String resultString) {

        Gson gson = new Gson();

        Voice voiceBean = gson.fromJson(resultString, Voice.class);

        StringBuffer sb = new StringBuffer();

        ArrayList<Voice.WSBean> ws = voiceBean.ws;

        for (Voice.WSBean wsBean : ws) {

            String word = wsBean.cw.get(0).w;
            sb.append(word);

        }

        return sb.toString();

    }

    @TargetApi(3)
    private void search_txtClick() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        search_siri.setVisibility(View.GONE);
        keyword = keywordEdit.getText().toString().trim();
        // 关键词为空时
        if ("".equals(keyword)) {
            ToastUtils.showMessageRes(R.string.search_toast_one);
            return;
        }
        keyword = keyword.trim();
        if ("".equals(keyword)) {
            ToastUtils.showMessageRes(R.string.search_toast_two);
            return;
        }
        // Shows the progress layout, which showRefreshList hides again when results arrive.
        // History is saved only when flag is false, and before the request is made.
        proRelLayout.setVisibility(View.VISIBLE);
        if (!flag) {
            presenter.addHistory(keyword);
        }
        // The search scope passed from this page is empty.
        presenter.requestRefresh(keyword,type,"");
    }

    /**
     * Lays keywords out in a three-column grid with 5dp side margins. Every keyword adapter,
     * history included, is created here with the "hot" style.
     */
    private SearchKeysAdapter showKeys(List<GXSearchKeyBean> data) {

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setBgColor(-1);
        gridLayoutHelper.setMargin(DensityUtils.dp2px(5f), 0, DensityUtils.dp2px(5f), 0);

        SearchKeysAdapter adapter = new SearchKeysAdapter(gridLayoutHelper, data, "hot");
        return adapter;
    }

    // 显示adapter
    private void showRvAdapter() {
        // Detaches every section currently shown and then starts a new empty list. Callers must
        // add adapters to mAdapters and pass it to addAdapters to show anything.
        delegateAdapter.removeAdapters(mAdapters);
        mAdapters = new LinkedList<>();
        infoRv.removeAllViews();
        infoRv.setAdapter(delegateAdapter);
    }

    @Override
    public void showHotKeys(List<GXSearchKeyBean> list) {
        // A null or empty list leaves the page as it is. Otherwise the page is rebuilt as history,
        // then prompts, then hot keywords, reusing whichever earlier sections still exist.
        if (list != null && list.size() > 0) {
            showRvAdapter();
            if (hisKeysAdapter != null && hisTitleAdapter != null) {
                mAdapters.add(hisTitleAdapter);
                mAdapters.add(hisKeysAdapter);
            }
            if (AnotherHotKeysAdapter != null && AnotherHotTitleAdapter != null) {
                mAdapters.add(AnotherHotTitleAdapter);
                mAdapters.add(AnotherHotKeysAdapter);
            }
            hotTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "热门搜索");
            hotKeysAdapter = showKeys(list);

            mAdapters.add(hotTitleAdapter);
            mAdapters.add(hotKeysAdapter);
            delegateAdapter.addAdapters(mAdapters);
            hotKeysAdapter.setOnItemClickListener(data -> {
                keywordEdit.setText(data);
                search_txtClick();
            });
        }
    }
    @Override
    public void showHistory(List<GXSearchKeyBean> list) {
        // The list is cleared first even when it is empty, so an empty history removes its section
        // and leaves only the hot keywords, if they were loaded.
        showRvAdapter();
        if (list != null && list.size() > 0) {
            hisTitleAdapter = new TitleAdapter(new LinearLayoutHelper(), "历史记录", TitleAdapter.CLEAR, getActivity());
            hisKeysAdapter = showKeys(list);

            mAdapters.add(hisTitleAdapter);
            mAdapters.add(hisKeysAdapter);
            if (hotTitleAdapter != null && hotKeysAdapter != null) {
                mAdapters.add(hotTitleAdapter);
                mAdapters.add(hotKeysAdapter);
            }

            delegateAdapter.addAdapters(mAdapters);

            // The title's clear action asks the presenter to delete every stored history entry.
            hisTitleAdapter.setOnClickListener(data -> presenter.deleteAllHistory());

            hisKeysAdapter.setOnItemClickListener(data -> {
                keywordEdit.setText(data);
                search_txtClick();
            });
        } else {
            // Nulling these keeps showHotKeys from re-adding a history section that no longer
            // applies.
            hisTitleAdapter = null;
            hisKeysAdapter = null;
            if (hotTitleAdapter != null && hotKeysAdapter != null) {
                mAdapters.add(hotTitleAdapter);
                mAdapters.add(hotKeysAdapter);
                delegateAdapter.addAdapters(mAdapters);
            }
        }
    }



    /**
     * item的点击事件
     */
    SearchInfoRvAdapter.OnItemClickListener itemClickListener = new SearchInfoRvAdapter.OnItemClickListener() {
        // One listener serves all result lists. The overload chosen follows the item type, and
        // each overload drops taps that ClickUtils treats as too fast.
        @Override
        public void onItemClick(InfoItem infoItem) {
            if(ClickUtils.isFastClick()){
                return;
            }
            InfoItemRouter.route(getActivity(),infoItem,"");
        }
        @Override
        public void onItemClick(LightAppItem appItem) {
            if(ClickUtils.isFastClick()){
                return;
            }
            AppWebviewActivity.start(getActivity(),appItem.getSummary() , appItem.getTitle(),"","",appItem.getAppId(),appItem.getTitle(),"");
        }

        @Override
        public void onItemClick(MatterParams bean) {
            if(ClickUtils.isFastClick()){
                return;
            }
            //办事指南
            if (UserUtils.getCurrentUserInfo() == null) {
                // Without a current user the login page opens instead, and the guide is not shown.
                GXUserWebViewActivity.start(getActivity(), AppConfig.OAUTH_AUTHORIZE_URL, "登录");
                return;
            }
            // Builds the guide address from the matter code and the user's JSON. With code A001 it
            // reads GUIDE_URL + "?sxbm=A001&user=" followed by that JSON.
            String guideUrl = AppConfig.GUIDE_URL + "?sxbm=" + bean.getMatterCode() + "&user=" + UserUtils.buildUserJson();
            GXMatterWebViewActivity.start(getActivity(),"办事指南", guideUrl, bean.getMatterName(), bean.getMatterCode(), "content");
        }

    };

    /**
     * 查看更多的点击事件
     */
    SearchMoreAdapter.OnClickListener mListener = new SearchMoreAdapter.OnClickListener() {
        @Override
        public void appMore(String tag) {
            if(tag.equals("info")) {

            }else if(tag.equals("app")) {

            }else if(tag.equals("matter")) {

            }
        }
    };


    @Override
    public void setPresenter() {
        presenter = new GXSearchPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showRefreshList(List<InfoItem> infoList,
                                List<LightAppItem> lightAppList,
                                List<MatterParams> matterList) {

        // Hides the progress layout and clears all sections, so the keyword sections disappear
        // whenever results arrive.
        proRelLayout.setVisibility(View.GONE);
        showRvAdapter();
        boolean haveData = false;

        // Sections are added in a fixed order: apps, then matters, then policy info. Each one is a
        // title, a list and a "more" footer tagged with its kind. With no apps and two matters,
        // the list holds three adapters.
        if (lightAppList != null && lightAppList.size() != 0) {
            // 服务标题
            TitleAdapter titleAdapter = new TitleAdapter(new LinearLayoutHelper(), "服务应用");
            mAdapters.add(titleAdapter);
            SearchInfoRvAdapter mAppAdapter = new SearchInfoRvAdapter(new LinearLayoutHelper());
            mAppAdapter.setAppBeans(lightAppList);
            mAppAdapter.setOnItemClickListener(itemClickListener);
            mAdapters.add(mAppAdapter);
            SearchMoreAdapter moreAppAdapter = new SearchMoreAdapter(new SingleLayoutHelper(), "app");
            moreAppAdapter.setOnClickListener(mListener);
            mAdapters.add(moreAppAdapter);
            haveData = true;
        }

        // 加载事项服务
        if (matterList!=null&&matterList.size() != 0) {
            TitleAdapter titleAdapter = new TitleAdapter(new LinearLayoutHelper(), "事项服务");
            mAdapters.add(titleAdapter);
            SearchInfoRvAdapter mMatterAdapter = new SearchInfoRvAdapter(new LinearLayoutHelper());
            mMatterAdapter.setMatters(matterList);
            mMatterAdapter.setOnItemClickListener(itemClickListener);
            mAdapters.add(mMatterAdapter);
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setMarginBottom(DensityUtils.dp2px(10f));
            SearchMoreAdapter moreAppAdapter = new SearchMoreAdapter(helper, "matter");
            moreAppAdapter.setOnClickListener(mListener);
            mAdapters.add(moreAppAdapter);
            haveData = true;
        }

        // 显示政策法规
        if (AppConfig.IS_LOGGED_IN&&infoList != null && infoList.size() != 0) {
            TitleAdapter titleAdapter = new TitleAdapter(new LinearLayoutHelper(), "政策法规");
            mAdapters.add(titleAdapter);
            SearchInfoRvAdapter mInfoAdapter = new SearchInfoRvAdapter(new LinearLayoutHelper());
            mInfoAdapter.setInfoList(infoList);
            mInfoAdapter.setOnItemClickListener(itemClickListener);
            mAdapters.add(mInfoAdapter);
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setMarginBottom(DensityUtils.dp2px(10f));
            SearchMoreAdapter moreAppAdapter = new SearchMoreAdapter(helper, "info");
            moreAppAdapter.setOnClickListener(mListener);
            mAdapters.add(moreAppAdapter);
            haveData = true;
        }
        // When no section was added, the no-data text shows and the list stays empty, because
        // showRvAdapter already cleared it.
        if (haveData) {
            txt_nodata.setVisibility(View.GONE);
            delegateAdapter.addAdapters(mAdapters);
        } else {
            txt_nodata.setVisibility(View.VISIBLE);
        }
        search_siri.setVisibility(View.GONE);
    }


    @Override
    public void toastMessage(String msg) {

    }


    /**
     * Gson model for the text parseVoice reads: a ws list of segments, each holding a cw list of
     * entries with a w string.
     */
    public class Voice {

        public ArrayList<WSBean> ws;

        public class WSBean {
            public ArrayList<CWBean> cw;
        }

        public class CWBean {
            public String w;
        }
    }


}
