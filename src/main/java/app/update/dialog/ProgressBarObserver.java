package app.update.dialog;

import androidx.core.widget.ContentLoadingProgressBar;

import doormanager.app.ideling.com.http.progress.DownloadObserver;

import app.util.i0_2;

public final class ProgressBarObserver implements DownloadObserver {
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarObserver(ContentLoadingProgressBar contentLoadingProgressBar) {
        this.progressBar = contentLoadingProgressBar;
    }

    @Override
    public void onProgress(long j) {
        ContentLoadingProgressBar contentLoadingProgressBar = this.progressBar;
        i0_2.a(contentLoadingProgressBar, "progressBar");
        // The cast keeps only the low 32 bits, so a j above Integer.MAX_VALUE wraps to a wrong or
        // negative progress.
        contentLoadingProgressBar.setProgress((int) j);
    }
}
