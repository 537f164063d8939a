/*
 * Builds InhabitantAllViewModel for ViewModelProvider. The caller passes the management and dao
 * repositories once, and create forwards both unchanged to each new view model.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.inhabitant.viewmodel.InhabitantAllViewModel;

import doormanager.app.ideling.com.data.repository.InhabitantDaoRepository;
import doormanager.app.ideling.com.data.repository.InhabitantManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Builds InhabitantAllViewModel from the same repository pair as its sibling factories. A request
 * for another class fails with ClassCastException at the caller.
 */
public final class InhabitantAllViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final InhabitantManagementRepository repository;

   public final InhabitantDaoRepository daoRepository;

   public InhabitantAllViewModelFactory(@NotNull InhabitantManagementRepository repository, @NotNull InhabitantDaoRepository daoRepository) {
      super();
      this.repository = repository;
      this.daoRepository = daoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // The result differs from the other tab view models only by type, since all its behaviour
      // comes from InhabitantBaseViewModel. The type alone keeps its stored instance apart from
      // theirs.
      return (T) (new InhabitantAllViewModel(repository, daoRepository));
   }
}
