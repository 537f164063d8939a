package app.update.dialog;

import a9.b0_2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.base.update.BaseUpdateActivity;
import doormanager.app.ideling.com.bean.VersionInfo;

import java.util.HashMap;

import app.util.i0_2;

import t7.y_2;

import updater.UpdateHelper;

import v9.d_2;
import v9.e_2;

import viewmodel.UpdateViewModel;

@y_2(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0016J&\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0016\u00a8\u0006\r", d2 = {"Ldoormanager/app/ideling/com/weight/update/ForcedUpdateDialog;", "Landroidx/fragment/app/DialogFragment;", "()V", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "app_release"}, k = 1, mv = {1, 1, 15})
public final class ForcedUpdateDialog extends v1.b {
    public HashMap _$_findViewCache;

    @Override
    @d_2
    public Dialog n(@e_2 Bundle savedInstanceState) {
        Dialog dialog = new Dialog(A0(), R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new ForcedBackKeyListener());
        return dialog;
    }

    @Override
    @e_2
    public View a(@d_2 LayoutInflater inflater, @e_2 ViewGroup container, @e_2 Bundle savedInstanceState) {
        i0_2.f(inflater, "inflater");
        View view = LayoutInflater.from(g()).inflate(R.layout.update_dialog_n, container, false);
        FragmentActivity activity = g();
        String str = null;
        if (!(activity instanceof BaseUpdateActivity)) {
            activity = null;
        }
        BaseUpdateActivity baseUpdateActivity = (BaseUpdateActivity) activity;
        if (baseUpdateActivity != null) {
            VersionInfo versionInfo = (VersionInfo) baseUpdateActivity.getUpdateViewMode().getVersionInfo().a();
            final UpdateViewModel updateViewMode = baseUpdateActivity.getUpdateViewMode();
            String msg = versionInfo != null ? versionInfo.getMsg() : null;
            String content = msg != null ? b0_2.a(msg, ",", "\n", false, 4, null) : null;
            final String lastestversion = versionInfo != null ? versionInfo.getLastestversion() : null;
            i0_2.a(view, "view");
            TextView textView = (TextView) view.findViewById(resources.R.id.updateBtn);
            if (!(textView == null || lastestversion == null)) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateHelper.Companion companion = UpdateHelper.Companion;
                        FragmentActivity currentActivity = ForcedUpdateDialog.this.g();
                        if (currentActivity == null) {
                            i0_2.f();
                        }
                        i0_2.a(currentActivity, "activity!!");
                        companion.startUpdate(currentActivity, lastestversion, updateViewMode);
                    }
                });
            }
            TextView textView2 = (TextView) view.findViewById(resources.R.id.updateTitle);
            if (textView2 != null) {
                if (versionInfo != null) {
                    str = versionInfo.getTitle();
                }
                if (str == null) {
                    str = "";
                }
                textView2.setText(str);
            }
            TextView textView3 = (TextView) view.findViewById(resources.R.id.updateContent);
            if (textView3 != null) {
                textView3.setText(content);
            }
        }
        return view;
    }

    @Override
    public void h0() {
        super.h0();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View M = M();
        if (M == null) {
            return null;
        }
        View findViewById = M.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
