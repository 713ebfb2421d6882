/*
 * Firebase component factory that builds a ProviderFactoryImpl from a Provider of ProviderHolder.
 * The holder is resolved only when that provider is asked for it, not when this factory runs.
 */
package firebase.registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import holders.ProviderHolder;
import providers.ProviderFactoryImpl;

public final class ProviderGetFactory implements ComponentFactory {
    public static final ProviderGetFactory INSTANCE = new ProviderGetFactory();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer container) {
        return new ProviderFactoryImpl(container.getProvider(ProviderHolder.class));
    }
}
