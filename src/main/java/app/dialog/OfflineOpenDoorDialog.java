package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import d2.n0_2;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.http.callback.NetworkObserver;

import app.crypto.OfflineOpenDoorUnit;
import app.crypto.ToastHelper;

import java.util.HashMap;

import app.config2.AppResources;

import app.util.i0_2;
import app.util.v_2;

import t7.y_2;

import v9.d_2;
import v9.e_2;

@y_2(bv = {1, 0, 3}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J&\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0012"}, d2 = {"Ldoormanager/app/ideling/com/weight/dialog/OfflineOpenDoorDialog;", "Landroidx/fragment/app/DialogFragment;", "viewModel", "Landroidx/lifecycle/ViewModel;", "(Landroidx/lifecycle/ViewModel;)V", "getViewModel", "()Landroidx/lifecycle/ViewModel;", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class OfflineOpenDoorDialog extends v1.b {
    public static final Companion Companion = new Companion((v_2) null);
    @d_2
    public static final String TAG = "OfflineOpenDoor";
    public HashMap viewCache;

    @d_2
    public final n0_2 viewModel;

    public OfflineOpenDoorDialog(@d_2 n0_2 openDoorViewModel) {
        i0_2.f(openDoorViewModel, "viewModel");
        this.viewModel = openDoorViewModel;
    }

    @d_2
    public final n0_2 getViewModel() {
        return this.viewModel;
    }

    @Override
    @e_2
    public View a(@d_2 LayoutInflater layoutInflater, @e_2 ViewGroup viewGroup, @e_2 Bundle bundle) {
        i0_2.f(layoutInflater, "inflater");
        View inflate = LayoutInflater.from(n()).inflate(R.layout.opendoor_offline_dialog, viewGroup, false);
        i0_2.a(inflate, "view");
        ImageView imageView = (ImageView) inflate.findViewById(AppResources.IdHolder.closeBtn);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OfflineOpenDoorDialog.this.G0();
                }
            });
        }
        TextView textView = (TextView) inflate.findViewById(AppResources.IdHolder.updateBtn);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (NetworkObserver.Companion.isAvailable()) {
                        OfflineOpenDoorUnit.Companion.update(OfflineOpenDoorDialog.this.getViewModel());
                        Dialog dialog = OfflineOpenDoorDialog.this.I0();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        ToastHelper.Companion toastHelper = ToastHelper.Companion;
                        FragmentActivity activity = OfflineOpenDoorDialog.this.g();
                        if (activity == null) {
                            i0_2.f();
                        }
                        i0_2.a(activity, "activity!!");
                        Activity currentActivity = OfflineOpenDoorDialog.this.g();
                        if (currentActivity == null) {
                            i0_2.f();
                        }
                        String string = currentActivity.getString(R.string.networkErrorText);
                        i0_2.a((Object) string, "activity!!.getString(R.string.networkErrorText)");
                        toastHelper.show(activity, string);
                    }
                }
            });
        }
        return inflate;
    }

    @Override
    @d_2
    public Dialog n(@e_2 Bundle bundle) {
        return new Dialog(A0(), R.style.dialog);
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

    public static final class Companion {
        public Companion() {
        }

        public Companion(v_2 marker) {
            this();
        }
    }
}
