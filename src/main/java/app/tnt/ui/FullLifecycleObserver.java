/*
 * Lets one object take each lifecycle event through its own method rather than one switch;
 * FullLifecycleObserverAdapter makes these calls, and ON_ANY has no method here.
 */
package app.tnt.ui;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * An observer with one callback per lifecycle event (androidx.lifecycle keeps its FullLifecycleObserver
 * package-private).
 */
public interface FullLifecycleObserver extends LifecycleObserver {
    void onCreate(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
