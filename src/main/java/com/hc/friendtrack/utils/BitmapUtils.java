/*
 * Scales a bitmap to exact dimensions with filtering on; the aspect ratio is not kept, so a
 * different ratio stretches the image.
 */
package com.hc.friendtrack.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /** The bitmap scaled to newWidth x newHeight. */
    public static Bitmap zoomImg(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
