/*
 * Creates NordeRenRoomViewModel instances for ViewModelProvider, all sharing the single
 * InhabitantRoomRepository passed to the constructor.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.inhabitant.viewmodel.NordeRenRoomViewModel;

import doormanager.app.ideling.com.data.repository.InhabitantRoomRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Takes the same repository type as NordeRenGateViewModelFactory but produces
 * NordeRenRoomViewModel, whatever modelClass says. The cast to T is unchecked.
 */
public final class NordeRenRoomViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final InhabitantRoomRepository repository;

   public NordeRenRoomViewModelFactory(@NotNull InhabitantRoomRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Nothing is cached here. The ViewModelStore keeps the result, so this runs once per store
      // and key.
      return (T) (new NordeRenRoomViewModel(repository));
   }
}
