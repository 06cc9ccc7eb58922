/*
 * Bottom-anchored, full-width dialog for typing a comment. A TextWatcher snapshots the text before
 * each change and restores that snapshot when inserted text contains emoji. It also updates a
 * label with the characters left out of 140. Submit passes the raw text to the OnSubmitListener
 * without dismissing the dialog.
 */
package com.eldero.android.product.component.comment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

public class CommentDialog extends AlertDialog {

    private Context context;
    private EditText commentEdit;
    /**
     * Set in onTextChanged and read in the other two callbacks. While it is true,
     * beforeTextChanged keeps the old snapshot, so the restoring setText does not overwrite it
     * with the rejected text.
     */
    private boolean inputBlocked = false;
    private OnSubmitListener listener;
    private TextView wordCountView;
    private String lastText;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!inputBlocked) {
                lastText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count > 0 means characters were inserted (alone or over a selection), and only
            // then is the text from start onward checked for emoji.
            if (count > 0) {
                // Checks from the insertion start to the end of the text, so characters typed
                // after the cursor position are included.
                CharSequence infoFavorSearchStr = s.subSequence(start, s.length());
                inputBlocked = StringUtils.containsEmoji(infoFavorSearchStr.toString());
            } else {  //如果是按了删除键不过滤
                inputBlocked = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputBlocked) {
                // setText re-enters the watcher. The restored text has no emoji, so the next
                // onTextChanged clears inputBlocked, and an empty snapshot clears it through the
                // count == 0 branch.
                commentEdit.setText(lastText);
                commentEdit.setSelection(lastText.length());
                commentEdit.invalidate();
                ToastUtils.show("不支持表情输入");
            } else {
                int length = s.length();
                // At 140 or fewer characters the label shows the remainder, for example 100
                // characters leaves 40. Above 140 the label keeps its previous value.
                if (length <= 140) {
                    wordCountView.setText("还可以输入" + (140 - length) + "字");
                    wordCountView.setTextColor(Color.BLACK);
                }
            }
        }
    };

    public CommentDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void bindViews() {
        ImageView cancelView = (ImageView) findViewById(R.id.cancle);
        ImageView submitView = (ImageView) findViewById(R.id.submit);
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        wordCountView = (TextView) findViewById(R.id.change_text_num);
        commentEdit.addTextChangedListener(textWatcher);

        assert cancelView != null;
        cancelView.setOnClickListener(v -> dismiss());
        assert submitView != null;
        submitView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubmit(commentEdit.getText().toString());
            }
        });
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Without a window the method returns before bindViews, so the buttons and the watcher are
        // never attached.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.GeneralDialogAnimation);  //添加动画
        //允许对话框接收软键盘输入
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //解决软键盘弹起的时候把dialog顶破笑场
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //软键盘弹出
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the soft keyboard along with the dialog; SOFT_INPUT_ADJUST_RESIZE above lets the
        // window shrink above it.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //设置dialog 在屏幕底部并全屏
        WindowManager m = window.getWindowManager();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        Display display = m.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int wp = outMetrics.widthPixels;
        // Width is set to the display's full pixel width so the dialog spans the screen at the
        // bottom.
        p.width = wp;  //宽度填满全屏
        window.setAttributes(p);
        // Runs last, after setContentView, because findViewById needs the inflated layout.
        bindViews();
    }

    public interface OnSubmitListener {
        void onSubmit(String text);
    }
}
