/*
 * Makes RepairProcessViewModel instances for ViewModelProvider from a repair management repository
 * and a repair-info dao repository. The caller builds the factory with both and hands it to the
 * provider, which calls create when its store lacks an instance. The repositories stay readable
 * through public fields and getters.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import doormanager.app.ideling.com.viewmodels.management.repair.RepairProcessViewModel;

import doormanager.app.ideling.com.data.repository.RepairInfoDaoRepository;
import doormanager.app.ideling.com.data.repository.RepairManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Passes the same two repositories to every RepairProcessViewModel it creates. The getters
 * return those same instances.
 */
public final class RepairProcessViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   /**
    * Readable both as fields and through the getters below. Both paths give the one object fixed
    * at construction, since the fields are final.
    */
   @NotNull
   public final RepairManagementRepository repository;
   @NotNull
   public final RepairInfoDaoRepository infoDaoRepository;

   public RepairProcessViewModelFactory(
           @NotNull RepairManagementRepository repository,
           @NotNull RepairInfoDaoRepository infoDaoRepository) {
      super();
      this.repository = repository;
      this.infoDaoRepository = infoDaoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // The requested class is not checked. Asking for another type fails with ClassCastException
      // where the caller uses the result, not here.
      return (T) (new RepairProcessViewModel(repository, infoDaoRepository));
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
