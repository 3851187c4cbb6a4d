/*
 * Scans only the methods the class itself declares, not inherited ones, and answers true at the
 * first annotated method. Nothing is cached, so every call scans again.
 */
package app.tnt.ui;

import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Method;

/**
 * Tells whether a class declares @OnLifecycleEvent methods (androidx.lifecycle keeps its
 * ClassesInfoCache package-private).
 */
public class ClassesInfoCache {
    public static final ClassesInfoCache INSTANCE = new ClassesInfoCache();

    public boolean hasLifecycleAnnotations(Class<?> klass) {
        for (Method method : klass.getDeclaredMethods()) {
            if (method.getAnnotation(OnLifecycleEvent.class) != null) {
                return true;
            }
        }
        return false;
    }
}
