package doormanager.app.ideling.com.http.progress;

import doormanager.app.ideling.com.http.interceptor.LogInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;

import doormanager.app.ideling.com.http.Api;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004"}, d2 = {"Ldoormanager/app/ideling/com/http/progress/DownloadHelper;", "", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public final class DownloadHelper {
    @NotNull
    public static String DownLoadTAG = "DownLoadTAG";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    public static final Lazy mRetrofit$delegate = LazyKt.lazy(RetrofitInitializer.INSTANCE);

    @NotNull
    public static final Retrofit getMRetrofit() {
        return Companion.getMRetrofit();
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\b\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u000e\u001a\u00020\b2\u0006\u0010\u000f\u001a\u00020\u0004H\u0002R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R!\u0010\u0007\u001a\u00020\b8FX\u0087\u0084\u0002\u00a2\u0006\u0012\n\u0004\b\f\u0010\r\u0012\u0004\b\t\u0010\u0002\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u0010"}, d2 = {"Ldoormanager/app/ideling/com/http/progress/DownloadHelper$Companion;", "", "()V", "DownLoadTAG", "", "getDownLoadTAG", "()Ljava/lang/String;", "mRetrofit", "Lretrofit2/Retrofit;", "mRetrofit$annotations", "getMRetrofit", "()Lretrofit2/Retrofit;", "mRetrofit$delegate", "Lkotlin/Lazy;", "initRetrofit2", "BaseURL", "app_release"}, k = 1, mv = {1, 1, 15})
    public static final class Companion {
        public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "mRetrofit", "getMRetrofit()Lretrofit2/Retrofit;"))};

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getDownLoadTAG() {
            return DownloadHelper.DownLoadTAG;
        }

        @NotNull
        public final Retrofit getMRetrofit() {
            Lazy delegate = DownloadHelper.mRetrofit$delegate;
            return (Retrofit) delegate.getValue();
        }

        @JvmStatic
        public static void mRetrofit$annotations() {
        }

        final Retrofit initRetrofit2(String baseUrl) {
            OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).addInterceptor(LogInterceptor.Companion.getHttpLoggingInterceptor()).addInterceptor(new ProgressInterceptor()).retryOnConnectionFailure(true).build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build();
            Intrinsics.checkExpressionValueIsNotNull(retrofit, "retrofit");
            return retrofit;
        }
    }

    // Builds the download Retrofit on first use of mRetrofit, for Api.BASE_URL
    @Metadata(bv = {1, 0, 3}, d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "Lretrofit2/Retrofit;", "invoke"}, k = 3, mv = {1, 1, 15})
    public static final class RetrofitInitializer extends Lambda<Retrofit> implements Function0<Retrofit> {
        public static final RetrofitInitializer INSTANCE = new RetrofitInitializer();

        public RetrofitInitializer() {
            super(0);
        }

        @Override
        @NotNull
        public final Retrofit invoke() {
            return DownloadHelper.Companion.initRetrofit2(Api.Companion.getBASE_URL());
        }
    }
}
