// Stand-in for iFlytek speech's RecognizerDialog (a cloud recogniser): a dialog whose typed text is returned as the recognition result.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a prompt (the TextView tagged "textlink"), a text field and a done button. Done hands the
 * text to the listener as a result {"ws":[{"cw":[{"w":text}]}]}, then an empty last result; with no
 * text it reports an error instead.
 */
public class RecognizerDialog extends Dialog {
    private final EditText input;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView prompt = new TextView(context);
        prompt.setTag("textlink");
        root.addView(prompt);
        input = new EditText(context);
        root.addView(input);
        Button done = new Button(context);
        done.setText("完成");
        done.setOnClickListener(v -> finish());
        root.addView(done);
        setContentView(root);
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    /** Language and accent do not matter for typed text. */
    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    private void finish() {
        String text = input.getText().toString().trim();
        dismiss();
        if (listener == null) {
            return;
        }
        if (text.isEmpty()) {
            listener.onError(new SpeechError("nothing was said"));
            return;
        }
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject segment = new JSONObject().put("cw", new JSONArray().put(word));
            listener.onResult(new RecognizerResult(new JSONObject().put("ws", new JSONArray().put(segment)).toString()), false);
            listener.onResult(new RecognizerResult(new JSONObject().put("ws", new JSONArray()).toString()), true);
        } catch (JSONException e) {
            listener.onError(new SpeechError(e.getMessage()));
        }
    }
}
