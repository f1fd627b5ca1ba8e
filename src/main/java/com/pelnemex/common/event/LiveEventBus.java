/*
 * Keeps one LiveData subclass per key in a synchronized map. Senders set or post values on it, and
 * observers subscribe through myObserve or myObserveForever. Each channel counts the values it is
 * given, and each subscription records that count when it subscribes. The value already held at
 * that moment is therefore skipped, and later values are delivered.
 */
package com.pelnemex.common.event;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyed event channels on LiveData: one channel a key, shared by every sender and observer. An observer
 * hears the events sent after it subscribed, not the last one before.
 */
public class LiveEventBus {
    private static final LiveEventBus INSTANCE = new LiveEventBus();
    private final Map<String, Observable<Object>> channels = new HashMap<>();

    public static LiveEventBus get() {
        return INSTANCE;
    }

    public synchronized Observable<Object> with(String key) {
        Observable<Object> channel = channels.get(key);
        if (channel == null) {
            channel = new Observable<>();
            channels.put(key, channel);
        }
        return channel;
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> with(String key, Class<T> type) {
        // The type is not checked: both overloads return the same channel object for a key.
        return (Observable<T>) (Observable<?>) with(key);
    }

    public static class Observable<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            // The count goes up before dispatch, so observers notified inside super.setValue
            // already see the new count.
            version++;
            super.setValue(value);
        }

        @Override
        public void postValue(T value) {
            // On the main thread the value is set at once rather than queued. On other threads
            // LiveData queues it and later calls setValue on the main thread, and that call does
            // the counting.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(value);
            } else {
                super.postValue(value);
            }
        }

        public void myObserve(LifecycleOwner owner, Observer<T> observer) {
            // LiveData replays its current value to a new observer; the wrapper drops that replay
            // because nothing has been counted since the subscription.
            observe(owner, fresh(observer));
        }

        public void myObserveForever(Observer<T> observer) {
            observeForever(fresh(observer));
        }

        private Observer<T> fresh(Observer<T> observer) {
            // Snapshot of the count at subscribe time: with count 3 the replayed value is skipped,
            // and the next setValue raises the count to 4 and passes through.
            int since = version;
            return value -> {
                if (version > since) observer.onChanged(value);
            };
        }
    }
}
