/*
 * Permission helper bound to a plain framework Activity. Requests and rationale checks go through
 * ActivityCompat, and the context is the activity itself. The rationale dialog is added to the
 * activity's framework FragmentManager rather than a support one.
 */
package app.permission;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.Log;

import pub.devrel.easypermissions.RationaleDialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import androidx.core.app.ActivityCompat;

/**
 * PermissionHelper implementation for Activities.
 */
public class ActivityPermissionHelper extends PermissionHelper<Activity> {
    public static final String TAG = "ActPermissionHelper";
    public ActivityPermissionHelper(Activity activity) {
        super(activity);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public boolean hasPermission(@NonNull String perm) {
        // Returns true only when the system recommends a rationale for perm. The base class's
        // requestWithRationale uses this to choose between showing the dialog and requesting
        // directly.
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public void showRationale(@NonNull String rationale,
                              @NonNull String positiveButton,
                              @NonNull String negativeButton,
                              @StyleRes int theme,
                              int requestCode,
                              @NonNull String... perms) {
        FragmentManager fm = getHost().getFragmentManager();

        // Check if fragment is already showing
        if (fm.findFragmentByTag("RationaleDialogFragment") instanceof RationaleDialogFragment) {
            Log.d(TAG, "Found existing fragment, not showing rationale.");
            return;
        }
        // The tag matches the lookup above, so a repeated call is ignored while a dialog is
        // present. showAllowingStateLoss allows the commit after state is saved.
        RationaleDialogFragment
                .newInstance(positiveButton, negativeButton, rationale, theme, requestCode, perms)
                .showAllowingStateLoss(fm, "RationaleDialogFragment");
    }
}
