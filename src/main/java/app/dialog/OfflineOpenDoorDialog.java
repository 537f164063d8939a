package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.ViewModel;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.http.callback.NetworkObserver;

import app.crypto.OfflineOpenDoorUnit;
import app.crypto.ToastHelper;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0012\u0010\u0007\u001a\u00020\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J&\u0010\u000b\u001a\u0004\u0018\u00010\f2\u0006\u0010\r\u001a\u00020\u000e2\b\u0010\u000f\u001a\u0004\u0018\u00010\u00102\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0012"}, d2 = {"Ldoormanager/app/ideling/com/weight/dialog/OfflineOpenDoorDialog;", "Landroidx/fragment/app/DialogFragment;", "viewModel", "Landroidx/lifecycle/ViewModel;", "(Landroidx/lifecycle/ViewModel;)V", "getViewModel", "()Landroidx/lifecycle/ViewModel;", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class OfflineOpenDoorDialog extends DialogFragment {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    public static final String TAG = "OfflineOpenDoor";
    public HashMap viewCache;

    @NotNull
    public final ViewModel viewModel;

    public OfflineOpenDoorDialog(@NotNull ViewModel openDoorViewModel) {
        Intrinsics.checkParameterIsNotNull(openDoorViewModel, "viewModel");
        this.viewModel = openDoorViewModel;
    }

    /**
     * The fragment manager rebuilds a shown sheet through this constructor after a rotation or a
     * restart; the caller's view model is not handed on then, so the rebuilt sheet closes.
     */
    public OfflineOpenDoorDialog() {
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
    public final ViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.opendoor_offline_dialog, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        ImageView imageView = (ImageView) inflate.findViewById(R.id.closeBtn);
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    OfflineOpenDoorDialog.this.dismiss();
                }
            });
        }
        TextView textView = (TextView) inflate.findViewById(R.id.updateBtn);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (NetworkObserver.Companion.isAvailable()) {
                        OfflineOpenDoorUnit.Companion.updateOpenDoorNum(OfflineOpenDoorDialog.this.getViewModel());
                        Dialog dialog = OfflineOpenDoorDialog.this.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } else {
                        ToastHelper.Companion toastHelper = ToastHelper.Companion;
                        FragmentActivity activity = OfflineOpenDoorDialog.this.getActivity();
                        if (activity == null) {
                            Intrinsics.throwNpe();
                        }
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        Activity currentActivity = OfflineOpenDoorDialog.this.getActivity();
                        if (currentActivity == null) {
                            Intrinsics.throwNpe();
                        }
                        String string = currentActivity.getString(R.string.networkErrorText);
                        Intrinsics.checkExpressionValueIsNotNull(string, "activity!!.getString(R.string.networkErrorText)");
                        toastHelper.show(activity, string);
                    }
                }
            });
        }
        return inflate;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle bundle) {
        return new Dialog(requireContext(), R.style.dialog);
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

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
