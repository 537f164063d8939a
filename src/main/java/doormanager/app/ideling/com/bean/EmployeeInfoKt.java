package doormanager.app.ideling.com.bean;

import kotlin.Metadata;

/**
 * Describe:
 * 添加状态：1有效2拒绝3已失效
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\n\n\0\n\u0002\u0010\b\n\u0002\b\u0006\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0007"}, d2 = {"EmployeeAuto_Argee", "", "EmployeeAuto_Refuse", "EmployeeState_Effective", "EmployeeState_Invalid", "EmployeeState_Process", "EmployeeState_Refuse", "app_release"}, k = 2, mv = {1, 1, 15})
public final class EmployeeInfoKt {
    public static final int EmployeeAuto_Argee = 1;
    public static final int EmployeeAuto_Refuse = 2;
    public static final int EmployeeState_Effective = 1;
    public static final int EmployeeState_Invalid = 3;
    public static final int EmployeeState_Process = 0;
    public static final int EmployeeState_Refuse = 2;
}
