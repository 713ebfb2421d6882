/*
 * A checked exception type with no fields or constructors of its own.
 */
package com.seltatia.subscription.error;

public final class SubscriptionException extends Exception {
}
