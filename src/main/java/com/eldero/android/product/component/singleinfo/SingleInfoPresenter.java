/*
 * Fetches one article for SingleInfoFragment and turns a successful response into either an HTML
 * page or the empty view. The request is built by SingleInfoModel and tied to the fragment
 * lifecycle up to DESTROY. The content of the parsed ArticleBean then decides which branch is
 * taken.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallback;
import com.eldero.android.complat.http.request.HttpRequest;
import com.eldero.android.product.component.article.ArticleBean;
import com.eldero.android.product.component.article.ArticleJsonParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class SingleInfoPresenter extends BasePresenter<SingleInfoContract.SingleInfoView , FragmentEvent> {

    private SingleInfoModel  model =new SingleInfoModel();


    public void loadContent(String resourceId){
        HttpRequest httpRequest=model.buildContentRequest(resourceId);
        httpRequest.execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallback() {
            public void handleResponse(String response) {
                ArticleJsonParser articleJsonParser=new ArticleJsonParser();
                ArticleBean articleBean = articleJsonParser.parse(response);
                // Null or empty content counts as no article: the view shows its empty state and
                // toasts the message carried in the same response.
                String content = articleBean.getContent();
                if(content==null||"".equals(content)){
                    if(getView()!=null){
                        getView().showEmptyView();
                        getView().toastMessage(articleBean.getMessage());
                    }
                } else {
                    String html=model.buildHtml(content,articleBean);
                    if(getView()!=null){
                        getView().showContent(html);
                    }
                }

            }

            @Override
            public void onSuccess(Object object) {
                handleResponse((String)object);
            }

            @Override
            public void onFail(int errorCode, String msg) {
               // A network failure only shows a toast; showEmptyView is not called, so the
               // progress bar stays visible.
               if(getView()!=null){
                   getView().toastMessage(msg);
               }
            }
        });
    }
}
