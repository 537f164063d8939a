package doormanager.app.ideling.com.http;

import kotlin.Metadata;

@Metadata(bv = { 1, 0, 3 }, d1 = { "\0\n\n\0\n\u0002\u0010\b\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004" }, d2 = { "RETURN_ERROR", "", "RETURN_OK", "RETURN_UNLOGIN", "app_release" }, k = 2, mv = { 1, 1, 15 })
public final class BaseResponseKt
{
    public static final int RETURN_ERROR = 200500;
    public static final int RETURN_OK = 200200;
    public static final int RETURN_UNLOGIN = 200501;
}
