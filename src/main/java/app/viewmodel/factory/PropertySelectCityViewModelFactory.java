/*
 * Gives ViewModelProvider a PropertySelectCityViewModel wired to the PropertySelectRepository the
 * factory was built with, creating one whenever the store has none under the requested key.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import doormanager.app.ideling.com.viewmodels.property.PropertySelectCityViewModel;

import doormanager.app.ideling.com.data.repository.PropertySelectRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Builds PropertySelectCityViewModel over PropertySelectRepository. Any modelClass yields
 * this type, so a mismatch surfaces as ClassCastException at the caller.
 */
public final class PropertySelectCityViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   /**
    * Public final, so the repository read here is the same object every created view model holds.
    */
   public final PropertySelectRepository repository;

   public PropertySelectCityViewModelFactory(@NotNull PropertySelectRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      return (T) (new PropertySelectCityViewModel(repository));
   }
}
