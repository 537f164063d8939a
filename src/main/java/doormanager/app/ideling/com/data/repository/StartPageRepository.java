package doormanager.app.ideling.com.data.repository;

import doormanager.app.ideling.com.bean.PropertyInfo;
import doormanager.app.ideling.com.bean.SystemInfo;
import doormanager.app.ideling.com.bean.UserInfo;
import doormanager.app.ideling.com.data.service.StartPageService;
import doormanager.app.ideling.com.http.BaseResponse;
import doormanager.app.ideling.com.http.MyRetrofit;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00122\u00020\u0001:\u0001\u0012B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J/\u0010\u0003\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00060\u0005j\b\u0012\u0004\u0012\u00020\u0006`\u00070\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u0010\u0010\u000b\u001a\n \r*\u0004\u0018\u00010\f0\fH\u0002J\u001f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u000f0\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u001f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00110\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\n\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0013" }, d2 = { "Ldoormanager/app/ideling/com/data/repository/StartPageRepository;", "", "()V", "getMyProperty", "Ldoormanager/app/ideling/com/http/BaseResponse;", "Ljava/util/ArrayList;", "Ldoormanager/app/ideling/com/bean/PropertyInfo;", "Lkotlin/collections/ArrayList;", "jsonStr", "", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getService", "Ldoormanager/app/ideling/com/data/service/StartPageService;", "kotlin.jvm.PlatformType", "getUserSystem", "Ldoormanager/app/ideling/com/bean/SystemInfo;", "login", "Ldoormanager/app/ideling/com/bean/UserInfo;", "Companion", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class StartPageRepository
{
    public static volatile StartPageRepository instance;
    public static final Companion Companion;
    
    static {
        Companion = new Companion();
    }
    
    public static StartPageRepository getInstances() {
        return Companion.getInstances();
    }

    private final StartPageService getService() {
        return MyRetrofit.Companion.getRetrofit2().create(StartPageService.class);
    }
    
    @Nullable
    public final Object getMyProperty(@NotNull final String jsonStr, @NotNull final Continuation<? super BaseResponse<? extends ArrayList<PropertyInfo>>> continuation) {
        return this.getService().getMyProperty(jsonStr, continuation);
    }
    
    @Nullable
    public final Object getUserSystem(@NotNull final String jsonStr, @NotNull final Continuation<? super BaseResponse<SystemInfo>> continuation) {
        return this.getService().getUserSystem(jsonStr, continuation);
    }
    
    @Nullable
    public final Object login(@NotNull final String jsonStr, @NotNull final Continuation<? super BaseResponse<UserInfo>> continuation) {
        return this.getService().login(jsonStr, continuation);
    }
    
    @Metadata(bv = { 1, 0, 3 }, d1 = { "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006" }, d2 = { "Ldoormanager/app/ideling/com/data/repository/StartPageRepository$Companion;", "", "()V", "instance", "Ldoormanager/app/ideling/com/data/repository/StartPageRepository;", "getInstances", "app_release" }, k = 1, mv = { 1, 1, 15 })
    public static final class Companion
    {
        public Companion() {
        }
        
        // Lazily creates the shared instance with double-checked locking.
        @NotNull
        public final StartPageRepository getInstances() {
            StartPageRepository instance = StartPageRepository.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = StartPageRepository.instance;
                    if (instance == null) {
                        instance = new StartPageRepository();
                        StartPageRepository.instance = instance;
                    }
                }
            }
            return instance;
        }
    }
}
