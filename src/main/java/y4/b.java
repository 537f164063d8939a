package y4;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Deprecated; class a gives this method an empty body.
 */
@Deprecated
public interface b {
    void a(@NonNull Context context, @NonNull GlideBuilder event);
}
