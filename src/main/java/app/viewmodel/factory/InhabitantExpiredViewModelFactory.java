/*
 * Creates InhabitantExpiredViewModel for ViewModelProvider from the two repositories kept in its
 * fields. The fields are public, so code holding the factory reaches the same repository objects
 * the view model uses.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.inhabitant.viewmodel.InhabitantExpiredViewModel;

import doormanager.app.ideling.com.data.repository.InhabitantDaoRepository;
import doormanager.app.ideling.com.data.repository.InhabitantManagementRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Builds InhabitantExpiredViewModel from the management repository and the dao repository, in that
 * order. Any modelClass gets this type through an unchecked cast.
 */
public final class InhabitantExpiredViewModelFactory extends ViewModelProvider.NewInstanceFactory {

   public final InhabitantManagementRepository repository;

   public final InhabitantDaoRepository daoRepository;

   public InhabitantExpiredViewModelFactory(@NotNull InhabitantManagementRepository repository, @NotNull InhabitantDaoRepository daoRepository) {
      super();
      this.repository = repository;
      this.daoRepository = daoRepository;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      // InhabitantExpiredViewModel takes all its behaviour from InhabitantBaseViewModel. Only its
      // type keeps its stored instance apart from the other tabs' in a ViewModelStore.
      return (T) (new InhabitantExpiredViewModel(repository, daoRepository));
   }
}
