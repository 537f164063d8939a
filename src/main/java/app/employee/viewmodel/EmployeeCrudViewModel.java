/*
 * Exposes the base view model's employee list resource and sends update and delete requests to the
 * inherited authEmployeeInfo, tagged with operation code 1 or 2. authEmployeeInfoSuccess reads its
 * id with the same codes. For 1 it writes the new valuetime into the matching row, and for 2 it
 * removes that row. The cached list is changed in place, and the row's position goes out on
 * updateEvents or removeEvents, so an observer can refresh just that row.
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

public final class EmployeeCrudViewModel extends EmployeeBaseViewModel implements EmployeeOperations
{

    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Integer> updateEvents = new MutableLiveData<Integer>();

    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Integer> removeEvents = new MutableLiveData<Integer>();

    public EmployeeCrudViewModel(@org.jetbrains.annotations.NotNull EmployeeManagementRepository repository)
    {
        super(repository);
        Intrinsics.checkParameterIsNotNull(repository, "repository");
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public MutableLiveData<Resource<ArrayList<EmployeeInfo>>> getEmployees()
    {
        // Hands out whatever live resource the base class holds, so observers see the same list
        // that authEmployeeInfoSuccess edits in place.
        return getStateInfosResource();
    }

    @Override
    public void add(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull EmployeeInfo employeeInfo, @org.jetbrains.annotations.NotNull String valuetime)
    {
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

        // Code 1 marks an update, and authEmployeeInfoSuccess uses the same number to overwrite
        // valuetime.
        authEmployeeInfo(context, employeeInfo, 1, valuetime);
    }

    @Override
    public void delete(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull EmployeeInfo employeeInfo, @org.jetbrains.annotations.NotNull String valuetime)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(employeeInfo, "employeeInfo");
        Intrinsics.checkParameterIsNotNull(valuetime, "valuetime");

        // Code 2 marks a delete, and the success handler uses it to remove the row.
        authEmployeeInfo(context, employeeInfo, 2,
                valuetime);
    }

    public final @org.jetbrains.annotations.NotNull MutableLiveData<Integer> getUpdateEvents()
    {
        return updateEvents;
    }

    public final @org.jetbrains.annotations.NotNull MutableLiveData<Integer> getRemoveEvents()
    {
        return removeEvents;
    }

    @Override
    public void authEmployeeInfoSuccess(@org.jetbrains.annotations.NotNull EmployeeInfo employeeInfo, int id, @org.jetbrains.annotations.NotNull String valuetime)
    {
        Intrinsics.checkParameterIsNotNull(employeeInfo, "employeeInfo");
        Intrinsics.checkParameterIsNotNull(valuetime, "valuetime");

        // A null resource or null data means no list has been published yet, and the result is
        // then ignored.
        Resource<ArrayList<EmployeeInfo>> resource = getStateInfosResource().getValue();
        if (resource != null)
        {
            ArrayList<EmployeeInfo> data = resource.getData();
            if (data != null)
            {
                // Rows are matched by equals, so the passed object must equal an entry in the
                // list. For example, with three employees where the second matches, indexOf is 1.
                int indexOf = data.indexOf(employeeInfo);
                // 1: valuetime changed, 2: employee removed
                switch (id)
                {
                    case 1:
                    {
                        employeeInfo.setValuetime(valuetime);
                        // The list is edited in place and the resource itself is not re-emitted,
                        // so updateEvents is the only signal observers get.
                        data.set(indexOf, employeeInfo);
                        updateEvents.setValue(indexOf);
                        break;
                    }
                    case 2:
                        // Removing shifts later rows down by one, so the emitted index is the
                        // row's old position. Removing index 1 from [A, B, C] leaves [A, C] and
                        // emits 1.
                        data.remove(indexOf);
                        removeEvents.setValue(indexOf);
                        break;
                    // Any other code leaves both the list and the events untouched.
                    default:
                        break;
                }
            }
        }

    }
}
