/*
 * Lets the user write feedback with an optional contact and browse earlier feedback in a list that
 * refreshes and loads more. The presenter answers initData, refresh and load-more with
 * showOpinions, appendOpinions or onLoadFailed. It answers submitOpinion with onSubmitSuccess or
 * onSubmitFailed. Two text watchers share lastText and inputRejected to undo any edit that inserts
 * emoji, and the content watcher also updates the remaining-characters label.
 */
package com.eldero.android.product.appproject.opinion;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.KeyboardUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

import java.util.List;

public class OpinionActivity extends BaseActivity<OpinionPresenter> implements OpinionContract.OpinionView {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    @BindView(R.id.et_opinion)
    EditText et_opinion;
    @BindView(R.id.et_contact)
    EditText et_number;
    @BindView(R.id.tv_opinionsize)
    TextView tv_opinionsize;
    @BindView(R.id.infolist)
    SingleLayoutListView opinionlistview;

    /**
     * The text as it was before the current edit; both watchers write it, and it is restored when
     * an edit is rejected.
     */
    private String lastText;
    /**
     * Set in onTextChanged and read in afterTextChanged. While it is true, beforeTextChanged keeps
     * the saved text, so the restoring setText does not overwrite it.
     */
    private boolean inputRejected = false;
    private boolean contentEdited = false;
    private boolean contactEdited = false;
    private OpinionAdapter adapter;
    private ProgressDialog progressDialog;
    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Trace: the text is "ab" and an emoji is typed. lastText becomes "ab" and
            // onTextChanged finds the emoji. afterTextChanged then restores "ab", and the nested
            // pass, seeing the flag still true, leaves lastText as "ab".
            if (!inputRejected) {
                lastText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change that inserts text is checked for emoji, and the check covers everything
            // from start to the end of the text. A pure delete clears the flag.
            if (count > 0) {
                CharSequence moreInput = s.subSequence(start, s.length());
                inputRejected = StringUtils.containsEmoji(moreInput.toString());
            } else {
                inputRejected = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputRejected) {
                // This re-enters the watcher with the restored text, which holds no emoji, so the
                // nested pass clears inputRejected.
                et_opinion.setText(lastText);   // 返回上一个有效内容
                // Puts the cursor at the end of the restored text.
                et_opinion.setSelection(lastText.length());
                et_opinion.invalidate();
                ToastUtils.showToast(R.string.opinion_content_input_error);
            } else {
                // Example: 100 characters leave 40 remaining. Above 140 the label keeps its
                // previous value.
                int allowRest = 140;     // 计算当前剩余可输入字数
                int inputLength = s.length();
                if (inputLength <= allowRest) {
                    tv_opinionsize.setText("还可以输入" + (allowRest - inputLength) + "字");
                    tv_opinionsize.setTextColor(Color.BLACK);
                }
            }
        }
    };
    private TextWatcher contactWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!inputRejected) {
                lastText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Same emoji check as the content field, without a counter.
            if (count > 0) {
                CharSequence moreInput = s.subSequence(start, s.length());
                inputRejected = StringUtils.containsEmoji(moreInput.toString());
            } else {
                inputRejected = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputRejected) {
                et_number.setText(lastText); // 返回上一个有效内容
                et_number.setSelection(lastText.length());
                et_number.invalidate();
                ToastUtils.showToast(R.string.opinion_contact_input_error);
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.product_opinion;
    }

    @Override
    protected void initData() {
        presenter.loadOpinions();
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(() -> OpinionActivity.this.onBackPressed());
        mTopToolBar.setOnRightClickListener(() -> submitOpinion());

        et_opinion.addTextChangedListener(contentWatcher);
        et_number.addTextChangedListener(contactWatcher);

        opinionlistview.setCanLoadMore(true);
        opinionlistview.setAutoLoadMore(true);
        opinionlistview.setCanRefresh(true);

        opinionlistview.setOnLoadListener(() -> {
            // Load-more passes the creation time of the last shown item to searchOpinions. With no
            // items there is nothing to page from, so the load-more state just ends.
            if (adapter.getOpinions().size() > 0) {
                OpinionItem lastItem = adapter.getOpinions().get(adapter.getCount() - 1);
                String lastTime = lastItem.getCreateTime();
                presenter.searchOpinions(lastTime);
            } else {
                opinionlistview.finishLoadMore();
            }
        });

        opinionlistview.setOnRefreshListener(
                () -> presenter.loadOpinions()
        );

        // The listeners above read this field when they run, not when they are set.
        adapter = new OpinionAdapter(this);
        opinionlistview.setAdapter(adapter);
    }

    @Override
    public void setPresenter() {
        presenter = new OpinionPresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }

    /**
     * 检查输入并提交
     */
    private void submitOpinion() {
        // Both inputs are trimmed, so whitespace-only feedback counts as empty.
        String opinion = et_opinion.getText().toString().trim();
        String number = et_number.getText().toString().trim();

        int errorHint;
        if (!"".equals(opinion)) {
            // The contact is optional: an empty one goes straight to submission, and any other
            // value must pass the phone or email check.
            if (!"".equals(number)) {
                if (StringUtils.isPhoneNumber(number) || StringUtils.isEmail(number)) {
                    KeyboardUtils.hideKeyboard(OpinionActivity.this);
                    // The progress dialog appears only with window focus, but the request is sent
                    // either way; touching outside the dialog closes it.
                    if (hasWindowFocus()) {
                        progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait_opinion));
                        progressDialog.setCanceledOnTouchOutside(true);
                    }
                    presenter.submitOpinion(opinion, number);
                    return;
                }
                else {
                    errorHint = R.string.opinion_contact_error;
                }
            } else {
                KeyboardUtils.hideKeyboard(OpinionActivity.this);
                if (hasWindowFocus()) {
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait_opinion));
                    progressDialog.setCanceledOnTouchOutside(true);
                }
                presenter.submitOpinion(opinion, number);
                return;
            }
        }
        else {
            errorHint = R.string.opinion_contont_error;
        }
        // Only the error cases reach this toast, because both submit paths return early.
        ToastUtils.showToast(errorHint);
    }

    @Override
    public void showOpinions(List<OpinionItem> opinions) {
        // Replaces the adapter's list with this one; later appends add to it.
        opinionlistview.finishRefresh();
        adapter.setOpinions(opinions);
    }

    @Override
    public void onLoadFailed() {
        // The failed flag stays set until appendOpinions clears it.
        opinionlistview.setLoadFailed(true);
        opinionlistview.finishLoadMore();
    }

    @Override
    public void appendOpinions(List<OpinionItem> opinions) {
        opinionlistview.setLoadFailed(false);
        opinionlistview.finishLoadMore();
        adapter.appendOpinions(opinions);
    }

    @Override
    public void onSubmitSuccess(String msg) {
        // Clearing the fields passes through the watchers as deletions, which resets inputRejected
        // and sets the counter back to 140.
        et_opinion.setText("");
        et_number.setText("");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showToast(msg);
        // Reloads the list through the same call initData uses.
        presenter.loadOpinions();
    }

    @Override
    public void onSubmitFailed(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.showToast(msg);
    }

    @Override
    public void finishLoadMore() {
        opinionlistview.finishRefresh();
    }
}
