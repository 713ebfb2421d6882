package config;

/**
 * Module of the session bindings; its provide methods live in app.moduleinstall.DelegatingTask,
 * which only null-checks the module instance.
 */
public final class DataStoreConfig {
}
