/*
 * Puts a clear icon in the right compound-drawable slot while the field has text and clearing is
 * allowed, and treats a finger lifted over that slot as a clear tap. The text watcher and
 * setCanDelete both route through updateDeleteIcon, so the icon follows every edit and every
 * toggle. onTouchEvent tests the drawable actually set, not the flags, so the tap area matches
 * what is drawn.
 */
package com.eldero.android.product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.eldero.android.product.R;

/**
 * EditText with a clear button at its right end, shown while there is text. Tapping the button
 * empties the field and tells the OnDeleteListener.
 */
public class EditTextWithDelete extends EditText {

    public interface OnDeleteListener {
        void onDelete();
    }

    private Drawable deleteIcon;
    private boolean canDelete = true;
    private OnDeleteListener onDeleteListener;

    public EditTextWithDelete(Context context) {
        this(context, null);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.edittext_delete_icon);
        // setCompoundDrawables uses a drawable's existing bounds; without this call the icon would
        // have zero size.
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // Text given in XML is set by the super constructor before the watcher exists, so this
        // call shows the icon for it.
        updateDeleteIcon();
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    /** With false the clear button never shows, as for a field that only opens the search page. */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = canDelete && length() > 0 ? deleteIcon : null;
        // Only slot 2, the right one, changes; left, top and bottom drawables set elsewhere are
        // kept.
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Clearing fires afterTextChanged, which hides the icon again because the length is
            // now 0.
            setText("");
            if (onDeleteListener != null) {
                onDeleteListener.onDelete();
            }
            // Consuming the event keeps the superclass from also handling this lift.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
