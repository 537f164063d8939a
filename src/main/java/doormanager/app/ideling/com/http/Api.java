package doormanager.app.ideling.com.http;

import com.google.gson.Gson;

import doormanager.app.ideling.com.data.SpConstant;

import app.crypto.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Metadata;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

import app.manager.UserInfoManager;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004" }, d2 = { "Ldoormanager/app/ideling/com/http/Api;", "", "()V", "Companion", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class Api
{
    @NotNull
    public static final String AddResident = "resident/addResident";
    @NotNull
    public static final String AddStaff = "wy_user/addStaff";
    @NotNull
    public static final String ApplyProperty = "wy_user/applyWYArea";
    @NotNull
    public static final String ApplyPropertyRecord = "wy_user/applyRecord";
    @NotNull
    public static final String AreaListFromCity = "area/list";
    @NotNull
    public static final String AuthResident = "resident/authApplys";
    @NotNull
    public static final String AuthStaff = "wy_user/authApplys";
    @NotNull
    public static final String Cancel = "cancel";
    @NotNull
    public static final String CityList = "pcr/listCitys";
    @NotNull
    public static final String DLVersion = "dl_version";
    @NotNull
    public static final String DefaultedProperty = "wy_user/setDefaultedProperty";
    @NotNull
    public static final String KeyInfos = "login_keyinfo";
    @NotNull
    public static final String Login = "login_userinfo";
    @NotNull
    public static final String Logout = "logout";
    @NotNull
    public static final String LogoutCode = "logoutCode";
    @NotNull
    public static final String MYProperty = "wy_user/myProperty";
    @NotNull
    public static final String MyKeys = "wy_user/myKeys";
    @NotNull
    public static final String NetworkOpenDoor = "app/openRemoteDeviceLock";
    @NotNull
    public static final String OfflineOpen = "offlineOpen";
    @NotNull
    public static final String PRIVACY_URL = "http://www.doorapi.example/bonous/private.html";
    @NotNull
    public static final String RepairDetail = "wy_repair/repairDetail";
    @NotNull
    public static final String RepairManage = "wy_repair/repairManage";
    @NotNull
    public static final String ResidentManage = "resident/residentManage";
    @NotNull
    public static final String ResidentSelectGate = "resident/selectGate";
    @NotNull
    public static final String ResidentSelectRoom = "resident/selectRoom";
    @NotNull
    public static final String SMSCode = "smscode";
    @NotNull
    public static final String StaffManage = "wy_user/staffManage";
    @NotNull
    public static final String UpdateRepair = "wy_repair/updateRepair";
    @NotNull
    public static final String UpdateUserImg = "wy_user/updateUserImg";
    @NotNull
    public static final String UpdateUserInfo = "wy_user/updateUserInfo";
    @NotNull
    public static final String UploadLog = "openlog/upload";
    @NotNull
    public static final String UploadLogList = "openlog/uploadList";
    @NotNull
    public static final String UserSystem = "userSystem";
    public static final Api.Companion Companion;
    @NotNull
    public static String BASE_URL;
    @JvmField
    @NotNull
    public static String NetworkOpenDoor_BASE_URL;
    
    @NotNull
    public static final String getBASE_URL() {
        return Api.BASE_URL;
    }
    
    @JvmStatic
    @NotNull
    public static final String getDelingParams(@NotNull final Map<String, ? extends Object> map) {
        return Api.Companion.getDelingParams(map);
    }
    
    static {
        final String host = System.getProperty("doormanager.host");
        Api.BASE_URL = host == null ? "http://www.doorapi.example/dlmjWY/" : "http://" + host + "/dlmjWY/";
        Api.NetworkOpenDoor_BASE_URL = host == null ? "http://oa.doorapi.example/dhpkgcomm/" : "http://" + host + "/dhpkgcomm/";
        Companion = new Companion();
    }
    
    @Metadata(bv = { 1, 0, 3 }, d1 = { "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b'\n\u0002\u0010$\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001c\u0010*\u001a\u00020\u00042\u0012\u0010+\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00010,H\u0007R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u001c\u0010\u000b\u001a\u00020\u00048\u0006X\u0087D\u00a2\u0006\u000e\n\0\u0012\u0004\b\f\u0010\u0002\u001a\u0004\b\r\u0010\u000eR\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0011\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0013\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0015\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0016\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0017\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0018\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0019\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u0010\u0010\u001a\u001a\u00020\u00048\u0006X\u0087D\u00a2\u0006\u0002\n\0R\u000e\u0010\u001b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001c\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001d\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u001f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010 \u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010!\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\"\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010#\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010$\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010%\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010&\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010'\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010(\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010)\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006-" }, d2 = { "Ldoormanager/app/ideling/com/http/Api$Companion;", "", "()V", "AddResident", "", "AddStaff", "ApplyProperty", "ApplyPropertyRecord", "AreaListFromCity", "AuthResident", "AuthStaff", "BASE_URL", "BASE_URL$annotations", "getBASE_URL", "()Ljava/lang/String;", "Cancel", "CityList", "DLVersion", "DefaultedProperty", "KeyInfos", "Login", "Logout", "LogoutCode", "MYProperty", "MyKeys", "NetworkOpenDoor", "NetworkOpenDoor_BASE_URL", "OfflineOpen", "PRIVACY_URL", "RepairDetail", "RepairManage", "ResidentManage", "ResidentSelectGate", "ResidentSelectRoom", "SMSCode", "StaffManage", "UpdateRepair", "UpdateUserImg", "UpdateUserInfo", "UploadLog", "UploadLogList", "UserSystem", "getDelingParams", "map", "", "app_release" }, k = 1, mv = { 1, 1, 15 })
    public static final class Companion
    {
        public Companion() {
        }
        
        @NotNull
        public final String getBASE_URL() {
            return Api.BASE_URL;
        }
        
        // Merges the common request parameters with the given ones and serializes them to JSON.
        @JvmStatic
        @NotNull
        public final String getDelingParams(@NotNull final Map<String, ? extends Object> map) {
            final CommonParam commonParam = new CommonParam(null, null, null, null, null, null, null, null, 255, null);
            final ConcurrentHashMap commonParams = new ConcurrentHashMap();
            commonParams.put("service", commonParam.getService());
            commonParams.put("timestamp", commonParam.getTimestamp());
            commonParams.put("authstring", commonParam.getAuthstring());
            commonParams.put("deviceid", commonParam.getDeviceid());
            commonParams.put("osversion", commonParam.getOsversion());
            commonParams.put("os", commonParam.getOs());
            commonParams.put("model", commonParam.getModel());
            commonParams.put("token", commonParam.getToken());
            commonParams.put("version", commonParam.getVersion());
            if (SpConstant.Companion.getUserInfo() != null && !SpConstant.Companion.getUserInfo().equals("")) {
                commonParams.put("userId", UserInfoManager.getUserInfo().getUserId());
            }
            commonParams.putAll(map);
            final String json = new Gson().toJson(commonParams);
            // Credentials are left out of the logged copy.
            final ConcurrentHashMap loggedParams = new ConcurrentHashMap(commonParams);
            loggedParams.remove("token");
            loggedParams.remove("authstring");
            LogUtils.error(MyRetrofit.Companion.getRetrofitTAG(), "请求参数 = " + new Gson().toJson(loggedParams));
            return json;
        }
        
        @JvmStatic
        public static void BASE_URL$annotations() {
        }
    }
}
