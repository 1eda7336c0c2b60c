/*
 * Fills the view with vertically repeating tiles of a drawable scrolled by offset, over a solid
 * colour sampled from the art. setArt loads the drawable and averages its top and bottom edge
 * colours into backgroundColor. onDraw wraps offset into one tile height, draws each tile that
 * reaches the view, then softens each seam with two gradient bands that blend into
 * backgroundColor.
 */
package com.selrivio.tictactoe.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public final class ParallaxBackgroundView extends View {

    public Drawable drawable;
    public final Paint paint;
    public int backgroundColor = Color.BLACK;
    /**
     * Scroll position in pixels; any value, negative included, works because onDraw wraps it into
     * one tile.
     */
    public float offset;

    /** Height of one tile with the art scaled to the view width, never less than the view height. */
    public final float getTileHeight() {
        if (drawable == null) return 0f;
        int width = getWidth();
        int imgW = drawable.getIntrinsicWidth();
        int imgH = drawable.getIntrinsicHeight();
        if (width <= 0 || imgW <= 0 || imgH <= 0) return 0f;
        float h = (float) width * imgH / imgW;
        return Math.max(h, (float) getHeight());
    }

    public ParallaxBackgroundView(Context context) {
        this(context, null);
    }

    public ParallaxBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Bit 2 of defaultsMask drops the given attributes.
    public ParallaxBackgroundView(Context context, AttributeSet attrs, int defaultsMask) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = this.drawable;
        if (drawable == null) return;

        float tileHeight = getTileHeight();
        if (tileHeight <= 0f) return;

        // Java's remainder keeps the sign, so offset -100 with a 2400 px tile stays -100 and is
        // corrected to 2300; the first tile then starts at -100.
        float offset = this.offset % tileHeight;
        if (offset < 0f) offset += tileHeight;
        canvas.drawColor(backgroundColor);

        for (float y = offset - tileHeight; y < getHeight(); y += tileHeight) {
            drawable.setBounds(0, (int) y, getWidth(), (int) (y + tileHeight));
            drawable.draw(canvas);
        }

        float fadeHeight = 0.18f * tileHeight;
        // The bound reaches fadeHeight past the bottom so a seam just below the view still draws
        // its upper band.
        for (float y = offset - tileHeight; y < getHeight() + fadeHeight; y += tileHeight) {
            float edgeTop = y;
            float edgeBottom = edgeTop + fadeHeight;
            // Skips seams whose bands, fadeHeight above and below, lie wholly outside the view.
            if (edgeBottom < 0f || edgeTop - fadeHeight > getHeight()) continue;

            // Masking clears only the alpha byte, so the band fades from transparent to the same
            // hue rather than through black; the band above the seam goes clear to solid and the
            // one below goes solid to clear.
            paint.setShader(new LinearGradient(
                    0f, edgeTop - fadeHeight,
                    0f, edgeTop,
                    backgroundColor & 0x00FFFFFF,
                    backgroundColor,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0f, edgeTop - fadeHeight, getWidth(), edgeTop, paint);

            paint.setShader(new LinearGradient(
                    0f, edgeTop,
                    0f, edgeBottom,
                    backgroundColor,
                    backgroundColor & 0x00FFFFFF,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0f, edgeTop, getWidth(), edgeBottom, paint);
        }
    }

    public final void setArt(int drawableRes) {
        Resources resources = getResources();
        drawable = resources.getDrawable(drawableRes, getContext().getTheme());
        int color = Color.BLACK;
        if (drawable != null) {
            // Renders the art at 8 by 8 and sums the 8 pixels of row 0 and the 8 of row 7, 16 in
            // all, hence the division by 16.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, 8, 8);
            drawable.draw(canvas);
            int r = 0, g = 0, b = 0;
            for (int x = 0; x < 8; x++) {
                for (int y : new int[]{0, 7}) {
                    int pixel = bitmap.getPixel(x, y);
                    r += Color.red(pixel);
                    g += Color.green(pixel);
                    b += Color.blue(pixel);
                }
            }
            bitmap.recycle();
            color = Color.rgb(r / 16, g / 16, b / 16);
        }
        backgroundColor = color;
        invalidate();
    }
}
