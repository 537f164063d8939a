/*
 * Hands ViewModelProvider EmployeeCrudViewModel instances, each built on the one
 * EmployeeManagementRepository passed in when the factory is made.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.employee.viewmodel.EmployeeCrudViewModel;

import doormanager.app.ideling.com.data.repository.EmployeeManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Always yields EmployeeCrudViewModel regardless of modelClass. The cast is unchecked, so a
 * mismatch fails at the caller.
 */
public final class EmployeeCrudViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   /**
    * Public and final, so holders of the factory read the same repository object that every
    * created view model receives.
    */
   public final EmployeeManagementRepository repository;

   public EmployeeCrudViewModelFactory(@NotNull EmployeeManagementRepository repository) {
      // NewInstanceFactory's own create calls a no-argument constructor by reflection. Overriding
      // create is what lets the repository reach the view model's constructor.
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Builds a new view model on each call. The factory keeps none, so reuse comes from the
      // ViewModelStore.
      return (T) (new EmployeeCrudViewModel(repository));
   }
}
