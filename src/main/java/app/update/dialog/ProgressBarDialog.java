package app.update.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.http.progress.DownloadObservable;
import doormanager.app.ideling.com.http.progress.DownloadObserver;
import doormanager.app.ideling.com.http.progress.ProgressResponseBody;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\08\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\t\u001a\u00020\n2\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J&\u0010\r\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\b\u0010\u0011\u001a\u0004\u0018\u00010\u00122\b\u0010\u000b\u001a\u0004\u0018\u00010\fH\u0016J\b\u0010\u0013\u001a\u00020\u0014H\u0016R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\u0015", d2 = {"Ldoormanager/app/ideling/com/weight/update/ProgressBarDialog;", "Landroidx/fragment/app/DialogFragment;", "()V", "observer", "Ldoormanager/app/ideling/com/http/progress/DownloadObserver;", "getObserver", "()Ldoormanager/app/ideling/com/http/progress/DownloadObserver;", "setObserver", "(Ldoormanager/app/ideling/com/http/progress/DownloadObserver;)V", "onCreateDialog", "Landroid/app/Dialog;", "savedInstanceState", "Landroid/os/Bundle;", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "onDestroy", "", "app_release"}, k = 1, mv = {1, 1, 15})
public final class ProgressBarDialog extends androidx.fragment.app.DialogFragment {
    public HashMap _$_findViewCache;
    @Nullable
    public DownloadObserver observer;

    @Nullable
    public final DownloadObserver getObserver() {
        return this.observer;
    }

    public final void setObserver(@Nullable DownloadObserver downloadObserver) {
        this.observer = downloadObserver;
    }

    @Override
    @NotNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new ProgressBackKeyListener());
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.update_progress_dialog, container, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progressBar);
        this.observer = new ProgressBarObserver(contentLoadingProgressBar);
        DownloadObservable mObservable = ProgressResponseBody.mObservable;
        DownloadObserver downloadObserver = this.observer;
        if (downloadObserver == null) {
            Intrinsics.throwNpe();
        }
        mObservable.addObserver(downloadObserver);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadObservable mObservable = ProgressResponseBody.mObservable;
        DownloadObserver downloadObserver = this.observer;
        if (downloadObserver == null) {
            Intrinsics.throwNpe();
        }
        mObservable.deleteObserver(downloadObserver);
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
