/*
 * Declares four view model types for the inhabitant tabs that add nothing to
 * InhabitantBaseViewModel.
 */
package app.inhabitant.viewmodel

import doormanager.app.ideling.com.data.repository.InhabitantDaoRepository
import doormanager.app.ideling.com.data.repository.InhabitantManagementRepository

/** One view model class per tab (0 pending, 1 approved, 3 expired, 2 refused), so each fragment keeps its own list. */
class InhabitantPendingViewModel(repository: InhabitantManagementRepository, daoRepository: InhabitantDaoRepository) : InhabitantBaseViewModel(repository, daoRepository)

/**
 * A distinct type matters because ViewModelProvider keys stored instances by class name by
 * default. Without it, two tab fragments in one activity would share one view model and one list.
 */
class InhabitantApprovedViewModel(repository: InhabitantManagementRepository, daoRepository: InhabitantDaoRepository) : InhabitantBaseViewModel(repository, daoRepository)

class InhabitantExpiredViewModel(repository: InhabitantManagementRepository, daoRepository: InhabitantDaoRepository) : InhabitantBaseViewModel(repository, daoRepository)

class InhabitantAllViewModel(repository: InhabitantManagementRepository, daoRepository: InhabitantDaoRepository) : InhabitantBaseViewModel(repository, daoRepository)
