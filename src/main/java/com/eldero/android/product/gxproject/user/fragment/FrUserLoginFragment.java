/*
 * Builds a login screen from the gx_fragment_fr_login layout. Once the six view fields are bound,
 * initView attaches input watchers, ties the login button's state to both text fields and routes
 * four views' clicks to onClick. The button is enabled only while the name and password fields
 * each hold at least one character, and this is recomputed on every edit. onClick first hides the
 * soft keyboard, then either flips the password between masked and plain text or shows a fixed
 * short toast for the login, register or password-recovery view.
 */
package com.eldero.android.product.gxproject.user.fragment;

import android.annotation.SuppressLint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseMvpFragment;
import com.eldero.android.complat.utils.KeyboardUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmEditText;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.TextInputFilters;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class FrUserLoginFragment extends BaseMvpFragment implements View.OnClickListener {

    /**
     * The binding class fills all six fields from these ids and sets them to null on unbind, so
     * they are usable only between those two points.
     */
    @BindView(R.id.user_login_name)
    JmEditText user_login_name;
    @BindView(R.id.user_login_password)
    JmEditText user_login_password;
    @BindView(R.id.img_pwd_lock)
    ImageView img_pwd_lock;
    @BindView(R.id.user_login_btn)
    Button user_login_btn;
    @BindView(R.id.user_register_btn)
    TextView user_register_btn;
    @BindView(R.id.user_updatepass_txt)
    TextView user_updatepass_txt;

    public static FrUserLoginFragment newInstance() {
        return new FrUserLoginFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.gx_fragment_fr_login;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Every call here dereferences the bound fields, so they must already be set. One listener,
     * this fragment, serves four views, and onClick tells them apart by id.
     */
    @Override
    protected void initView() {
        bindInputWatchers();
        bindLoginButtonState();
        img_pwd_lock.setOnClickListener(this);
        user_login_btn.setOnClickListener(this);
        user_register_btn.setOnClickListener(this);
        user_updatepass_txt.setOnClickListener(this);
    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onClick(View view) {
        // Runs on every click, including the visibility toggle, before the id is checked.
        KeyboardUtils.hideSoftInput(getActivity());
        switch (view.getId()) {
            case R.id.img_pwd_lock:
                // Toggle password visibility while keeping the cursor position
                int index = user_login_password.getSelectionStart();
                // This is an identity check against the shared singleton: only HideReturns counts
                // as plain text, and any other method, including the password mask or null, goes
                // to the else branch and reveals the text. Example: the field shows dots, a click
                // takes the else branch and shows plain text with the yessee icon, and the next
                // click masks it again with the nosee icon.
                if (user_login_password.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    user_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    img_pwd_lock.setImageDrawable(getResources().getDrawable(R.drawable.img_gx_pwd_nosee));
                } else {
                    user_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_pwd_lock.setImageDrawable(getResources().getDrawable(R.drawable.img_gx_pwd_yessee));
                }
                // With text "abc" and the cursor at 2, the cursor goes back to 2; -1, or an index
                // past the current length, is skipped rather than passed to setSelection.
                if (index >= 0 && index <= user_login_password.getText().toString().length()) {
                    user_login_password.setSelection(index);
                }
                break;
            // These three branches only show a fixed short toast; no request is made.
            case R.id.user_login_btn:
                ToastUtils.showShort("登录");
                break;
            case R.id.user_register_btn:
                ToastUtils.showShort("注册");
                break;
            case R.id.user_updatepass_txt:
                ToastUtils.showShort("找回密码");
                break;
        }
    }

    private void bindInputWatchers() {
        // Both fields get a watcher from the same factory with the same first argument, so both
        // inputs are filtered alike; each watcher is built from the field it is attached to.
        final TextWatcher nameWatcher = TextInputFilters.FilterTextWatcher.create(1, user_login_name);
        final TextWatcher numberWatcher = TextInputFilters.FilterTextWatcher.create(1, user_login_password);
        user_login_name.addTextChangedListener(nameWatcher);
        user_login_password.addTextChangedListener(numberWatcher);
    }

    @SuppressLint("CheckResult")
    private void bindLoginButtonState() {
        // combineLatest emits only after both sources have emitted, and RxTextView.textChanges
        // emits the current text on subscribe, so the button state is set at once and again on
        // every change in either field. Example: name "a" with an empty password gives false.
        Observable.combineLatest(
                RxTextView.textChanges(user_login_name),
                RxTextView.textChanges(user_login_password),
                (nameText, passwordText) -> nameText.length() > 0 && passwordText.length() > 0)
            .compose(bindToLifecycle())
            .subscribe(userLoginEnable -> {
                // The enabled flag and the background change together, so the look matches whether
                // clicks are accepted.
                user_login_btn.setEnabled(userLoginEnable);
                user_login_btn.setBackgroundResource(userLoginEnable ? R.drawable.general_btn_selector : R.drawable.user_btn_unclickable_selector);
            });
    }
}
