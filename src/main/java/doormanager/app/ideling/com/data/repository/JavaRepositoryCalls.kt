/*
 * Gives each Java repository method a Kotlin suspend form with the same name and argument. Inside
 * each lambda, the two-argument call resolves to the Java method rather than back to the wrapper,
 * and receives the caller's continuation. The block's value becomes the result at once unless it
 * is COROUTINE_SUSPENDED; in that case the caller waits until the Java code resumes the
 * continuation.
 */
package doormanager.app.ideling.com.data.repository

import com.dl.bluelock.bean.KeyInfo
import doormanager.app.ideling.com.bean.PropertyInfo
import doormanager.app.ideling.com.bean.SystemInfo
import doormanager.app.ideling.com.bean.UserInfo
import doormanager.app.ideling.com.bean.VersionInfo
import doormanager.app.ideling.com.data.db.entity.InhabitantInfo
import doormanager.app.ideling.com.data.db.entity.RepairInfo
import doormanager.app.ideling.com.http.BaseResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.ResponseBody

// The Java repositories take the Continuation as a parameter, which Kotlin does not call as a suspend function;
// these suspend forms pass it on (callers import doormanager.app.ideling.com.data.repository.*).
suspend fun LoginPageRepository.getMyProperty(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<ArrayList<PropertyInfo>>> { getMyProperty(jsonStr, it) }
/**
 * The continuation is passed uninterceptd, so resuming it continues the caller on the resuming
 * thread rather than through its dispatcher.
 */
suspend fun LoginPageRepository.getSMSCode(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<String>> { getSMSCode(jsonStr, it) }
suspend fun LoginPageRepository.getUserSystem(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<SystemInfo>> { getUserSystem(jsonStr, it) }
suspend fun LoginPageRepository.login(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<UserInfo>> { login(jsonStr, it) }
/**
 * StartPageRepository repeats three of LoginPageRepository's calls with the same result types.
 */
suspend fun StartPageRepository.getMyProperty(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<ArrayList<PropertyInfo>>> { getMyProperty(jsonStr, it) }
suspend fun StartPageRepository.getUserSystem(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<SystemInfo>> { getUserSystem(jsonStr, it) }
suspend fun StartPageRepository.login(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<UserInfo>> { login(jsonStr, it) }
suspend fun MyPropertyRepository.getMyProperty(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<ArrayList<PropertyInfo>>> { getMyProperty(jsonStr, it) }
suspend fun MyPropertyRepository.getKeyInfos(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<ArrayList<KeyInfo>>> { getKeyInfos(jsonStr, it) }
/**
 * Setting the default property also answers with the property list, the same type that
 * getMyProperty returns.
 */
suspend fun MyPropertyRepository.setDefaultProperty(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<ArrayList<PropertyInfo>>> { setDefaultProperty(jsonStr, it) }
/**
 * The list call returns a list of RepairInfo, while the state update returns a single RepairInfo.
 */
suspend fun RepairManagementRepository.requestRepairInfoList(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<ArrayList<RepairInfo>>> { requestRepairInfoList(jsonStr, it) }
suspend fun RepairManagementRepository.updateRepairState(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<RepairInfo>> { updateRepairState(jsonStr, it) }
suspend fun InhabitantAddRepository.addInhabitantInfo(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<InhabitantInfo>> { addInhabitantInfo(jsonStr, it) }
suspend fun AppVersionRepository.checkDLAppVersion(jsonStr: String) = suspendCoroutineUninterceptedOrReturn<BaseResponse<VersionInfo>> { checkDLAppVersion(jsonStr, it) }
/**
 * Unlike the rest, the result is a raw ResponseBody rather than a BaseResponse;
 * UpdateVersionViewModel writes it to a file with ResponseBodySaver.
 */
suspend fun AppVersionRepository.downApkFile(fileUrl: String) = suspendCoroutineUninterceptedOrReturn<ResponseBody> { downApkFile(fileUrl, it) }
