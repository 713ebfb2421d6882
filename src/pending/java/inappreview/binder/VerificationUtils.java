/*
 * Holds a single shared static Logger2 under one fixed tag.
 */
package inappreview.binder;

public abstract class VerificationUtils {
    public static final Logger2 logger = new Logger2("PhoneskyVerificationUtils");
}
