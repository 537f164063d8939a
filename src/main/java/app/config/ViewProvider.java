/*
 * Supplies a View on request; callers must handle a null result.
 */
package app.config;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * View provider
 */
public interface ViewProvider {
    @Nullable
    View getView();
}
