package app.update.dialog;

import kotlin.text.StringsKt;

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

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import app.crypto.AppUpdateVersionUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import doormanager.app.ideling.com.base.update.UpdateVersionViewModel;

@Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0016J&\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\f2\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0016\u00a8\u0006\r", d2 = {"Ldoormanager/app/ideling/com/weight/update/ForcedUpdateDialog;", "Landroidx/fragment/app/DialogFragment;", "()V", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "app_release"}, k = 1, mv = {1, 1, 15})
public final class ForcedUpdateDialog extends androidx.fragment.app.DialogFragment {
    public HashMap _$_findViewCache;

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new ForcedBackKeyListener());
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.update_dialog_n, container, false);
        FragmentActivity activity = getActivity();
        String str = null;
        if (!(activity instanceof BaseUpdateActivity)) {
            activity = null;
        }
        BaseUpdateActivity baseUpdateActivity = (BaseUpdateActivity) activity;
        if (baseUpdateActivity != null) {
            VersionInfo versionInfo = (VersionInfo) baseUpdateActivity.getUpdateViewMode().getForcedUpdateInfo().getValue();
            final UpdateVersionViewModel updateViewMode = baseUpdateActivity.getUpdateViewMode();
            String msg = versionInfo != null ? versionInfo.getMsg() : null;
            String content = msg != null ? StringsKt.replace(msg, ",", "\n", false) : null;
            final String lastestversion = versionInfo != null ? versionInfo.getLastestversion() : null;
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            TextView textView = (TextView) view.findViewById(R.id.updateBtn);
            if (!(textView == null || lastestversion == null)) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUpdateVersionUtil.Companion companion = AppUpdateVersionUtil.Companion;
                        FragmentActivity currentActivity = ForcedUpdateDialog.this.getActivity();
                        if (currentActivity == null) {
                            Intrinsics.throwNpe();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(currentActivity, "activity!!");
                        companion.getInstallPackage(currentActivity, lastestversion, updateViewMode);
                    }
                });
            }
            TextView textView2 = (TextView) view.findViewById(R.id.updateTitle);
            if (textView2 != null) {
                if (versionInfo != null) {
                    str = versionInfo.getTitle();
                }
                if (str == null) {
                    str = "";
                }
                textView2.setText(str);
            }
            TextView textView3 = (TextView) view.findViewById(R.id.updateContent);
            if (textView3 != null) {
                textView3.setText(content);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        View root = getView();
        if (root == null) {
            return null;
        }
        View findViewById = root.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
