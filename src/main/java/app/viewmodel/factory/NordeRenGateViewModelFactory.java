/*
 * Lets ViewModelProvider construct NordeRenGateViewModel. That view model needs an
 * InhabitantRoomRepository, so NewInstanceFactory's reflective no-argument create cannot build it.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.inhabitant.viewmodel.NordeRenGateViewModel;

import doormanager.app.ideling.com.data.repository.InhabitantRoomRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Produces NordeRenGateViewModel. modelClass is ignored, so use this factory only where
 * that ViewModel is requested.
 */
public final class NordeRenGateViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final InhabitantRoomRepository repository;

   public NordeRenGateViewModelFactory(@NotNull InhabitantRoomRepository repository) {
      super();
      this.repository = repository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // Each call returns a new view model bound to the same repository object.
      return (T) (new NordeRenGateViewModel(repository));
   }
}
