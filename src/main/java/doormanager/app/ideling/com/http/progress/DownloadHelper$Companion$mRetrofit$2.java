package doormanager.app.ideling.com.http.progress;

import retrofit2.Retrofit;

import doormanager.app.ideling.com.http.Api;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Lretrofit2/Retrofit;", "invoke"}, k = 3, mv = {1, 1, 15})
public final class DownloadHelper$Companion$mRetrofit$2 extends Lambda<Retrofit> implements Function0<Retrofit> {
    public static final DownloadHelper$Companion$mRetrofit$2 INSTANCE = new DownloadHelper$Companion$mRetrofit$2();

    public DownloadHelper$Companion$mRetrofit$2() {
        super(0);
    }

    @Override
    @NotNull
    public final Retrofit invoke() {
        return DownloadHelper.Companion.initRetrofit2(Api.Companion.getBASE_URL());
    }
}
