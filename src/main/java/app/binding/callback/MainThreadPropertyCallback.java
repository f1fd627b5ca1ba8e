/*
 * Forwards every property-change notification to an abstract callback on the main thread. The
 * callback is called directly when already there, and otherwise posted to the main looper. The
 * changed property ID is not passed on.
 */
package app.binding.callback;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.Observable;

public abstract class MainThreadPropertyCallback extends Observable.OnPropertyChangedCallback {
    private boolean isMainThread(){
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    abstract protected void onMainThreadChanged();

    @Override
    public void onPropertyChanged(Observable observable, int i) {
        dispatchOnMain();
    }

    /**
     * A posted call runs after the main loop's current work, not at the moment the property
     * changed.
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
