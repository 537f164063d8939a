/*
 * Keeps a process-wide list of live activities so callers can register them, unregister them and
 * later finish them all at once. All state is the static list reached through the single instance.
 */
package app.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ActivityStack {
    public static final ActivityStack instance = new ActivityStack();

    //存储当前Activity
    public static final List<Activity> activities;
    static {
        // Each add or remove locks the list itself, which is the same lock finishAll takes.
        List<Activity> list = Collections.synchronizedList(new ArrayList());
        Intrinsics.checkExpressionValueIsNotNull(list, "Collections.synchronizedList(ArrayList())");
        activities = list;
    }

    public final void addActivity(@NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activities.add(activity);
    }

    public final void removeActivity(@NotNull Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        activities.remove(activity);
    }

    public final void finishAll() {
        // Held while iterating, so an add or remove from another thread waits instead of breaking
        // the loop.
        synchronized (activities) {
            if (!activities.isEmpty()) {
                for (Activity activity : activities) {
                    // Activities already finishing are skipped, but the clear below still removes
                    // them, so the list is empty after the call.
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
                activities.clear();
            }
        }
    }
}
