package app.update.dialog;

import androidx.core.widget.ContentLoadingProgressBar;

import doormanager.app.ideling.com.http.progress.DownloadObserver;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarObserver implements DownloadObserver {
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarObserver(ContentLoadingProgressBar contentLoadingProgressBar) {
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public void onProgress(long progress) {
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        Intrinsics.checkExpressionValueIsNotNull(contentLoadingProgressBar, "progressBar");
        // The cast keeps only the low 32 bits, so a progress above Integer.MAX_VALUE wraps to a wrong or
        // negative progress.
        contentLoadingProgressBar.setProgress((int) progress);
    }
}
