/*
 * Supplies RepairProcessedViewModel to ViewModelProvider, built from the repair management and
 * repair-info dao repositories passed once at construction. The provider calls create only when
 * its store has no instance for the key, and keeps the result. The factory itself stores nothing
 * but the two repositories.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import doormanager.app.ideling.com.viewmodels.management.repair.RepairProcessedViewModel;

import doormanager.app.ideling.com.data.repository.RepairInfoDaoRepository;
import doormanager.app.ideling.com.data.repository.RepairManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Takes the same repository pair as the other repair factories but produces
 * RepairProcessedViewModel. The getters return exactly the instances given to each
 * created ViewModel.
 */
public final class RepairProcessedViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   @NotNull
   public final RepairManagementRepository repository;
   @NotNull
   public final RepairInfoDaoRepository infoDaoRepository;

   /**
    * Being final, the repositories cannot be swapped after construction, so every view model this
    * factory creates shares the same pair.
    */
   public RepairProcessedViewModelFactory(@NotNull  RepairManagementRepository repository, @NotNull  RepairInfoDaoRepository infoDaoRepository) {
      super();
      this.repository = repository;
      this.infoDaoRepository = infoDaoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // The cast is unchecked and the requested class is ignored. A request for another ViewModel
      // type fails at the caller, not inside create.
      return (T)(new RepairProcessedViewModel(repository, infoDaoRepository));
   }

   @NotNull
   public final RepairInfoDaoRepository getInfoDaoRepository() {
      return this.infoDaoRepository;
   }

   @NotNull
   public final RepairManagementRepository getRepository() {
      return this.repository;
   }
}
