/*
 * Hands PropertyApplyRecordViewModel instances to a ViewModelProvider, each built over the
 * repository given to the constructor.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.propertykeys.PropertyApplyRecordViewModel;

import doormanager.app.ideling.com.data.repository.PropertyApplyRecordRepository;

import org.jetbrains.annotations.NotNull;

public final class PropertyApplyRecordViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final PropertyApplyRecordRepository repository;

   public PropertyApplyRecordViewModelFactory(@NotNull PropertyApplyRecordRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // The requested class is not checked; a fresh PropertyApplyRecordViewModel is created on
      // each call and cast unchecked to T.
      return (T) (new PropertyApplyRecordViewModel(repository));
   }
}
