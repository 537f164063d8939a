package doormanager.app.ideling.com.base;

import android.view.View;

import app.crypto.ToastHelper;
import app.dialog.LoadingDialog;
import app.manager.ActivityStack;

import doormanager.app.ideling.com.R;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000e\n\u0002\b\u0002\b&\u0018\0 \u00152\u00020\u0001:\u0001\u0015B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006J\b\u0010\u0007\u001a\u00020\u0006H$J\b\u0010\b\u001a\u00020\u0006H$J\b\u0010\t\u001a\u00020\u0006H$J\b\u0010\n\u001a\u00020\u0006H$J\b\u0010\u000b\u001a\u00020\u0006H$J\u0012\u0010\f\u001a\u00020\u00062\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0014J\b\u0010\u000f\u001a\u00020\u0006H\u0014J\b\u0010\u0010\u001a\u00020\u0006H$J\u0006\u0010\u0011\u001a\u00020\u0006J\u0010\u0010\u0012\u001a\u00020\u00062\u0006\u0010\u0013\u001a\u00020\u0014H\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0016", d2 = {"Ldoormanager/app/ideling/com/base/BaseActivity;",
        "Landroidx/fragment/app/FragmentActivity;", "()V", "mLoadingDialog",
        "Ldoormanager/app/ideling/com/weight/dialog/LoadingDialog;", "hideLoadingDialog", "", "initData",
        "initListener", "initObserver", "initTitle", "initView", "onCreate", "savedInstanceState",
        "Landroid/os/Bundle;", "onDestroy", "setContentView", "showLoadingDialog", "toast", "string", "", "Companion",
        "app_release"}, k = 1, mv = {1, 1, 15})
public abstract class BaseActivity extends androidx.fragment.app.FragmentActivity {
    public app.dialog.LoadingDialog loadingDialog;
    public static java.lang.String loadingDialogTag = "LoadingDialog";
    public static final doormanager.app.ideling.com.base.BaseActivity.Companion companion = new doormanager.app.ideling.com.base.BaseActivity.Companion();
    public java.util.HashMap _$_findViewCache;
    
    public BaseActivity() {
        super();
    }
    
    /**
     * 初始化视图,标题
     */
    public abstract void initView();
    
    public abstract void initTitle();
    
    /**
     * 初始化数据
     */
    public abstract void initData();
    
    /**
     * 初始化所有监听
     */
    public abstract void initListener();
    
    /**
     * 添加数据观察
     */
    public abstract void initObserver();
    
    /**
     * 设置界面
     */
    public abstract void setContentView();
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        ActivityStack.instance.addActivity(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initTitle();
        initObserver();
        initView();
        initData();
        initListener();
    }
    
    @java.lang.Override()
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.instance.removeActivity(this);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        hideLoadingDialog();
    }
    
    public final void hideLoadingDialog() {
        if (loadingDialog != null) {
            // Dismissed even before its dialog exists (right after show()), so a quick answer cannot leave it on screen;
            // skipped once the destroyed activity has taken it away
            if (loadingDialog.getFragmentManager() != null) {
                loadingDialog.dismissAllowingStateLoss();
            }
            loadingDialog = null;
        }
    }
    
    public final void showLoadingDialog() {
        // One dialog at a time: a second show would leave the first one without a reference
        if (loadingDialog != null) return;
        LoadingDialog dialog = new LoadingDialog();
        dialog.show(getSupportFragmentManager(), loadingDialogTag);
        loadingDialog = dialog;
    }
    
    /**
     * 提示
     */
    public final void toast(@org.jetbrains.annotations.NotNull()
    java.lang.String string) {
        ToastHelper.show(this, string);
    }
    
    public final void showToast(String string) { toast(string); }
    
    public final void showLoading() { showLoadingDialog(); }
    
    public final void hideLoading() { hideLoadingDialog(); }
    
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
