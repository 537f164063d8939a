package app.permission;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import annotations.NonNull;

import support.SupportFragmentManager;

import util.PermissionUtils;

/**
 * PermissionHelper implementation for AppCompatActivities.
 */
public class AppCompatPermissionHelper extends DialogPermissionHelper<AppCompatActivity> {
    /**
     * PermissionHelper.create returns this for AppCompatActivity hosts on API 23 and above.
     */
    public AppCompatPermissionHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        PermissionUtils.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public boolean hasPermission(@NonNull String perm) {
        return PermissionUtils.hasPermission(getHost(), perm);
    }

    @Override
    public SupportFragmentManager getFragmentManager() {
        // Supplies the manager that DialogPermissionHelper adds the rationale dialog to.
        return getHost().j();
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context.
        return getHost();
    }
}
