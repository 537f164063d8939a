package app.employee.viewmodel;

import android.content.Context;

import d2.a0_2;

import doormanager.app.ideling.com.bean.EmployeeInfo;
import doormanager.app.ideling.com.data.repository.EmployeeManagementRepository;
import doormanager.app.ideling.com.http.Resource;

import java.util.ArrayList;

import app.util.i0_2;

/**
 * update and delete pass ids 1 and 2 to authEmployeeInfo, as EmployeeCrudViewModel does. add only
 * checks its arguments.
 */
public final class EmployeeUpdateDeleteViewModel extends EmployeeManagementBaseViewModel implements
        EmployeeOperations
{

    public EmployeeUpdateDeleteViewModel(@v9.d_2 EmployeeManagementRepository repository)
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

        // Id 2 is the removal code.
        authEmployeeInfo(context, employeeInfo, 2, valuetime);
    }
}
