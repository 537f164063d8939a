/*
 * Builds MyPropertyViewModel for a ViewModelProvider from two repositories held as final fields:
 * the property repository and the recent-key-info repository.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.propertykeys.MyPropertyViewModel;

import doormanager.app.ideling.com.data.repository.MyPropertyRepository;
import doormanager.app.ideling.com.data.repository.RecentKeyInfoRepository;

import org.jetbrains.annotations.NotNull;

public final class MyPropertyViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final MyPropertyRepository repository;

   public final RecentKeyInfoRepository recentKeyInfoRepository;

   public MyPropertyViewModelFactory(
           @NotNull MyPropertyRepository repository,
           @NotNull RecentKeyInfoRepository recentKeyInfoRepository) {
      super();
      this.repository = repository;
      this.recentKeyInfoRepository = recentKeyInfoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // The property repository goes first and the recent-key-info repository second, as the view
      // model's constructor takes them; modelClass is ignored and the cast to T is unchecked.
      return (T) (new MyPropertyViewModel(repository, recentKeyInfoRepository));
   }
}
