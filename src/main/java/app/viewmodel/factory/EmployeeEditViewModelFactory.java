/*
 * Creates EmployeeEditViewModel objects for ViewModelProvider, handing each the
 * EmployeeManagementRepository fixed when the factory was built.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.employee.viewmodel.EmployeeEditViewModel;

import doormanager.app.ideling.com.data.repository.EmployeeManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Always returns a new EmployeeEditViewModel over the stored repository. ViewModelProvider calls
 * create only when its store lacks an instance for the key.
 */
public final class EmployeeEditViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final EmployeeManagementRepository repository;

   public EmployeeEditViewModelFactory(@NotNull EmployeeManagementRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      return (T) (new EmployeeEditViewModel(repository));
   }
}
