package sources;

import analytics.settings.LocaleSettings;

import javax.inject.Provider;

/**
 * Provider of the component's settings holders; kind 5 (and any other) yields the locale settings.
 */
public final class SourceFactory implements Provider {
    public final Object module;
    public final int kind;

    public SourceFactory(Object module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        module.getClass();
        return new LocaleSettings();
    }
}
