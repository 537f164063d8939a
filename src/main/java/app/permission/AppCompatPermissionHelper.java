/*
 * Permission helper for an AppCompatActivity. Requests and rationale checks go through
 * ActivityCompat, and the compat rationale dialog from DialogPermissionHelper goes into the
 * activity's support FragmentManager.
 */
package app.permission;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;

import androidx.fragment.app.FragmentManager;

import androidx.core.app.ActivityCompat;

/**
 * PermissionHelper implementation for AppCompatActivities.
 */
public class AppCompatPermissionHelper extends DialogPermissionHelper<AppCompatActivity> {
    public AppCompatPermissionHelper(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, requestCode);
    }

    @Override
    public boolean hasPermission(@NonNull String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    /**
     * Supplies the support manager, so the shared dialog logic can find or add its tagged fragment
     * there.
     */
    @Override
    public FragmentManager getFragmentManager() {
        return getHost().getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        return getHost();
    }
}
