/*
 * Creates InhabitantAddViewModel for a ViewModelProvider, injecting the repository captured in the
 * constructor.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import doormanager.app.ideling.com.viewmodels.management.inhabitant.InhabitantAddViewModel;

import doormanager.app.ideling.com.data.repository.InhabitantAddRepository;

import org.jetbrains.annotations.NotNull;

public final class InhabitantAddViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final InhabitantAddRepository repository;

   public InhabitantAddViewModelFactory(@NotNull InhabitantAddRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Whatever class is requested, a new InhabitantAddViewModel is returned through an unchecked
      // cast; the provider's store decides whether create runs again for a key.
      return (T) (new InhabitantAddViewModel(repository));
   }
}
