package doormanager.app.ideling.com.data.repository;

import doormanager.app.ideling.com.data.service.InhabitantAddService;
import doormanager.app.ideling.com.http.MyRetrofit;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(bv = {1, 0, 3}, d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \f2\u00020\u0001:\u0001\fB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u001f\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u0007H\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\bJ\u0010\u0010\t\u001a\n \u000b*\u0004\u0018\u00010\n0\nH\u0002\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\r", d2 = {"Ldoormanager/app/ideling/com/data/repository/InhabitantAddRepository;", "", "()V", "addEmployeeInfo", "Ldoormanager/app/ideling/com/http/BaseResponse;", "Ldoormanager/app/ideling/com/data/db/entity/InhabitantInfo;", "jsonStr", "", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "getService", "Ldoormanager/app/ideling/com/data/service/InhabitantAddService;", "kotlin.jvm.PlatformType", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class InhabitantAddRepository {
    public static volatile doormanager.app.ideling.com.data.repository.InhabitantAddRepository instance;
    public static final doormanager.app.ideling.com.data.repository.InhabitantAddRepository.Companion Companion = new Companion(null);
    
    public static InhabitantAddRepository getInstances() {
        return Companion.getInstances();
    }

    private final doormanager.app.ideling.com.data.service.InhabitantAddService getService() {
        return MyRetrofit.Companion.getRetrofit2().create(InhabitantAddService.class);
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Object addInhabitantInfo(@org.jetbrains.annotations.NotNull()
    java.lang.String jsonStr, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super doormanager.app.ideling.com.http.BaseResponse<doormanager.app.ideling.com.data.db.entity.InhabitantInfo>> $completion) {
        return getService().addInhabitantInfo(jsonStr, $completion);
    }
    
    public InhabitantAddRepository() {
        super();
    }
    
    public InhabitantAddRepository(DefaultConstructorMarker marker) {
        this();
    }
    
    @kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006", d2 = {"Ldoormanager/app/ideling/com/data/repository/InhabitantAddRepository$Companion;", "", "()V", "instance", "Ldoormanager/app/ideling/com/data/repository/InhabitantAddRepository;", "getInstances", "app_release"}, k = 1, mv = {1, 1, 15})
    public static final class Companion {
        
        @org.jetbrains.annotations.NotNull()
        public final doormanager.app.ideling.com.data.repository.InhabitantAddRepository getInstances() {
            // Lazily created singleton with double-checked locking
            InhabitantAddRepository repository = InhabitantAddRepository.instance;
            if (repository == null) {
                synchronized (this) {
                    repository = InhabitantAddRepository.instance;
                    if (repository == null) {
                        repository = new InhabitantAddRepository(null);
                        InhabitantAddRepository.instance = repository;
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
