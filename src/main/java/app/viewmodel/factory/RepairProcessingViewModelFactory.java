/*
 * Builds RepairProcessingViewModel from one management repository and one DAO repository, both
 * kept in final fields and handed to every instance it makes. Each create call makes a new
 * ViewModel. ViewModelProvider keeps the one it gets for each owner and key, so one factory can
 * serve several screens without them sharing a ViewModel.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import doormanager.app.ideling.com.viewmodels.management.repair.RepairProcessingViewModel;

import doormanager.app.ideling.com.data.repository.RepairInfoDaoRepository;
import doormanager.app.ideling.com.data.repository.RepairManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Takes the same repository pair as RepairProcessViewModelFactory but produces
 * RepairProcessingViewModel. The getters return the instances passed to every ViewModel
 * it creates.
 */
public final class RepairProcessingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   @NotNull
   public final RepairManagementRepository repository;
   @NotNull
   public final RepairInfoDaoRepository infoDaoRepository;

   public RepairProcessingViewModelFactory(@NotNull  RepairManagementRepository repository, @NotNull  RepairInfoDaoRepository infoDaoRepository) {
      // NewInstanceFactory's reflective creation is never reached, because the overriding create
      // below does not call it.
      super();
      this.repository = repository;
      this.infoDaoRepository = infoDaoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // modelClass is not checked. Asking for any other type fails with ClassCastException where
      // the caller uses the result.
      return (T)(new RepairProcessingViewModel(repository, infoDaoRepository));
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
