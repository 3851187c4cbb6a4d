/*
 * Turns one lifecycle event stream into calls on a FullLifecycleObserver, followed by a plain
 * event observer when one is given, so a single object can receive both forms.
 */
package app.tnt.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Passes each event to the matching FullLifecycleObserver callback, then to the event observer if
 * there is one (androidx.lifecycle keeps its FullLifecycleObserverAdapter package-private).
 */
public class FullLifecycleObserverAdapter implements LifecycleEventObserver {
    /**
     * Must not be null, since onStateChanged calls it with no check; eventObserver, by contrast,
     * may be null.
     */
    public final FullLifecycleObserver fullObserver;
    public final LifecycleEventObserver eventObserver;

    public FullLifecycleObserverAdapter(FullLifecycleObserver fullObserver, LifecycleEventObserver eventObserver) {
        this.fullObserver = fullObserver;
        this.eventObserver = eventObserver;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The typed callback always runs before eventObserver sees the same event.
        switch (event) {
            case ON_CREATE:
                fullObserver.onCreate(source);
                break;
            case ON_START:
                fullObserver.onStart(source);
                break;
            case ON_RESUME:
                fullObserver.onResume(source);
                break;
            case ON_PAUSE:
                fullObserver.onPause(source);
                break;
            case ON_STOP:
                fullObserver.onStop(source);
                break;
            case ON_DESTROY:
                fullObserver.onDestroy(source);
                break;
            case ON_ANY:
                // ON_ANY is a wildcard for annotations, not an event a lifecycle sends, so getting
                // it throws before eventObserver is reached.
                throw new IllegalArgumentException("ON_ANY must not been send by anybody");
        }
        if (eventObserver != null) {
            eventObserver.onStateChanged(source, event);
        }
    }
}
