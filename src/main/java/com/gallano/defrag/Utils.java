/*
 * Decodes a drawable resource into a bitmap and resizes it, either by a factor or to a rectangle's
 * size, skipping the resize when nothing would change.
 */
package com.gallano.defrag;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public class Utils {
    public static Bitmap getScaledBitmap(Resources res, int id, float scale) {
        Bitmap temp = BitmapFactory.decodeResource(res, id);

        // A scale of 1 returns the decoded bitmap as is; otherwise, for example, 100x50 at 1.5
        // gives 150x75, with the int casts truncating fractions.
        if (scale != 1) {
            Bitmap bitmap = Bitmap.createScaledBitmap(temp, (int) (temp.getWidth() * scale), (int) (temp.getHeight() * scale), false);
            // createScaledBitmap hands back the source itself when the size does not change
            if (bitmap != temp) {
                temp.recycle();
            }
            temp = bitmap;
        }

        return temp;
    }

    public static Bitmap getScaledBitmap(Resources res, int id, Rect rect) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, id);
        if (bitmap.getWidth() != rect.width() || bitmap.getHeight() != rect.height()) {
            // Only the rectangle's width and height are used, not its position, and this path
            // scales with filtering where the factor version does not.
            bitmap = Bitmap.createScaledBitmap(bitmap, rect.width(), rect.height(), true);
        }
        return bitmap;
    }
}
