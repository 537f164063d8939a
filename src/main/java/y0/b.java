package y0;

import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.NonNull;

public final class b {
    public static boolean a(@NonNull LocationManager locationManager) {
        // From API 28 read the overall setting; earlier, network or GPS enabled suffices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
