/*
 * Loads an image URL into an ImageView through Glide, resized to the given width and height.
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载工具
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView image, int width, int height) {
        try{
            // The memory cache is skipped and only the resized result is kept on disk; any
            // exception is swallowed, leaving the view as it was.
            Glide.with(context).load(url).override(width, height).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(image);
        }catch (Exception e){
            // 加载失败时忽略
        }

    }
}
