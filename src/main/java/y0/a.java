package y0;

import android.location.Location;

import app.util.i0_2;

import v9.d_2;

/**
 * Splits a Location into latitude (a) and longitude (b), in that order.
 */
public final class a {
    public static final double a(@d_2 Location location) {
        i0_2.f(location, "$this$component1");
        return location.getLatitude();
    }

    public static final double b(@d_2 Location location) {
        i0_2.f(location, "$this$component2");
        return location.getLongitude();
    }
}
