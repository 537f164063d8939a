/*
 * Gives ViewModelProvider an EmployeeUpdateViewModel built on the stored
 * EmployeeManagementRepository whenever the provider's store has none for the requested key.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.employee.viewmodel.EmployeeUpdateViewModel;

import doormanager.app.ideling.com.data.repository.EmployeeManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Takes the same repository type as EmployeeCrudViewModelFactory but produces
 * EmployeeUpdateViewModel. Pick the factory by the ViewModel wanted, since modelClass is ignored.
 */
public final class EmployeeUpdateViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final EmployeeManagementRepository repository;

   public EmployeeUpdateViewModelFactory(@NotNull EmployeeManagementRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Constructs a new instance on each call. Providers over different stores each get their own
      // view model, all sharing one repository.
      return (T) (new EmployeeUpdateViewModel(repository));
   }
}
