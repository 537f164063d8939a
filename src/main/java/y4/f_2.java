package y4;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

/**
 * Deprecated; d_2 provides an empty default implementation.
 */
@Deprecated
public interface f_2 {
    void a(@NonNull Context context, @NonNull Glide loader, @NonNull Registry event);
}
