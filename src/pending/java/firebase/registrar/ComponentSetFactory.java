/*
 * Firebase component factory that gathers every component registered as ProviderFactoryImpl into a
 * set and wraps it in a new SetHolder; the shared INSTANCE keeps no state.
 */
package firebase.registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import providers.ProviderFactoryImpl;
import providers.SetHolder;

public final class ComponentSetFactory implements ComponentFactory {
    public static final ComponentSetFactory INSTANCE = new ComponentSetFactory();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer container) {
        return new SetHolder(container.setOf(ProviderFactoryImpl.class));
    }
}
