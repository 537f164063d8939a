/*
 * Builds and updates a floating action button's background and elevation on API 21 and newer.
 * setBackgroundDrawable tints a shape drawable, optionally layers a border under it, and wraps the
 * result in a RippleDrawable that is handed to the shadow delegate. On API 22 and newer,
 * setElevation installs a StateListAnimator that drives elevation and translationZ for the
 * pressed, focused, hovered, enabled and empty states. On API 21, onStateChanged sets those values
 * directly instead. updatePadding and getPadding inset the background only when the delegate
 * reports compat padding enabled.
 */
package design.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import app.group.ShadowDrawable;
import app.group.ShadowDrawableImpl;

import com.google.android.material.internal.VisibilityAwareImageButton;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.shadow.ShadowDrawableWrapper;
import com.google.android.material.shadow.ShadowViewDelegate;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.ripple.RippleUtils;
import androidx.core.graphics.drawable.DrawableCompat;

@RequiresApi(21)
public class FloatingActionButtonLollipop extends FloatingActionButtonBase {
	public InsetDrawable insetDrawable;

	public FloatingActionButtonLollipop(VisibilityAwareImageButton view, ShadowViewDelegate shadowViewDelegate) {
		super(view, shadowViewDelegate);
	}

	@Override
	public void setBackgroundDrawable(ColorStateList backgroundTint,
							   PorterDuff.Mode tintMode, ColorStateList rippleColor,
							   int borderWidth) {
		// Wrap the shape drawable and tint it
		shapeDrawable = DrawableCompat.wrap(createShapeDrawable());
		DrawableCompat.setTintList(shapeDrawable, backgroundTint);
		if (tintMode != null) {
			DrawableCompat.setTintMode(shapeDrawable, tintMode);
		}

		// Content of the ripple: the shape, layered under a border when there is one
		Drawable maskDrawable = shapeDrawable;
		// A border is built only for a positive width; a zero or negative width sets
		// borderDrawable to null, so a border from an earlier call is not kept.
		if (borderWidth > 0) {
			borderDrawable = createBorderDrawable(borderWidth, backgroundTint);
			maskDrawable = new LayerDrawable(new Drawable[]{borderDrawable, shapeDrawable});
		} else {
			borderDrawable = null;
		}

		// The layered drawable is passed as the ripple's content and the mask argument is null;
		// the ripple becomes both the stored rippleDrawable and the content background.
		rippleDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(rippleColor),
				maskDrawable, null);
		contentBackground = rippleDrawable;

