/*
 * Empty marker interface with no members; it declares nothing to implement.
 */
package com.seltatia.component.billing;

public interface BillingMarker {
}
