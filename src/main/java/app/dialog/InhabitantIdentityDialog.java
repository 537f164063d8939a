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

import app.config2.AppResources;

import app.util.i0_2;

import t7.y_2;

import v9.d_2;
import v9.e_2;

@y_2(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J&\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0011"}, d2 = {"Ldoormanager/app/ideling/com/weight/dialog/InhabitantIdentityDialog;", "Lcom/google/android/material/bottomsheet/BottomSheetDialogFragment;", "viewModel", "Ldoormanager/app/ideling/com/weight/dialog/IdentitySelectorObserver;", "(Ldoormanager/app/ideling/com/weight/dialog/IdentitySelectorObserver;)V", "getViewModel", "()Ldoormanager/app/ideling/com/weight/dialog/IdentitySelectorObserver;", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "app_release"}, k = 1, mv = {1, 1, 15})
public final class InhabitantIdentityDialog extends u5.b {

    public HashMap viewCache;

    @d_2
    public final IdentitySelectorObserver viewModel;

    public InhabitantIdentityDialog(@d_2 IdentitySelectorObserver identitySelector) {
        i0_2.f(identitySelector, "viewModel");
        this.viewModel = identitySelector;
    }

    @d_2
    public final IdentitySelectorObserver getViewModel() {
        return this.viewModel;
    }

    @Override
    @e_2
    public View a(@d_2 LayoutInflater layoutInflater, @e_2 ViewGroup viewGroup, @e_2 Bundle bundle) {
        i0_2.f(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.inhabitant_identity_dialog, viewGroup, false);
        i0_2.a(inflate, "view");
        TextView textView = (TextView) inflate.findViewById(AppResources.IdHolder.ownerLayout);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InhabitantIdentityDialog.this.getViewModel().selections().b(Integer.valueOf(1));
                    InhabitantIdentityDialog.this.G0();
                }
            });
        }
        TextView textView2 = (TextView) inflate.findViewById(AppResources.IdHolder.familyLayout);
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InhabitantIdentityDialog.this.getViewModel().selections().b(Integer.valueOf(2));
                    InhabitantIdentityDialog.this.G0();
                }
            });
        }
        TextView textView3 = (TextView) inflate.findViewById(AppResources.IdHolder.tenantLayout);
        if (textView3 != null) {
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InhabitantIdentityDialog.this.getViewModel().selections().b(Integer.valueOf(3));
                    InhabitantIdentityDialog.this.G0();
                }
            });
        }
        TextView textView4 = (TextView) inflate.findViewById(AppResources.IdHolder.closeLayout);
        if (textView4 != null) {
            textView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    InhabitantIdentityDialog.this.G0();
                }
            });
        }
        return inflate;
    }

    @Override
    @d_2
    public Dialog n(@e_2 Bundle bundle) {
        Context context = n();
        if (context != null) {
            return new u5.a(context, R.style.TransparentBottomSheetDialogTheme);
        }
        i0_2.f();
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
            View root = M();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void h0() {
        super.h0();
        clearViewCache();
    }
}
