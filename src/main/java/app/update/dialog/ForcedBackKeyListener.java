package app.update.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.jetbrains.annotations.Nullable;

public final class ForcedBackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the back key (KEYCODE_BACK == 4) so the dialog cannot be dismissed.
    @Override
    public boolean onKey(@Nullable DialogInterface dialog, int keyCode, @Nullable KeyEvent event) {
        // Any other key returns false, so its default handling still runs.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
