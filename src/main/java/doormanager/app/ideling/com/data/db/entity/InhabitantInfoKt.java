package doormanager.app.ideling.com.data.db.entity;

import kotlin.Metadata;

@Metadata(
   mv = {1, 1, 15},
   bv = {1, 0, 3},
   k = 2,
   d1 = {"\0\n\n\0\n\u0002\u0010\b\n\u0002\b\t\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\t\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\n"},
   d2 = {"FamType_Family", "", "FamType_Owner", "FamType_Tenant", "InhabitantAuto_Argee", "InhabitantAuto_Refuse", "InhabitantState_Effective", "InhabitantState_Invalid", "InhabitantState_Process", "InhabitantState_Refuse", "app_release"}
)
public final class InhabitantInfoKt {
   public static final int InhabitantState_Process = 0;
   public static final int InhabitantState_Effective = 1;
   public static final int InhabitantState_Refuse = 2;
   public static final int InhabitantState_Invalid = 3;
   public static final int FamType_Owner = 1;
   public static final int FamType_Family = 2;
   public static final int FamType_Tenant = 3;
   public static final int InhabitantAuto_Argee = 1;
   public static final int InhabitantAuto_Refuse = 2;
}
