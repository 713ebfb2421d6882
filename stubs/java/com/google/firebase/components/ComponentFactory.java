// Stand-in for Firebase components' factory (not served by the registries here).
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
