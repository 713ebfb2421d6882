package di;

/**
 * Module of the network bindings (HTTP clients, Retrofit, API services). Its provide methods live in
 * the factories of app.network2, which only null-check the module instance.
 */
public final class ProviderModule {
}
