// Stand-in for Firebase components' Provider (not served by the registries here).
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
