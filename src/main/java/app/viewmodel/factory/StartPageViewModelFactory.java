/*
 * Lets a ViewModelProvider create StartPageViewModel over the repository given to the constructor.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.startpage.StartPageViewModel;

import doormanager.app.ideling.com.data.repository.StartPageRepository;

import org.jetbrains.annotations.NotNull;

public final class StartPageViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final StartPageRepository repository;

   public StartPageViewModelFactory(@NotNull StartPageRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Whatever class is requested, a new StartPageViewModel is returned through an unchecked
      // cast to T.
      return (T) (new StartPageViewModel(repository));
   }
}
