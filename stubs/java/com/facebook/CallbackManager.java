// Stand-in for the Facebook SDK (not served by the registries here): routes activity results to Facebook callbacks; no Facebook screen is ever opened here, so no result is its.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {}

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
