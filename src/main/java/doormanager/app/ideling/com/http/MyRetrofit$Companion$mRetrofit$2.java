package doormanager.app.ideling.com.http;

import androidx.annotation.NonNull;

import kotlin.Metadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002" }, d2 = { "<anonymous>", "Lretrofit2/Retrofit;", "invoke" }, k = 3, mv = { 1, 1, 15 })
public final class MyRetrofit$Companion$mRetrofit$2 extends Lambda<Retrofit> implements Function0<Retrofit>
{
    public static final MyRetrofit$Companion$mRetrofit$2 INSTANCE = new MyRetrofit$Companion$mRetrofit$2();

    @Override
    @NonNull
    public final Retrofit invoke() {
        return MyRetrofit.Companion.initRetrofit2(Api.Companion.getBASE_URL());
    }

    public MyRetrofit$Companion$mRetrofit$2() {
        super(0);
    }
}
