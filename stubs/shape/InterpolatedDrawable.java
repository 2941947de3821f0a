// Stand-in for Material's shape drawable: it fills its bounds with a colour whose alpha follows
// the interpolation, recomputed on the draw after the drawable is marked dirty.
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class InterpolatedDrawable extends Drawable {
    public final DrawableState drawableState = new DrawableState();
    public boolean dirty;
    private final Paint paint = new Paint();

    @Override
    public void draw(Canvas canvas) {
        if (dirty) {
            paint.setAlpha(Math.round(255 * drawableState.interpolation));
            dirty = false;
        }
        canvas.drawRect(getBounds(), paint);
    }

    /**
     * Ignores the alpha, unlike Material's shape drawable, which stores it and redraws; here alpha
     * comes only from interpolation.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class DrawableState {
        public float interpolation = 1f;
    }
}
