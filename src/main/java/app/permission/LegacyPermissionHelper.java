/*
 * PermissionHelper.create uses this helper when the device runs below API 23. Requesting
 * permissions or showing a rationale throws IllegalStateException, and no rationale is ever
 * recommended.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * PermissionHelper implementation for pre-Marshmallow devices.
 */
public class LegacyPermissionHelper<T> extends PermissionHelper<T> {
    public LegacyPermissionHelper(@NonNull T host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public boolean hasPermission(@NonNull String perm) {
        // Always false, so needsPermission returns true. requestWithRationale then skips the
        // dialog and calls requestPermissions, which throws here.
        return false;
    }

    @Override
    public void showRationale(@NonNull String rationale,
                              @NonNull String positiveButton,
                              @NonNull String negativeButton,
                              @StyleRes int theme,
                              int requestCode,
                              @NonNull String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context getContext() {
        // Only Activity and AndroidX Fragment hosts are recognized, and any other host type
        // throws. A detached fragment yields its own getContext result, which can be null.
        if (getHost() instanceof Activity) {
            return (Activity) getHost();
        } else if (getHost() instanceof Fragment) {
            return ((Fragment) getHost()).getContext();
        } else {
            throw new IllegalStateException("Unknown host: " + getHost());
        }
    }
}
