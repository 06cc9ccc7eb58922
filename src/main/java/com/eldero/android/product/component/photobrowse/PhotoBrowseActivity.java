/*
 * Full-screen photo browser with two entry modes. startWithPictures passes image URLs, a title, a
 * caption and a start index, and the screen shows those images with comment, favourite and share
 * hidden. startWithInfo passes an InfoItem instead, and initData asks the presenter for the
 * favourite state, the comment count and the item's photo set. These come back through
 * setCollected, showCommentCount and showPhotos. parseIntent runs at the end of initView and fills
 * the bundle fields that initData reads. The pager adapter holds the URLs being paged, while pics
 * holds per-photo titles and texts for the labels and for sharing.
 */
package com.eldero.android.product.component.photobrowse;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.widget.TopToolBar;
import com.eldero.android.product.widget.photoview.listener.PhotoTapListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity<PhotoBrowsePresenter> implements View.OnClickListener, PhotoBrowseContract.PhotoBrowseView {

    @BindView(R.id.picture_collect)
    Button picture_collect;
    @BindView(R.id.picture_viewPager)
    ViewPager viewPager;
    @BindView(R.id.picture_count)
    TextView picture_count;
    @BindView(R.id.picture_bottom)
    RelativeLayout picbuttom;
    @BindView(R.id.picture_title)
    TextView picture_title;
    @BindView(R.id.picture_text)
    TextView picture_text;
    @BindView(R.id.picture_down)
    Button picture_down;
    @BindView(R.id.picture_share)
    Button picture_share;
    @BindView(R.id.picture_comment)
    Button picture_comment;
    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.commentr1)
    RelativeLayout commentr1;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;

    /**
     * Start index from the picture bundle; it stays zero in info mode, where it selects the first
     * photo's labels.
     */
    private int curPosition = 0;
    /**
     * Per-photo entries from the presenter; stays empty in picture-list mode, so page changes keep
     * the bundle's title and text.
     */
    private List<PhotoEntity.PhotoItem> pics = new ArrayList<>();
    private PhotoPagerAdapter pagerAdapter;
    private PhotoEntity photoEntity = new PhotoEntity();
    private InfoItem infoEntity;

    private Bundle picBundle;
    private Bundle infoBundle;

    /**
     * Local favourite state, set from the presenter and flipped on each favourite tap.
     */
    private boolean isCollected;

    private ArrayList<String> picUrls;
    private RxPermissions permissions;
    /**
     * Holds "push" when opened from a push message, which decides the launch flags and the back
     * behaviour.
     */
    private String fromSource;

    /**
     * Reads the two possible bundles; the picture bundle wins if both are present.
     */
    private void parseIntent() {
        picBundle = getIntent().getBundleExtra("PIC");
        infoBundle = getIntent().getBundleExtra("PIC_INFO");
        fromSource = getIntent().getStringExtra("FROM");

        if (picBundle != null) {
            picUrls = picBundle.getStringArrayList("PIC_IMGS");
            curPosition = picBundle.getInt("CUR_POSITION", 0);
            String title = picBundle.getString("PIC_TITLE");
            String text = picBundle.getString("PIC_TTEXT");
            // These hides run after initView's config-based visibility, so in picture-list mode
            // the share button stays hidden even when sharing is enabled.
            commentr1.setVisibility(View.GONE);
            picture_collect.setVisibility(View.GONE);
            picture_share.setVisibility(View.GONE);
            // The counter is 1-based: start index 2 with five URLs reads "3/5".
            picture_count.setText((curPosition + 1) + "/" + picUrls.size());
            picture_title.setText(title);
            picture_text.setText(text);
        } else if (infoBundle != null) {
            infoEntity = infoBundle.getParcelable("INFO_ENTITY");
        }
    }

    /**
     * 打开图片浏览（图片地址列表）
     * @param picUrls         图片地址
     * @param picTitle        标题
     * @param picTTest        文字说明
     * @param currentPosition 当前显示的位置
     */
    public static void startWithPictures(Activity startingContext, ArrayList<String> picUrls, String picTitle, String picTTest, int currentPosition) {
        Intent intent = new Intent();
        Bundle picBundle = new Bundle();
        picBundle.putStringArrayList("PIC_IMGS", picUrls);
        picBundle.putString("PIC_TITLE", picTitle);
        picBundle.putString("PIC_TTEXT", picTTest);
        picBundle.putInt("CUR_POSITION", currentPosition);
        intent.putExtra("PIC", picBundle);
        intent.setClass(startingContext, PhotoBrowseActivity.class);
        startingContext.startActivity(intent);
    }

    //打开图片浏览（信息实体）
    public static void startWithInfo(Context getContext, InfoItem info, String from) {
        Intent intent = new Intent();
        Bundle infoBundle = new Bundle();
        infoBundle.putParcelable("INFO_ENTITY", info);
        intent.putExtra("PIC_INFO", infoBundle);
        intent.putExtra("FROM", from);
        intent.setClass(getContext, PhotoBrowseActivity.class);
        // From a push, the browser opens in a new task and clears activities above an existing
        // instance of it.
        if ("push".equals(from)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        getContext.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.photo_browser_activity;
    }

    @Override
    protected void initData() {
        // Picture-list mode needs no presenter; the URLs are shown at once and the pager jumps to
        // the start index.
        if (picBundle != null) {
            showPhotos(null, picUrls);
            viewPager.setCurrentItem(curPosition);
            return;
        }
        // In info mode the three presenter calls run independently, each answered by its own view
        // method.
        if (infoBundle != null) {
            presenter.showFavoriteState(infoEntity.getTitleId());
            presenter.loadCommentCount(infoEntity.getTitleId(), infoEntity.getColumnId(), 1);
            presenter.loadPhotos(infoEntity.getColumnId(), infoEntity.getTitleId());
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, 0xFF000000, false);

        permissions = new RxPermissions(this);
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
        if (AppConfig.ENABLE_COMMENT) {
            picture_comment.setVisibility(View.VISIBLE);
        } else {
            picture_comment.setVisibility(View.GONE);
        }
        if (AppConfig.ENABLE_SHARE) {
            picture_share.setVisibility(View.VISIBLE);
        }else {
            picture_share.setVisibility(View.GONE);
        }
        picture_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // A tap on any photo toggles the top bar and the bottom panel together, both shown or both
        // hidden, each with its matching enter or exit animation.
        pagerAdapter.setTapListener(new PhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                //点击图片时切换顶部栏与底部栏的显示
                if (picbuttom.getVisibility() == View.GONE) {
                    picbuttom.setVisibility(View.VISIBLE);
                    mTopToolBar.setVisibility(View.VISIBLE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_enter));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_enter));
                } else {
                    picbuttom.setVisibility(View.GONE);
                    mTopToolBar.setVisibility(View.GONE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.bootom_view_exit));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this, R.anim.top_view_exit));
                }
            }


            @Override
            public void onOutsideTap() {
            }
        });

        picture_comment.setOnClickListener(this);
        picture_down.setOnClickListener(this);
        picture_collect.setOnClickListener(this);
        picture_share.setOnClickListener(this);

        // Must come after the visibility setup above and before initData reads the bundle fields.
        parseIntent();
    }

    @Override
    public void onBackPressed() {
        //从推送打开时返回首页
        if ("push".equals(fromSource)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.HOME_ACTIVITY_CLASS));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picture_comment:
                CommentActivity.start(this, infoEntity.getTitleId(), infoEntity.getColumnId(), "1");
                break;
            case R.id.picture_share:
                // The shared photo is the current page's entry in pics, and its id names the file
                // under the public pictures "share" folder.
                PhotoEntity.PhotoItem item = pics.get(viewPager.getCurrentItem());
                String imgDir = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/share/";
                String imagePath = imgDir + item.getPhotoId() + ".png";
                String imageUrl = item.getPicUrl();
                // The presenter is asked to download the image for this photo id while the share
                // dialog is built with the local path.
                presenter.downloadShareImage(item.getPhotoId(), imageUrl);
                String downurl = photoEntity.getDownurl();
                // A missing download URL becomes an empty string, so the title URL, the link and
                // the text suffix are all empty.
                if (downurl == null || "".equals(downurl)) {
                    downurl = "";
                }
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle(photoEntity.getTitletext());
                oks.setTitleUrl(downurl);
                oks.setText(photoEntity.getTitletext() + downurl);
                oks.setImagePath(imagePath);
                oks.setUrl(downurl);
                oks.setSilent(false);
                oks.show(this);
                break;
            case R.id.picture_down:
                // Saving needs storage write permission; on grant the current page's URL from the
                // adapter goes to the presenter, and on refusal a toast says the feature cannot be
                // used.
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .compose(this.bindToLifecycle()).subscribe(aBoolean -> {
                    if (aBoolean) {
                        presenter.savePhoto(pagerAdapter.getUrls().get(viewPager.getCurrentItem()));
                    } else {
                        ToastUtils.showToast("您已拒绝授权，将无法正常使用此功能！");
                    }
                });
                break;
            case R.id.picture_collect:
                //收藏或取消收藏
                int collectToastTextResId;
                // The button and the flag change right after the presenter call, without waiting
                // for its outcome.
                if (isCollected) {
                    presenter.cancelFavorite(infoEntity.getTitleId());
                    isCollected = false;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
                    collectToastTextResId = R.string.favorite_cancle;
                } else {
                    presenter.addFavorite(infoEntity);
                    isCollected = true;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
                    collectToastTextResId = R.string.favorite_success;
                }
                ToastUtils.showToast(collectToastTextResId);
                break;
        }
    }

    @Override
    public void setPresenter() {
        presenter = new PhotoBrowsePresenter();
    }

    @Override
    public void showPhotos(PhotoEntity photoEntity, final ArrayList<String> urls) {
        // The URLs drive the pager; photoEntity may be null in picture-list mode, which leaves
        // pics unchanged.
        pagerAdapter.setUrls(urls);
        this.photoEntity = photoEntity;
        if (photoEntity != null) {
            if (photoEntity.getPics().size() > 0) {
                this.pics = photoEntity.getPics();
                picture_count.setText((curPosition + 1) + "/" + pics.size());
                picture_title.setText(pics.get(curPosition).getTitle());
                picture_text.setText(pics.get(curPosition).getText());
            }
        }
        // The listener keeps the counter in step with the given URL list, so page 0 of four reads
        // "1/4", and it updates title and text from pics when pics holds entries.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                picture_count.setText((position + 1) + "/" + urls.size());
                if (pics != null) {
                    if (pics.size() > 0) {
                        picture_title.setText(pics.get(position).getTitle());
                        picture_text.setText(pics.get(position).getText());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void showCommentCount(String count) {
        commentNumTxt.setText(count);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected;
        // The pressed drawable marks a collected item and the normal drawable an uncollected one.
        picture_collect.setBackgroundResource(this.isCollected ? R.drawable.photo_collectbtn_press : R.drawable.photo_collectbtn);
    }

    @Override
    public void showEmptyView() {
        // With nothing to show, all four action buttons are disabled.
        picture_comment.setEnabled(false);
        picture_down.setEnabled(false);
        picture_collect.setEnabled(false);
        picture_share.setEnabled(false);
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showToast(message);
    }

}
