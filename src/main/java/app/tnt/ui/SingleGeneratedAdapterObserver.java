/*
 * Forwards each lifecycle event of an owner to one generated adapter, which calls the observer
 * methods that are set up for that event.
 */
package app.tnt.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Dispatches events through one generated adapter (androidx.lifecycle keeps its
 * SingleGeneratedAdapterObserver package-private).
 */
public class SingleGeneratedAdapterObserver implements LifecycleEventObserver {
    public final GeneratedAdapter adapter;

    public SingleGeneratedAdapterObserver(GeneratedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The false pass calls the methods for this event, then the true pass calls those for
        // ON_ANY, in that order.
        adapter.callMethods(source, event, false, null);
        adapter.callMethods(source, event, true, null);
    }
}
