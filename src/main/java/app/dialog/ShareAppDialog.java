/*
 * A bottom sheet that shows the about-us layout, whose only wired control is a close row that
 * dismisses it. It keeps the AboutUsViewModel passed in and exposes it through getViewModel. Like
 * the other sheets, it caches view lookups per id and clears that cache in onDestroyView.
 */
package app.dialog;

import android.app.Dialog;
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

import doormanager.app.ideling.com.viewmodels.other.AboutUsViewModel;

public final class ShareAppDialog extends BottomSheetDialogFragment {
    public HashMap _$_findViewCache;
    @NotNull
    public final AboutUsViewModel viewModel;

    /**
     * Keeps the caller's view model for the sheet's lifetime.
     */
    public ShareAppDialog(@NotNull AboutUsViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @NotNull
    public final AboutUsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(doormanager.app.ideling.com.R.layout.about_us_dialog, container, false);
        // Only the close row gets a listener here; any other views in the layout are left as
        // inflated.
        TextView closeLayout = (TextView) view.findViewById(doormanager.app.ideling.com.R.id.closeLayout);
        if (closeLayout != null) {
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ShareAppDialog.this.dismiss();
                }
            });
        }
        return view;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses requireContext(), which throws rather than passing null when the fragment is not
        // attached.
        return new BottomSheetDialog(requireContext(), doormanager.app.ideling.com.R.style.TransparentBottomSheetDialogTheme);
    }

    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Finds a view under the root once and caches it per id, returning null while there is no
     * view.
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
        // Empties the cache after the view is destroyed so a later view does not receive stale
        // entries.
        clearViewCache();
    }
}
