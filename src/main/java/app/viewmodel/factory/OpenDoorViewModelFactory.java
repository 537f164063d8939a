/*
 * Supplies OpenDoorViewModel to a ViewModelProvider, storing the door, open-door-record and
 * recent-key-info repositories at construction so every instance it creates receives the same
 * three objects.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import doormanager.app.ideling.com.viewmodels.home.OpenDoorViewModel;

import doormanager.app.ideling.com.data.repository.OpenDoorRecordRepository;
import doormanager.app.ideling.com.data.repository.OpenDoorRepository;
import doormanager.app.ideling.com.data.repository.RecentKeyInfoRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Creates OpenDoorViewModel from three repositories. The argument order (door, record,
 * recent key) must stay aligned with that constructor's parameters.
 */
public final class OpenDoorViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final OpenDoorRepository repository;

   public final OpenDoorRecordRepository openDoorRecordRepository;

   public final RecentKeyInfoRepository recentKeyInfoRepository;

   public OpenDoorViewModelFactory(
           @NotNull OpenDoorRepository repository,
           @NotNull OpenDoorRecordRepository openDoorRecordRepository,
           @NotNull RecentKeyInfoRepository recentKeyInfoRepository) {
      super();
      this.repository = repository;
      this.openDoorRecordRepository = openDoorRecordRepository;
      this.recentKeyInfoRepository = recentKeyInfoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Ignores modelClass, so asking this factory for any other ViewModel type still yields an
      // OpenDoorViewModel cast unchecked to T; ViewModelProvider calls create only when its store
      // has no view model under the requested key.
      return (T) (new OpenDoorViewModel(
              repository, openDoorRecordRepository, recentKeyInfoRepository));
   }

}
