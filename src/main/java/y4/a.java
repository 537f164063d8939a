package y4;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Inherits an empty f_2 callback and adds an empty b callback.
 */
public abstract class a extends d_2 implements b {
    public boolean a() {
        return true;
    }

    @Override
    public void a(@NonNull Context context, @NonNull GlideBuilder event) {
    }
}
