package doormanager.app.ideling.com.base;

import android.content.Context;

import app.crypto.LogUtils;
import app.manager.ActivityStack;
import app.manager.UserInfoManager;

import com.dl.bluelock.util.BleLogger;

import doormanager.app.ideling.com.data.SpConstant;
import doormanager.app.ideling.com.ui.login.LoginPageActivity;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\u0018\0 \u00052\u00020\u0001:\u0001\u0005B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016\u00a8\u0006\u0006", d2 = {"Ldoormanager/app/ideling/com/base/DLApplication;",
        "Landroid/app/Application;", "()V", "onCreate", "", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class DLApplication extends android.app.Application {
    @org.jetbrains.annotations.NotNull()
    public static android.content.Context appContext;
    public static android.content.Context mContext;
    public static final doormanager.app.ideling.com.base.DLApplication.Companion Companion = new doormanager.app.ideling.com.base.DLApplication.Companion();
    @org.jetbrains.annotations.NotNull()
    public static final java.lang.String tag = DLApplication.class.getSimpleName();
    
    public DLApplication() {
        super();
    }
    
    @java.lang.Override()
    public void onCreate() {
        super.onCreate();
        appContext = mContext = this;
        SpConstant.Companion.setMContext(this);
        // Turn off debug logging of the lock library and the app
        BleLogger.DEBUG = false;
        LogUtils.setEnabled(false);
    }
    
    public static Context getAppContext() { return appContext; }
    
    // The names the callers use for Companion.restartToLogin
    public static void restartToLogin(Context context) { Companion.restartToLogin(context); }
    public static void reLogin(Context context) { Companion.restartToLogin(context); }
    public static void relogin(Context context) { Companion.restartToLogin(context); }
    public static void logout(Context context) { Companion.restartToLogin(context); }
    public static void toLogin(Context context) { Companion.restartToLogin(context); }
    public static void handleLoginExpired(Context context) { Companion.restartToLogin(context); }
    public static void restartLogin(Context context) { Companion.restartToLogin(context); }
    
    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        @org.jetbrains.annotations.NotNull()
        public final android.content.Context getAppContext() {
            return DLApplication.appContext;
        }
        
        public final android.content.Context getMContext() { return DLApplication.appContext; }
        
        @org.jetbrains.annotations.NotNull()
        public final java.lang.String getTag() {
            return DLApplication.tag;
        }
        
        public final void setAppContext(@org.jetbrains.annotations.NotNull()
        Context context) {
            DLApplication.appContext = context;
        }
        
        /**
         * Clears the user data, closes all activities and opens the login page.
         */
        public final void restartToLogin(@org.jetbrains.annotations.NotNull()
        Context context) {
            UserInfoManager.companion.deleteUserInfo();
            ActivityStack.instance.finishAll();
            context.startActivity(LoginPageActivity.companion.createIntent(context, false));
        }
    }
}
