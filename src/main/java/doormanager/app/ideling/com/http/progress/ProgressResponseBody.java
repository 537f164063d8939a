/*
 * Wraps a response body so that reading it reports download progress as a whole percentage of the
 * declared content length. source() wraps the underlying source once in a forwarding source that
 * counts bytes read and passes each computed percentage to the observable.
 */
package doormanager.app.ideling.com.http.progress;

import app.crypto.LogUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    /**
     * Static, so every instance reports to this same observable.
     */
    public static DownloadObservable mObservable = new DownloadObservable();
    public BufferedSource bufferedSource;
    public final ResponseBody mResponseBody;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.mResponseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return this.mResponseBody.contentType();
    }

    @Override
    public long contentLength() {
        return this.mResponseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one running byte count.
        if (this.bufferedSource == null) {
            this.bufferedSource = Okio.buffer(source(this.mResponseBody.source()));
        }
        return this.bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            public long totalBytesRead = 0;

            @Override
            public long read(Buffer buffer, long byteCount) throws IOException {
                long read = super.read(buffer, byteCount);
                // End of stream returns -1, which must not be added to the total.
                long bytesRead = 0;
                if (read != -1) {
                    bytesRead = read;
                }
                this.totalBytesRead += bytesRead;
                long contentLength = ProgressResponseBody.this.mResponseBody.contentLength();
                // A percentage needs a known, non-zero length
                if (contentLength > 0) {
                    // Example: 512 of 2048 bytes read gives 51200 / 2048 = 25; integer division
                    // rounds down.
                    long progress = (this.totalBytesRead * 100) / contentLength;
                    LogUtils.debug("ProgressTAG", "下载进度 = " + progress);
                    ProgressResponseBody.mObservable.onProgress(progress);
                }
                return read;
            }
        };
    }
}
