/*
 * Drives the feedback screen. Each public method builds a request on one FeedbackApi and executes
 * it with the view lifecycle and ActivityEvent.DESTROY, then routes the outcome to OpinionView.
 * The two list methods parse the reply with parseOpinions; submitOpinion reads the reply's result
 * flag itself. Every callback calls getView() again and skips the view when it returns null.
 */
package com.eldero.android.product.appproject.opinion;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionPresenter extends BasePresenter<OpinionContract.OpinionView,ActivityEvent> {

    private FeedbackApi model;

    public OpinionPresenter(){
        model = new FeedbackApi();
    }

    public void loadOpinions() {
        // Type 1 with an empty search string. A failure only ends the load-more state and shows no
        // error.
        model.buildTypedUpload("", 1).execute(getLifecycle(), ActivityEvent.DESTROY,new HttpCallback() {
            public void onResult(String json) {
            ArrayList<OpinionItem> list = model.parseOpinions(json);
            if (getView() != null) {
                getView().showOpinions(list);
            }
            }

            @Override
            public void onFail(int code, String message) {
            if (getView() != null) {
                getView().finishLoadMore();
            }
            }

            @Override
            public void onSuccess(Object data) {
                // The HTTP layer delivers an Object, and casting it to String sends all parsing
                // through onResult. A payload that is not a String throws ClassCastException here.
                onResult((String)data);
            }
        });
    }

    public void searchOpinions(String search) {
        // Same builder with type 2 and the caller's text. Results are appended instead of
        // replacing the list, and a failure goes to onLoadFailed.
        model.buildTypedUpload(search, 2).execute(getLifecycle(), ActivityEvent.DESTROY,new HttpCallback() {
            public void onResult(String json) {
                ArrayList<OpinionItem> list = model.parseOpinions(json);
                if (getView() != null) {
                    getView().appendOpinions(list);
                }
            }
            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().onLoadFailed();
                }
            }

            @Override
            public void onSuccess(Object data) {
                onResult((String)data);
            }
        });
    }


    public void submitOpinion(String content,String phone) {
        model.buildContentUpload(content,phone).execute(getLifecycle(), ActivityEvent.DESTROY,new HttpCallback() {

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().onSubmitFailed(message);
                }
            }



            public void onResult(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    String tip = jo.optString("message", "");
                    // Success needs the value "true" under "result", and any other value reports
                    // the server's message as a failure. For example,
                    // {"result":"false","message":"x"} calls onSubmitFailed("x").
                    if ("true".equals(jo.getString("result"))) {
                        if (getView() != null) {
                            getView().onSubmitSuccess(tip);
                        }
                    } else {
                        if (getView() != null) {
                            getView().onSubmitFailed(tip);
                        }
                    }
                } catch (JSONException e) {
                    // Reached when the reply is not a JSON object or has no "result". The view
                    // still gets a failure, with an empty message.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().onSubmitFailed("");
                    }
                }
            }

            @Override
            public void onSuccess(Object data) {
                onResult((String)data);
            }
        });
    }
}
