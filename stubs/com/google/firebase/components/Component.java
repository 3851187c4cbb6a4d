// Stand-in for com.google.firebase.components.Component (firebase-components). a and b are the value
// factories behind Component.of and Component.intoSet in the shipped (minified) library: both hand back
// the value the component was made with, whatever the container holds.
package com.google.firebase.components;

public final class Component<T> {

    private Component() {
    }

    public static <T> T a(T value, ComponentContainer container) {
        return value;
    }

    public static <T> T b(T value, ComponentContainer container) {
        return value;
    }
}
