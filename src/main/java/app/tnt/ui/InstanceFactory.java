/*
 * Firebase ComponentFactory that hands back one fixed object. create passes that object and the
 * container to Component.a, then returns the same instance on every call, never building a new
 * one.
 */
package app.tnt.ui;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class InstanceFactory implements ComponentFactory {
  public final Object instance;

  public InstanceFactory(Object instance) {
    this.instance = instance;
  }

  @Override
  public final Object create(ComponentContainer componentContainer) {
    Component.a(instance, componentContainer);
    return instance;
  }
}
