package app.employee.viewmodel;

import android.content.Context;

import d2.a0_2;

import doormanager.app.ideling.com.bean.EmployeeInfo;
import doormanager.app.ideling.com.data.repository.EmployeeManagementRepository;
import doormanager.app.ideling.com.http.Resource;

import java.util.ArrayList;

import app.util.i0_2;

/**
 * update and delete pass ids 1 and 2 to authEmployeeInfo; these ids match the cases in
 * authEmployeeInfoSuccess. add only checks its arguments.
 */
public final class EmployeeCrudViewModel extends EmployeeManagementBaseViewModel implements EmployeeOperations
{

    @v9.d_2
    public final a0_2<Integer> updateEvents = new a0_2<Integer>();

    @v9.d_2
    public final a0_2<Integer> removeEvents = new a0_2<Integer>();

    public EmployeeCrudViewModel(@v9.d_2 EmployeeManagementRepository repository)
    {
        super(repository);
        i0_2.f(repository, "repository");
    }

    @v9.d_2
    @Override
    public a0_2<Resource<ArrayList<EmployeeInfo>>> getEmployees()
    {
        return getStateInfosResource();
    }

    @Override
    public void add(@v9.d_2 Context context, @v9.d_2 EmployeeInfo employeeInfo, @v9.d_2 String valuetime)
    {
        i0_2.f(context, "context");
        i0_2.f(employeeInfo, "employeeInfo");
        i0_2.f(valuetime, "valuetime");


    }

    @Override
    public void update(@v9.d_2 Context context, @v9.d_2 EmployeeInfo employeeInfo,
                       @v9.d_2 String valuetime)
    {
        i0_2.f(context, "context");
        i0_2.f(employeeInfo, "employeeInfo");
        i0_2.f(valuetime, "valuetime");

        authEmployeeInfo(context, employeeInfo, 1, valuetime);
    }

    @Override
    public void delete(@v9.d_2 Context context, @v9.d_2 EmployeeInfo employeeInfo, @v9.d_2 String valuetime)
    {
        i0_2.f(context, "context");
        i0_2.f(employeeInfo, "employeeInfo");
        i0_2.f(valuetime, "valuetime");

        authEmployeeInfo(context, employeeInfo, 2,
                valuetime);
    }

    public final @v9.d_2 a0_2<Integer> getUpdateEvents()
    {
        return updateEvents;
    }

    public final @v9.d_2 a0_2<Integer> getRemoveEvents()
    {
        return removeEvents;
    }

    /**
     * Applies the result to the cached list in place and posts the affected index. Nothing happens
     * while no resource or no data is loaded.
     */
    @Override
    public void authEmployeeInfoSuccess(@v9.d_2 EmployeeInfo employeeInfo, int id, @v9.d_2 String valuetime)
    {
        i0_2.f(employeeInfo, "employeeInfo");
        i0_2.f(valuetime, "valuetime");

        Resource<ArrayList<EmployeeInfo>> resource = getStateInfosResource().a();
        if (resource != null)
        {
            ArrayList<EmployeeInfo> data = resource.getData();
            if (data != null)
            {
                // The employee must already be in the list, matched by equals. Otherwise indexOf
                // gives -1, and set or remove then throws IndexOutOfBoundsException.
                int indexOf = data.indexOf(employeeInfo);
                // 1: valuetime changed, 2: employee removed
                switch (id)
                {
                    case 1:
                    {
                        employeeInfo.setValuetime(valuetime);
                        data.set(indexOf, employeeInfo);
                        // The index is posted after the list is changed, so the entry at that
                        // index is already the new one.
                        updateEvents.b(indexOf);
                        break;
                    }
                    case 2:
                        // indexOf is an int, so this is remove(int index), not removal by object.
                        data.remove(indexOf);
                        removeEvents.b(indexOf);
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
