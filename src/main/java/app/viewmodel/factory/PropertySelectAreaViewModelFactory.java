/*
 * Constructs PropertySelectAreaViewModel for ViewModelProvider around the PropertySelectRepository
 * given to the factory.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.propertykeys.PropertySelectAreaViewModel;

import doormanager.app.ideling.com.data.repository.PropertySelectRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Builds PropertySelectAreaViewModel, while PropertySelectCityViewModelFactory takes the same
 * repository type for a different ViewModel. modelClass is ignored.
 */
public final class PropertySelectAreaViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final PropertySelectRepository repository;

   public PropertySelectAreaViewModelFactory(@NotNull PropertySelectRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Unlike NewInstanceFactory's reflective create, this passes the repository to the
      // constructor. Every instance shares that one repository object.
      return (T) new PropertySelectAreaViewModel(repository);
   }
}
