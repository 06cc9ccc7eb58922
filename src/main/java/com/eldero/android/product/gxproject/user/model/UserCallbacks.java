/*
 * Groups result callbacks for user actions; LoginCallback reports both login and logout outcomes.
 */
package com.eldero.android.product.gxproject.user.model;

/**
 * 用户操作结果回调集合
 */
public class UserCallbacks {

    public interface LoginCallback {
        void onSuccess();   // 登录或退出成功
        void onFailure();   // 登录或退出失败
    }

}
