/*
 * Shows one news article and its actions. initView reads the arguments packed by newInstance,
 * wires the buttons and the saved font size, builds a WebView in code and, for info type "6",
 * inflates a video player. initData asks the presenter for the favourite state, comment count and
 * detail, and the answers arrive through the ArticleContract.View2 methods. showDetail loads the
 * returned HTML into the WebView, so that view must already exist, and onPageFinished then applies
 * the font size through the page's doZoom script. The WebView and the player are released in
 * onDestroyView and again in onDestroy.
 */
package com.eldero.android.product.component.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayer;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.DownloadCallback;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.complat.utils.AppContextHolder;
import com.eldero.android.complat.utils.BasePresenter;
import com.eldero.android.complat.utils.BitmapUtils;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.config.AppConfig;

public class ArticleFragment extends BaseMvpFragment<ArticlePresenter> implements View.OnClickListener, ArticleContract.View2 {

    @BindView(R.id.content_back)
    ImageView backBtn;
    @BindView(R.id.content_comment)
    TextView commentBtn;
    @BindView(R.id.content_share)
    ImageView shareBtn;
    @BindView(R.id.font_set)
    ImageView setFontBtn;
    @BindView(R.id.content_collect)
    ImageView collectBtn;

    /**
     * Index saved under "font_pos". The values 0, 1 and 2 select a pair of size strings; any other
     * stored value leaves both strings empty.
     */
    private int fontPos;
    /**
     * Holds the choice made in the open font dialog; it is copied into fontPos only when Sure is
     * pressed.
     */
    private int selectedFontPos;

    //是否收藏
    private boolean collected;
    //新闻流对象
    private InfoItem info;
    /**
     * Type code read from the arguments, where "6" marks a video article. It is the empty string
     * when absent.
     */
    private String infoType;
    private String videoUrl;
    private String videoImg;
    //新闻内容对象
    private ArticleBean detail = new ArticleBean();
    /**
     * The Pictures storage folder plus "/share/", set in createDefaultShareImage. It stays null if
     * getting that folder throws.
     */
    private String shareDir;

    /**
     * Both strings are spliced into a javascript: doZoom URL as quoted arguments. They start empty
     * and are filled by the font_pos switch.
     */
    private String fontSizeCss = "";
    private String fontSizeLabel = "";
    private WebView webView;
    private JZVideoPlayerStandard videoPlayer;
    private ValueCallback<Uri> uploadCallback;
    /**
     * The pending WebView file-chooser reply. Only one is kept at a time, and it is answered with
     * a result or null before being cleared.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.iscommentr1)
    RelativeLayout commentR1;
    @BindView(R.id.webview_linearlayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    @BindView(R.id.content_progressbarloading)
    ProgressBar content_progressbar;
    /**
     * Inflated only for video articles, so videoPlayer stays null for other articles and each use
     * of it checks for null.
     */
    @BindView(R.id.video_viewstub)
    ViewStub videoVs;

    /**
     * 来源
     */
    private String from;

    /**
     * Values go in the arguments Bundle, which the system restores when it recreates the fragment.
     * Null strings put here are later read back as empty strings by getString with a default.
     */
    public static ArticleFragment newInstance(InfoItem item, String infoType, String videoUrl, String videoImg, String from) {
        Bundle args = new Bundle();
        args.putParcelable("INFO_ENTITY", item);
        args.putString("INFO_TYPE", infoType);
        args.putString("VIDEO_URL", videoUrl);
        args.putString("VIDEO_IMG", videoImg);
        args.putString("FROM", from);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter() {
        presenter = new ArticlePresenter();
    }

    /**
     * 设置控件
     */
    private void setupViews() {
        // The comment block shows only when comments are enabled app-wide and the item's comment
        // flag is 1; any other flag hides it.
        if (AppConfig.ENABLE_COMMENT && info.getCommentFlag() == 1) {
            commentR1.setVisibility(View.VISIBLE);
        } else {
            commentR1.setVisibility(View.GONE);
        }

        if (AppConfig.ENABLE_SHARE) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
        }

        //读取保存的字号
        fontPos = PreferenceHelper.getInstance().getInt("font_pos", 1);
        // The default of 1 selects the medium sizes. Example: a stored 0 sends
        // LARGE_PLUS_TEXT_SIZE as the first doZoom argument and LARGE_TEXT_SIZE as the second.
        switch (fontPos) {
            case 0:
                fontSizeCss = AppConfig.LARGE_PLUS_TEXT_SIZE;
                fontSizeLabel = AppConfig.LARGE_TEXT_SIZE;
                break;
            case 1:
                fontSizeCss = AppConfig.MEDIUM_TEXT_SIZE;
                fontSizeLabel = AppConfig.TITLE_TEXT_SIZE;
                break;
            case 2:
                fontSizeCss = AppConfig.SUBTITLE_TEXT_SIZE;
                fontSizeLabel = AppConfig.HEADER_TEXT_SIZE;
                break;
        }
        //按钮设置点击事件
        backBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        setFontBtn.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
    }

