/*
 * Draws a text note beside a thin tapered separator line, with a glow between them, and animates
 * it in and out. showText stores the text and requests layout; onMeasure then builds the
 * StaticLayout and the height, and onDraw renders glow, text and separator from three fractions
 * that one animator drives together from 0 to 1. The inverted flag puts the separator above the
 * text instead of below it. dismiss cancels that animator and hides the view, at once or after an
 * alpha fade that a later showText undoes.
 */
package com.selrivio.tictactoe.view.board;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.selrivio.tictactoe.R;

import unnamed.NalUtil;

/**
 * Renders a single text note beside a separator line.
 *
 * The note fades in while sliding towards the separator, over a glow that fades out at the sides,
 * and fades out when dismissed.
 *
 * Layout/feel:
 * - [topPad] is the space above the text.
 * - The separator line tapers at the ends.
 * - All sizing is dp-relative.
 */
public final class HintNoteView extends View {

    /**
     * Lower bound passed to clamp for both the glow alpha and the text alpha.
     */
    public static final int NONE = 0;
    public final float density;
    /**
     * Share of the view width the glow and separator span when fully revealed.
     */
    public final float glowWidthFactor;
    /**
     * Share of the measured width given to the text layout, so the text wraps before reaching the
     * edges.
     */
    public final float measureWidthFactor;
    /**
     * Glow alpha, out of 255, at its strongest point next to the separator.
     */
    public final int maxGlowAlpha;
    public final TextPaint textPaint;
    public final Paint tailPaint;
    public final Paint glowPaint;
    public final Path tailPath;
    public final PorterDuffXfermode glowXfermode;

    public String text;
    /**
     * Rebuilt in onMeasure; while it is null, as with empty text, onDraw draws nothing.
     */
    public StaticLayout textLayout;

    public boolean inverted;
    public boolean showSeparator;
    public int promptTextSizeRes;

    /**
     * Fractions in 0..1 read by onDraw; showText resets them to 0 and its animator raises them
     * together to 1.
     */
    public float revealFraction;
    public float textAlphaFraction;
    public float glowFraction;
    /**
     * Kept so a later showText or dismiss can cancel a fade-in still running.
     */
    public ValueAnimator fadeAnimator;

    private final float getLineThickness() {
        return 2f * density;
    }

    private final float getLineGap() {
        return 9f * density;
    }

    private final float getTopPad() {
        return 6f * density;
    }

    public HintNoteView(Context context) {
        // Mask 6 has the bit with value 2 set, so View receives null attrs.
        this(context, null, 6);
    }

    public HintNoteView(Context context, AttributeSet attrs) {
        // Mask 4 lacks the bit with value 2, so attrs reach View.
        this(context, attrs, 4);
    }

