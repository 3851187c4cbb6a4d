/*
 * Turns an arbitrary observer object into a LifecycleEventObserver. Objects implementing
 * FullLifecycleObserver or LifecycleEventObserver are wrapped or returned directly; for other
 * classes getObserverType resolves once, then caches, whether reflective dispatch (1) or generated
 * _LifecycleAdapter classes (2) apply. For type 2, resolveObserverType also stores the adapter
 * constructors, which createObserverAdapter calls once each with the observer. Resolution recurses
 * through the superclass and the directly implemented interfaces, so a class without its own
 * adapter inherits the adapters of its observer supertypes.
 */
package app.tnt.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class that decides, per observer class, whether generated adapters or reflection
 * dispatch the lifecycle events.
 */
public class LifecycleAdapterRegistry {

    // name of generated _LifecycleAdapter
    private static final String ADAPTER_SUFFIX = "_LifecycleAdapter";

    // adapter type per observer class (1 = reflective, 2 = generated adapters)
    public static Map<Class, Integer> observerTypeCache = new HashMap<>();
    // generated adapter constructors per observer class
    public static Map<Class, List<Constructor<? extends GeneratedAdapter>>> adapterConstructors =
            new HashMap<>();

    /**
     * Calls the adapter's constructor with the observer; every reflective failure, including an
     * exception thrown inside the constructor, is rethrown unchecked.
     */
    public static GeneratedAdapter createAdapter(
            Constructor<? extends GeneratedAdapter> constructor, Object observer) {
        try {
            return constructor.newInstance(observer);
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Looks for an adapter class in the observer's own package, named from its canonical name
     * relative to that package. A missing class yields null, so the caller can fall back; a class
     * without a constructor taking the observer type is treated as an error.
     */
    public static Constructor<? extends GeneratedAdapter> findAdapterConstructor(Class<?> klass) {
        try {
            Package aPackage = klass.getPackage();
            String name = klass.getCanonicalName();
            final String fullPackage = aPackage != null ? aPackage.getName() : "";
            final String adapterName = adapterClassName(
                    fullPackage.isEmpty() ? name : name.substring(fullPackage.length() + 1));
            @SuppressWarnings("unchecked")
            final Class<? extends GeneratedAdapter> adapterClass = (Class<? extends GeneratedAdapter>)
                    Class.forName(
                            fullPackage.isEmpty() ? adapterName : fullPackage + "." + adapterName);
            Constructor<? extends GeneratedAdapter> constructor =
                    adapterClass.getDeclaredConstructor(klass);
            // Lets newInstance call the constructor even when it is not public.
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return constructor;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Nested names still contain dots here, e.g. Outer.Inner becomes Outer_Inner_LifecycleAdapter.
     */
    public static String adapterClassName(String className) {
        return className.replace(".", "_") + ADAPTER_SUFFIX;
    }

    /**
     * Returns the cached adapter type of {@code klass}, computing it on first use.
     *
     * @param klass observer class
     * @return 1 for reflective dispatch, 2 for generated adapters.
     */
    public static int getObserverType(Class<?> klass) {
        Integer cachedType = observerTypeCache.get(klass);
        if (cachedType != null) {
            return cachedType;
        }
        int type = resolveObserverType(klass);
        // Cached after resolving, so the recursive lookups on supertypes and any later call for
        // this class hit the map.
        observerTypeCache.put(klass, type);
        return type;
    }

    public static boolean isLifecycleObserverClass(Class<?> klass) {
        // Null is accepted because getSuperclass returns null for Object and for interfaces.
        return klass != null && LifecycleObserver.class.isAssignableFrom(klass);
    }

    public static LifecycleEventObserver createObserverAdapter(Object object) {
        boolean isLifecycleEventObserver = object instanceof LifecycleEventObserver;
        boolean isFullLifecycleObserver = object instanceof FullLifecycleObserver;
        // Checked before the plain LifecycleEventObserver case so an object implementing both
        // interfaces gets both dispatch paths through one adapter.
        if (isLifecycleEventObserver && isFullLifecycleObserver) {
            return new FullLifecycleObserverAdapter(
                    (FullLifecycleObserver) object, (LifecycleEventObserver) object);
        }
        if (isFullLifecycleObserver) {
            return new FullLifecycleObserverAdapter((FullLifecycleObserver) object, null);
        }
        if (isLifecycleEventObserver) {
            // Already a LifecycleEventObserver, so it is used without wrapping.
            return (LifecycleEventObserver) object;
        }
        final Class<?> klass = object.getClass();
        int type = getObserverType(klass);
        if (type == 2) {
            // Type 2 means resolveObserverType stored a constructor list for this class.
            List<Constructor<? extends GeneratedAdapter>> constructors =
                    adapterConstructors.get(klass);
            // One constructor skips the composite wrapper.
            if (constructors.size() == 1) {
                GeneratedAdapter adapter = createAdapter(constructors.get(0), object);
                return new SingleGeneratedAdapterObserver(adapter);
            }
            GeneratedAdapter[] adapters = new GeneratedAdapter[constructors.size()];
            for (int i = 0; i < constructors.size(); i++) {
                adapters[i] = createAdapter(constructors.get(i), object);
            }
            return new CompositeGeneratedAdaptersObserver(adapters);
        }
        // Type 1 falls back to ReflectiveGenericLifecycleObserver.
        return new ReflectiveGenericLifecycleObserver(object);
    }

    public static int resolveObserverType(Class<?> klass) {
        // anonymous classes have no canonical name
        if (klass.getCanonicalName() == null) {
            return 1;
        }

        // An adapter generated for the class itself takes precedence over anything inherited.
        Constructor<? extends GeneratedAdapter> constructor = findAdapterConstructor(klass);
        if (constructor != null) {
            adapterConstructors.put(klass, Collections.<Constructor<? extends GeneratedAdapter>>singletonList(constructor));
            return 2;
        }

        // With no own adapter, lifecycle annotations reported by ClassesInfoCache send the class
        // to reflection.
        if (ClassesInfoCache.INSTANCE.hasLifecycleAnnotations(klass)) {
            return 1;
        }

        Class<?> superclass = klass.getSuperclass();
        // This local list shadows the static field, hence the qualified name below.
        List<Constructor<? extends GeneratedAdapter>> adapterConstructors = null;
        if (isLifecycleObserverClass(superclass)) {
            // Any reflective observer supertype makes the whole class reflective.
            if (getObserverType(superclass) == 1) {
                return 1;
            }
            // Copied because the cached list may be an immutable singletonList and addAll below
            // would otherwise modify or fail on it.
            adapterConstructors = new ArrayList<>(
                    LifecycleAdapterRegistry.adapterConstructors.get(superclass));
        }

        for (Class<?> intrface : klass.getInterfaces()) {
            if (!isLifecycleObserverClass(intrface)) {
                continue;
            }
            if (getObserverType(intrface) == 1) {
                return 1;
            }
            if (adapterConstructors == null) {
                adapterConstructors = new ArrayList<>();
            }
            // Example: a superclass with one adapter and two observer interfaces with one each
            // give three constructors, later three adapters in a
            // CompositeGeneratedAdaptersObserver.
            adapterConstructors.addAll(LifecycleAdapterRegistry.adapterConstructors.get(intrface));
        }
        if (adapterConstructors != null) {
            LifecycleAdapterRegistry.adapterConstructors.put(klass, adapterConstructors);
            return 2;
        }
        // No own adapter, no annotations and no observer supertypes: reflective dispatch.
        return 1;
    }
}
