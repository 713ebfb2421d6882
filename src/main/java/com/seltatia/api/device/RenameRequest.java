package com.seltatia.api.device;

/** Body of the device-info call that tells the server a device name changed: the old name, then the new one. */
public final class RenameRequest {
    public final String oldName;
    public final String newName;

    public RenameRequest(String oldName, String newName) {
        this.oldName = oldName;
        this.newName = newName;
    }
}
