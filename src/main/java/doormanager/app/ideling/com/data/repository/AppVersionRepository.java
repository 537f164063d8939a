package doormanager.app.ideling.com.data.repository;

import doormanager.app.ideling.com.data.service.AppVersionService;
import doormanager.app.ideling.com.http.progress.DownloadHelper;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u001f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u0007H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ\u0019\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\u0007H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\f\u001a\n \u000e*\u0004\u0018\u00010\r0\rH\u0002\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0010", d2 = {"Ldoormanager/app/ideling/com/data/repository/AppVersionRepository;", "", "()V", "checkDLAppVersion", "Ldoormanager/app/ideling/com/http/BaseResponse;", "Ldoormanager/app/ideling/com/bean/VersionInfo;", "jsonStr", "", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "downApkFile", "Lokhttp3/ResponseBody;", "fileUrl", "getService", "Ldoormanager/app/ideling/com/data/service/AppVersionService;", "kotlin.jvm.PlatformType", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class AppVersionRepository {
    public static volatile doormanager.app.ideling.com.data.repository.AppVersionRepository instance;
    public static final doormanager.app.ideling.com.data.repository.AppVersionRepository.Companion Companion = new Companion(null);
    
    public static AppVersionRepository getInstances() {
        return Companion.getInstances();
    }

    private final doormanager.app.ideling.com.data.service.AppVersionService getService() {
        return DownloadHelper.Companion.getMRetrofit().create(AppVersionService.class);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object checkDLAppVersion(@org.jetbrains.annotations.NotNull()
    java.lang.String jsonStr, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super doormanager.app.ideling.com.http.BaseResponse<doormanager.app.ideling.com.bean.VersionInfo>> $completion) {
        return getService().checkDLAppVersion(jsonStr, $completion);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object downApkFile(@org.jetbrains.annotations.NotNull()
    java.lang.String fileUrl, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super okhttp3.ResponseBody> $completion) {
        return getService().downApkFile(fileUrl, $completion);
    }
    
    public AppVersionRepository() {
        super();
    }
    
    @kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Ldoormanager/app/ideling/com/data/repository/AppVersionRepository$Companion;", "", "()V", "instance", "Ldoormanager/app/ideling/com/data/repository/AppVersionRepository;", "getInstances", "app_release"}, k = 1, mv = {1, 1, 15})
    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final doormanager.app.ideling.com.data.repository.AppVersionRepository getInstances() {
            // Lazily created singleton with double-checked locking
            AppVersionRepository repository = AppVersionRepository.instance;
            if (repository == null) {
                synchronized (this) {
                    repository = AppVersionRepository.instance;
                    if (repository == null) {
                        repository = new AppVersionRepository();
                        AppVersionRepository.instance = repository;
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
