/*
 * Creates SettingViewModel for a ViewModelProvider, supplying the settings repository captured at
 * construction.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import doormanager.app.ideling.com.viewmodels.other.SettingViewModel;

import doormanager.app.ideling.com.data.repository.SettingRepository;

import org.jetbrains.annotations.NotNull;

public final class SettingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final SettingRepository repository;

   public SettingViewModelFactory(@NotNull SettingRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // modelClass is ignored; each call builds a fresh SettingViewModel sharing the one
      // repository.
      return (T) (new SettingViewModel(repository));
   }
}
