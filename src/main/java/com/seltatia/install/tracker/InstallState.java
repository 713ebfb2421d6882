package com.seltatia.install.tracker;

/** What InstallTracker found at start: a first install, an update to a higher version code, or neither. */
public enum InstallState {
    INSTALL,
    UPDATE,
    NONE
}
