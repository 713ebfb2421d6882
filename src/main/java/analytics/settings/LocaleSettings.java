package analytics.settings;

/**
 * The settings screen's locale and analytics settings, one per component.
 */
public final class LocaleSettings {
}
