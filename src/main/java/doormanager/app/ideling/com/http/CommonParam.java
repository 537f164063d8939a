package doormanager.app.ideling.com.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.crypto.Md5Util;


import doormanager.app.ideling.com.data.SpConstant;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u0015\u0018\0 \u00172\u00020\u0001:\u0001\u0017BU\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0005\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0007\u001a\u00020\u0003\u0012\b\b\u0002\u0010\b\u001a\u00020\u0003\u0012\b\b\u0002\u0010\t\u001a\u00020\u0003\u0012\b\b\u0002\u0010\n\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u000bR\u0011\u0010\u0005\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\b\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\rR\u0011\u0010\t\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\rR\u0011\u0010\u0006\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\rR\u0011\u0010\u0007\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\rR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\rR\u0011\u0010\u0004\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\rR\u0011\u0010\n\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\rR\u0011\u0010\u0015\u001a\u00020\u00038F\u00a2\u0006\u0006\u001a\u0004\b\u0016\u0010\r\u00a8\u0006\u0018" }, d2 = { "Ldoormanager/app/ideling/com/http/CommonParam;", "", "service", "", "timestamp", "authstring", "os", "osversion", "deviceid", "model", "token", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "getAuthstring", "()Ljava/lang/String;", "getDeviceid", "getModel", "getOs", "getOsversion", "getService", "getTimestamp", "getToken", "version", "getVersion", "Companion", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class CommonParam
{
    @NonNull
    public final String authstring;
    @NonNull
    public final String deviceid;
    @NonNull
    public final String model;
    @NonNull
    public final String os;
    @NonNull
    public final String osversion;
    @NonNull
    public final String service;
    @NonNull
    public final String timestamp;
    @NonNull
    public final String token;
    public static final Companion Companion = new Companion();
    @NonNull
    public static final String SERVICE = "service";
    @NonNull
    public static final String TIMESTAMP = "timestamp";
    @NonNull
    public static final String AUTHSTRING = "authstring";
    @NonNull
    public static final String OS = "os";
    @NonNull
    public static final String OSVERSION = "osversion";
    @NonNull
    public static final String DEVICEID = "deviceid";
    @NonNull
    public static final String MODEL = "model";
    @NonNull
    public static final String TOKEN = "token";
    @NonNull
    public static final String VERSION = "version";
    @NonNull
    public static final String USERID = "userId";
    
    @NonNull
    public final String getAuthstring() {
        return this.authstring;
    }
    
    @NonNull
    public final String getDeviceid() {
        return this.deviceid;
    }
    
    @NonNull
    public final String getModel() {
        return this.model;
    }
    
    @NonNull
    public final String getOs() {
        return this.os;
    }
    
    @NonNull
    public final String getOsversion() {
        return this.osversion;
    }
    
    @NonNull
    public final String getService() {
        return this.service;
    }
    
    @NonNull
    public final String getTimestamp() {
        return this.timestamp;
    }
    
    @NonNull
    public final String getToken() {
        return this.token;
    }
    
    public static String getVersionInfo(@NonNull final Context context) {
        return CommonParam.Companion.getVersionInfo(context);
    }

    @NonNull
    public final String getVersion() {
        return CommonParam.Companion.getVersionInfo(SpConstant.Companion.getMContext());
    }

    public CommonParam(@NonNull final String service , @NonNull final String timestamp , @NonNull final String authstring , @NonNull final String os , @NonNull final String osversion , @NonNull final String deviceid , @NonNull final String model , @NonNull final String token) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        Intrinsics.checkParameterIsNotNull(authstring, "authstring");
        Intrinsics.checkParameterIsNotNull(os, "os");
        Intrinsics.checkParameterIsNotNull(osversion, "osversion");
        Intrinsics.checkParameterIsNotNull(deviceid, "deviceid");
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(token, "token");
        this.service = service;
        this.timestamp = timestamp;
        this.authstring = authstring;
        this.os = os;
        this.osversion = osversion;
        this.deviceid = deviceid;
        this.model = model;
        this.token = token;
    }

    public CommonParam(final String service , final String timestamp , final String authstring , final String os , final String osversion , final String deviceid , final String model , final String token , final int mask , final DefaultConstructorMarker marker) {
        this(withDefaults(service, timestamp, authstring, os, osversion, deviceid, model, token, mask));
    }

    // Takes the eight values in declaration order, as built by withDefaults
    private CommonParam(final String[] values) {
        this(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7]);
    }

    public CommonParam() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    // Every argument whose bit is set in mask is replaced by its default value
    private static String[] withDefaults(String service , String timestamp , String authstring , String os , String osversion , String deviceid , String model , String token , final int mask) {
        if ((mask & 1) != 0) {
            service = SpConstant.Companion.getService();
        }
        if ((mask & 2) != 0) {
            timestamp = String.valueOf(System.currentTimeMillis());
        }
        if ((mask & 4) != 0) {
            authstring = Md5Util.md5Upper(service + timestamp + SpConstant.Companion.getAuthstringkey());
            Intrinsics.checkExpressionValueIsNotNull(authstring, "MD5Util.encodeMD5(servic\u2026SpConstant.Authstringkey)");
        }
        if ((mask & 8) != 0) {
            os = "android";
        }
        if ((mask & 0x10) != 0) {
            osversion = "android " + Build.VERSION.RELEASE;
        }
        if ((mask & 0x20) != 0) {
            deviceid = Settings.Secure.getString(SpConstant.Companion.getMContext().getContentResolver(), "android_id");
            Intrinsics.checkExpressionValueIsNotNull(deviceid, "Settings.Secure.getStrin\u2026ttings.Secure.ANDROID_ID)");
        }
        if ((mask & 0x40) != 0) {
            model = Build.BRAND + " " + Build.MODEL;
        }
        if ((mask & 0x80) != 0) {
            token = SpConstant.Companion.getToken();
        }
        return new String[] { service, timestamp, authstring, os, osversion, deviceid, model, token };
    }
    
    
    @Metadata(bv = { 1, 0, 3 }, d1 = { "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u000b\n\u0002\u0018\u0002\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u000e\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\u0010R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011" }, d2 = { "Ldoormanager/app/ideling/com/http/CommonParam$Companion;", "", "()V", "AUTHSTRING", "", "DEVICEID", "MODEL", "OS", "OSVERSION", "SERVICE", "TIMESTAMP", "TOKEN", "USERID", "VERSION", "getVersionInfo", "context", "Landroid/content/Context;", "app_release" }, k = 1, mv = { 1, 1, 15 })
    public static final class Companion
    {
        @NonNull
        public final String getVersionInfo(@NonNull final Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            final PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo;
            try {
                packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException ex) {
                return "";
            }
            final String versionName = packInfo.versionName;
            Intrinsics.checkExpressionValueIsNotNull(versionName, "packInfo.versionName");
            return versionName;
        }
    }
}
