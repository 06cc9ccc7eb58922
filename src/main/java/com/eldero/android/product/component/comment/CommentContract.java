/*
 * Declares the callbacks a comment screen implements for its presenter: replacing, appending or
 * failing to load comments, marking one row praised, and reporting errors.
 */
package com.eldero.android.product.component.comment;

import com.eldero.android.complat.base.BaseView;

import java.util.List;

public class CommentContract {
    public interface CommentView extends BaseView {

        void showComments(List<CommentBean> comments);

        // 显示刷新无数据状态
        void updateEmptyState();

        void showLoadFailed();
        // 添加加载更多的信息
        void appendComments(List<CommentBean> comments);
        // 调整点赞信息
        void markPraised(int index);

        void showError(String message, boolean isAdd);
    }
}
