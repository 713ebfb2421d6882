package app.moduleinstall;

/** Picks the screen-dependencies constructor of ServiceProvider (kind 6); no value of it is ever made. */
public interface ServiceProviderMarker {
}
