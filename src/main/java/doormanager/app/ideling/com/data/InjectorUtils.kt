/*
 * Builds each screen's ViewModel factory with the repositories it needs. Network repositories come
 * from their singletons, while the four DAO-backed ones are requested with a DAO from AppDatabase
 * each time a factory is built. SpConstant.mContext must be set before the first call that reaches
 * the database, because it is lateinit and reading it unset throws
 * UninitializedPropertyAccessException.
 */
package doormanager.app.ideling.com.data

import app.viewmodel.factory.*
import doormanager.app.ideling.com.data.db.AppDatabase
import doormanager.app.ideling.com.data.repository.*

object InjectorUtils {
    // A getter, not a stored value, so it runs on every access; AppDatabase.getInstance returns
    // the same database after its first call.
    private val database get() = AppDatabase.getInstance(SpConstant.mContext)
    // Each call passes a fresh DAO lookup to the repository's getInstances.
    private fun openDoorRecordRepository() = OpenDoorRecordRepository.getInstances(database.openDoorRecordDao())
    private fun recentKeyInfoRepository() = RecentKeyInfoRepository.getInstances(database.recentKeyInfoDao())
    private fun inhabitantDaoRepository() = InhabitantDaoRepository.getInstances(database.inhabitantInfoDao())
    private fun repairInfoDaoRepository() = RepairInfoDaoRepository.getInstances(database.repairInfoDao())

    fun provideStartPageViewModelFactory() = StartPageViewModelFactory(StartPageRepository.getInstances())
    fun provideLoginPageViewModelFactory() = LoginPageViewModelFactory(LoginPageRepository.getInstances())
    // Repositories are reached in two styles, a lazy instances property or a getInstances()
    // method, as each repository declares.
    fun provideHomePageViewModelFactory() = HomePageViewModelFactory(HomePageRepository.instances, openDoorRecordRepository())
    fun provideOpenDoorViewModelFactory() = OpenDoorViewModelFactory(OpenDoorRepository.instances, openDoorRecordRepository(), recentKeyInfoRepository())
    // providePersonalPageViewModelFactory and provideMyPropertyViewModelFactory pass the same two
    // repositories.
    fun providePersonalPageViewModelFactory() = PersonalPageViewModelFactory(MyPropertyRepository.getInstances(), recentKeyInfoRepository())
    fun providePersonalInfoViewModelFactory() = PersonalInfoViewModelFactory(PersonalInfoRepository.instances)
    fun provideSettingViewModelFactory() = SettingViewModelFactory(SettingRepository.instances)
    fun provideMyPropertyViewModelFactory() = MyPropertyViewModelFactory(MyPropertyRepository.getInstances(), recentKeyInfoRepository())
    fun providePropertyKeyListViewModelFactory() = PropertyKeyListViewModelFactory(PropertyKeyListRepository.instances)
    fun providePropertyApplyRecordViewModelFactory() = PropertyApplyRecordViewModelFactory(PropertyApplyRecordRepository.instances)
    fun providePropertyCertificationViewModelFactory() = PropertyCertificationViewModelFactory(PropertyCertificationRepository.instances)
    // Area and city selection share PropertySelectRepository; gate and room selection below share
    // InhabitantRoomRepository.
    fun providePropertySelectAreaViewModelFactory() = PropertySelectAreaViewModelFactory(PropertySelectRepository.instances)
    fun providePropertySelectCityViewModelFactory() = PropertySelectCityViewModelFactory(PropertySelectRepository.instances)
    fun provideEmployeeAddViewModelFactory() = EmployeeAddViewModelFactory(EmployeeAddRepository.instances)
    // The method names differ from the factory types: ProcessState gives
    // EmployeeUpdateDeleteViewModelFactory. All four employee factories share
    // EmployeeManagementRepository.
    fun provideEmployeeProcessStateViewModelFactory() = EmployeeUpdateDeleteViewModelFactory(EmployeeManagementRepository.instances)
    fun provideEmployeeCrudViewModelFactory() = EmployeeCrudViewModelFactory(EmployeeManagementRepository.instances)
    fun provideEmployeeUpdateViewModelFactory() = EmployeeUpdateViewModelFactory(EmployeeManagementRepository.instances)
    fun provideEmployeeEditViewModelFactory() = EmployeeEditViewModelFactory(EmployeeManagementRepository.instances)
    fun provideNordeRenGateViewModelFactory() = NordeRenGateViewModelFactory(InhabitantRoomRepository.instances)
    fun provideNordeRenRoomViewModelFactory() = NordeRenRoomViewModelFactory(InhabitantRoomRepository.instances)
    fun provideInhabitantAddViewModelFactory() = InhabitantAddViewModelFactory(InhabitantAddRepository.getInstances())
    // Inhabitant methods map to factories as follows: ProcessState to Pending, EffectiveState to
    // Approved, InvalidState to Expired and RefuseState to All. All four share the management
    // repository and a DAO repository.
    fun provideInhabitantProcessStateViewModelFactory() = InhabitantPendingViewModelFactory(InhabitantManagementRepository.instances, inhabitantDaoRepository())
    fun provideInhabitantEffectiveStateViewModelFactory() = InhabitantApprovedViewModelFactory(InhabitantManagementRepository.instances, inhabitantDaoRepository())
    fun provideInhabitantInvalidStateViewModelFactory() = InhabitantExpiredViewModelFactory(InhabitantManagementRepository.instances, inhabitantDaoRepository())
    fun provideInhabitantRefuseStateViewModelFactory() = InhabitantAllViewModelFactory(InhabitantManagementRepository.instances, inhabitantDaoRepository())
    // All four repair factories get the same RepairManagementRepository and a DAO repository built
    // from repairInfoDao.
    fun provideRepairProcessViewModelFactory() = RepairProcessViewModelFactory(RepairManagementRepository.getInstances(), repairInfoDaoRepository())
    fun provideRepairProcessingViewModelFactory() = RepairProcessingViewModelFactory(RepairManagementRepository.getInstances(), repairInfoDaoRepository())
    fun provideRepairProcessedViewModelFactory() = RepairProcessedViewModelFactory(RepairManagementRepository.getInstances(), repairInfoDaoRepository())
    fun provideRepairDetailViewModelFactory() = RepairDetailViewModelFactory(RepairManagementRepository.getInstances(), repairInfoDaoRepository())
}
