package y3;

import android.view.View;

import java.util.Date;

/**
 * Same Date argument as f_2, plus a trailing View.
 */
public interface g_2 {
    void onTimeSelect(Date date, View v);
}
