/*
 * Supplies InhabitantApprovedViewModel to ViewModelProvider. All four inhabitant factories pass
 * the same repository pair, so the view model's class alone separates the approved tab's stored
 * instance.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.inhabitant.viewmodel.InhabitantApprovedViewModel;

import doormanager.app.ideling.com.data.repository.InhabitantDaoRepository;
import doormanager.app.ideling.com.data.repository.InhabitantManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Builds InhabitantApprovedViewModel. Both repositories are held final and passed by reference to
 * every instance, and modelClass plays no part in the result.
 */
public final class InhabitantApprovedViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final InhabitantManagementRepository repository;

   public final InhabitantDaoRepository daoRepository;

   public InhabitantApprovedViewModelFactory(
           @NotNull InhabitantManagementRepository repository, @NotNull InhabitantDaoRepository daoRepository) {
      super();
      this.repository = repository;
      this.daoRepository = daoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // The factory holds no instance. A fragment re-created over the same store gets the stored
      // view model without this method running again.
      return (T) (new InhabitantApprovedViewModel(repository, daoRepository));
   }
}
