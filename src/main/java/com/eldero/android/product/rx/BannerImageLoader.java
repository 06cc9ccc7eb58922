/*
 * Adapts the banner library's ImageLoader to the app's ImageLoaderBuilder. displayImage casts the
 * view to ImageView, and loadImage shows the image with one shared placeholder and error drawable.
 */
package com.eldero.android.product.rx;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.eldero.android.complat.image.ImageLoader.ImageLoaderBuilder;
import com.eldero.android.product.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    public void loadImage(Context context, Object path, ImageView imageView) {
        ImageLoaderBuilder bu;

        // An Integer path is loaded as a resource id. Anything else is cast to String, so other
        // types throw ClassCastException.
        if (path instanceof Integer) {
            bu = new ImageLoaderBuilder().into(imageView).load((int)path);
        } else {
            bu = new ImageLoaderBuilder().into(imageView).load((String)path);
        }

        bu.placeholder(R.drawable.general_default_imagebg2_1)
                .error(R.drawable.general_default_imagebg2_1)
                .show();
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadImage(context,path,(ImageView)imageView);
    }

}
