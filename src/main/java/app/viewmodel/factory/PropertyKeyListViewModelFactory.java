/*
 * Builds PropertyKeyListViewModel for a ViewModelProvider with the repository passed to the
 * constructor.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.propertykeys.PropertyKeyListViewModel;

import doormanager.app.ideling.com.data.repository.PropertyKeyListRepository;

import org.jetbrains.annotations.NotNull;

public final class PropertyKeyListViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final PropertyKeyListRepository repository;

   public PropertyKeyListViewModelFactory(@NotNull PropertyKeyListRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Returns a new PropertyKeyListViewModel on each call whatever modelClass names; the cast to
      // T is unchecked.
      return (T)new PropertyKeyListViewModel(repository);
   }

}
