/*
 * Draws a solid rounded rectangle into a new bitmap, for use as a placeholder image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class BitmapFactoryUtils {
    /** A width x height bitmap filled with the colour, its corners rounded by the radius. */
    public static Bitmap createPlaceholderBitmap(int color, int width, int height, float radius) {
        // ARGB_8888 takes 4 bytes per pixel, so 100 x 100 needs 40,000 bytes. The corners outside
        // the rounded shape stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        // A radius of 0 gives a square-cornered fill of the whole bitmap.
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return bitmap;
    }
}
