package doormanager.app.ideling.com.base.update;

import android.view.View;

import androidx.lifecycle.Observer;

import app.update.dialog.ForcedUpdateDialog;
import app.update.dialog.ProgressBarDialog;
import app.update.dialog.UpdateDialog;

import doormanager.app.ideling.com.bean.VersionInfo;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b&\u0018\0 \u00122\u00020\u0001:\u0001\u0012B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\r\u001a\u00020\u000eJ\u0012\u0010\u000f\u001a\u00020\u000e2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0011H\u0014R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0012\u0010\t\u001a\u00020\nX\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0013", d2 = {"Ldoormanager/app/ideling/com/base/update/BaseUpdateActivity;",
        "Ldoormanager/app/ideling/com/base/BaseActivity;", "()V", "forcedUpdateDialog",
        "Ldoormanager/app/ideling/com/weight/update/ForcedUpdateDialog;", "progressBarDialog",
        "Ldoormanager/app/ideling/com/weight/update/ProgressBarDialog;", "updateDialog",
        "Ldoormanager/app/ideling/com/weight/update/UpdateDialog;", "updateViewMode",
        "Ldoormanager/app/ideling/com/base/update/UpdateVersionViewModel;", "getUpdateViewMode",
        "()Ldoormanager/app/ideling/com/base/update/UpdateVersionViewModel;", "initUpdateObserver", "", "onCreate",
        "savedInstanceState", "Landroid/os/Bundle;", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public abstract class BaseUpdateActivity extends doormanager.app.ideling.com.base.BaseActivity {
    public app.update.dialog.ForcedUpdateDialog forcedUpdateDialog;
    public app.update.dialog.ProgressBarDialog progressBarDialog;
    public app.update.dialog.UpdateDialog updateDialog;
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String versionUpdateTag = "VersionUpdate";
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String progressBarTag = "ProgressBar";
    public static final doormanager.app.ideling.com.base.update.BaseUpdateActivity.Companion Companion = new doormanager.app.ideling.com.base.update.BaseUpdateActivity.Companion();
    public java.util.HashMap _$_findViewCache;
    
    public BaseUpdateActivity() {
        super();
    }
    
    @org.jetbrains.annotations.NotNull()
    public abstract UpdateVersionViewModel getUpdateViewMode();
    
    public final void initUpdateObserver() {
        getUpdateViewMode().getForcedUpdateInfo().observe(this, new Observer<VersionInfo>() {
            @java.lang.Override()
            public final void onChanged(VersionInfo info) {
                if (info != null) {
                    // Replace any forced update dialog already on screen
                    if (forcedUpdateDialog != null) {
                        forcedUpdateDialog.dismiss();
                    }
                    ForcedUpdateDialog dialog = new ForcedUpdateDialog();
                    dialog.show(BaseUpdateActivity.this.getSupportFragmentManager(), versionUpdateTag);
                    forcedUpdateDialog = dialog;
                }
            }
        });
        getUpdateViewMode().getUpdateInfo().observe(this, new Observer<VersionInfo>() {
            @java.lang.Override()
            public final void onChanged(VersionInfo info) {
                if (info != null) {
                    // Replace any update dialog already on screen
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    UpdateDialog dialog = new UpdateDialog();
                    dialog.show(BaseUpdateActivity.this.getSupportFragmentManager(), versionUpdateTag);
                    updateDialog = dialog;
                }
            }
        });
        getUpdateViewMode().getShowProgress().observe(this, new Observer<Boolean>() {
            @java.lang.Override()
            public final void onChanged(Boolean show) {
                if (show != null) {
                    // true shows the download progress dialog, replacing any already on screen;
                    // false hides it
                    if (show) {
                        if (progressBarDialog != null) {
                            progressBarDialog.dismiss();
                        }
                        ProgressBarDialog dialog = new ProgressBarDialog();
                        dialog.show(BaseUpdateActivity.this.getSupportFragmentManager(), progressBarTag);
                        progressBarDialog = dialog;
                    } else {
                        if (progressBarDialog != null) {
                            progressBarDialog.dismiss();
                        }
                    }
                }
            }
        });
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUpdateObserver();
    }
    
    @java.lang.Override()
    public View getCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
    }
}
