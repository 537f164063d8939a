/*
 * Runs the in-app update flow: handlerUpdateInfo compares the server's lowest and latest versions
 * with the installed one and tells UpdateCallback whether to prompt. getInstallPackage then builds
 * a local APK path and reuses an existing file only if it parses and matches the installed package
 * name and signatures. Otherwise it calls showProgress at once on Wi-Fi, or after a mobile-data
 * dialog. installApk reads SpConstant.apkLocalPath, so it depends on getInstallPackage having set
 * it first. onActivityResult calls it again after the unknown-sources permission screen returns,
 * and all shared state lives in SpConstant fields.
 */
package app.crypto

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AlertDialog
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.base.DLApplication
import doormanager.app.ideling.com.bean.VersionInfo
import doormanager.app.ideling.com.data.SpConstant
import doormanager.app.ideling.com.http.CommonParam
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppUpdateVersionUtil {

	companion object {

		private val tag = AppUpdateVersionUtil::class.java.simpleName

		//跳转安装 requestCode
		val installCode = 2

		//未知来源安装权限申请
		val unknownPermissionCode = 10086

		/**
		 * 处理更新信息
		 *
		 * @param isAlwaysShow 提示忽略的版本是否显示
		 */
		fun handlerUpdateInfo(context: Context, versionInfo: VersionInfo, callBack: UpdateCallback, isAlwaysShow: Boolean) {

			// Every comparison passes the server value first and this installed value second, so
			// -1 always means the server version is newer.
			var oldversion = CommonParam.getVersionInfo(context)
			var lastestversion: String? = versionInfo.lastestversion
			var address = versionInfo.address
			var lowestversion: String? = versionInfo.lowestversion
			// Stored before any branch, so the download address is recorded whatever the outcome.
			SpConstant.downAppUrl = address
			// Example: lowest "2.1" and installed "2.0.5" give -1, so onVersionFound is called and
			// the latest-version and three-day logic is skipped.
			if (lowestversion != null && compareApkVersions(context, lowestversion, oldversion) == -1) {
				// 当前版本比最低版本低，弹出更新对话框
				callBack.onVersionFound(versionInfo)
			} else {
				if (lastestversion != null) {
					val lastUpdateTime = SpConstant.checkUpdateTime
					val nowTime = System.currentTimeMillis()
					//3天后显示更新
					val result = compareApkVersions(context, lastestversion, oldversion)
					if (isAlwaysShow) {
						if (result == -1) {
							// 有新版需要提示用户
							callBack.onVersionIgnored(versionInfo)
							return
						}
					} else {
						// 259200000 ms is 3 × 24 × 3600 × 1000, so without isAlwaysShow a newer
						// version is reported only after more than three days since
						// checkUpdateTime.
						if (result == -1 && nowTime - lastUpdateTime > 259200000L) {
							// 有新版需要提示用户
							callBack.onVersionIgnored(versionInfo)
							return
						}
					}
				}
				// Reached when no prompt was issued: no newer version, a null latest version, or
				// the three-day window not yet passed.
				callBack.hideProgress(context)
			}
		}

		/**
		 * 比较两个版本大小
		 *
		 * @param context    上下文
		 * @param version    最新版本比较大小
		 * @param oldversion 旧版本比较大小
		 * @return 如果version>oldversion 返回 -1; 如果version<oldversion 返回  1; 如果version==oldversion返回 0;
		 */
		fun compareApkVersions(context: Context, version: String, oldversion: String): Int {

			// 先使用“.”做划分。
			val newStringArray = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
			val oldStringArray = oldversion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
			// A missing part counts as 0, so "2.2.1.1" is newer than "2.2.1" and "2.2" equals "2.2.0".
			val length = Math.max(newStringArray.size, oldStringArray.size)
			for (i in 0 until length) {
				// 如果旧版本在当前循环中整数较大，则旧版本较大。
				if (Integer.valueOf(newStringArray.getOrElse(i) { "0" }) > Integer.valueOf(oldStringArray.getOrElse(i) { "0" })) {
					return -1
				} else if (Integer.valueOf(newStringArray.getOrElse(i) { "0" }) < Integer.valueOf(oldStringArray.getOrElse(i) { "0" })) {
					return 1
				}
			}
			// Every part, including the zero-padded ones, was equal.
			return 0
		}

		fun getInstallPackage(context: Context, verStr: String, callBack: UpdateCallback) {

			//获取下载路径

			SpConstant.destFileDir = createApktargetDic(context)

			// An empty directory string from createApktargetDic means nothing happens: no
			// download, no toast.
			if (!TextUtils.isEmpty(SpConstant.destFileDir)) {
				// Dots become underscores, so "2.3.1" gives deling_2_3_1.apk in the download
				// directory.
				var ver = verStr.replace('.', '_')
				SpConstant.destFileName = "deling_$ver.apk"
				SpConstant.apkLocalPath = SpConstant.destFileDir + SpConstant.destFileName
				LogUtils.debug("devlog", "下载文件地址 = " + SpConstant.apkLocalPath)
				var file = File(SpConstant.apkLocalPath)

				if (file.exists()) {
					// A leftover file is installed only if it parses as an archive and matches
					// package and signatures; otherwise it is deleted so a fresh download can
					// replace it.
					if (getUninstallApkInfo(context, SpConstant.apkLocalPath) && hasSameSignature(context, SpConstant.apkLocalPath)) {
						installApk(context)
						return
					} else {
						file.delete()
					}
				}

				if (!SystemUtil.isNetworkAvailable(DLApplication.mContext)) {
					var remind = context.getString(R.string.networkErrorText)
					ToastHelper.show(context, remind)
					return
				}
				// On Wi-Fi showProgress is called immediately; on other networks only after the
				// user accepts the dialog.
				if (SystemUtil.isWifiConnected(DLApplication.mContext)) {
					//wifi网络就直接开始下载
					callBack.showProgress(context)
				} else {
					//移动网络需要提示客户是否下载
					mobileNetworkPrompt(context, callBack)
				}
			}

		}


		/**
		 * 创建apk下载目录
		 */
		fun createApktargetDic(context: Context): String {

			var savePath = ""
			try {

				var path: String
				if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
					// Uses the app-specific external Downloads directory when storage is mounted,
					// else the internal files directory; if getExternalFilesDir returns null the
					// !! throws, the catch below runs and "" is returned.
					path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
				} else {
					path = context.getFilesDir().getPath()
				}
				// 检查路径字符串，若不是以路径分割符结束，则添加路径分割符
				if (!path.endsWith("/")) {
					savePath = path + "/"
				} else {
					savePath = path
				}

				LogUtils.debug(tag, "savePath=$savePath")

				// 生成下载目录
				var targetDir = File(savePath)
				if (!targetDir.exists()) {
					if (!targetDir.mkdirs()) {
						if (!path.endsWith("/")) {
							savePath += "/"
							return savePath
						}
					}
				}
			} catch (ex: Exception) {
				LogUtils.debug(tag, "createApktargetDic:" + ex.message)
			}

			return savePath
		}

		/**
		 * 判断文件是否为可解析的安装包
		 * packageManager.getPackageArchiveInfo()
		 */
		fun getUninstallApkInfo(context: Context, filePath: String): Boolean {
			return try {
				val pm = context.packageManager
				// Only checks that the archive parses; getPackageArchiveInfo returns null for a
				// file that is not a readable APK.
				val info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
				info != null
			} catch (e: Exception) {
				false
			}

		}

		/**
		 * 判断安装包是否与当前应用包名一致且签名相同
		 */
		private fun hasSameSignature(context: Context, filePath: String): Boolean {
			return try {
				val pm = context.packageManager
				val archiveInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES) ?: return false
				val installedInfo = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
				val archiveSignatures = archiveInfo.signatures?.toSet()
				val installedSignatures = installedInfo.signatures?.toSet()
				// Signatures are compared as sets so order does not matter, and an archive with no
				// signatures is rejected even if the installed app has none either.
				archiveInfo.packageName == context.packageName && !archiveSignatures.isNullOrEmpty() && archiveSignatures == installedSignatures
			} catch (e: Exception) {
				false
			}
		}

		/**
		 * 移动网络下载提示
		 *
		 */
		fun mobileNetworkPrompt(context: Context, callBack: UpdateCallback) {
			// Not cancelable, so the user must choose; the negative button does nothing and no
			// download starts.
			AlertDialog.Builder(context).setTitle("更新提示")
			  .setMessage("你当前处于移动网络环境,是否使用流量下载安装包?")
			  .setPositiveButton("立即下载", { _, _ ->
				  callBack.showProgress(context)
			  })
			  .setNegativeButton("暂不更新", { _, _ -> })
			  .setCancelable(false)
			  .show()
		}

		fun installApk(context: Context) {
			val filePath = SpConstant.apkLocalPath
			val file = File(filePath)
			// Checked again here because onActivityResult reaches installApk directly, without the
			// check in getInstallPackage.
			if (!hasSameSignature(context, filePath)) {
				LogUtils.debug(tag, "installApk: package signature mismatch")
				file.delete()
				return
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
				val apkUri = FileProvider.getUriForFile(context, "doormanager.app.ideling.com.fileprovider", file)
				val intent = Intent(Intent.ACTION_VIEW)
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				//添加这一句表示对目标应用临时授权该Uri所代表的文件
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
				intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
				context.startActivity(intent)
			} else {//<Android 7.0
				val intent = Intent(Intent.ACTION_VIEW)
				val uri = Uri.fromFile(file)
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				intent.setDataAndType(uri, "application/vnd.android.package-archive")
				context.startActivity(intent)
			}
		}

		/**
		 * Only unknownPermissionCode is handled and data is not read; the install runs 300 ms
		 * later in viewModelScope, so clearing the ViewModel first cancels it.
		 */
		fun onActivityResult(requestCode: Int, data: Intent?, context: Context, viewModel: ViewModel) {
			//允许安装
			if (requestCode == unknownPermissionCode) {
				viewModel.viewModelScope.launch {
					delay(300)
					installApk(context)
				}
			}
		}
	}
}