    /**
     * 根据视频链接和封面图加载视频
     */

    private void setupVideo() {
        // inflate replaces the ViewStub with the player and works only once, so setupVideo must
        // run at most once per view.
        videoPlayer = (JZVideoPlayerStandard) videoVs.inflate();
        // Kept hidden until showDetail shows it; showEmptyView hides it again.
        videoPlayer.setVisibility(View.GONE);
        // 屏幕方向设为传感器横屏
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 6;
        videoPlayer.setUp(videoUrl, 0, new Object[]{""});
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 封面图替换为原图
        String thumbnailUrl = videoImg.replace("_middle", "_source");
        new ImageLoader.ImageLoaderBuilder().into(videoPlayer.thumbImageView).load(thumbnailUrl).show();
    }

    /**
     * 手动创建WebView，加载内容
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Created from the application context and added to mLinearLayout in code, so
        // releaseWebView can detach and destroy it.
        webView = new WebView(AppContextHolder.getContext());
        mLinearLayout.addView(webView);
        //移除系统默认注入的JS接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        //webView背景透明
        webView.setBackgroundColor(0);
        //webView不显示滚动条
        webView.setVerticalScrollBarEnabled(false);
        //webView支持长按事件
        webView.setLongClickable(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript must be on for the doZoom calls and the page's own scripts to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(21)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                // An earlier chooser callback still waiting is answered with null, so it is not
                // left pending, and is then replaced.
                if (ArticleFragment.this.filePathCallback != null) {
                    ArticleFragment.this.filePathCallback.onReceiveValue(null);
                    ArticleFragment.this.filePathCallback = null;
                }
                ArticleFragment.this.filePathCallback = filePathCallback;

                // The intent is built from the page's file-input settings. Request code 100 is
                // matched in onActivityResult.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, 100);
                    return true;
                } catch (Exception e) {
                    ArticleFragment.this.filePathCallback = null;
                    Toast.makeText(getActivity(), "打开文件失败", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every page load, so the size applies both to the HTML loaded by
                // showDetail and to any page loaded later.
                webView.loadUrl("javascript:doZoom('" + fontSizeCss + "', '" + fontSizeLabel + "')");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("js://")) {
                    Uri uri = Uri.parse(url);
                    new PhotoBrowseLauncher(getActivity()).openPhotoBrowse(uri.getQueryParameter("arg1"),
                            uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                    return true;
                } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf") ||
                        url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                        || url.endsWith(".rar") || url.endsWith(".zip")) {
                    //弹窗提示
                    new android.support.v7.app.AlertDialog.Builder(getActivity()).setTitle(R.string.article_is_download).setPositiveButton(R.string.sure, (dialog, which) -> {
                        dialog.dismiss();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                    // Returning true at once keeps the WebView on the article whichever dialog
                    // button is chosen.
                    return true;
                } else if (url.endsWith("jpg")) {
                    // Links ending in "jpg" or "png" are swallowed: true stops navigation and
                    // nothing else happens.
                    return true;
                } else if (url.endsWith("png")) {
                    return true;
                } else {
                    // Any other link goes to an external app. If no app handles it, the tap does
                    // nothing, and the article stays loaded because true is returned.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no installed app handles this link
                    }
                    return true;
                }
            }

        });
    }

    /**
     * 释放WebView
     **/
    private void releaseWebView() {
        // Setting webView to null makes a second call do nothing. The view is detached from its
        // parent before destroy.
        if (webView != null) {
            if (mLinearLayout != null) {
                mLinearLayout.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 下载文章分享图片
     */
    private void downloadShareImage() {
        // With no image URL, sharing uses default.png, so there is nothing to fetch.
        if (info.getImageUrl() == null || "".equals(info.getImageUrl())) {
            return;
        }
        // The image field can hold comma-separated URLs, and only the first is downloaded; for
        // example "a.jpg,b.jpg" fetches a.jpg.
        String[] imgArr = info.getImageUrl().split(",");
        // The file is named after the titleId, so an article whose image is already saved skips
        // the download.
        if (BasePresenter.isFileExists(shareDir + info.getTitleId() + ".png")) {
            return;
        }
        // The download runs asynchronously and is tied to the fragment's DESTROY event through
        // rxlifecycle.
        HttpClient
                .download(imgArr[0])
                .setSavePath(shareDir)
                .setFileName(info.getTitleId() + ".png")
                .execute(this, com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new DownloadCallback() {
                    @Override
                    public void onSuccess(java.io.File data) {
                    }

                    @Override
                    public void onProgress(int total, long current) {

                    }

                    @Override
                    public void onFail(int errCode, String message) {
                    }
                });
    }

    private void createDefaultShareImage() {
        try {
            // Runs first in initView. It sets shareDir for both share methods and writes the logo
            // as default.png only if that file is absent.
            shareDir = FileUtils.getStorageDir(Environment.DIRECTORY_PICTURES) + "/share/";
            if (!BasePresenter.isFileExists(shareDir + "default.png")) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_logo);
                BitmapUtils.saveBitmap(icon, shareDir + "default.png", Bitmap.CompressFormat.PNG);
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }


    @Override
    public void showDetail(ArticleBean articleBean, String htmlStr) {
        // Keeps the loaded bean so the share action can read its title and URL, then enables the
        // action buttons.
        this.detail = articleBean;
        content_progressbar.setVisibility(View.GONE);
        setFontBtn.setEnabled(true);
        collectBtn.setEnabled(true);
        shareBtn.setEnabled(true);
        commentBtn.setEnabled(true);
        // The player is shown here. The HTML is then loaded with an empty base URL, and
        // onPageFinished applies the saved font size.
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.VISIBLE);
        }
        //webview显示内容
        webView.loadDataWithBaseURL("", htmlStr, "text/html", "utf-8", "");
    }

    @Override
    public void showCommentCount(String strCommentCount) {
        commentNumTxt.setText(strCommentCount);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCollected(boolean isCollected) {
        // Stores the presenter's answer so the next favourite click knows whether to add or to
        // remove.
        this.collected = isCollected;
        collectBtn.setImageResource(collected ? R.drawable.article_collectbtn_press : R.drawable.article_collectbtn);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.article_fragment;
    }

    @Override
    protected void initView() {
        createDefaultShareImage();
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("FROM");
            info = bundle.getParcelable("INFO_ENTITY");
            // A missing or null value reads as "" for these three keys.
            infoType = bundle.getString("INFO_TYPE", "");
            videoUrl = bundle.getString("VIDEO_URL", "");
            videoImg = bundle.getString("VIDEO_IMG", "");
        }
        // setupViews must come after the arguments are read because it reads info. setupWebView
        // must run before any showDetail arrives.
        setupViews();
        setupWebView();
        //视频类信息加载视频
        if (infoType != null && "6".equals(infoType)) {
            setupVideo();
        }
    }

    @Override
    protected void initData() {
        if (info != null) {
            // When no item was passed, nothing is requested.
            presenter.queryCollectState(info.getTitleId());
            presenter.requestCommentCount(info.getTitleId(), info.getColumnId(), 1);
            presenter.requestDetail(info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On API 21 and up, the reply goes to the filePathCallback stored under request code 100,
        // with parseResult building the Uri array from the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (null == filePathCallback) return;
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
        } else {
            if (requestCode == 200) {
                if (null == uploadCallback) return;
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            } else {
                Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any action runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.content_back:// 返回
                // Goes through the activity's onBackPressed so its video and push handling apply.
                if (getActivity() instanceof ArticleActivity) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.content_comment:// 评论
                CommentActivity.start(getActivity(), info.getTitleId(), info.getColumnId(), "1");
                break;
            case R.id.font_set:// 字体
                // Picking an option only records the index. Sure stores it, sets the size strings
                // and applies them to the page.
                selectedFontPos = fontPos;
                // The dialog opens on the current fontPos. Cancelling leaves fontPos and the page
                // unchanged.
                new android.support.v7.app.AlertDialog.Builder(getActivity()).setSingleChoiceItems(R.array.article_fontsize, fontPos, (dialog, pos) -> {
                    selectedFontPos = pos;
                }).setPositiveButton(R.string.sure, (dialog, which) -> {
                    fontPos = selectedFontPos;
                    switch (fontPos) {
                        case 0:
                            fontSizeCss = AppConfig.LARGE_PLUS_TEXT_SIZE;
                            fontSizeLabel = AppConfig.LARGE_TEXT_SIZE;
                            break;
                        case 1:
                            fontSizeCss = AppConfig.MEDIUM_TEXT_SIZE;
                            fontSizeLabel = AppConfig.TITLE_TEXT_SIZE;
                            break;
                        case 2:
                            fontSizeCss = AppConfig.SUBTITLE_TEXT_SIZE;
                            fontSizeLabel = AppConfig.HEADER_TEXT_SIZE;
                            break;
                    }
                    PreferenceHelper.getInstance().put("font_pos", fontPos);
                    // Resizes the loaded page without reloading it. Example: choosing the third
                    // item gives pos 2, stores 2 under font_pos and sends SUBTITLE_TEXT_SIZE and
                    // HEADER_TEXT_SIZE.
                    webView.loadUrl("javascript:doZoom('" + fontSizeCss + "', '" + fontSizeLabel + "')");
                    dialog.dismiss();
                }).setNegativeButton(R.string.cancle, (dialog, which) -> dialog.dismiss()).show();
                break;
            case R.id.content_collect:// 收藏
                int toastRes;
                // The flag and icon flip at once, without waiting for the presenter, and the toast
                // reports the new state.
                if (collected) {
                    presenter.removeCollection(info.getTitleId());
                    collected = false;
                    collectBtn.setImageResource(R.drawable.article_collectbtn);
                    toastRes = R.string.favorite_cancle;
                } else {
                    presenter.addCollection(info);
                    collected = true;
                    collectBtn.setImageResource(R.drawable.article_collectbtn_press);
                    toastRes = R.string.favorite_success;
                }
                ToastUtils.showShort(toastRes);
                break;
            case R.id.content_share:// 分享
                //下载图片
                downloadShareImage();
                //设置分享的内容
                String shareUrl = detail.getUrl();
                String title = detail.getTitle();
                //点击分享图标时会显示分享弹出框
                OnekeyShare share = new OnekeyShare();
                // 标题
                share.setTitle(title);
                // 标题链接
                share.setTitleUrl(shareUrl);
                // 分享文本
                share.setText(title + shareUrl);
                // 如果没有图片数据，采用默认图标
                if (info.getImageUrl() == null || "".equals(info.getImageUrl())) {
                    // Uses default.png when there is no image URL. Otherwise it uses the titleId
                    // file that downloadShareImage writes.
                    share.setImagePath(shareDir + "default.png");
                } else {
                    share.setImagePath(shareDir + info.getTitleId() + ".png");
                }
                // 网络图片地址
                if (info.getImageUrl() != null) {
                    // Only the first comma-separated URL is offered as the network image.
                    share.setImageUrl(info.getImageUrl().split(",")[0]);
                }
                // 分享链接
                share.setUrl(shareUrl);
                // 启动分享GUI
                share.setSilent(false);
                share.show(getActivity());
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has already run, so releaseWebView finds webView null here and does
        // nothing; the video release runs again.
        releaseWebView();
        // JZVideoPlayer.releaseAllVideos() is called only if a player was created.
        if (videoPlayer != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs when the fragment's view is torn down, so the WebView does not outlive the layout
        // it was added to.
        releaseWebView();
        if (videoPlayer != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showEmptyView() {
        // Replaces the progress bar with the no-data text and keeps the player hidden.
        content_progressbar.setVisibility(View.GONE);
        nodataTv.setVisibility(View.VISIBLE);
        if (videoPlayer != null) {
            videoPlayer.setVisibility(View.GONE);
        }
    }
}
