/*
 * Static helpers over UserManager for code that needs the signed-in user. Each call creates a
 * UserManager and queries the database afresh, so nothing is cached and results follow the current
 * table. buildUserJson turns that user into an encrypted JSON summary.
 */
package com.eldero.android.product.gxproject.user.model;

import com.google.gson.Gson;
import com.eldero.android.product.rx.AesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户工具类
 * 对外提供用户状态查询和用户信息获取的静态方法
 */
public class UserUtils {

    /**
     * 生成用户信息JSON并加密
     * @return 加密后的用户JSON字符串，加密失败时返回未加密的JSON
     */
    public static String buildUserJson() {
        UserInfo userInfo = new UserManager().getCurrentUser();
        // Stays "" when no user is stored, and that empty string is then returned.
        String jsonData = "";
        if (userInfo != null) {
            Map<String, String> param = new HashMap<>();
            param.put("usertype", userInfo.getUserType());
            param.put("id", userInfo.getItemId());
            // userType "1" selects the personal fields; any other value uses the enterprise name
            // and the legal person's mobile and id number. Example: userType "1" with userName A
            // gives {"usertype":"1","id":…,"name":"A",…} before encryption.
            if (userInfo.getUserType().equals("1")) {
                param.put("name", userInfo.getUserName());
                param.put("mobile", userInfo.getUserMobile());
                param.put("cardid", userInfo.getUserIdcard());
            } else {
                param.put("name", userInfo.getEnterpriseName());
                param.put("mobile", userInfo.getLegalMobile());
                param.put("cardid", userInfo.getLegalIdcardNum());
            }
            jsonData = new Gson().toJson(param);
            try {
                return AesUtil.encrypt(jsonData, AesUtil.defaultKey);
            } catch (Exception e) {
                // If encryption throws, the unencrypted JSON built above is returned instead, so
                // callers may receive either form.
                e.printStackTrace();
            }
        }
        return jsonData;
    }

    /**
     * 检查用户是否已登录
     * @return 是否已登录
     */
    public static boolean isLoggedIn() {
        return new UserManager().getCurrentUser() != null;
    }

    /**
     * 获取当前用户
     * @return 用户信息，未登录返回null
     */
    public static UserInfo getCurrentUserInfo() {
        return new UserManager().getCurrentUser();
    }

}
