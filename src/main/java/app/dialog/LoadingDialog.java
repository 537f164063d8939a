/*
 * A DialogFragment whose dialog shows the loading layout.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import doormanager.app.ideling.com.R;

/**
 * The progress dialog BaseActivity shows while a request runs.
 */
public class LoadingDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from requireContext(), so it needs the fragment attached. R.style.dialog themes
        // the window.
        Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        dialog.setContentView(R.layout.loading_dialog);
        return dialog;
    }
}
