/*
 * Stand-in for the jcodecraeer image loader: hands on to Universal Image Loader, decoding each
 * image for the required size.
 */
package com.jcodecraeer.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class ImageLoader {
    private int requiredSize = 0;

    public ImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void setIsUseMediaStoreThumbnails(boolean use) {
    }

    public void setRequiredSize(int requiredSize) {
        this.requiredSize = requiredSize;
    }

    public void DisplayImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader loader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (requiredSize > 0) {
            loader.displayImage(url, imageView, new ImageSize(requiredSize, requiredSize));
        } else {
            loader.displayImage(url, imageView);
        }
    }
}
