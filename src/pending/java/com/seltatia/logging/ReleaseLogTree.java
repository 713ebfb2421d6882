/*
 * Subclass of BaseLogTree that adds no members and inherits all its behavior.
 */
package com.seltatia.logging;

public class ReleaseLogTree extends BaseLogTree {
}
