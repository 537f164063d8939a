/*
 * Declares the contract shared by the employee view models. It has one accessor for the observable
 * employee list resource and three actions that each take a Context, an employee and a valuetime
 * string.
 */
package app.employee.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import doormanager.app.ideling.com.bean.EmployeeInfo;
import doormanager.app.ideling.com.http.Resource;

import java.util.ArrayList;

public interface EmployeeOperations
{

    @org.jetbrains.annotations.NotNull
    MutableLiveData<Resource<ArrayList<EmployeeInfo>>> getEmployees();

    /**
     * The three actions share one signature, so a screen can call any of them through this
     * interface without knowing which view model it holds.
     */
    void add(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull EmployeeInfo employeeInfo, @org.jetbrains.annotations.NotNull String valuetime);

    void update(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull EmployeeInfo employeeInfo, @org.jetbrains.annotations.NotNull String valuetime);

    void delete(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull EmployeeInfo employeeInfo, @org.jetbrains.annotations.NotNull String valuetime);
}
