/*
 * Declares the callbacks SplashPresenter uses to push splash text, background image, city and save
 * results into the splash screen, which SplashActivity implements.
 */
package com.eldero.android.product.component.splash;

import com.eldero.android.complat.base.BaseView;
import com.eldero.android.product.gxproject.address.AddressEntity;

/**
 * Describe : Splash契约
 */

public class SplashContract {

    interface SplashView extends BaseView {

        void showSplash(SplashEntity result);

        void showCurrentCity(AddressEntity city);

        void showBackground(String imagePath);

        void showSaveSuccess();

        void showCityList(AddressEntity city);

        void showSaveFailure();


    }


}