		shadowViewDelegate.setBackgroundDrawable(contentBackground);
	}

	@Override
	public void setRippleColor(ColorStateList rippleColor) {
		// rippleDrawable is declared more broadly than RippleDrawable, so only a real
		// RippleDrawable is recolored in place; any other value falls back to the base class
		// handling.
		if (rippleDrawable instanceof RippleDrawable) {
			((RippleDrawable) rippleDrawable).setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
		} else {
			super.setRippleColor(rippleColor);
		}
	}

	@Override
	public float getElevation() {
		return button.getElevation();
	}

	@Override
	public ShadowDrawable createShadowDrawable() {
		return new ShadowDrawableImpl();
	}

	@Override
	public GradientDrawable createGradientDrawable() {
		return new StatefulGradientDrawable();
	}

	@Override
	public void onCompatShadowChanged() {
		updateShadow();
	}

	@Override
	public void updatePadding(Rect rect) {
		if (shadowViewDelegate.isCompatPaddingEnabled()) {
			// The ripple is wrapped so the background sits inside the shadow padding; for example,
			// a rect of 4 on every side insets each edge by 4 pixels.
			insetDrawable = new InsetDrawable(rippleDrawable,
					rect.left, rect.top, rect.right, rect.bottom);
			shadowViewDelegate.setBackgroundDrawable(insetDrawable);
		} else {
			shadowViewDelegate.setBackgroundDrawable(rippleDrawable);
		}
	}

	@Override
	public void setElevation(final float elevation, final float hoveredFocusedElevation,
					  final float pressedElevation) {
		// API 21 gets no StateListAnimator, so refreshing the drawable state makes onStateChanged
		// apply the new values.
		if (Build.VERSION.SDK_INT == 21) {
			// On API 21 the elevation is applied in onStateChanged instead
			button.refreshDrawableState();
		} else {
			final StateListAnimator stateListAnimator = new StateListAnimator();

			// Animate elevation and translationZ to our values when pressed
			stateListAnimator.addState(PRESSED_ENABLED_STATE_SET,
					createAnimator(elevation, pressedElevation));

			// Animate translationZ to our value when focused
			stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET,
					createAnimator(elevation, hoveredFocusedElevation));

			// Animate translationZ to our value when hovered
			stateListAnimator.addState(HOVERED_ENABLED_STATE_SET,
					createAnimator(elevation, hoveredFocusedElevation));

			// Keep the elevation and animate translationZ back to 0 when enabled but not pressed,
			// focused or hovered
			AnimatorSet set = new AnimatorSet();
			List<Animator> animators = new ArrayList<>();
			animators.add(ObjectAnimator.ofFloat(button, "elevation", elevation).setDuration(0));

			// On API 22 to 24, an extra 100 ms step animates translationZ to its current value
			// before the final step takes it to 0, so the enabled-state sequence lasts 200 ms
			// instead of 100 ms.
			if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
				animators.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z,
						button.getTranslationZ()).setDuration(100));
			}
			animators.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, 0f).setDuration(100));
			set.playSequentially(animators.toArray(new Animator[0]));
			set.setInterpolator(ANIM_INTERPOLATOR);
			stateListAnimator.addState(ENABLED_STATE_SET, set);

			// Animate everything to 0 in the empty state
			stateListAnimator.addState(EMPTY_STATE_SET, createAnimator(0, 0));

			button.setStateListAnimator(stateListAnimator);
		}
		// The compat shadow is redrawn only when compat padding is enabled, which matches the same
		// check in getPadding and updatePadding.
		if (shadowViewDelegate.isCompatPaddingEnabled()) {
			updateShadow();
		}
	}

	@NonNull
	private Animator createAnimator(float elevation, float translationZ) {
		AnimatorSet set = new AnimatorSet();
		// Elevation jumps to its target at once (duration 0) while translationZ animates over 100
		// ms, and both start together.
		set.play(ObjectAnimator.ofFloat(button, "elevation", elevation).setDuration(0)).with(
				ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, translationZ).setDuration(100));
		set.setInterpolator(ANIM_INTERPOLATOR);
		return set;
	}

	// On API 21 no state list animator is set, so elevation and translationZ are applied here
	@Override
	public void onStateChanged(int[] state) {
		if (Build.VERSION.SDK_INT == 21) {
			if (button.isEnabled()) {
				button.setElevation(elevation);
				if (button.isPressed()) {
					button.setTranslationZ(pressedTranslationZ);
				} else if (button.isFocused() || button.isHovered()) {
					button.setTranslationZ(hoveredTranslationZ);
				} else {
					button.setTranslationZ(0);
				}
			} else {
				button.setElevation(0);
				button.setTranslationZ(0);
			}
		}
	}

	@Override
	public void getPadding(Rect rect) {
		if (shadowViewDelegate.isCompatPaddingEnabled()) {
			final float radius = shadowViewDelegate.getRadius();
			// Padding is sized for the largest shadow, elevation plus pressedTranslationZ. For
			// example, 6 plus 6 gives 12, and each fractional padding is rounded up with ceil, so
			// 3.2 becomes 4.
			final float maxShadowSize = getElevation() + pressedTranslationZ;
			final int hPadding = (int) Math.ceil(ShadowDrawableWrapper.calculateHorizontalPadding(maxShadowSize, radius, false));
			final int vPadding = (int) Math.ceil(ShadowDrawableWrapper.calculateVerticalPadding(maxShadowSize, radius, false));
			rect.set(hPadding, vPadding, hPadding, vPadding);
		} else {
			rect.set(0, 0, 0, 0);
		}
	}

	@Override
	public void onCompatShadowRemoved() {
		// no-op
	}

	@Override
	public boolean isCompatPaddingEnabled() {
		// Returns false regardless of the delegate's own compat padding setting.
		return false;
	}

	/**
	 * This drawable always reports itself stateful, so drawable state changes such as pressed or
	 * focused are passed on to it.
	 */
	public static class StatefulGradientDrawable extends GradientDrawable {
		@Override
		public boolean isStateful() {
			return true;
		}
	}
}
