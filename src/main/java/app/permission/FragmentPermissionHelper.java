/*
 * Permission helper for an AndroidX Fragment. Requests and rationale checks go through the
 * fragment, the context is its activity, and rationale dialogs go into its child FragmentManager.
 */
package app.permission;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import androidx.fragment.app.FragmentManager;

/**
 * PermissionHelper implementation for Fragments.
 */
public class FragmentPermissionHelper extends DialogPermissionHelper<Fragment> {
    public FragmentPermissionHelper(@NonNull Fragment fragment) {
        super(fragment);
    }

    @Override
    public void requestPermissions(int requestCode, @NonNull String... perms) {
        getHost().requestPermissions(perms, requestCode);
    }

    @Override
    public boolean hasPermission(@NonNull String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public Context getContext() {
        // Returns the fragment's activity, which is null while the fragment is not attached.
        return getHost().getActivity();
    }

    @Override
    public FragmentManager getFragmentManager() {
        return getHost().getChildFragmentManager();
    }
}
