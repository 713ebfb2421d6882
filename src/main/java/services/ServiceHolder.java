package services;

/**
 * Module of the ads-client binding of the app component; its factory only null-checks the module
 * instance.
 */
public final class ServiceHolder {
}
