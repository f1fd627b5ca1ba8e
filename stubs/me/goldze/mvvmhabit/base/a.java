package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MVVMHabit's AppManager (obfuscated {@code base.a}), not served by any registry:
 * the stack of open activities; {@link #a()} closes them all (the app exits).
 */
public class a {
    private static final a INSTANCE = new a();
    private final List<Activity> activities = new ArrayList<>();

    public static a d() {
        return INSTANCE;
    }

    void b(Activity activity) {
        activities.add(activity);
    }

    void c(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity. */
    public void a() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
