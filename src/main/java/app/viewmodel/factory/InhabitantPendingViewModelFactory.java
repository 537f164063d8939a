/*
 * Builds InhabitantPendingViewModel on the management and dao repositories handed to the
 * constructor. ViewModelProvider calls create whenever its store has no instance under the
 * requested key.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.inhabitant.viewmodel.InhabitantPendingViewModel;

import doormanager.app.ideling.com.data.repository.InhabitantDaoRepository;
import doormanager.app.ideling.com.data.repository.InhabitantManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * First of four factories taking the same repository pair; this one builds
 * InhabitantPendingViewModel. Choose by the target ViewModel, because create ignores modelClass.
 */
public final class InhabitantPendingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final InhabitantManagementRepository repository;

   /**
    * Passed as the view model's second argument, after the management repository, and shared by
    * every instance created.
    */
   public final InhabitantDaoRepository daoRepository;

   public InhabitantPendingViewModelFactory(@NotNull InhabitantManagementRepository repository, @NotNull InhabitantDaoRepository daoRepository) {
      super();
      this.repository = repository;
      this.daoRepository = daoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      return (T) (new InhabitantPendingViewModel(repository, daoRepository));
   }
}
