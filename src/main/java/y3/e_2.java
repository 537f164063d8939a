package y3;

import android.view.View;

/**
 * Same three int arguments as d_2, plus a trailing View.
 */
public interface e_2 {
    void onOptionsSelect(int num0, int num1, int pos, View v);
}
