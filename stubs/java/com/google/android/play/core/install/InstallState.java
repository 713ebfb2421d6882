// Stand-in for Play In-App Update (not served by the registries here): the state of an update download.
package com.google.android.play.core.install;

public final class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    public int installStatus() {
        return installStatus;
    }
}
