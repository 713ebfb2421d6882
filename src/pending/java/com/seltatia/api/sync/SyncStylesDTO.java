package com.seltatia.api.sync;

import IIOO0.OOID1.oDDlo.QDO0D;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Wraps the id list sent by LibrarySyncApi.pushStyles. ids goes through QDO0D.lDOQo on
 * construction.
 */
public final class SyncStylesDTO {
    @Json(name = "ids")
    private final List<String> ids;

    public SyncStylesDTO(List<String> ids) {
        QDO0D.lDOQo(ids, "ids");
        this.ids = ids;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SyncStylesDTO) {
                if (QDO0D.IQOIQ(this.ids, ((SyncStylesDTO) other).ids)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<String> list = this.ids;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "SyncStylesDTO(ids=" + this.ids + ")";
    }
}
