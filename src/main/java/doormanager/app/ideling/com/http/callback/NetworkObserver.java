/*
 * Tracks network connectivity for Android components by observing their lifecycle. On create it
 * registers a ConnectivityManager callback for the owner's context, and on destroy it unregisters
 * the same callback, using a context-keyed map to find it. The static isAvailable and isConnected
 * checks read the latest NetState from the shared LiveData of the single lazily created instance.
 * It only works if a component adds this instance as an observer of its own lifecycle.
 */
package doormanager.app.ideling.com.http.callback;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;

/**
 * 网络状态监听类
 */
public final class NetworkObserver implements DefaultLifecycleObserver
{
    /**
     * Keyed by the exact context passed to registration, so onDestroy must resolve the same
     * context to find and remove the callback. HashMap allows a null key, so a Fragment without a
     * context is stored under null.
     */
    private final java.util.Map<Context, NetworkCallbackImpl> mNetworkCallbacks = new java.util.HashMap<>();
    @NonNull
    private final MutableLiveData<NetState> NetworkState = new MutableLiveData<NetState>();
    
    private void registerNetworkReceiver(Context context)
    {
        // Looks up the connectivity service and keeps it only if it is a ConnectivityManager. A
        // null context yields a null manager.
        ConnectivityManager manager = (ConnectivityManager) ((context != null ? context.getSystemService("connectivity") : null) instanceof ConnectivityManager ? context.getSystemService("connectivity") : null);
        // The callback is given the application context, or null when the context is null.
        NetworkCallbackImpl mNetworkCallback = new NetworkCallbackImpl(context != null ? context.getApplicationContext() : null);
        // The entry is stored even when the manager is null and nothing gets registered.
        mNetworkCallbacks.put(context, mNetworkCallback);
        // From API 24 the callback follows whatever the system picks as the default network. Older
        // levels use an explicit request.
        if (Build.VERSION.SDK_INT >= 24)
        {
            if (manager != null)
            {
                manager.registerDefaultNetworkCallback(mNetworkCallback);
            }
        } else
        {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            // A request with several transport types matches networks that have any one of them,
            // so cellular or Wi-Fi networks are reported.
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            if (manager != null)
            {
                manager.registerNetworkCallback(builder.build(), mNetworkCallback);
            }
        }
    }
    
    /**
     * Unregisters the callback registered for this context. A null context or a
     * missing service skips this step.
     */
    private void unRegisterNetworkReceiver(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) ((context != null ? context.getSystemService("connectivity") : null) instanceof ConnectivityManager ? context.getSystemService("connectivity") : null);
        if (manager != null)
        {
            // The map entry is removed here, so only one unregister call per registration finds
            // its callback.
            manager.unregisterNetworkCallback(mNetworkCallbacks.remove(context));
        }
    }
    
    @NonNull
    public final MutableLiveData<NetState> getNetworkState()
    {
        return NetworkState;
    }
    
    @Override
    public void onCreate(@NonNull LifecycleOwner owner)
    {
        // Activity and Service are themselves contexts. A Fragment supplies its host context,
        // which is null if it is not attached. Any other owner type is ignored.
        if ((owner instanceof Activity))
        {
            registerNetworkReceiver((Context) owner);
        } else if ((owner instanceof Fragment))
        {
            registerNetworkReceiver(((Fragment) owner).getContext());
        } else if ((owner instanceof Service))
        {
            registerNetworkReceiver((Context) owner);
        }
    }
    
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner)
    {
        // Uses the same branches as onCreate so the lookup key matches. For a Fragment,
        // getContext() here must return the context seen at creation, or the entry will not be
        // found.
        if ((owner instanceof Activity))
        {
            unRegisterNetworkReceiver((Context) owner);
        } else if ((owner instanceof Fragment))
        {
            unRegisterNetworkReceiver(((Fragment) owner).getContext());
        } else if ((owner instanceof Service))
        {
            unRegisterNetworkReceiver((Context) owner);
        }
    }
    
    @NonNull
    public static final NetworkObserver getInstance()
    {
        return Companion.getInstance();
    }
    
    public static final boolean isAvailable()
    {
        return Companion.isAvailable();
    }
    
    public static final boolean isConnected()
    {
        return Companion.isConnected();
    }
    
    // 懒加载单例
    public static final Lazy mInstance$delegate = LazyKt.lazy(new Function0<NetworkObserver>()
    {
        @Override
        public NetworkObserver invoke()
        {
            return new NetworkObserver();
        }
    });
    
    public static final Companion Companion = new Companion();
    
    public final static class Companion
    {
        private Companion()
        {
        }
        
        private final NetworkObserver getMInstance()
        {
            Lazy lazy = mInstance$delegate;
            return (NetworkObserver) lazy.getValue();
        }
        
        /**
         * Describe:获取NetworkObserver 实例
         */
        @JvmStatic
        @NonNull
        public final NetworkObserver getInstance()
        {
            return getMInstance();
        }
        
        /**
         * Describe:判断网络是否可用
         */
        @JvmStatic
        public final boolean isAvailable()
        {
            // Both flags default to false when no NetState has been set yet. For example, on API
            // 23 or higher, connected true and validated false gives false. Below 23 only
            // connected counts.
            NetState value = getInstance().getNetworkState().getValue();
            boolean validated = false;
            boolean connected = (value != null) ? value.getConnectionState() : false;
            NetState value2 = getInstance().getNetworkState().getValue();
            if (value2 != null)
            {
                validated = value2.getValidatedState();
            }
            return Build.VERSION.SDK_INT >= 23 ? (connected && validated) : connected;
        }
        
        /**
         * Describe:判断网络是否连接
         */
        @JvmStatic
        public final boolean isConnected()
        {
            NetState value = getInstance().getNetworkState().getValue();
            // Returns false until a NetState value exists.
            return value != null ? value.getConnectionState() : false;
        }
    }

}
