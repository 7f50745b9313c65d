package com.Priverel.PartyHistoryMuseum.util;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.e_2;

/**
 * 图片加载工具
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView image, int width, int height) {
        // Any exception is swallowed, and the image view is left as it was.
        try{
            e_2.c(context).a(url).a(width, height).a(true).a(com.a.a.d.b.b_2.RESULT).a(image);
        }catch (Exception e){
            // 加载失败时忽略
        }

    }
}
