/*
 * Turns system network events into NetState values on the shared network observer; when the
 * network is lost, both flags are posted as false.
 */
package doormanager.app.ideling.com.http.callback

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkCallbackImpl(val context: Context?) : ConnectivityManager.NetworkCallback() {
    /**
     * postValue can be called from the callback's thread. Posts that arrive before the main thread
     * runs are merged into the latest one.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) =
        NetworkObserver.getInstance().networkState.postValue(NetState(
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)))

    override fun onLost(network: Network) = NetworkObserver.getInstance().networkState.postValue(NetState(false, false))
}
