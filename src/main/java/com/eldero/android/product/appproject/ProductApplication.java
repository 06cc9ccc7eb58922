package com.eldero.android.product.appproject;

import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.utils.PreferenceHelper;
import com.eldero.android.jssdklib.JssdkInitializer;
import com.eldero.android.product.R;
import com.eldero.android.product.rx.DatabaseManager;
import com.tencent.android.tpush.XGPushManager;

/**
 * The app's Application: after the base set-up it points the HTTP layer and the jssdk at the
 * portal, opens the database and registers for push.
 */
public class ProductApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        String portalUrl = getString(R.string.portal_url);
        HttpClient.setBaseUrl(portalUrl);
        DatabaseManager.getInstance().init(this);
        JssdkInitializer.initSdk(this, portalUrl);
        // Push stays off once the settings menu has turned it off.
        if (PreferenceHelper.getInstance().getBoolean("issetting_pushopen", true)) {
            XGPushManager.registerPush(this);
        }
    }
}
