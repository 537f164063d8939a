/*
 * A bottom sheet for choosing between two identity rows. Tapping the manager row writes 1 into the
 * holder returned by the observer's selections(), tapping the employee row writes 0, and each then
 * closes the sheet. The close row closes the sheet without writing anything. The observer arrives
 * through the constructor and is kept for the sheet's life; a sheet rebuilt without one is
 * dismissed in onCreate. Views found by findCachedView are cached per id until onDestroyView.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PropertyIdentityDialog extends BottomSheetDialogFragment {
    public HashMap _$_findViewCache;
    @NotNull
    public final IdentitySelectorObserver viewModel;

    /**
     * The caller holds this same observer, so values written by the rows reach the caller
     * directly.
     */
    public PropertyIdentityDialog(@NotNull IdentitySelectorObserver viewModel) {
        super();
        this.viewModel = viewModel;
    }

    /**
     * The fragment manager rebuilds a shown sheet through this constructor after a rotation or a
     * restart; the caller's view model is not handed on then, so the rebuilt sheet closes.
     */
    public PropertyIdentityDialog() {
        this.viewModel = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The row handlers call getViewModel() without a check, so a sheet that has no observer is
        // closed as soon as it is created.
        if (this.viewModel == null) {
            dismiss();
        }
    }

    @NotNull
    public final IdentitySelectorObserver getViewModel() {
        return viewModel;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(doormanager.app.ideling.com.R.layout.property_identity_dialog, container, false);
        TextView managerLayout = (TextView) view.findViewById(doormanager.app.ideling.com.R.id.propertyManagerLayout);
        if (managerLayout != null) {
            managerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The value is written before dismiss so it is stored even though the sheet is
                    // closing.
                    PropertyIdentityDialog.this.getViewModel().selections().setValue(Integer.valueOf(1));
                    PropertyIdentityDialog.this.dismiss();
                }
            });
        }
        TextView employeeLayout = (TextView) view.findViewById(doormanager.app.ideling.com.R.id.propertyEmployeeLayout);
        if (employeeLayout != null) {
            employeeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The employee row writes 0, the counterpart of the manager row's 1.
                    PropertyIdentityDialog.this.getViewModel().selections().setValue(Integer.valueOf(0));
                    PropertyIdentityDialog.this.dismiss();
                }
            });
        }
        // The close row leaves the selection holder untouched, so it keeps whatever value it had
        // before.
        TextView closeLayout = (TextView) view.findViewById(doormanager.app.ideling.com.R.id.closeLayout);
        if (closeLayout != null) {
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    PropertyIdentityDialog.this.dismiss();
                }
            });
        }
        return view;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // The dialog is built with the transparent bottom-sheet style passed here rather than the
        // fragment's own theme.
        return new BottomSheetDialog(context, doormanager.app.ideling.com.R.style.TransparentBottomSheetDialogTheme);
    }

    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Caches lookups by id under the current root. It returns null while there is no view, and an
     * id that was not found is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops views of a destroyed hierarchy from being returned after
        // the view is rebuilt.
        clearViewCache();
    }
}
