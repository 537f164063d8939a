package doormanager.app.ideling.com.data.repository;

import doormanager.app.ideling.com.data.service.MyPropertyService;
import doormanager.app.ideling.com.http.MyRetrofit;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J/\u0010\u0003\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\u00060\u0005j\b\u0012\u0004\u0012\u00020\u0006`\u00070\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ/\u0010\u000b\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\f0\u0005j\b\u0012\u0004\u0012\u00020\f`\u00070\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\nJ\u0010\u0010\r\u001a\n \u000f*\u0004\u0018\u00010\u000e0\u000eH\u0002J/\u0010\u0010\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\f0\u0005j\b\u0012\u0004\u0012\u00020\f`\u00070\u00042\u0006\u0010\b\u001a\u00020\tH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\n\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0012", d2 = {"Ldoormanager/app/ideling/com/data/repository/MyPropertyRepository;", "", "()V", "getKeyInfos", "Ldoormanager/app/ideling/com/http/BaseResponse;", "Ljava/util/ArrayList;", "Lcom/dl/bluelock/bean/KeyInfo;", "Lkotlin/collections/ArrayList;", "jsonStr", "", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getMyProperty", "Ldoormanager/app/ideling/com/bean/PropertyInfo;", "getService", "Ldoormanager/app/ideling/com/data/service/MyPropertyService;", "kotlin.jvm.PlatformType", "setDefaultProperty", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class MyPropertyRepository {
    public static volatile doormanager.app.ideling.com.data.repository.MyPropertyRepository instance;
    public static final doormanager.app.ideling.com.data.repository.MyPropertyRepository.Companion Companion = new Companion(null);
    
    public static MyPropertyRepository getInstances() {
        return Companion.getInstances();
    }

    private final doormanager.app.ideling.com.data.service.MyPropertyService getService() {
        return MyRetrofit.Companion.getRetrofit2().create(MyPropertyService.class);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object getMyProperty(@org.jetbrains.annotations.NotNull()
    java.lang.String jsonStr, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super doormanager.app.ideling.com.http.BaseResponse<? extends java.util.ArrayList<doormanager.app.ideling.com.bean.PropertyInfo>>> $completion) {
        return getService().getMyProperty(jsonStr, $completion);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object getKeyInfos(@org.jetbrains.annotations.NotNull()
    java.lang.String jsonStr, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super doormanager.app.ideling.com.http.BaseResponse<? extends java.util.ArrayList<com.dl.bluelock.bean.KeyInfo>>> $completion) {
        return getService().getKeyInfos(jsonStr, $completion);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object setDefaultProperty(@org.jetbrains.annotations.NotNull()
    java.lang.String jsonStr, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super doormanager.app.ideling.com.http.BaseResponse<? extends java.util.ArrayList<doormanager.app.ideling.com.bean.PropertyInfo>>> $completion) {
        return getService().setDefaultProperty(jsonStr, $completion);
    }
    
    public MyPropertyRepository() {
        super();
    }
    
    public MyPropertyRepository(DefaultConstructorMarker marker) {
        this();
    }
    
    @kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Ldoormanager/app/ideling/com/data/repository/MyPropertyRepository$Companion;", "", "()V", "instance", "Ldoormanager/app/ideling/com/data/repository/MyPropertyRepository;", "getInstances", "app_release"}, k = 1, mv = {1, 1, 15})
    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final doormanager.app.ideling.com.data.repository.MyPropertyRepository getInstances() {
            // Lazily created singleton with double-checked locking
            MyPropertyRepository repository = MyPropertyRepository.instance;
            if (repository == null) {
                synchronized (this) {
                    repository = MyPropertyRepository.instance;
                    if (repository == null) {
                        repository = new MyPropertyRepository(null);
                        MyPropertyRepository.instance = repository;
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
