/*
 * Defines the callbacks ArticleFragment implements to show an article's detail and HTML, its
 * comment-count text and its favourite state.
 */
package com.eldero.android.product.component.article;

import com.eldero.android.complat.base.BaseView;

public class ArticleContract {
    public interface View2 extends BaseView{
        /**
         * 展示新闻数据
         */
        void showDetail(ArticleBean articleBean ,String htmlStr);

        /**
         * 显示评论数量
         */
        void showCommentCount(String strCommentCount);

        /**
         * 设置收藏按钮状态
         */
        void setCollected(boolean isCollected);

    }
}
