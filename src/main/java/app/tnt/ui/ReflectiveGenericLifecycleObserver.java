/*
 * On every event it scans the wrapped object's class chain by reflection and invokes, once each,
 * the annotated methods that match the event or ON_ANY. A method that throws makes this call throw
 * a RuntimeException.
 */
package app.tnt.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Calls the wrapped object's @OnLifecycleEvent methods (of its class and superclasses) for each
 * event, passing the owner and the event as far as each method takes them (androidx.lifecycle keeps
 * its ReflectiveGenericLifecycleObserver package-private).
 */
public class ReflectiveGenericLifecycleObserver implements LifecycleEventObserver {
    public final Object wrapped;

    public ReflectiveGenericLifecycleObserver(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The key is the method name plus its parameter types. Because the subclass is scanned
        // first, an overridden method in a superclass is skipped rather than called twice.
        Set<String> called = new HashSet<>();
        Object[] args = {source, event};
        for (Class<?> klass = wrapped.getClass(); klass != null; klass = klass.getSuperclass()) {
            for (Method method : klass.getDeclaredMethods()) {
                OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
                if (annotation == null
                        || (annotation.value() != event && annotation.value() != Lifecycle.Event.ON_ANY)
                        || !called.add(method.getName() + Arrays.toString(method.getParameterTypes()))) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    // Trims the two arguments to the method's parameter count: none, the owner
                    // only, or the owner and the event.
                    method.invoke(wrapped, Arrays.copyOf(args, method.getParameterTypes().length));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    // The reflection wrapper is removed, so the cause is the exception the method
                    // itself threw.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                }
            }
        }
    }
}
