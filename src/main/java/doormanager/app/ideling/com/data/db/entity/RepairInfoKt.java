package doormanager.app.ideling.com.data.db.entity;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 2,
   d1 = {"\0\n\n\0\n\u0002\u0010\b\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004"},
   d2 = {"RepairInfo_Process", "", "RepairInfo_Processed", "RepairInfo_Processing", "app_release"}
)
public final class RepairInfoKt {
   public static final int RepairInfo_Process = 0;
   public static final int RepairInfo_Processing = 1;
   public static final int RepairInfo_Processed = 2;
}
