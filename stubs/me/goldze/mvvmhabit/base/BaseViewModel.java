package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

/**
 * Stand-in for MVVMHabit's BaseViewModel, not served by any registry: an AndroidViewModel that
 * follows its owner's lifecycle (onResume/onDestroy hooks) and knows the owner's activity.
 */
public class BaseViewModel extends AndroidViewModel implements DefaultLifecycleObserver {
    private WeakReference<Activity> activity;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    void attach(Activity owner) {
        activity = new WeakReference<>(owner);
    }

    /** The owner's activity while it lives, else the application. */
    public Context getContext() {
        Activity owner = getActivity();
        return owner != null ? owner : getApplication();
    }

    public Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
