package app.group;

/**
 * The shadow drawable of FloatingActionButtonLollipop: it draws nothing, the platform elevation casts the shadow.
 */
public class ShadowDrawableImpl extends ShadowDrawable {
}
