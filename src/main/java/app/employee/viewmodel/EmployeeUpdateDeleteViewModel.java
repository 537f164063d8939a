/*
 * Sends update and delete requests for an employee to the inherited authEmployeeInfo, with
 * operation code 1 for update and 2 for delete. It also exposes the base class's employee list
 * resource through getEmployees. Unlike EmployeeCrudViewModel, it does not override
 * authEmployeeInfoSuccess, so the base class's own success handling applies to both requests.
 */
package app.employee.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import doormanager.app.ideling.com.bean.EmployeeInfo;
import doormanager.app.ideling.com.data.repository.EmployeeManagementRepository;
import doormanager.app.ideling.com.http.Resource;

import java.util.ArrayList;

import doormanager.app.ideling.com.viewmodels.management.employee.EmployeeBaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class EmployeeUpdateDeleteViewModel extends EmployeeBaseViewModel implements
        EmployeeOperations
{

    public EmployeeUpdateDeleteViewModel(@org.jetbrains.annotations.NotNull EmployeeManagementRepository repository)
    {
        super(repository);
        // This null check runs only after the base constructor has received the repository.
        Intrinsics.checkParameterIsNotNull(repository, "repository");
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public MutableLiveData<Resource<ArrayList<EmployeeInfo>>> getEmployees()
    {
        // Returns the base class's live resource, so observers share the list held there.
        return getStateInfosResource();
    }

    @Override
    public void add(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull EmployeeInfo employeeInfo, @org.jetbrains.annotations.NotNull String valuetime)
    {
        // Each check throws with the parameter name if a null arrives.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(employeeInfo, "employeeInfo");
        Intrinsics.checkParameterIsNotNull(valuetime, "valuetime");


    }

    @Override
    public void update(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull EmployeeInfo employeeInfo,
                       @org.jetbrains.annotations.NotNull String valuetime)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(employeeInfo, "employeeInfo");
        Intrinsics.checkParameterIsNotNull(valuetime, "valuetime");
        // Code 1 matches the update code used across this package's view models.
        authEmployeeInfo(context, employeeInfo, 1, valuetime);
    }

    @Override
    public void delete(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull EmployeeInfo employeeInfo, @org.jetbrains.annotations.NotNull String valuetime)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(employeeInfo, "employeeInfo");
        Intrinsics.checkParameterIsNotNull(valuetime, "valuetime");

        // Code 2 matches the delete code that EmployeeCrudViewModel's success handler turns into a
        // row removal.
        authEmployeeInfo(context, employeeInfo, 2, valuetime);
    }
}
