package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import doormanager.app.ideling.com.R;

import java.util.HashMap;

import app.home.viewmodel.PersonalInfoViewModel;

import app.config2.AppResources;

import app.util.i0_2;

import t7.y_2;

import v9.d_2;
import v9.e_2;

@y_2(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J&\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0011"}, d2 = {"Ldoormanager/app/ideling/com/weight/dialog/PhotoSelectorDialog;", "Lcom/google/android/material/bottomsheet/BottomSheetDialogFragment;", "viewModel", "Ldoormanager/app/ideling/com/viewmodels/home/PersonalInfoViewModel;", "(Ldoormanager/app/ideling/com/viewmodels/home/PersonalInfoViewModel;)V", "getViewModel", "()Ldoormanager/app/ideling/com/viewmodels/home/PersonalInfoViewModel;", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "app_release"}, k = 1, mv = {1, 1, 15})
public final class PhotoSelectorDialog extends u5.b {

    public HashMap viewCache;

    @d_2
    public final PersonalInfoViewModel viewModel;

    public PhotoSelectorDialog(@d_2 PersonalInfoViewModel personalInfoViewModel) {
        i0_2.f(personalInfoViewModel, "viewModel");
        this.viewModel = personalInfoViewModel;
    }

    @d_2
    public final PersonalInfoViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    @e_2
    public View a(@d_2 LayoutInflater layoutInflater, @e_2 ViewGroup viewGroup, @e_2 Bundle bundle) {
        i0_2.f(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.personal_photo_dialog, viewGroup, false);
        i0_2.a(inflate, "view");
        TextView textView = (TextView) inflate.findViewById(AppResources.IdHolder.cameraLayout);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PersonalInfoViewModel personalInfoViewModel = PhotoSelectorDialog.this.getViewModel();
                    FragmentActivity activity = PhotoSelectorDialog.this.g();
                    if (activity == null) {
                        i0_2.f();
                    }
                    i0_2.a(activity, "activity!!");
                    personalInfoViewModel.openCamera(activity);
                    PhotoSelectorDialog.this.G0();
                }
            });
        }
        TextView textView2 = (TextView) inflate.findViewById(AppResources.IdHolder.photoAlbumLayout);
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PersonalInfoViewModel personalInfoViewModel = PhotoSelectorDialog.this.getViewModel();
                    FragmentActivity activity = PhotoSelectorDialog.this.g();
                    if (activity == null) {
                        i0_2.f();
                    }
                    i0_2.a(activity, "activity!!");
                    personalInfoViewModel.openAlbum(activity);
                    PhotoSelectorDialog.this.G0();
                }
            });
        }
        TextView textView3 = (TextView) inflate.findViewById(AppResources.IdHolder.closeLayout);
        if (textView3 != null) {
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PhotoSelectorDialog.this.G0();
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
