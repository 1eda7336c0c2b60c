package unnamed;

import android.graphics.drawable.GradientDrawable;

import com.selrivio.tictactoe.R;

/** The game's Compose painters for the SDK's screens (AppClientCallback.composePainter). */
public final class PainterStyles {
    private PainterStyles() {
    }

    /** A rounded card (radius in dp) of fillColor with a borderWidth (dp) border of borderColor. */
    public static fv4 roundedBorderPainter(long borderColor, long fillColor, float borderWidth, float radius,
            ao2 composer, int changed) {
        float density = AppContextHolder.getContext().getResources().getDisplayMetrics().density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(kt0.toArgb(fillColor));
        card.setStroke(Math.round(borderWidth * density), kt0.toArgb(borderColor));
        card.setCornerRadius(radius * density);
        return new fv4(card);
    }

    /** A plain white fill. */
    public static fv4 plainPainter(ao2 composer) {
        return new qt0(ig0.v(composer, R.color.white));
    }

    /** A fill of the theme's accent color. */
    public static fv4 accentPainter(ao2 composer) {
        return new qt0(ig0.v(composer, R.color.t1_theme));
    }
}
