/*
 * Firebase component factory that resolves the ComponentContext dependency at once with get and
 * wraps it in a new ProviderHolder on each call; the shared INSTANCE keeps no state.
 */
package firebase.registrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import holders.ProviderHolder;
import components.ComponentContext;

public final class ContainerGetFactory implements ComponentFactory {
    public static final ContainerGetFactory INSTANCE = new ContainerGetFactory();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer container) {
        return new ProviderHolder(container.get(ComponentContext.class));
    }
}
