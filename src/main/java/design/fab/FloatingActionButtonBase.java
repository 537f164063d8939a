/*
 * Keeps a floating action button's drawables, elevations and shadow delegate, and leaves drawable
 * creation, elevation and padding to a subclass. The shape and border helpers both start from
 * createGradientDrawable, so whatever drawable type the subclass returns flows into them.
 * updateShadow chains getPadding, updatePadding and the delegate, so the padding the subclass
 * reports reaches the shadowed view.
 */
package design.fab;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import app.group.ShadowDrawable;

import com.google.android.material.internal.VisibilityAwareImageButton;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * Base of FloatingActionButtonLollipop with only the members it uses (material's own base is not visible outside its
 * package): the button, its drawables and elevations, the state sets and the shape, border and shadow padding work.
 */
public abstract class FloatingActionButtonBase {
    static final TimeInterpolator ANIM_INTERPOLATOR = new FastOutLinearInInterpolator();
    /**
     * These state sets are matched against the button's drawable state, and a set matches only
     * when all of its states are present. EMPTY_STATE_SET has no states, so it matches any state
     * and belongs last in an ordered list.
     */
    static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    static final int[] EMPTY_STATE_SET = new int[0];

    public final VisibilityAwareImageButton button;
    public final ShadowViewDelegate shadowViewDelegate;
    /**
     * The drawable fields start null, and nothing in this class assigns them.
     */
    public Drawable shapeDrawable;
    public Drawable borderDrawable;
    public Drawable rippleDrawable;
    public Drawable contentBackground;
    public float elevation;
    public float hoveredTranslationZ;
    public float pressedTranslationZ;

    public FloatingActionButtonBase(VisibilityAwareImageButton button, ShadowViewDelegate shadowViewDelegate) {
        this.button = button;
        this.shadowViewDelegate = shadowViewDelegate;
    }

    public abstract void setBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth);

    public void setRippleColor(ColorStateList rippleColor) {
        // Before rippleDrawable exists the call does nothing and the color is not kept, so the
        // color must be set again once the ripple drawable is created.
        if (rippleDrawable != null) {
            DrawableCompat.setTintList(rippleDrawable, RippleUtils.sanitizeRippleDrawableColor(rippleColor));
        }
    }

    public abstract float getElevation();

    public abstract ShadowDrawable createShadowDrawable();

    public abstract GradientDrawable createGradientDrawable();

    public abstract void onCompatShadowChanged();

    public abstract void updatePadding(Rect rect);

    public abstract void setElevation(float elevation, float hoveredFocusedElevation, float pressedElevation);

    public abstract void onStateChanged(int[] state);

    public abstract void getPadding(Rect rect);

    public abstract void onCompatShadowRemoved();

    public abstract boolean isCompatPaddingEnabled();

    GradientDrawable createShapeDrawable() {
        // A solid white oval; it follows the button's bounds, which makes it a circle when width
        // and height match.
        GradientDrawable drawable = createGradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.WHITE);
        return drawable;
    }

    Drawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        // Only a stroke is set here: borderWidth pixels wide, in the backgroundTint colors.
        GradientDrawable drawable = createGradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setStroke(borderWidth, backgroundTint);
        return drawable;
    }

    void updateShadow() {
        // A new Rect is made on each call. getPadding fills it, updatePadding may change it, and
        // only then are the four sides sent to the shadow delegate, so this order must stay.
        Rect rect = new Rect();
        getPadding(rect);
        updatePadding(rect);
        shadowViewDelegate.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
