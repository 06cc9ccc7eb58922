/*
 * Drives the article screen. requestDetail sends the content request, parses the response, and
 * shows either the built HTML or an empty view with the server message. The other methods read and
 * change the favorite state and fetch the comment count. Both requests are bound to the fragment
 * lifecycle until DESTROY, and each callback checks getView() because the view can be gone when a
 * response arrives.
 */
package com.eldero.android.product.component.article;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.favorite.FavoriteRepository;
import com.eldero.android.product.component.infolist.InfoItem;
import com.eldero.android.product.component.praise.InfoCountRequest;
import com.eldero.android.product.component.praise.PariseNumBean;

public class ArticlePresenter extends BasePresenter<ArticleContract.View2, com.trello.rxlifecycle2.android.FragmentEvent> {

  /**
   * One builder serves every request. buildContentRequest stores the item that buildHtml reads in
   * onSuccess, so if requestDetail is called again before the first response, that response
   * renders with the newer item's type.
   */
  private ArticleHtmlBuilder htmlBuilder = new ArticleHtmlBuilder();
  private FavoriteRepository favorite = new FavoriteRepository();
  private InfoCountRequest praiseModel = new InfoCountRequest();

  public void requestDetail(InfoItem infoItem) {
    htmlBuilder.buildContentRequest(infoItem)
        .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new HttpCallback<String>() {
          @Override
          public void onSuccess(String json) {
            ArticleJsonParser parser = new ArticleJsonParser();
            ArticleBean articleBean = parser.parse(json);
            String content = articleBean.getTitleContent();
            // Empty content, which includes the message-only error form from the parser, leads to
            // the empty view, with the bean's message shown as a toast.
            if (content != null && !"".equals(content)) {
              String html = htmlBuilder.buildHtml(content, articleBean);
              if (getView() != null) getView().showDetail(articleBean, html);
            } else {
              if (getView() != null) {
                getView().showEmptyView();
                getView().toastMessage(articleBean.getMessage());
              }
            }
          }

          @Override public void onFail(int errorCode, String reason) {
            if (getView() != null) getView().toastMessage(reason);
          }
        });
  }

  public void queryCollectState(String infoId) {
    if(getView()!=null) {
      getView().setCollected(favorite.isFavorite(infoId));
    }
  }
  public void requestCommentCount(String type, String aid, int pid) {
    praiseModel.buildInfoCountRequest(type,aid, String.valueOf(pid))
        .execute(getLifecycle(), com.trello.rxlifecycle2.android.FragmentEvent.DESTROY, new HttpCallback<String>() {
          @Override
          public void onSuccess(String result) {
            PariseNumBean pariseNumBean=new Gson().fromJson(result,PariseNumBean.class);
            String commentnum=pariseNumBean.getCommentnum();
            // A missing count or a count of "0" leaves the view unchanged; a failed fetch is
            // ignored.
            if (!StringUtils.isEmpty(commentnum) && !"0".equals(commentnum)
                && getView()!=null) {
              getView().showCommentCount(commentnum);
            }
          }
          @Override
          public void onFail(int code, String errorMsg) {

          }
        });
  }


  public void addCollection(InfoItem infoItem) {
    favorite.saveFavorite(infoItem);
  }

  public void removeCollection(String infoId) {
    favorite.deleteFavorite(infoId);
  }
}
