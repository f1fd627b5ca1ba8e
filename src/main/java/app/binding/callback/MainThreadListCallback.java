/*
 * Funnels each item-range change of an observable list into one abstract callback, which runs on
 * the main thread. The callback is called directly when already there, and otherwise posted
 * through a main-looper Handler. Subclasses receive no positions or counts, only the signal that
 * the list changed.
 */
package app.binding.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableList;

public abstract class MainThreadListCallback<T extends ObservableList> extends ObservableList.OnListChangedCallback<T> {
    private boolean isMainThread(){
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public abstract void onMainThreadChanged();


    @Override
    public void onChanged(T t) {

    }

    @Override
    public void onItemRangeChanged(T t, int i, int i1) {
        dispatchOnMain();
    }

    @Override
    public void onItemRangeInserted(T t, int i, int i1) {
        dispatchOnMain();
    }

    @Override
    public void onItemRangeMoved(T t, int i, int i1, int i2) {
        dispatchOnMain();
    }

    @Override
    public void onItemRangeRemoved(T t, int i, int i1) {
        dispatchOnMain();
    }

    /**
     * Off the main thread, each change creates a new Handler and queues the call. The call
     * therefore runs later, and several queued calls may all see the same final list.
     */
    private void dispatchOnMain(){
        if (isMainThread()) {
            onMainThreadChanged();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onMainThreadChanged();
                }
            });
        }
    }
}
