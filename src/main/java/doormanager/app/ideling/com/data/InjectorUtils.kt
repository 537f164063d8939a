package doormanager.app.ideling.com.data

import app.viewmodel.factory.*
import doormanager.app.ideling.com.data.db.AppDatabase
import doormanager.app.ideling.com.data.repository.*

object InjectorUtils {
    private val database get() = AppDatabase.getInstance(SpConstant.mContext)
    private fun openDoorRecordRepository() = OpenDoorRecordRepository.getInstances(database.openDoorRecordDao())
    private fun recentKeyInfoRepository() = RecentKeyInfoRepository.getInstances(database.recentKeyInfoDao())
    private fun inhabitantDaoRepository() = InhabitantDaoRepository.getInstances(database.inhabitantInfoDao())
    private fun repairInfoDaoRepository() = RepairInfoDaoRepository.getInstances(database.repairInfoDao())

    fun provideStartPageViewModelFactory() = StartPageViewModelFactory(StartPageRepository.getInstances())
    fun provideLoginPageViewModelFactory() = LoginPageViewModelFactory(LoginPageRepository.getInstances())
    fun provideHomePageViewModelFactory() = HomePageViewModelFactory(HomePageRepository.instances, openDoorRecordRepository())
    fun provideOpenDoorViewModelFactory() = OpenDoorViewModelFactory(OpenDoorRepository.instances, openDoorRecordRepository(), recentKeyInfoRepository())
    fun providePersonalPageViewModelFactory() = MyPropertyRecentKeyFactory(MyPropertyRepository.getInstances(), recentKeyInfoRepository())
    fun providePersonalInfoViewModelFactory() = PersonalInfoViewModelFactory(PersonalInfoRepository.instances)
    fun provideSettingViewModelFactory() = SettingViewModelFactory(SettingRepository.instances)
    fun provideMyPropertyViewModelFactory() = MyPropertyViewModelFactory(MyPropertyRepository.getInstances(), recentKeyInfoRepository())
    fun providePropertyKeyListViewModelFactory() = PropertyKeyListViewModelFactory(PropertyKeyListRepository.instances)
    fun providePropertyApplyRecordViewModelFactory() = PropertyApplyRecordViewModelFactory(PropertyApplyRecordRepository.instances)
    fun providePropertyCertificationViewModelFactory() = PropertyCertificationViewModelFactory(PropertyCertificationRepository.instances)
    fun providePropertySelectAreaViewModelFactory() = PropertySelectViewModelFactory(PropertySelectRepository.instances)
    fun providePropertySelectCityViewModelFactory() = PropertySelectSecondaryFactory(PropertySelectRepository.instances)
    fun provideEmployeeAddViewModelFactory() = EmployeeAddViewModelFactory(EmployeeAddRepository.instances)
    fun provideEmployeeProcessStateViewModelFactory() = EmployeeManagementTertiaryFactory(EmployeeManagementRepository.instances)
    fun provideEmployeeCrudViewModelFactory() = EmployeeManagementFactory(EmployeeManagementRepository.instances)
    fun provideEmployeeUpdateViewModelFactory() = EmployeeManagementSecondaryFactory(EmployeeManagementRepository.instances)
    fun provideEmployeeEditViewModelFactory() = EmployeeManagementQuaternaryFactory(EmployeeManagementRepository.instances)
    fun provideNordeRenGateViewModelFactory() = InhabitantRoomViewModelFactory(InhabitantRoomRepository.instances)
    fun provideNordeRenRoomViewModelFactory() = InhabitantRoomSecondaryFactory(InhabitantRoomRepository.instances)
    fun provideInhabitantAddViewModelFactory() = InhabitantAddViewModelFactory(InhabitantAddRepository.getInstances())
    fun provideInhabitantProcessStateViewModelFactory() = InhabitantManagementFactory(InhabitantManagementRepository.instances, inhabitantDaoRepository())
    fun provideInhabitantEffectiveStateViewModelFactory() = InhabitantManagementQuaternaryFactory(InhabitantManagementRepository.instances, inhabitantDaoRepository())
    fun provideInhabitantInvalidStateViewModelFactory() = InhabitantManagementSecondaryFactory(InhabitantManagementRepository.instances, inhabitantDaoRepository())
    fun provideInhabitantRefuseStateViewModelFactory() = InhabitantManagementTertiaryFactory(InhabitantManagementRepository.instances, inhabitantDaoRepository())
    fun provideRepairProcessViewModelFactory() = RepairManagementViewModelFactory(RepairManagementRepository.getInstances(), repairInfoDaoRepository())
    fun provideRepairProcessingViewModelFactory() = RepairManagementSecondaryFactory(RepairManagementRepository.getInstances(), repairInfoDaoRepository())
    fun provideRepairProcessedViewModelFactory() = RepairManagementTertiaryFactory(RepairManagementRepository.getInstances(), repairInfoDaoRepository())
    fun provideRepairDetailViewModelFactory() = RepairInfoViewModelFactory(RepairManagementRepository.getInstances(), repairInfoDaoRepository())
}
