// Stand-in for the Facebook SDK (not served by the registries here): an error of a Facebook call.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
