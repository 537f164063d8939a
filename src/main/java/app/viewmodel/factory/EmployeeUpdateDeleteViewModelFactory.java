/*
 * Supplies EmployeeUpdateDeleteViewModel instances to ViewModelProvider, wiring each to the
 * EmployeeManagementRepository given at construction.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.employee.viewmodel.EmployeeUpdateDeleteViewModel;

import doormanager.app.ideling.com.data.repository.EmployeeManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Produces EmployeeUpdateDeleteViewModel for any modelClass. The cast is unchecked, so a wrong
 * request surfaces as ClassCastException at the caller.
 */
public final class EmployeeUpdateDeleteViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   /**
    * Shared by reference: every created view model and any reader of this field see the same
    * repository object.
    */
   public final EmployeeManagementRepository repository;

   public EmployeeUpdateDeleteViewModelFactory(@NotNull EmployeeManagementRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      return (T) (new EmployeeUpdateDeleteViewModel(repository));
   }
}
