/*
 * Supplies RepairDetailViewModel to ViewModelProvider. The factory holds the repair management and
 * repair-info dao repositories and hands both to each new view model it constructs.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.management.repair.RepairDetailViewModel;

import doormanager.app.ideling.com.data.repository.RepairInfoDaoRepository;
import doormanager.app.ideling.com.data.repository.RepairManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Builds RepairDetailViewModel from the management repository and the dao repository, in that
 * order. Both references are shared with every instance, and modelClass is ignored.
 */
public final class RepairDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final RepairManagementRepository repository;

   public final RepairInfoDaoRepository daoRepository;

   public RepairDetailViewModelFactory(
           @NotNull RepairManagementRepository repository,
           @NotNull RepairInfoDaoRepository daoRepository) {
      super();
      this.repository = repository;
      this.daoRepository = daoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // ViewModelProvider reaches this only while its store lacks an instance. After a
      // configuration change, the stored view model comes back without a new one being built.
      return (T) (new RepairDetailViewModel(repository, daoRepository));
   }
}
