package app.update.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import v9.e_2;

public final class ProgressBackKeyListener implements DialogInterface.OnKeyListener {
    // Consumes the back key (KEYCODE_BACK == 4) so the dialog cannot be dismissed.
    @Override
    public boolean onKey(@e_2 DialogInterface dialog, int keyCode, @e_2 KeyEvent event) {
        // Both the down and up events for back return true, so neither gets through.
        return keyCode == 4;
    }
}
