package doormanager.app.ideling.com.data.repository;

import doormanager.app.ideling.com.data.db.entity.RepairInfo;
import doormanager.app.ideling.com.data.service.RepairManagementService;
import doormanager.app.ideling.com.http.BaseResponse;
import doormanager.app.ideling.com.http.MyRetrofit;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\n \u0005*\u0004\u0018\u00010\u00040\u0004H\u0002J/\u0010\u0006\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00020\t0\bj\b\u0012\u0004\u0012\u00020\t`\n0\u00072\u0006\u0010\u000b\u001a\u00020\fH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\rJ\u001f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\t0\u00072\u0006\u0010\u000b\u001a\u00020\fH\u0086@\u00f8\u0001\0\u00a2\u0006\u0002\u0010\r\u0082\u0002\u0004\n\u0002\b\u0019\u00a8\u0006\u0010" }, d2 = { "Ldoormanager/app/ideling/com/data/repository/RepairManagementRepository;", "", "()V", "getService", "Ldoormanager/app/ideling/com/data/service/RepairManagementService;", "kotlin.jvm.PlatformType", "requestRepairInfoList", "Ldoormanager/app/ideling/com/http/BaseResponse;", "Ljava/util/ArrayList;", "Ldoormanager/app/ideling/com/data/db/entity/RepairInfo;", "Lkotlin/collections/ArrayList;", "jsonStr", "", "(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", "updateRepairState", "Companion", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class RepairManagementRepository
{
    public static volatile RepairManagementRepository instance;
    public static final Companion Companion;
    
    static {
        Companion = new Companion();
    }
    
    public static RepairManagementRepository getInstances() {
        return Companion.getInstances();
    }

    private final RepairManagementService getService() {
        return MyRetrofit.Companion.getRetrofit2().create(RepairManagementService.class);
    }
    
    @Nullable
    public final Object requestRepairInfoList(@NotNull final String jsonStr, @NotNull final Continuation<? super BaseResponse<? extends ArrayList<RepairInfo>>> continuation) {
        return this.getService().requestRepairInfoList(jsonStr, continuation);
    }
    
    @Nullable
    public final Object updateRepairState(@NotNull final String jsonStr, @NotNull final Continuation<? super BaseResponse<RepairInfo>> continuation) {
        return this.getService().updateRepairState(jsonStr, continuation);
    }
    
    @Metadata(bv = { 1, 0, 3 }, d1 = { "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006" }, d2 = { "Ldoormanager/app/ideling/com/data/repository/RepairManagementRepository$Companion;", "", "()V", "instance", "Ldoormanager/app/ideling/com/data/repository/RepairManagementRepository;", "getInstances", "app_release" }, k = 1, mv = { 1, 1, 15 })
    public static final class Companion
    {
        public Companion() {
        }
        
        // Lazily creates the shared instance with double-checked locking.
        @NotNull
        public final RepairManagementRepository getInstances() {
            RepairManagementRepository instance = RepairManagementRepository.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = RepairManagementRepository.instance;
                    if (instance == null) {
                        instance = new RepairManagementRepository();
                        RepairManagementRepository.instance = instance;
                    }
                }
            }
            return instance;
        }
    }
}
