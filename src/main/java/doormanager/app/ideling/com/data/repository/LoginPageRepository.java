package doormanager.app.ideling.com.data.repository;

import doormanager.app.ideling.com.data.service.LoginService;
import doormanager.app.ideling.com.http.MyRetrofit;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\0<\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00132\u00020\u0001:\u0001\u0013B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J/\u0010\u0003\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00060\u0005j\b\u0012\u0004\u0012\u00020\u0006`\u00070\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u001f\u0010\u000b\u001a\b\u0012\u0004\u0012\u00020\t0\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u0010\u0010\f\u001a\n \u000e*\u0004\u0018\u00010\r0\rH\u0002J\u001f\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u001f\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00120\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\n\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0014", d2 = {"Ldoormanager/app/ideling/com/data/repository/LoginPageRepository;", "", "()V", "getMyProperty", "Ldoormanager/app/ideling/com/http/BaseResponse;", "Ljava/util/ArrayList;", "Ldoormanager/app/ideling/com/bean/PropertyInfo;", "Lkotlin/collections/ArrayList;", "jsonStr", "", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getSMSCode", "getService", "Ldoormanager/app/ideling/com/data/service/LoginService;", "kotlin.jvm.PlatformType", "getUserSystem", "Ldoormanager/app/ideling/com/bean/SystemInfo;", "login", "Ldoormanager/app/ideling/com/bean/UserInfo;", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class LoginPageRepository {
    public static volatile doormanager.app.ideling.com.data.repository.LoginPageRepository instance;
    public static final doormanager.app.ideling.com.data.repository.LoginPageRepository.Companion Companion = new Companion(null);
    
    public static LoginPageRepository getInstances() {
        return Companion.getInstances();
    }

    private final doormanager.app.ideling.com.data.service.LoginService getService() {
        return MyRetrofit.Companion.getRetrofit2().create(LoginService.class);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object getMyProperty(@org.jetbrains.annotations.NotNull()
    java.lang.String jsonStr, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super doormanager.app.ideling.com.http.BaseResponse<? extends java.util.ArrayList<doormanager.app.ideling.com.bean.PropertyInfo>>> $completion) {
        return getService().getMyProperty(jsonStr, $completion);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object getSMSCode(@org.jetbrains.annotations.NotNull()
    java.lang.String jsonStr, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super doormanager.app.ideling.com.http.BaseResponse<java.lang.String>> $completion) {
        return getService().getSMSCode(jsonStr, $completion);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object getUserSystem(@org.jetbrains.annotations.NotNull()
    java.lang.String jsonStr, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super doormanager.app.ideling.com.http.BaseResponse<doormanager.app.ideling.com.bean.SystemInfo>> $completion) {
        return getService().getUserSystem(jsonStr, $completion);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object login(@org.jetbrains.annotations.NotNull()
    java.lang.String jsonStr, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super doormanager.app.ideling.com.http.BaseResponse<doormanager.app.ideling.com.bean.UserInfo>> $completion) {
        return getService().login(jsonStr, $completion);
    }
    
    public LoginPageRepository() {
        super();
    }
    
    public LoginPageRepository(DefaultConstructorMarker marker) {
        this();
    }
    
    @kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Ldoormanager/app/ideling/com/data/repository/LoginPageRepository$Companion;", "", "()V", "instance", "Ldoormanager/app/ideling/com/data/repository/LoginPageRepository;", "getInstances", "app_release"}, k = 1, mv = {1, 1, 15})
    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final doormanager.app.ideling.com.data.repository.LoginPageRepository getInstances() {
            // Lazily created singleton with double-checked locking
            LoginPageRepository repository = LoginPageRepository.instance;
            if (repository == null) {
                synchronized (this) {
                    repository = LoginPageRepository.instance;
                    if (repository == null) {
                        repository = new LoginPageRepository(null);
                        LoginPageRepository.instance = repository;
                    }
                }
            }
            return repository;
        }
        
        public Companion() {
            super();
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
