/*
 * Three empty subclasses of RepairBaseViewModel, all built from the same two repositories.
 */
package doormanager.app.ideling.com.viewmodels.management.repair

import app.management.repair.RepairBaseViewModel
import doormanager.app.ideling.com.data.repository.RepairInfoDaoRepository
import doormanager.app.ideling.com.data.repository.RepairManagementRepository

/** One view model class per tab (0 pending, 1 processing, 2 processed), so each fragment keeps its own list. */
class RepairProcessViewModel(repository: RepairManagementRepository, daoRepository: RepairInfoDaoRepository) : RepairBaseViewModel(repository, daoRepository)

/**
 * Behaves exactly like RepairProcessViewModel. As a separate class it gets a different default
 * ViewModelProvider key, so one owner holds a separate instance.
 */
class RepairProcessingViewModel(repository: RepairManagementRepository, daoRepository: RepairInfoDaoRepository) : RepairBaseViewModel(repository, daoRepository)

/**
 * Same as the two above, for the processed tab.
 */
class RepairProcessedViewModel(repository: RepairManagementRepository, daoRepository: RepairInfoDaoRepository) : RepairBaseViewModel(repository, daoRepository)
