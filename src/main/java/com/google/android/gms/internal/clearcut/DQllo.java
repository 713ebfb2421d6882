/*
 * Declares an empty, package-private final class with no members or behavior.
 */
package com.google.android.gms.internal.clearcut;

final class DQllo {}
