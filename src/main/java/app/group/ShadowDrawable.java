package app.group;

import android.graphics.drawable.GradientDrawable;

/**
 * Type of a floating action button's compat shadow drawable (design/fab); nothing here draws one.
 */
public class ShadowDrawable extends GradientDrawable {
}
