/*
 * Keys map to LiveData channels that are created on first use and shared across the process. int
 * and String events go through the same send, and observeInt and observeString filter by type. A
 * guide's state is both saved in preferences and sent, so a page can read the saved state at start
 * and follow later changes on the channel.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus on LiveData, one channel per key: an observer gets the events sent after it
 * subscribed, while its owner is active (the last one on its return).
 */
public final class GuideTracker {
    /**
     * Channels are never removed, and each key has exactly one whatever type is sent on it.
     */
    private static final Map<String, MutableLiveData<Object>> CHANNELS = new HashMap<>();

    /**
     * Synchronized so that two threads asking for a new key at once share one channel instead of
     * each creating its own.
     */
    private static synchronized MutableLiveData<Object> channel(String key) {
        MutableLiveData<Object> channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            CHANNELS.put(key, channel);
        }
        return channel;
    }

    private static void send(String key, Object value) {
        // setValue delivers at once but may only be called on the main thread. From other threads
        // postValue hands the value over, and several posts made before the main thread runs
        // deliver only the last one.
        if (MainThreadUtils.isMainThread()) {
            channel(key).setValue(value);
        } else {
            channel(key).postValue(value);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void observe(String key, LifecycleOwner owner, Class<T> type, Observer<T> observer) {
        MutableLiveData<Object> channel = channel(key);
        // an event sent before this observer came is not replayed to it
        final boolean[] skipCurrent = {channel.getValue() != null};
        channel.observe(owner, value -> {
            if (skipCurrent[0]) {
                skipCurrent[0] = false;
            } else if (type.isInstance(value)) {
                observer.onChanged((T) value);
            }
        });
    }

    public static void sendEvent(String key, int value) {
        send(key, value);
    }

    public static void trackParam(String key, String value) {
        send(key, value);
    }

    public static void observeInt(String key, LifecycleOwner owner, Observer<Integer> observer) {
        observe(key, owner, Integer.class, observer);
    }

    public static void observeString(String key, LifecycleOwner owner, Observer<String> observer) {
        observe(key, owner, String.class, observer);
    }

    /** Stores the state of a guide and tells the pages that show it. */
    public static void setGuideState(String key, int state) {
        // Saving comes before sending, so an observer that reads the preference when the event
        // arrives sees the new state.
        save(key, state);
        send(key, state);
    }

    public static void save(String key, int value) {
        // This only stores the value; no observer is told.
        PrefsHelper.putInt(key, value);
    }
}
