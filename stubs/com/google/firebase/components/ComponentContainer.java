// Stand-in for com.google.firebase.components.ComponentContainer (firebase-components): what a component
// factory may ask for its dependencies.
package com.google.firebase.components;

/**
 * Firebase's interface also has getProvider and setOf; this one has only get.
 */
public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
