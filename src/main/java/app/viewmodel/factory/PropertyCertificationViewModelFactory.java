/*
 * Supplies PropertyCertificationViewModel to a ViewModelProvider, injecting the certification
 * repository held in a final field.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.propertykeys.PropertyCertificationViewModel;

import doormanager.app.ideling.com.data.repository.PropertyCertificationRepository;

import org.jetbrains.annotations.NotNull;

public final class PropertyCertificationViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final PropertyCertificationRepository repository;

   public PropertyCertificationViewModelFactory(@NotNull PropertyCertificationRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // modelClass plays no part: every call returns a new PropertyCertificationViewModel over the
      // same repository, cast unchecked to T.
      return (T) (new PropertyCertificationViewModel(repository));
   }
}
