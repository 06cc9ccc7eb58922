/*
 * Rejects unwanted characters in an EditText by rolling the field back to the last accepted text.
 * FilterTextWatcher is built only through create. For each edit, beforeTextChanged takes a
 * snapshot, and onTextChanged scans the changed region for the characters filterType forbids and
 * sets flags. afterTextChanged then restores the snapshot and shows a toast if any flag is set.
 * The three callbacks share the flags and lastText, so they rely on the before, on, after order of
 * each edit.
 */
package com.eldero.android.product.rx;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.eldero.android.complat.utils.LogUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;

public class TextInputFilters {

    public static class FilterTextWatcher implements TextWatcher {
        /**
         * 1 rejects emoji, 2 rejects emoji and whitespace, and 3 rejects emoji, whitespace and
         * Chinese. Any other value matches no case, so nothing is filtered.
         */
        private int filterType;
        private EditText editText;

        private boolean containsEmoji;
        private boolean containsChinese;
        private boolean containsSpace;

        /**
         * Text as it stood before the latest accepted edit. The first edit always sets it, because
         * every flag starts false.
         */
        private String lastText;

        private FilterTextWatcher() {
        }

        private FilterTextWatcher(int filterType, EditText editText) {
            this.filterType = filterType;
            this.editText = editText;
        }

        public static TextWatcher create(int filterType, EditText editText) {
            return new FilterTextWatcher(filterType, editText);
        }

        /**
         * Uses Character.isWhitespace, so spaces, tabs and line breaks count but a no-break space
         * does not.
         */
        private static boolean hasWhitespace(CharSequence text) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.isWhitespace(text.charAt(i))) {
                    return true;
                }
            }
            return false;
        }


        // filterType: 1 过滤表情；2 过滤表情和空格；3 过滤表情、空格和中文
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            LogUtils.debug("x_log", "XWatcherUtils beforeTextChanged filterType= " + filterType);
            switch (filterType) {
                case 1:

                    // The snapshot is skipped while a flag from a rejected edit is still set. When
                    // the watcher is on the same EditText, the restoring setText calls back in
                    // here with the rejected text, and this guard keeps that text out of lastText.
                    if (!containsEmoji) {
                        lastText = s.toString();
                    }

                    break;
                case 2:
                    if (!containsEmoji && !containsSpace) {
                        lastText = s.toString();
                    }
                    break;
                case 3:

                    if (!containsEmoji && !containsChinese && !containsSpace) {
                        lastText = s.toString();
                    }
                    break;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtils.debug("x_log", "XWatcherUtils onTextChanged filterType =" + filterType);

            switch (filterType) {
                case 1:
                    // before == 0 means a pure insertion, and the emoji scan then runs from start
                    // to the end of the text, not only over the new characters. Typing 'x' at
                    // index 1 of "abc" scans "xbc".
                    if (before == 0) {
                        CharSequence en = s.subSequence(start, s.length());

                        containsEmoji = StringUtils.containsEmoji(en.toString());
                    } else {
                        // A replacement scans only the count new characters. When setText restores
                        // lastText, that region is the whole restored text, so the flags clear if
                        // it is clean.
                        containsEmoji = StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
                    }
                    break;
                case 2:
                    if (before == 0) {
                        CharSequence emojiSpace = s.subSequence(start, s.length());

                        containsEmoji = StringUtils.containsEmoji(emojiSpace.toString());

                        // Whitespace is only ever checked in the new range, start to start+count.
                        containsSpace = hasWhitespace(s.subSequence(start, start + count));
                    } else {
                        containsEmoji = StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
                        containsSpace = hasWhitespace(s.subSequence(start, start + count));
                    }
                    break;
                case 3:

                    if (before == 0) {
                        CharSequence emojiSpaceChinese = s.subSequence(start, s.length());

                        containsEmoji = StringUtils.containsEmoji(emojiSpaceChinese.toString());
                        containsChinese = StringUtils.containsChinese(emojiSpaceChinese.toString());
                        containsSpace = hasWhitespace(s.subSequence(start, start + count));
                    } else {
                        containsEmoji = StringUtils.containsEmoji(s.subSequence(start, start + count).toString());
                        containsChinese = StringUtils.containsChinese(s.subSequence(start, start + count).toString());
                        containsSpace = hasWhitespace(s.subSequence(start, start + count));
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtils.debug("x_log", "XWatcherUtils afterTextChanged filterType = " + filterType);
            switch (filterType) {
                case 1:
                    if (containsEmoji) {
                        // The cursor is moved to the end of the restored text, then a toast
                        // explains the rejection; cases 2 and 3 do the same with their own
                        // messages.
                        editText.setText(lastText);
                        editText.setSelection(lastText.length());
                        editText.invalidate();
                        ToastUtils.show(R.string.textwatcher_input_emoji_error);
                    }
                    break;

                case 2:

                    if (containsEmoji || containsSpace) {
                        editText.setText(lastText);
                        editText.setSelection(lastText.length());
                        editText.invalidate();
                        ToastUtils.show(R.string.textwatcher_input_emojispace_error);
                    }
                    break;
                case 3:
                    if (containsEmoji || containsSpace || containsChinese) {
                        editText.setText(lastText);
                        editText.setSelection(lastText.length());
                        editText.invalidate();
                        ToastUtils.show(R.string.textwatcher_input_emjspcchines_error);
                    }
                    break;
            }
        }
    }



}
