/*
 * Holds the two actions a style change can take: ADD or REMOVE.
 */
package com.seltatia.library.model;

public enum StyleAction {
    ADD, REMOVE
}