    public HintNoteView(Context context, AttributeSet attrs, int defaultsMask) {
        // bit 2 of defaultsMask drops attrs; the style attribute is always 0
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
        density = getResources().getDisplayMetrics().density;
        measureWidthFactor = 0.86f;
        glowWidthFactor = 0.80f;
        maxGlowAlpha = 115;
        showSeparator = true;
        text = "";
        // Applied by showText before each layout; setProminentTextSizeRes changes it only for
        // later showText calls.
        promptTextSizeRes = com.selrivio.inappmarket.R.dimen.text_24;
        glowXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.white));
        Typeface typeface = ResourcesCompat.getFont(context, com.selrivio.inappmarket.R.font.selrivio_font_bold);
        if (typeface == null) {
            typeface = Typeface.DEFAULT_BOLD;
        }
        textPaint.setTypeface(typeface);
        // Starting size only; showText replaces it before the text is laid out.
        textPaint.setTextSize(getResources().getDimension(com.selrivio.inappmarket.R.dimen.text_14));
        textPaint.setShadowLayer(3f * density, 0f, 2f * density,
                ContextCompat.getColor(context, R.color.turn_nudge_shadow));

        tailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tailPaint.setColor(ContextCompat.getColor(context, R.color.white));
        tailPaint.setStyle(Paint.Style.FILL);

        tailPath = new Path();
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** Shows [text] and runs the fade-in. Safe to call again while another note is visible. */
    public final void showText(String text) {
        // Set before layout because onMeasure builds the StaticLayout from this paint's size.
        textPaint.setTextSize(getResources().getDimension(promptTextSizeRes));
        this.text = text;
        // Clearing the layout and requesting layout makes onMeasure rebuild it with the new text,
        // and the height may change.
        textLayout = null;
        requestLayout();

        setVisibility(VISIBLE);
        // Cancelling a pending dismiss fade stops its end action from setting GONE, and setAlpha
        // undoes any partial fade.
        animate().cancel();
        setAlpha(1f);
        revealFraction = 0f;
        textAlphaFraction = 0f;
        glowFraction = 0f;
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        // Over 460 ms the three fractions rise together with a decelerating curve; each frame
        // invalidates so onDraw reads the new values.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(460);
        animator.setInterpolator(new DecelerateInterpolator(1.4f));
        animator.addUpdateListener(anim -> {
            float fraction = (Float) anim.getAnimatedValue();
            revealFraction = fraction;
            textAlphaFraction = fraction;
            glowFraction = fraction;
            invalidate();
        });
        animator.start();
        fadeAnimator = animator;
    }

    /** Hides the note, either at once or after a fade-out. */
    public final void dismiss(boolean immediately) {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        if (immediately) {
            // View alpha is left unchanged here; showText resets it anyway.
            setVisibility(GONE);
            return;
        }
        // Fades the whole view over 260 ms, then sets GONE; the reveal fractions keep their last
        // values.
        animate()
                .alpha(0f)
                .setDuration(260)
                .withEndAction(() -> setVisibility(GONE))
                .start();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example a 500 px width gives a 430 px text layout.
        int textWidth = (int) (width * measureWidthFactor);

        textLayout = (text.length() == 0 || textWidth <= 0) ? null :
                new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f,
                        2f * density, false);

        float contentHeight = textLayout != null ? textLayout.getHeight() : 0f;
        // With density 2 and 60 px of text: 12 + 60 + 18 + 4 = 94, plus 8 is 102, above the 80 px
        // floor; empty text gives 42, raised to 80.
        float height = showSeparator
                ? (getTopPad() + contentHeight + getLineGap()) + getLineThickness()
                : getTopPad() + contentHeight;
        height += 4f * density;
        height = Math.max(height, 40f * density);
        setMeasuredDimension(width, (int) height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        StaticLayout layout = textLayout;
        if (layout == null) {
            return;
        }

        float width = getWidth();
        float contentHeight = layout.getHeight();
        float centerX = width / 2f;

        float lineY;
        float textOffsetY;
        // Not inverted: pad, text, gap, then line. Inverted: 4dp plus line thickness, line, gap,
        // then text; at density 2 the line sits at y 12 and the text top at 30.
        if (!inverted) {
            lineY = getTopPad() + contentHeight + getLineGap();
            textOffsetY = getTopPad();
        } else {
            float contentTopY = 4f * density + getLineThickness();
            textOffsetY = contentTopY + getLineGap();
            lineY = contentTopY;
        }

        // For example glowFraction 0.5 gives 57.
        int glowAlpha = NalUtil.clamp((int) (maxGlowAlpha * glowFraction), NONE, maxGlowAlpha);
        // Width 500 at reveal 0.5 gives a 200 px slab, so halfWidth 100 around the centre.
        float slabWidth = (width * glowWidthFactor) * revealFraction;
        float halfWidth = slabWidth / 2f;
        if (showSeparator && glowAlpha > 0 && halfWidth > 1f) {
            float lift = 7f * density;
            // Glow extends 7dp past the far side of the text, measured from the line.
            float glowEnd = !inverted ? textOffsetY - lift : lift + (textOffsetY + contentHeight);
            float top;
            float bottom;
            if (!inverted) {
                top = glowEnd;
                bottom = lineY + getLineThickness();
            } else {
                top = lineY - getLineThickness();
                bottom = glowEnd;
            }
            float left = centerX - halfWidth;
            float right = centerX + halfWidth;

            // Offscreen layer, so the mask pass below multiplies only the glow, not what is
            // already on the canvas.
            int saveCount = canvas.saveLayer(left, top, right, bottom, null);

            glowPaint.setXfermode(null);
            // Vertical gradient in black whose alpha is glowAlpha at the line, fading to
            // transparent at glowEnd.
            glowPaint.setShader(new LinearGradient(
                    0f, lineY, 0f, glowEnd,
                    (glowAlpha << 24),
                    0,
                    Shader.TileMode.CLAMP));
            canvas.drawRect(left, top, right, bottom, glowPaint);

            // Horizontal mask opaque from 22% to 78% of the slab; DST_IN keeps glow alpha times
            // mask alpha, so the glow fades out at both sides.
            int[] stops = new int[] {0, 0xFF000000, 0xFF000000, 0};
            float[] position = new float[] {0f, 0.22f, 0.78f, 1f};
            glowPaint.setShader(new LinearGradient(
                    left, 0f, right, 0f, stops, position, Shader.TileMode.CLAMP));
            glowPaint.setXfermode(glowXfermode);
            canvas.drawRect(left, top, right, bottom, glowPaint);

            // Reset so the next frame's first glow pass draws normally.
            glowPaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }

        // Clip keeps the text on its own side of the line while it slides.
        canvas.save();
        if (!inverted) {
            canvas.clipRect(0f, 0f, width, lineY);
        } else {
            canvas.clipRect(0f, lineY, width, getHeight());
        }
        // At fraction 0 the offset is content height plus gap, which puts the text just past the
        // line, fully clipped; it slides in as the fraction reaches 1.
        float rise = (1f - textAlphaFraction) * (contentHeight + getLineGap());
        int textAlpha = NalUtil.clamp((int) (255 * textAlphaFraction), NONE, 255);
        textPaint.setAlpha(textAlpha);
        canvas.translate(
                (width - layout.getWidth()) / 2f,
                !inverted ? textOffsetY + rise : textOffsetY - rise);
        layout.draw(canvas);
        canvas.restore();
        // Restores full opacity on the shared paint after the faded draw.
        textPaint.setAlpha(255);

        // Drawn last, over glow and text, and widens with revealFraction through halfWidth even
        // when the glow alpha is 0.
        if (showSeparator && halfWidth > 1f) {
            float height = getLineThickness() * 1.25f;
            tailPath.reset();
            tailPath.moveTo(centerX - halfWidth, lineY);
            // Two quadratic curves through the slab ends form a lens; each bulges half its control
            // offset, so the centre is 1.25 line thicknesses thick and the ends taper to zero.
            tailPath.quadTo(centerX, lineY - height, centerX + halfWidth, lineY);
            tailPath.quadTo(centerX, lineY + height, centerX - halfWidth, lineY);
            tailPath.close();
            canvas.drawPath(tailPath, tailPaint);
        }
    }

    public final void setInverted(boolean inverted) {
        if (this.inverted != inverted) {
            // Only redraws, since the measured height does not depend on inverted.
            this.inverted = inverted;
            invalidate();
        }
    }

    public final boolean getInverted() {
        return inverted;
    }

    public final void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
        // Height depends on whether the separator is shown, so layout is requested.
        requestLayout();
        invalidate();
    }

    public final boolean getShowSeparator() {
        return showSeparator;
    }

    public final void setProminentTextSizeRes(int promptTextSizeRes) {
        this.promptTextSizeRes = promptTextSizeRes;
    }

    public final int getProminentTextSizeRes() {
        return promptTextSizeRes;
    }
}
