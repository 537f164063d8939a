package app.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * Abstract class that abstracts calls to methods on the underlying host object,
 * whether that be an {@link Activity} or a {@link Fragment}.
 *
 */
public abstract class PermissionHelper<T> {

    /** The host (Activity or Fragment). */
    public T host;

    /**
     * The host is stored as given and getHost returns it unchanged.
     */
    public PermissionHelper(@NonNull T host) {
        this.host = host;
    }

    /**
     * Request given permissions with the underlying object, either an {@link Activity} or a
     * {@link Fragment}.
     */
    public abstract void requestPermissions(int requestCode, @NonNull String... perms);

    /**
     * Check if the host object should show a rationale for the given permission.
     */
    public abstract boolean hasPermission(@NonNull String perm);

    /**
     * Get the {@link Context} for the underlying host.
     */
    public abstract Context getContext();

    public abstract void showRationale(@NonNull String rationale,
                                   @NonNull String positiveButton,
                                   @NonNull String negativeButton,
                                   @StyleRes int theme,
                                   int requestCode,
                                   @NonNull String... perms);

    /**
     * Returns true at the first permission that needsPermission flags; an empty list returns
     * false.
     */
    public boolean anyNotGranted(@NonNull List<String> permissions) {
        for (String perm : permissions) {
            if (needsPermission(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the host object needs to request the given permission.
     */
    public boolean needsPermission(@NonNull String perm) {
        // Plain negation of the subclass's hasPermission result.
        return !hasPermission(perm);
    }

    /**
     * Get the host object.
     */
    @NonNull
    public T getHost() {
        return host;
    }

    /**
     * True as soon as any permission makes hasPermission return true; no permissions gives false.
     */
    private boolean anyDenied(@NonNull String... perms) {
        for (String perm : perms) {
            if (hasPermission(perm)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDenied(@NonNull String... perms) {
        return anyDenied(perms);
    }

    /**
     * Request a set of permissions, showing a rationale if the system has recommended it.
     */
    public void requestWithRationale(@NonNull String rationale,
                                     @NonNull String positiveButton,
                                     @NonNull String negativeButton,
                                     @StyleRes int theme,
                                     int requestCode,
                                     @NonNull String... perms) {
        // If any permission makes hasPermission true, the rationale dialog is shown instead and no
        // request is sent; otherwise the request goes out directly.
        if (anyDenied(perms)) {
            showRationale(rationale, positiveButton, negativeButton, theme, requestCode, perms);
        } else {
            requestPermissions(requestCode, perms);
        }

    }

    /**
     * Create a new {@link PermissionHelper} for the given object.
     */
    @NonNull
    public static PermissionHelper<? extends Activity> create(Activity activity) {
        // Below API 23 runtime permission requests don't exist, so the legacy helper is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<Activity>(activity);
        }

        // AppCompatActivity is checked first because it is also an Activity and needs the support
        // fragment manager.
        if (activity instanceof AppCompatActivity) {
            return new AppCompatPermissionHelper((AppCompatActivity) activity);
        } else {
            return new ActivityPermissionHelper(activity);
        }
    }

    /**
     * Create a new {@link PermissionHelper} for the given object.
     */
    @NonNull
    public static PermissionHelper<Fragment> create(Fragment fragment) {
        // Same API 23 cut-off as the Activity overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHelper<Fragment>(fragment);
        }
        return new FragmentPermissionHelper(fragment);
    }
}
