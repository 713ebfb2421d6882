/*
 * Lists three access states: allowed, rejected and unknown.
 */
package com.seltatia.injection.access;

public enum AccessState {
    ALLOWED,
    REJECTED,
    UNKNOWN
}
