/*
 * Click listener with an empty onClick: it makes a view clickable with no action.
 */
package doormanager.app.ideling.com.ui.home;

import android.view.View;

import androidx.annotation.Nullable;

public final class ShadowClickListener implements View.OnClickListener {
    @Override
    public void onClick(@Nullable View v) {
    }
}
