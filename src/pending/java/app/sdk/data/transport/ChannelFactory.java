/*
 * Creates a typed Channel from a name, class, serializer and byte converter.
 */
package app.sdk.data.transport;

public interface ChannelFactory {
    <T> Channel<T> create(String str, Class<T> cls, Serializer serializer, Converter<T, byte[]> converter);
}
