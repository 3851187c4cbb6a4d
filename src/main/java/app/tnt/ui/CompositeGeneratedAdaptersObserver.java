/*
 * Every event goes to each adapter in two passes: the first, with onAny false, calls methods bound
 * to that specific event; the second, with true, calls the ON_ANY methods. Running all adapters in
 * one pass before starting the next keeps every specific handler ahead of every ON_ANY handler.
 */
package app.tnt.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches events through several generated adapters; the shared logger keeps a method that more
 * than one adapter knows from being called twice (androidx.lifecycle keeps its
 * CompositeGeneratedAdaptersObserver package-private).
 */
public class CompositeGeneratedAdaptersObserver implements LifecycleEventObserver {
    public final GeneratedAdapter[] adapters;

    public CompositeGeneratedAdaptersObserver(GeneratedAdapter[] adapters) {
        this.adapters = adapters;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // A fresh logger for each event, so duplicates are caught across both passes of one event
        // but not across separate events.
        MethodCallsLogger logger = new MethodCallsLogger();
        for (GeneratedAdapter adapter : adapters) {
            adapter.callMethods(source, event, false, logger);
        }
        for (GeneratedAdapter adapter : adapters) {
            adapter.callMethods(source, event, true, logger);
        }
    }
}
