package app.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import doormanager.app.ideling.com.bean.UserInfo;
import doormanager.app.ideling.com.data.SpConstant;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"},
        d2 = {"Ldoormanager/app/ideling/com/base/UserInfoManager;", "", "()V", "Companion", "app_release"},
        k = 1,
        mv = {1, 1, 15}
)
public final class UserInfoManager {
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);
    public static UserInfo getUserInfo() { return companion.getUserInfo(); }
    public static void setUserInfo(UserInfo value) { companion.setUserInfo(value); }
    public static void saveUserInfo(UserInfo userInfo) { companion.saveUserInfo(userInfo); }
    public static void deleteUserInfo() { companion.deleteUserInfo(); }

    @Metadata(
            bv = {1, 0, 3},
            d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\n\u001a\u00020\u000bJ\u000e\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\u0004R$\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u00048F@FX\u0086\u000e\u00a2\u0006\f\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\t\u00a8\u0006\u000e"},
            d2 = {"Ldoormanager/app/ideling/com/base/UserInfoManager$Companion;", "", "()V", "value", "Ldoormanager/app/ideling/com/bean/UserInfo;", "INSTANCE", "getINSTANCE", "()Ldoormanager/app/ideling/com/bean/UserInfo;", "setINSTANCE", "(Ldoormanager/app/ideling/com/bean/UserInfo;)V", "deleteUserInfo", "", "saveUserInfo", "userInfo", "app_release"},
            k = 1,
            mv = {1, 1, 15}
    )
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final UserInfo getUserInfo() {
            Type type = (new TypeToken<UserInfo>() {
            }).getType();
            Object userInfo = (new Gson()).fromJson(SpConstant.Companion.getUserInfo(), type);
            Intrinsics.checkExpressionValueIsNotNull(userInfo, "Gson().fromJson<UserInfo\u2026Token<UserInfo>(){}.type)");
            return (UserInfo)userInfo;
        }

        public final void setUserInfo(@NotNull UserInfo value) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            SpConstant.Companion.setUserInfo(new Gson().toJson(value));
        }

        public final void saveUserInfo(@NotNull UserInfo userInfo) {
            Intrinsics.checkParameterIsNotNull(userInfo, "userInfo");
            this.setUserInfo(userInfo);
            SpConstant.Companion.setToken(userInfo.getToken());
            SpConstant.Companion.setUserId(userInfo.getUserId());
        }

        public final void deleteUserInfo() {
            SpConstant.Companion.setToken("");
            SpConstant.Companion.setUserInfo("");
            SpConstant.Companion.setUserId(0);
            SpConstant.Companion.setKeyInfos("");
            SpConstant.Companion.setPropertyInfos("");
            SpConstant.Companion.setDefaultPropertyId(0);
            SpConstant.Companion.setDefaultPropertyInfo("");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
