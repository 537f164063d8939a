package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import doormanager.app.ideling.com.R;

import java.util.HashMap;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J&\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0011"}, d2 = {"Ldoormanager/app/ideling/com/weight/dialog/InhabitantIdentityDialog;", "Lcom/google/android/material/bottomsheet/BottomSheetDialogFragment;", "viewModel", "Ldoormanager/app/ideling/com/weight/dialog/IdentitySelectorObserver;", "(Ldoormanager/app/ideling/com/weight/dialog/IdentitySelectorObserver;)V", "getViewModel", "()Ldoormanager/app/ideling/com/weight/dialog/IdentitySelectorObserver;", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "app_release"}, k = 1, mv = {1, 1, 15})
public final class InhabitantIdentityDialog extends BottomSheetDialogFragment {

    public HashMap viewCache;

    @NotNull
    public final IdentitySelectorObserver viewModel;

    public InhabitantIdentityDialog(@NotNull IdentitySelectorObserver identitySelector) {
        Intrinsics.checkParameterIsNotNull(identitySelector, "viewModel");
        this.viewModel = identitySelector;
    }

    /**
     * The fragment manager rebuilds a shown sheet through this constructor after a rotation or a
     * restart; the caller's view model is not handed on then, so the rebuilt sheet closes.
     */
    public InhabitantIdentityDialog() {
        this.viewModel = null;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (this.viewModel == null) {
            dismiss();
        }
    }

    @NotNull
    public final IdentitySelectorObserver getViewModel() {
        return this.viewModel;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.inhabitant_identity_dialog, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        TextView textView = (TextView) inflate.findViewById(R.id.ownerLayout);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InhabitantIdentityDialog.this.getViewModel().selections().setValue(Integer.valueOf(1));
                    InhabitantIdentityDialog.this.dismiss();
                }
            });
        }
        TextView textView2 = (TextView) inflate.findViewById(R.id.familyLayout);
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InhabitantIdentityDialog.this.getViewModel().selections().setValue(Integer.valueOf(2));
                    InhabitantIdentityDialog.this.dismiss();
                }
            });
        }
        TextView textView3 = (TextView) inflate.findViewById(R.id.tenantLayout);
        if (textView3 != null) {
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InhabitantIdentityDialog.this.getViewModel().selections().setValue(Integer.valueOf(3));
                    InhabitantIdentityDialog.this.dismiss();
                }
            });
        }
        TextView textView4 = (TextView) inflate.findViewById(R.id.closeLayout);
        if (textView4 != null) {
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InhabitantIdentityDialog.this.dismiss();
                }
            });
        }
        return inflate;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        Context context = getContext();
        if (context != null) {
            return new BottomSheetDialog(context, R.style.TransparentBottomSheetDialogTheme);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
