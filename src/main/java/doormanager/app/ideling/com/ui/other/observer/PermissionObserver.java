/*
 * Publishes the app's current permission state to a PrivacySettingViewModel each time the observed
 * lifecycle resumes. The constructor keeps the application context for the checks and delays
 * fetching the view model, scoped to the given activity, until it is first needed. onResume sets
 * one Boolean per permission on the view model, so the values refresh whenever the user comes
 * back, for example from system settings. The class does nothing until it is added as an observer
 * to a lifecycle.
 */
package doormanager.app.ideling.com.ui.other.observer;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import doormanager.app.ideling.com.base.DLApplication;
import doormanager.app.ideling.com.viewmodels.other.PrivacySettingViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 关于隐私设置的监听
 */
public final class PermissionObserver implements DefaultLifecycleObserver {
    /**
     * The application context is used for every check, so no activity reference is held for these
     * queries.
     */
    public final Context mContext;
    @NonNull
    public final Lazy<PrivacySettingViewModel> viewModel$delegate;

    public PermissionObserver(@NonNull FragmentActivity activity) {
        mContext = DLApplication.Companion.getAppContext();
        // The provider is created on the first getValue. Because it is scoped to the activity,
        // this observer shares the same view model instance with everything else that uses that
        // activity.
        viewModel$delegate = LazyKt.lazy(() -> new ViewModelProvider(activity).get(PrivacySettingViewModel.class));
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // True only if notifications are enabled for the app as a whole.
        getViewModel().getNoticePermission().setValue(
                Boolean.valueOf(NotificationManagerCompat.from(mContext).areNotificationsEnabled()));
        // Each check asks about a single permission and is true only if that permission is
        // currently granted.
        getViewModel().getPositionPermission().setValue(Boolean.valueOf(
                EasyPermissions.hasPermissions(mContext, new String[]{"android.permission.ACCESS_FINE_LOCATION"})));
        getViewModel().getCameraPermission().setValue(Boolean.valueOf(
                EasyPermissions.hasPermissions(mContext, new String[]{"android.permission.CAMERA"})));
        getViewModel().getReadSDCardPermission().setValue(Boolean.valueOf(
                EasyPermissions.hasPermissions(mContext, new String[]{"android.permission.READ_EXTERNAL_STORAGE"})));
        // From API 26 the declared install permission is always granted; the user's choice is
        // whether this app may install unknown apps.
        getViewModel().getInstallPermission().setValue(Boolean.valueOf(Build.VERSION.SDK_INT >= 26
                ? mContext.getPackageManager().canRequestPackageInstalls()
                : EasyPermissions.hasPermissions(mContext, new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"})));
    }

    @NonNull
    public final PrivacySettingViewModel getViewModel() {
        // The first call creates or looks up the view model, and later calls return that same
        // instance.
        return viewModel$delegate.getValue();
    }
}
