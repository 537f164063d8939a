/*
 * Shared rationale logic for hosts that use AndroidX fragments. Subclasses supply the
 * FragmentManager, and showRationale adds a single compat rationale dialog to it under a fixed
 * tag. If a dialog with that tag is already present, the call does nothing.
 */
package app.permission;

import android.util.Log;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import androidx.fragment.app.FragmentManager;

/**
 * PermissionHelper implementation for DialogFragments.
 */
public abstract class DialogPermissionHelper<T> extends PermissionHelper<T> {
    public static final String TAG = "BSPermissionsHelper";
    public DialogPermissionHelper(@NonNull T host) {
        super(host);
    }

    @Override
    public void showRationale(@NonNull String rationale,
                              @NonNull String positiveButton,
                              @NonNull String negativeButton,
                              @StyleRes int theme,
                              int requestCode,
                              @NonNull String... perms) {
        // Fetched from the subclass on every call rather than cached, so it follows the host's
        // current manager.
        FragmentManager fm = getFragmentManager();

        // Check if fragment is already showing
        if (fm.findFragmentByTag("RationaleDialogFragmentCompat") instanceof RationaleDialogFragmentCompat) {
            Log.d(TAG, "Found existing fragment, not showing rationale.");
            return;
        }
        // The same tag is used for the lookup above, which is what keeps repeated calls from
        // stacking several dialogs.
        RationaleDialogFragmentCompat
                .newInstance(rationale, positiveButton, negativeButton, theme, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragmentCompat");
    }
    /**
     * Return the fragment manager to add the rationale dialog to.
     */
    public abstract FragmentManager getFragmentManager();
}
