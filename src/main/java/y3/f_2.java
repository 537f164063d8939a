package y3;

import java.util.Date;

/**
 * Callback taking one Date; g_2 adds a View after it.
 */
public interface f_2 {
    void onTimeSelectChanged(Date date);
}
