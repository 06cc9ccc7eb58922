/*
 * Drives a comment screen by sending comment-list, comment-submit and praise requests through
 * CommentApi and InfoCountRequest, which are created once in the constructor, and turning each
 * JSON reply into calls on the attached CommentView. Each request is executed with the presenter's
 * lifecycle and ActivityEvent.DESTROY. Every callback checks getView() for null before touching
 * the view, so a reply that arrives with no view attached changes nothing on screen. The two list
 * loaders parse the "infolist" array into CommentBean objects in the same way. They differ in the
 * flag they send and in which view methods report results and failures. Parse errors are printed
 * rather than rethrown.
 */
package com.eldero.android.product.component.comment;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.product.component.praise.InfoCountRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenter extends BasePresenter<CommentContract.CommentView, ActivityEvent> {

    // 评论相关接口
    private CommentApi commentApi;
    // 点赞相关接口
    private InfoCountRequest praiseApi;

    /**
     * 对评论进行点赞相关请求
     * @param type 传给点赞接口的参数
     * @param position  当前位置
     */
    public void praise (String infoId, String code, int type, int position){
        // The type is sent as its decimal string, so type 2 becomes "2". The position is never
        // sent; the callback keeps it only to tell the view which row to mark.
        praiseApi.buildInfoCountRequest(infoId, code, String.valueOf(type)).execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // On a network or server failure the user sees a toast with the server's message,
                // and the row stays as it was.
                if (getView() != null) {
                    getView().toastMessage(errorMessage);
                }
            }

            public void handleResponse(String responseData) {
                try {
                    JSONObject root = new JSONObject(responseData);
                    // optString with a "" default makes a missing key behave like an unknown
                    // result.
                    String result = root.optString("result", "");
                    String message = root.optString("message", "");

                    // Only the exact strings "true" and "false" lead to any action. Any other
                    // result value, including an empty one, leaves the view untouched and shows no
                    // message.
                    if ("true".equals(result)) {
                        // 点赞成功
                        if (getView() != null) {
                            getView().markPraised(position);
                        }
                    } else if ("false".equals(result)) {
                        // 点赞失败
                        if (getView() != null) {
                            getView().toastMessage(message);
                        }
                    }
                } catch (JSONException e) {
                    // If the reply is not a JSON object, the only trace is a printed stack trace;
                    // the user sees nothing.
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }
    /**
     * Because both request helpers are created here, any public method can be called right after
     * construction.
     */
    public CommentPresenter() {
        commentApi = new CommentApi();
        praiseApi = new InfoCountRequest();
    }

    /**
     * 加载评论列表
     */
    public void loadComments(String siteId, String titleId, String page) {
        // The empty range and the trailing flag "0" set this plain listing apart from
        // loadCommentsByType, which sends the caller's range and "1". The page is passed through
        // unchanged as a string.
        commentApi.buildCommentListRequest(siteId, titleId, "", page, "0").execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A failure here both switches to the empty state and shows the server message.
                // loadCommentsByType, by contrast, only signals a failed load.
                if (getView() != null) {
                    getView().updateEmptyState();

                    getView().toastMessage(errorMessage);
                }
            }

            public void handleResponse(String responseData) {
                try {
                    Gson gson = new Gson();
                    ArrayList<CommentBean> commentList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(responseData);
                    // optJSONArray yields null when "infolist" is missing or is not an array. The
                    // loop guard then runs zero times, and the empty state follows.
                    JSONArray jsonArray = jsonObject.optJSONArray("infolist");

                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        // optJSONObject returns null for an element that is not an object. The
                        // exception from toString() then aborts the whole page in the catch below,
                        // which shows the empty state.
                        CommentBean item = gson.fromJson(jsonArray.optJSONObject(i).toString(), CommentBean.class);

                        commentList.add(item);
                    }

                    // A reply with zero items is treated as having no comments, so showComments is
                    // only ever called with a non-empty list.
                    if (commentList.size() > 0) {
                        if (getView() != null) {
                            getView().showComments(commentList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().updateEmptyState();
                        }
                    }
                } catch (Exception e) {
                    // Any exception during parsing, including one from a malformed element,
                    // replaces the page with the empty state.
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    if (getView() != null) {
                        getView().updateEmptyState();
                    }
                }
            }
        });
    }

    /**
     * Loads a page for a given range and appends it to what the view already shows. An empty or
     * unparseable page is reported through showLoadFailed instead of clearing the list.
     */
    public void loadCommentsByType(String siteId , String titleId,String range,String page) {
        commentApi.buildCommentListRequest(siteId, titleId, range, page, "1").execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // No toast is shown here, and the server's error message is dropped.
                if (getView() != null) {
                    getView().showLoadFailed();
                }
            }

            public void handleResponse(String responseData) {
                try {
                    Gson gson = new Gson();
                    ArrayList<CommentBean> commentList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(responseData);
                    JSONArray jsonArray = jsonObject.optJSONArray("infolist");

                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        // A non-object element throws here just as in loadComments, but the
                        // outcome is showLoadFailed rather than the empty state.
                        CommentBean item = gson.fromJson(jsonArray.optJSONObject(i).toString(), CommentBean.class);

                        commentList.add(item);
                    }

                    if (commentList.size() > 0) {
                        if (getView() != null) {
                            // appendComments is used instead of showComments, so earlier pages
                            // stay visible.
                            getView().appendComments(commentList);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showLoadFailed();
                        }
                    }
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    if (getView() != null) {
                        getView().showLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * 提交评论
     */
    public void submitComment(String userId, String userName, String titleId,String title, String commentContent) {
        // The fifth argument is sent as an empty string, and the other values go through as given.
        commentApi.buildCommentAddRequest(userId, userName, titleId,title, "", commentContent).execute(getLifecycle(), ActivityEvent.DESTROY, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((String) data);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().toastMessage(errorMessage);
                }
            }

            public void handleResponse(String responseData) {
                try {
                    JSONObject json = new JSONObject(responseData);
                    String result = json.optString("result", "");

                    // Any result other than exactly "true" falls to the else branch, so a missing
                    // result shows the message text, which may be empty.
                    if ("true".equals(result)) {
                        //返回正常
                        String auditStr = json.optString("autoaudit", "");
                        // Only two autoaudit values lead to action. "true" reports success with
                        // the flag true, "false" reports success awaiting review with the flag
                        // false, and any other value shows nothing.
                        if ("true".equals(auditStr)) {
                        	// 评论成功，直接显示
                            if (getView() != null) {
                                getView().showError("评论成功",true);
                            }
                        } else if ("false".equals(auditStr)) {
                        	// 评论成功，待审核
                            if (getView() != null) {
                                getView().showError("评论成功，待审核",false);
                            }
                        }
                    } else {
                    	// 评论失败，显示接口返回的提示
                        String message = json.optString("message", "");
                        if (getView() != null) {
                            getView().toastMessage(message);
                        }
                    }
                } catch (Exception e) {
                    // Unlike loadComments, a parse failure here leaves the view unchanged.
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }
}
