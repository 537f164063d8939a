package app.manager;

import com.google.gson.Gson;

import doormanager.app.ideling.com.bean.PropertyInfo;
import doormanager.app.ideling.com.data.SpConstant;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"},
        d2 = {"Ldoormanager/app/ideling/com/base/PropertyInfoManager;", "", "()V", "Companion", "app_release"},
        k = 1,
        mv = {1, 1, 15}
)
public final class PropertyInfoManager {
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);
    public static void savePropertyInfos(List<PropertyInfo> propertyInfos) { companion.savePropertyInfos(propertyInfos); }

    public static final class Companion {
        public Companion() {
        }

        public final void savePropertyInfos(@NotNull List<PropertyInfo> propertyInfos) {
            Intrinsics.checkParameterIsNotNull(propertyInfos, "propertyInfos");
            if (propertyInfos.size() > 0) {
                SpConstant.Companion.setPropertyInfos(new Gson().toJson(propertyInfos));

                // 查找默认物业（defaulted == 1）
                PropertyInfo propertyInfo = null;
                for(PropertyInfo element : propertyInfos) {
                    Integer defaulted = element.getDefaulted();
                    boolean isDefault;
                    if (defaulted != null && defaulted == 1) {
                        isDefault = true;
                    } else {
                        isDefault = false;
                    }

                    if (isDefault) {
                        propertyInfo = element;
                        break;
                    }
                }

                if (propertyInfo != null) {
                    SpConstant.Companion.setDefaultPropertyInfo(new Gson().toJson(propertyInfo));
                    SpConstant.Companion.setDefaultPropertyId(propertyInfo.getAreaid());
                } else {
                    SpConstant.Companion.setDefaultPropertyInfo("");
                    SpConstant.Companion.setDefaultPropertyId(0);
                }
            } else {
                SpConstant.Companion.setPropertyInfos("");
                SpConstant.Companion.setDefaultPropertyInfo("");
                SpConstant.Companion.setDefaultPropertyId(0);
            }

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
