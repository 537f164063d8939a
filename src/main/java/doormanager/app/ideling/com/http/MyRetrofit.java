package doormanager.app.ideling.com.http;

import doormanager.app.ideling.com.http.interceptor.LogInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import kotlin.reflect.KProperty;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004" }, d2 = { "Ldoormanager/app/ideling/com/http/MyRetrofit;", "", "()V", "Companion", "app_release" }, k = 1, mv = { 1, 1, 15 })
public final class MyRetrofit
{
    @NonNull
    public static String RetrofitTAG;
    public static final Lazy mRetrofit$delegate;
    public static final Companion Companion;
    
    static {
        RetrofitTAG = "RetrofitTAG";
        Companion = new Companion();
        RetrofitTAG = "RetrofitTAG";
        mRetrofit$delegate = LazyKt.lazy(RetrofitInitializer.INSTANCE);
    }

    public static final Retrofit getMRetrofit() {
        return Companion.getMRetrofit();
    }

    @JvmStatic
    @NonNull
    public static final Retrofit getRetrofit2() {
        return Companion.getRetrofit2();
    }

    @JvmStatic
    @NonNull
    public static final Retrofit getRetrofit2(@NonNull final String baseUrl) {
        return Companion.getRetrofit2(baseUrl);
    }

    @NonNull
    public static final String getRetrofitTAG() {
        return RetrofitTAG;
    }

    @Metadata(bv = { 1, 0, 3 }, d1 = { "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\t\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u000f\u001a\u00020\tH\u0007J\u0010\u0010\u000f\u001a\u00020\t2\u0006\u0010\u0010\u001a\u00020\u0004H\u0007J\u0010\u0010\u0011\u001a\u00020\t2\u0006\u0010\u0010\u001a\u00020\u0004H\u0002R\u001c\u0010\u0003\u001a\u00020\u00048\u0006X\u0087D\u00a2\u0006\u000e\n\0\u0012\u0004\b\u0005\u0010\u0002\u001a\u0004\b\u0006\u0010\u0007R!\u0010\b\u001a\u00020\t8BX\u0083\u0084\u0002\u00a2\u0006\u0012\n\u0004\b\r\u0010\u000e\u0012\u0004\b\n\u0010\u0002\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\u0012" }, d2 = { "Ldoormanager/app/ideling/com/http/MyRetrofit$Companion;", "", "()V", "RetrofitTAG", "", "RetrofitTAG$annotations", "getRetrofitTAG", "()Ljava/lang/String;", "mRetrofit", "Lretrofit2/Retrofit;", "mRetrofit$annotations", "getMRetrofit", "()Lretrofit2/Retrofit;", "mRetrofit$delegate", "Lkotlin/Lazy;", "getRetrofit2", "BaseURL", "initRetrofit2", "app_release" }, k = 1, mv = { 1, 1, 15 })
    public static final class Companion
    {
        public static final KProperty[] $$delegatedProperties = { Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "mRetrofit", "getMRetrofit()Lretrofit2/Retrofit;")) };

        @NonNull
        public final String getRetrofitTAG() {
            return MyRetrofit.RetrofitTAG;
        }
        
        @JvmStatic
        public static void RetrofitTAG$annotations() {
        }
        
        private final Retrofit getMRetrofit() {
            final Lazy mRetrofit$delegate = MyRetrofit.mRetrofit$delegate;
            return (Retrofit) mRetrofit$delegate.getValue();
        }
        
        @JvmStatic
        public static void mRetrofit$annotations() {
        }
        
        final Retrofit initRetrofit2(final String baseUrl) {
            final OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).addInterceptor(LogInterceptor.Companion.getHttpLoggingInterceptor()).retryOnConnectionFailure(true).build();
            final Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build();
            Intrinsics.checkExpressionValueIsNotNull(retrofit, "retrofit");
            return retrofit;
        }
        
        @JvmStatic
        @NonNull
        public final Retrofit getRetrofit2() {
            return this.getMRetrofit();
        }
        
        @JvmStatic
        @NonNull
        public final Retrofit getRetrofit2(@NonNull final String baseUrl) {
            Intrinsics.checkParameterIsNotNull(baseUrl, "BaseURL");
            return this.initRetrofit2(baseUrl);
        }
    }

    // Builds the shared Retrofit on first use of mRetrofit, for Api.BASE_URL
    @Metadata(bv = { 1, 0, 3 }, d1 = { "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002" }, d2 = { "<anonymous>", "Lretrofit2/Retrofit;", "invoke" }, k = 3, mv = { 1, 1, 15 })
    public static final class RetrofitInitializer extends Lambda<Retrofit> implements Function0<Retrofit>
    {
        public static final RetrofitInitializer INSTANCE = new RetrofitInitializer();

        @Override
        @NonNull
        public final Retrofit invoke() {
            return MyRetrofit.Companion.initRetrofit2(Api.Companion.getBASE_URL());
        }

        public RetrofitInitializer() {
            super(0);
        }
    }
}
