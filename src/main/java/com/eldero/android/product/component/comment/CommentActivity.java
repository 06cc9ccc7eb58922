/*
 * Screen listing the comments of one resource, with pull-to-refresh, automatic paging, praising
 * and writing. The ids come in as extras set by start, are read once in initData, and are reused
 * in every presenter call. The presenter answers through the CommentView methods to replace,
 * append or mark rows. writeOnClick opens a CommentDialog whose submit goes to the presenter, and
 * the dialog is dismissed when toastMessage or showError reports back.
 */
package com.eldero.android.product.component.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.CommentView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    @BindView(R.id.comment_list)
    SingleLayoutListView listView;
    @BindView(R.id.comment_nodata)
    View nodateView;
    @BindView(R.id.comment_progressbar)
    ProgressBar commentPb;

    private CommentAdapter adapter;
    private String titleId = "";
    private String resourceId = "";
    private String ctype = "";
    private CommentDialog commentDialog;

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void start(Activity activity, String titleId, String resourceId, String ctype) {
        Intent starter = new Intent();
        starter.putExtra("TITLE_ID", titleId);
        starter.putExtra("RESOURCE_ID", resourceId);
        starter.putExtra("CTYPE", ctype);
        starter.setClass(activity, CommentActivity.class);
        activity.startActivity(starter);
    }

    @Override
    public void showComments(List<CommentBean> comments) {
        adapter.setComments(comments);
        updateEmptyState();
    }

    @Override
    public void updateEmptyState() {
        commentPb.setVisibility(View.GONE);
        listView.finishRefresh();
        commentPb.setVisibility(View.GONE);
        nodateView.setVisibility(adapter.getComments().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoadFailed() {
        // Loaded rows stay; only the list's footer state is marked as failed.
        listView.setLoadFailed(true);
        listView.finishLoadMore();
    }

    @Override
    public void appendComments(List<CommentBean> comments) {
        listView.setLoadFailed(false);
        listView.finishLoadMore();
        adapter.appendComments(comments);
    }

    @Override
    public void markPraised(int index) {
        adapter.praise(index);
    }

    @Override
    public void toastMessage(String message) {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void showError(String message, boolean forText) {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        ToastUtils.show(message);
        if (forText) {
            presenter.loadComments(titleId, resourceId, ctype);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.comment_infolist;
    }

    @Override
    public void setPresenter() {
        presenter = new CommentPresenter();
    }

    @Override
    protected void initView() {
        listView.setCanLoadMore(true);
        listView.setAutoLoadMore(true);
        listView.setCanRefresh(true);
        adapter = new CommentAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(() -> {
            presenter.loadComments(titleId, resourceId, ctype);
        });
        listView.setOnLoadListener(() -> {
            // Paging uses the last loaded comment's id as the cursor; with nothing loaded,
            // load-more is closed without a request.
            if (adapter.getComments().size() > 0) {
                String commentId = adapter.getComments().get(adapter.getCount() - 1).getCommentid();
                presenter.loadCommentsByType(titleId, resourceId, commentId, ctype);
            } else {
                listView.finishLoadMore();
            }
        });
        adapter.setOnPariseListener((commentId, index, isPraised) -> {
            if (isPraised) {
                ToastUtils.show(R.string.parise_already);
            } else {
                // The row index is sent along so that markPraised can later update that same row.
                presenter.praise(commentId, "", 3, index);
            }
        });
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent the fields keep their "" defaults; a missing extra yields null
            // from getStringExtra.
            titleId = intent.getStringExtra("TITLE_ID");
            resourceId = intent.getStringExtra("RESOURCE_ID");
            ctype = intent.getStringExtra("CTYPE");
        }
        presenter.loadComments(titleId, resourceId, ctype);
    }

    public void writeOnClick(View view) {
        commentDialog = new CommentDialog(this);
        commentDialog.show();
        commentDialog.setOnSubmitListener(text -> {
            // Empty text shows comment_toast_one and whitespace-only text shows comment_toast_two;
            // otherwise the trimmed text is submitted. The dialog stays open until the presenter
            // replies.
            if (!"".equals(text)) {
                String textString = text.trim();
                if (!"".equals(textString)) {
                    presenter.submitComment(titleId, resourceId, textString, "", ctype);
                } else {
                    ToastUtils.show(R.string.comment_toast_two);
                }
            } else {
                ToastUtils.show(R.string.comment_toast_one);
            }
        });
    }
}
