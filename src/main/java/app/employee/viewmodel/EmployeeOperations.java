package app.employee.viewmodel;

import android.content.Context;

import d2.a0_2;

import doormanager.app.ideling.com.bean.EmployeeInfo;
import doormanager.app.ideling.com.http.Resource;

import java.util.ArrayList;

/**
 * Gives the employee list plus add, update and delete actions. Each action takes a Context, the
 * employee and a valuetime string.
 */
public interface EmployeeOperations
{

    @v9.d_2
    a0_2<Resource<ArrayList<EmployeeInfo>>> getEmployees();

    void add(@v9.d_2 Context context, @v9.d_2 EmployeeInfo employeeInfo, @v9.d_2 String valuetime);

    void update(@v9.d_2 Context context, @v9.d_2 EmployeeInfo employeeInfo, @v9.d_2 String valuetime);

    void delete(@v9.d_2 Context context, @v9.d_2 EmployeeInfo employeeInfo, @v9.d_2 String valuetime);
}
