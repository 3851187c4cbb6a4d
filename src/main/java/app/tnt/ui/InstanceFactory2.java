package app.tnt.ui;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * A {@link ComponentFactory} that always returns the instance it was created with.
 */
public final class InstanceFactory2 implements ComponentFactory {

    public final Object instance;

    public InstanceFactory2(Object instance) {
        this.instance = instance;
    }

    /**
     * Every call returns the same instance, after passing it and the container to Component.b.
     */
    @Override
    public final Object create(ComponentContainer container) {
        Component.b(instance, container);
        return instance;
    }
}
