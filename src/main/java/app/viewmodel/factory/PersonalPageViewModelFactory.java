/*
 * Supplies PersonalPageViewModel to ViewModelProvider, built from a MyPropertyRepository and a
 * RecentKeyInfoRepository given once at construction. Both are public final fields, so the same
 * two objects reach every created view model.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.home.viewmodel.PersonalPageViewModel;

import doormanager.app.ideling.com.data.repository.MyPropertyRepository;
import doormanager.app.ideling.com.data.repository.RecentKeyInfoRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Takes the same repository pair as MyPropertyViewModelFactory but builds PersonalPageViewModel.
 * Choose the factory by the wanted ViewModel, since modelClass is ignored.
 */
public final class PersonalPageViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final MyPropertyRepository repository;

   public final RecentKeyInfoRepository recentKeyInfoRepository;

   public PersonalPageViewModelFactory(@NotNull MyPropertyRepository repository, @NotNull RecentKeyInfoRepository recentKeyInfoRepository) {
      super();
      this.repository = repository;
      this.recentKeyInfoRepository = recentKeyInfoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Arguments follow the view model's constructor order, property repository first and
      // recent-key repository second. A new instance is made per call.
      return (T) (new PersonalPageViewModel(repository, recentKeyInfoRepository));
   }
}
