/*
 * Builds HomePageViewModel for a ViewModelProvider, holding the home-page and open-door-record
 * repositories and passing both, in that order, to each instance it creates.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.home.viewmodel.HomePageViewModel;

import doormanager.app.ideling.com.data.repository.HomePageRepository;
import doormanager.app.ideling.com.data.repository.OpenDoorRecordRepository;

import org.jetbrains.annotations.NotNull;

public final class HomePageViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final HomePageRepository repository;

   public final OpenDoorRecordRepository openDoorRecordRepository;

   public HomePageViewModelFactory(@NotNull HomePageRepository repository, @NotNull OpenDoorRecordRepository openDoorRecordRepository) {
      super();
      this.repository = repository;
      this.openDoorRecordRepository = openDoorRecordRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Ignores modelClass; each call returns a fresh HomePageViewModel over the two stored
      // repositories, so all view models from one factory share the same repository objects.
      return (T) (new HomePageViewModel(repository, openDoorRecordRepository));
   }
}
