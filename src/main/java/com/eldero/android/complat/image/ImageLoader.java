/*
 * Builds a Glide image request step by step. Setter methods record a target ImageView, a source
 * and display options on a builder, and many of these setters are aliases of one another. show()
 * turns those fields into RequestOptions and starts the load. The setters never call Glide, and
 * each call to show(), load() or build() starts a fresh load from the current fields, so a builder
 * can be changed and shown again. The ImageView must be set before show(), because it is both the
 * lifecycle anchor passed to Glide.with and the target.
 */
package com.eldero.android.complat.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading on Glide.
 */
public class ImageLoader {

    /**
     * Collects the target, the source and the options; show(), load() or build() starts the
     * load (build() also returns the builder, so later calls load again with more options).
     */
    public static class ImageLoaderBuilder {

        /**
         * Passed to Glide.with as the lifecycle owner and used as the load target, so it must be
         * set before show().
         */
        private ImageView imageView;

        /**
         * Either a String URL or a boxed Integer resource id; the last load/url call wins, and it
         * is passed to Glide's load(Object).
         */
        private Object source;

        /**
         * Drawable resource shown while loading; 0, the default, means no placeholder is added.
         */
        private int placeholder;

        /**
         * Drawable resource shown when the load fails; 0 means none is added.
         */
        private int error;

        /**
         * When true, circleCrop is added to the options in show().
         */
        private boolean circle;

        /**
         * Set by centerCrop(), defaultOptions() or setOption(); off by default.
         */
        private boolean centerCrop;

        /**
         * Caching stays on unless this is turned off, which disables both the disk cache and the
         * memory cache.
         */
        private boolean cache = true;

        public ImageLoaderBuilder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public ImageLoaderBuilder intoImageView(ImageView imageView) {
            return into(imageView);
        }

        public ImageLoaderBuilder imageView(ImageView imageView) {
            return into(imageView);
        }

        public ImageLoaderBuilder setImageView(ImageView imageView) {
            return into(imageView);
        }

        public ImageLoaderBuilder load(String url) {
            this.source = url;
            return this;
        }

        public ImageLoaderBuilder load(int resId) {
            this.source = resId;
            return this;
        }

        public ImageLoaderBuilder url(String url) {
            return load(url);
        }

        public ImageLoaderBuilder setUrl(String url) {
            return load(url);
        }

        /**
         * Stores the text as the source, like load(String); no stream is opened here.
         */
        public ImageLoaderBuilder asInputStream(String url) {
            return load(url);
        }

        public ImageLoaderBuilder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public ImageLoaderBuilder setPlaceholder(int resId) {
            return placeholder(resId);
        }

        public ImageLoaderBuilder setPlaceHolder(int resId) {
            return placeholder(resId);
        }

        public ImageLoaderBuilder setLoadingHolder(int resId) {
            return placeholder(resId);
        }

        public ImageLoaderBuilder error(int resId) {
            this.error = resId;
            return this;
        }

        public ImageLoaderBuilder setError(int resId) {
            return error(resId);
        }

        public ImageLoaderBuilder setErrorHolder(int resId) {
            return error(resId);
        }

        public ImageLoaderBuilder circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public ImageLoaderBuilder setCircle(boolean circle) {
            return circle(circle);
        }

        public ImageLoaderBuilder setCircular(boolean circle) {
            return circle(circle);
        }

        public ImageLoaderBuilder centerCrop() {
            return setOption(true);
        }

        public ImageLoaderBuilder defaultOptions() {
            return setOption(true);
        }

        /**
         * Whether the default option, center crop, applies.
         */
        public ImageLoaderBuilder setOption(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public ImageLoaderBuilder diskCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public ImageLoaderBuilder setCache(boolean cache) {
            return diskCache(cache);
        }

        public ImageLoaderBuilder cacheable(boolean cache) {
            return diskCache(cache);
        }

        /**
         * Starts the load now and returns this builder, so options can be changed and build() or
         * show() called again for a new load.
         */
        public ImageLoaderBuilder build() {
            show();
            return this;
        }

        public void load() {
            show();
        }

        public void show() {
            // A new RequestOptions on each call, so nothing from an earlier show() carries over
            // except through the fields.
            RequestOptions options = new RequestOptions();
            // 0 is the unset value, so only a non-zero resource id adds a placeholder.
            if (placeholder != 0) {
                options = options.placeholder(placeholder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            if (centerCrop) {
                options = options.centerCrop();
            }
            // Circle crop is set after center crop, so with both flags on, circleCrop is the last
            // option applied.
            if (circle) {
                options = options.circleCrop();
            }
            // With caching off, both caches are bypassed, so every show() fetches from the source
            // again.
            if (!cache) {
                options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            }
            // load(Object) accepts either the URL string or the Integer id held in source.
            Glide.with(imageView).load(source).apply(options).into(imageView);
        }
    }
}
