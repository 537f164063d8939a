package y3;

import android.view.View;

/**
 * Single-method callback receiving a View, so a lambda can implement it.
 */
public interface a {
    void customLayout(View view);
}
