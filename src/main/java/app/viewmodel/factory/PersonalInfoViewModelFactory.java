/*
 * Creates PersonalInfoViewModel for a ViewModelProvider, passing along the repository supplied to
 * the constructor.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.home.viewmodel.PersonalInfoViewModel;

import doormanager.app.ideling.com.data.repository.PersonalInfoRepository;

import org.jetbrains.annotations.NotNull;

public final class PersonalInfoViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final PersonalInfoRepository repository;

   public PersonalInfoViewModelFactory(@NotNull PersonalInfoRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Every call returns a new PersonalInfoViewModel regardless of modelClass, all of them
      // sharing the one stored repository.
      return (T) (new PersonalInfoViewModel(repository));
   }
}
