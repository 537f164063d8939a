/*
 * Android helpers: a phone-number check, the network-state queries the update flow uses to choose
 * between downloading at once and asking first, dp-to-px conversion through the application
 * context, and opening the app's settings page with a fallback to general settings.
 */
package app.crypto

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import doormanager.app.ideling.com.base.DLApplication
import java.util.regex.Pattern

object SystemUtil {

	fun isPhoneNumber(phone: String): Boolean {
		// One or more 1s, one or more digits, then nine digits means at least 11 digits starting
		// with 1; the length check pins it to exactly 11, so "1" followed by ten digits passes.
		val str = "^[1]+[0-9]+\\d{9}$"
		val pattern = Pattern.compile(str)
		val m = pattern.matcher(phone)
		return m.matches() && phone.length == 11
	}

	/**
	 * 检查网络是否可用
	 */
	fun isNetworkAvailable(context: Context): Boolean {
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val network = connectivityManager.activeNetworkInfo
		// activeNetworkInfo is null when there is no active network, which gives false.
		return network != null && network.isAvailable
	}

	/**
	 * apk下载需要先判断网络状态，如果是wifi可以直接下载，如果是移动网
	 * 络提示客户是否下载。
	 *
	 * @param context 上下文
	 * @return true 是wifi网络;false 是移动网络
	 */
	fun isWifiConnected(context: Context): Boolean {
		val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		val info = connectivityManager.activeNetworkInfo
		// Only the active network's type is checked, so any type other than Wi-Fi counts as false.
		return info!!.type == ConnectivityManager.TYPE_WIFI
	}

	/**
	 * dip转换px
	 */
	fun dpToPx(dip: Float): Int {
		// toInt truncates: 10.5 dp at density 1.5 is 15.75 px and returns 15.
		val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		  dip,
		  DLApplication.mContext.resources.displayMetrics
		)
		return px.toInt()
	}

	/**
	 * 跳转到设置里面app相关activity 一般是在用户拒绝某个权限后进入到这个方法
	 */
	fun openAppSettings(context: Context) {
		val intent = Intent()
		try {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			// GINGERBREAD is API 9, so newer devices get the details screen addressed by a
			// package: URI; the FROYO branch covers older ones.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
				intent.data = Uri.fromParts("package", context.packageName, null)
			} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
				intent.action = Intent.ACTION_VIEW
				intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails")
				intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
			}
			context.startActivity(intent)
		} catch (e: Exception) {
			LogUtils.error(SystemUtil::class.java.simpleName, e.message ?: "")
			// If the details screen cannot be started, the general settings screen is opened
			// instead.
			val intent2 = Intent(Settings.ACTION_SETTINGS)
			context.startActivity(intent2)
		}
	}
}
