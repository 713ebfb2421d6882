/*
 * The serialized form of a coroutine context, stored as an array of its elements.
 */
package coroutine.context;

import java.io.Serializable;

public final class SerializedContext implements Serializable {
    private static final long serialVersionUID = 0;
    public final CoroutineContext[] elements;

    public SerializedContext(CoroutineContext[] elements) {
        this.elements = elements;
    }

    /**
     * On deserialization the context is rebuilt by adding each element to EmptyContext in array
     * order; an empty array yields EmptyContext.INSTANCE.
     */
    private final Object readResolve() {
        CoroutineContext context = EmptyContext.INSTANCE;
        for (CoroutineContext element : this.elements) {
            context = context.plus(element);
        }
        return context;
    }
}
