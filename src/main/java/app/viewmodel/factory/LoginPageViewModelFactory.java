/*
 * Lets a ViewModelProvider build LoginPageViewModel with the repository passed in, replacing the
 * inherited reflective creation.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import login.LoginPageViewModel;

import doormanager.app.ideling.com.data.repository.LoginPageRepository;

import org.jetbrains.annotations.NotNull;

public final class LoginPageViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final LoginPageRepository repository;

   public LoginPageViewModelFactory(@NotNull LoginPageRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // modelClass is unused; each call yields a new LoginPageViewModel over the stored
      // repository, cast unchecked to T.
      return (T) (new LoginPageViewModel(repository));
   }
}
