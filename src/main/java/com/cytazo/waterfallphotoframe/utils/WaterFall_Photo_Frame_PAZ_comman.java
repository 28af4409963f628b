/*
 * Static helpers: one shared Bitmap slot, a scaler that fits an image's longer side to 100 px
 * keeping its aspect ratio, and a screen-width query.
 */
package com.cytazo.waterfallphotoframe.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class WaterFall_Photo_Frame_PAZ_comman {


    /**
     * One static slot held for the process lifetime; each assignment replaces the previous bitmap
     * for every reader.
     */
    public static Bitmap bitmap;

    public static Bitmap scaleBitmap(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int w=100,h=100;

        // For 400×200 the ratio is 4, so the result is 100×50. A square image matches neither
        // branch and keeps the initial 100×100.
        if (width > height)
        {
            float ratio = width / (float)100;
            // The cast truncates; a very thin image keeps at least 1 px, as createScaledBitmap needs.
            h = Math.max(1, (int)(height / ratio));
            w = 100;

        }
        else if (height > width)
        {
            float ratio = height / (float)100;
            w = Math.max(1, (int)(width / ratio));
            h = 100;
        }

        return Bitmap.createScaledBitmap(bitmap,w,h, true);
    }

    public static int GetScreenWidth(Activity activity)
    {
        DisplayMetrics metrics = new DisplayMetrics();

        // getting screen metrics
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Width in pixels for the display's current orientation, so it swaps with the height on
        // rotation.
        return metrics.widthPixels;
    }

}
