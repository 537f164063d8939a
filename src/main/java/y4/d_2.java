package y4;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import androidx.annotation.NonNull;

/**
 * Empty default for f_2, so subclasses override it only when needed.
 */
public abstract class d_2 implements f_2 {
    @Override
    public void a(@NonNull Context context, @NonNull Glide loader, @NonNull Registry event) {
    }
}
