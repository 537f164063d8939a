/*
 * A bottom sheet with two choice rows that pass a number to PersonalInfoViewModel.selectSex and
 * then close, plus a close row that only dismisses. The rows with ids manLayout and womanLayout
 * pass 1 and 2. The view model comes from the constructor; a sheet recreated without one is
 * dismissed during onCreate. A per-id view cache is filled by findCachedView and emptied in
 * onDestroyView.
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

import app.home.viewmodel.PersonalInfoViewModel;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SexSelectorDialog extends BottomSheetDialogFragment {
    public HashMap _$_findViewCache;
    @NotNull
    public final PersonalInfoViewModel viewModel;

    /**
     * Passing the caller's view model here means the number chosen lands in the same object the
     * caller holds.
     */
    public SexSelectorDialog(@NotNull PersonalInfoViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    /**
     * The fragment manager rebuilds a shown sheet through this constructor after a rotation or a
     * restart; the caller's view model is not handed on then, so the rebuilt sheet closes.
     */
    public SexSelectorDialog() {
        this.viewModel = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click handlers reach the view model through getViewModel() with no null check, so a
        // sheet rebuilt without one is dismissed right at creation.
        if (this.viewModel == null) {
            dismiss();
        }
    }

    @NotNull
    public final PersonalInfoViewModel getViewModel() {
        return viewModel;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(doormanager.app.ideling.com.R.layout.personal_sex_dialog, container, false);
        TextView manLayout = (TextView) view.findViewById(doormanager.app.ideling.com.R.id.manLayout);
        if (manLayout != null) {
            manLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // selectSex is called before dismiss so the choice is handed over even as the
                    // sheet closes; this row passes 1.
                    SexSelectorDialog.this.getViewModel().selectSex(1);
                    SexSelectorDialog.this.dismiss();
                }
            });
        }
        TextView womanLayout = (TextView) view.findViewById(doormanager.app.ideling.com.R.id.womanLayout);
        if (womanLayout != null) {
            womanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // This row passes 2, its only difference from the other row.
                    SexSelectorDialog.this.getViewModel().selectSex(2);
                    SexSelectorDialog.this.dismiss();
                }
            });
        }
        // Closing does not call selectSex, so the view model's current choice stays unchanged.
        TextView closeLayout = (TextView) view.findViewById(doormanager.app.ideling.com.R.id.closeLayout);
        if (closeLayout != null) {
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    SexSelectorDialog.this.dismiss();
                }
            });
        }
        return view;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // The transparent bottom-sheet style given here is used instead of the fragment's theme.
        return new BottomSheetDialog(context, doormanager.app.ideling.com.R.style.TransparentBottomSheetDialogTheme);
    }

    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Returns the cached view for this id or finds and stores it. It returns null without caching
     * while the fragment has no view, and a stored null is looked up again next time.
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
        // Clearing after the hierarchy is torn down keeps old views from being returned once the
        // view is created again.
        clearViewCache();
    }
}
