/*
 * Supplies EmployeeAddViewModel instances to a ViewModelProvider, handing each one the repository
 * given at construction.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.employee.viewmodel.EmployeeAddViewModel;

import doormanager.app.ideling.com.data.repository.EmployeeAddRepository;

import org.jetbrains.annotations.NotNull;

public final class EmployeeAddViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final EmployeeAddRepository repository;

   public EmployeeAddViewModelFactory(@NotNull EmployeeAddRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // modelClass is not consulted: every call builds a new EmployeeAddViewModel over the same
      // shared repository, and the cast to T is unchecked.
      return (T) (new EmployeeAddViewModel(repository));
   }
}
