/*
 * Plain enum of three constants with no fields or behaviour.
 */
package com.seltatia.analytics.type;

public enum BackgroundType {
    BACKGROUND,
    FOREGROUND,
    NONE
}
