/*
 * Keeps the signed-in user in a local greenDAO table and drives login and logout against the
 * server. login posts to a caller-built URL, maps the reply's nested user object onto a UserInfo,
 * writes it to the table, stores an encrypted copy of the raw JSON, then broadcasts "login" on
 * RxBus. logout sends the stored token, clears the table only after the server confirms, then
 * broadcasts "logout". The class holds no fields, so every read goes to the database and separate
 * instances see the same user; results reach the caller through LoginCallback.
 */
package com.eldero.android.product.gxproject.user.model;

import com.google.gson.Gson;
import com.eldero.android.common.UserInfoUtils;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.http.callback.HttpCallback;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.gxproject.user.model.UserCallbacks.LoginCallback;
import com.eldero.android.product.rx.AesUtil;
import com.eldero.android.product.rx.DatabaseManager;
import com.eldero.android.product.rx.RxBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserManager {

    // ================================================================================
    // 数据层 - 数据操作
    // ================================================================================

    /**
     * 获取当前登录用户
     * @return 用户信息，未登录返回null
     */
    public UserInfo getCurrentUser() {
        // Runs an unfiltered query over the cache table; unique() gives null when the table is
        // empty, which UserUtils.isLoggedIn relies on, and throws if more than one row matches.
        return DatabaseManager.getInstance().getGxUserCache()
                .queryBuilder()
                .build()
                .unique();
    }

    /**
     * 保存用户信息到数据库
     * @param userInfo 用户信息
     */
    public void saveUser(UserInfo userInfo) {
        // insertOrReplace keys on recordId, so a record whose id already exists overwrites that
        // row instead of adding one.
        DatabaseManager.getInstance().getGxUserCache().insertOrReplace(userInfo);
    }

    /**
     * 清除当前用户数据
     */
    public void clearUser() {
        // The delete query has no conditions, so every row goes; logout calls this before
        // broadcasting, so listeners that re-read the user find none.
        DatabaseManager.getInstance().getGxUserCache()
                .queryBuilder()
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    // ================================================================================
    // 网络层 - 服务器交互
    // ================================================================================

    /**
     * 退出登录
     * 流程：构建请求URL → 发送HTTP请求 → 验证返回结果 → 清除本地数据 → 通知刷新
     * @param currentUser 当前登录用户
     * @param callback 操作回调
     */
    public void logout(UserInfo currentUser, LoginCallback callback) {
        // currentUser must not be null, since its token is read before any request is sent.
        String tokenId = currentUser.getTokenId();
        String url = AppConfig.LOGOUT_URL + "?tokenID=" + tokenId;

        HttpClient.get(url).execute(new HttpCallback() {
            public void handleResult(String result) {
                try {
                    JSONObject rootlistObject = new JSONObject(result);
                    // Success is judged only from the text of errorMessage: a missing key becomes
                    // "", which never contains the success phrase, so such replies count as
                    // failures.
                    String errorMessage = rootlistObject.optString("errorMessage", "");
                    if (errorMessage.contains("退出成功")) {
                        // 服务器确认退出成功，清除本地数据
                        clearUser();

                        // Local data is cleared before the "logout" event and before onSuccess, so
                        // both RxBus subscribers and the caller observe the signed-out state.
                        RxBus.getInstance().postWithKey("logout", null);
                        callback.onSuccess();
                    } else {
                        callback.onFailure();
                        ToastUtils.show("退出登录失败");
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object lands here and is treated like a refused
                    // logout, leaving the local user in place.
                    e.printStackTrace();
                    callback.onFailure();
                    ToastUtils.show("退出登录失败");
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                // Transport failures also leave the local user stored, so the app still counts as
                // signed in.
                ToastUtils.show("退出登录失败");
                callback.onFailure();
            }

            @Override
            public void onSuccess(Object result) {
                // handleResult is a plain helper on the anonymous callback, not an override; the
                // response body is expected as a String here.
                handleResult((String) result);
            }
        });
    }

    /**
     * 执行登录
     * 流程：发送登录请求 → 解析用户数据 → 保存用户信息 → 通知刷新
     * @param url 完整登录请求URL
     * @param callback 操作回调
     */
    public void login(String url, LoginCallback callback) {
        // The caller supplies the complete URL; nothing is added to it here before posting.
        HttpClient.post(url).execute(new HttpCallback() {
            public void handleResult(String result) {
                try {
                    UserInfo userInfo = new UserInfo();
                    JSONObject rootlistObject = new JSONObject(result);
                    // The reply must nest the details two levels deep: an outer "userinfo" object
                    // with tokenID and userType, and inside it a "userInfo" object with the
                    // profile. Example:
                    // {"userinfo":{"tokenID":"t1","userType":"1","userInfo":{"id":"42"}}} yields
                    // tokenId t1, userType 1, itemId 42 and "" for every other text field. Without
                    // the outer key, control skips to the final onFailure.
                    if (rootlistObject.optJSONObject("userinfo") != null) {
                        String tokenId = rootlistObject.optJSONObject("userinfo").optString("tokenID", "");
                        String userType = rootlistObject.optJSONObject("userinfo").optString("userType", "");
                        JSONObject userInfoJson = rootlistObject.optJSONObject("userinfo").optJSONObject("userInfo");
                        if (userInfoJson != null) {
                            // A fixed id of 0 makes saveUser overwrite the previous user row
                            // instead of adding a second one, which keeps getCurrentUser's
                            // unique() query to one match.
                            userInfo.setRecordId(0L);
                            userInfo.setTokenId(tokenId);
                            userInfo.setUserType(userType);
                            // Every profile field falls back to false, 0 or "" when absent, so
                            // text fields set here are never null; the server key "id" is stored
                            // as itemId.
                            userInfo.setAutonym(userInfoJson.optBoolean("isAutonym", false));
                            userInfo.setUpdateTime(userInfoJson.optLong("updateTime", 0L));
                            userInfo.setDiviArea(userInfoJson.optString("diviArea", ""));
                            userInfo.setSource(userInfoJson.optString("source", ""));
                            userInfo.setDiviCity(userInfoJson.optString("diviCity", ""));
                            userInfo.setUserIdcode(userInfoJson.optString("userIdcode", ""));
                            userInfo.setItemId(userInfoJson.optString("id", ""));
                            userInfo.setRegType(userInfoJson.optString("regType", ""));
                            userInfo.setDiviFullName(userInfoJson.optString("diviFullName", ""));
                            userInfo.setCredenceType(userInfoJson.optString("credenceType", ""));
                            userInfo.setDiviProvince(userInfoJson.optString("diviProvince", ""));
                            userInfo.setLoginName(userInfoJson.optString("loginName", ""));
                            userInfo.setUserAddress(userInfoJson.optString("userAddress", ""));
                            userInfo.setUserState(userInfoJson.optString("userState", ""));
                            userInfo.setUserIdcardType(userInfoJson.optString("userIdcardType", ""));
                            userInfo.setUserIdcard(userInfoJson.optString("userIdcard", ""));
                            userInfo.setUserLevel(userInfoJson.optString("userLevel", ""));
                            userInfo.setUserMobile(userInfoJson.optString("userMobile", ""));
                            userInfo.setUserSex(userInfoJson.optString("userSex", ""));
                            userInfo.setUserName(userInfoJson.optString("userName", ""));
                            userInfo.setUserPhone(userInfoJson.optString("userPhone", ""));
                            userInfo.setLinkPhone(userInfoJson.optString("linkPhone", ""));
                            userInfo.setLegalAddress(userInfoJson.optString("legalAddress", ""));
                            userInfo.setIdcardNum(userInfoJson.optString("idcardNum", ""));
                            userInfo.setLegalName(userInfoJson.optString("legalName", ""));
                            userInfo.setLinkPersion(userInfoJson.optString("linkPersion", ""));
                            userInfo.setIdcardType(userInfoJson.optString("idcardType", ""));
                            userInfo.setLegalMobile(userInfoJson.optString("legalMobile", ""));
                            userInfo.setUnitTel(userInfoJson.optString("unitTel", ""));
                            userInfo.setEnterpriseName(userInfoJson.optString("enterpriseName", ""));
                            userInfo.setEnterpriseState(userInfoJson.optString("enterpriseState", ""));
                            userInfo.setUnitEmail(userInfoJson.optString("unitEmail", ""));
                            userInfo.setLevel(userInfoJson.optString("level", ""));
                            userInfo.setLinkType(userInfoJson.optString("linkType", ""));
                            userInfo.setLegalIdcardNum(userInfoJson.optString("legalIdcardNum", ""));
                        } else {
                            // Without the "userInfo" details nobody is saved.
                            callback.onFailure();
                            return;
                        }

                        // 保存到数据库
                        UserManager userManager = new UserManager();
                        userManager.saveUser(userInfo);

                        // 保存加密后的用户信息
                        String userInfoStr = AesUtil.encrypt(userInfoJson.toString(), AesUtil.defaultKey);
                        Map<String ,String> userInfoMap = new HashMap<>();
                        userInfoMap.put("userInfo", userInfoStr);
                        // The cipher text is wrapped as {"userInfo": cipher text} before being
                        // handed to UserInfoUtils.
                        UserInfoUtils.saveUserInfo(new Gson().toJson(userInfoMap), 2);

                        // The "login" event is posted only after both stores are written, so
                        // subscribers that reload the user find the new one.
                        RxBus.getInstance().postWithKey("login", null);
                        callback.onSuccess();
                        return;
                    }
                } catch (Exception e) {
                    // Any failure during parsing, saving or encryption is swallowed here and
                    // reported through the onFailure below.
                    e.printStackTrace();
                }
                // Reached when the outer "userinfo" object is absent or an exception was caught;
                // the early returns keep the success and missing-details paths from getting here.
                callback.onFailure();
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                // Network or server errors only reach the callback; unlike logout, no toast is
                // shown here.
                callback.onFailure();
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((String) result);
            }
        });
    }
}
