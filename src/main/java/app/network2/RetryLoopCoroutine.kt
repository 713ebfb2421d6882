package app.network2

import app.network2.AuthRefreshInterceptor.refreshLock
import kotlinx.coroutines.delay
import java.io.IOException

// Waits for a token refresh already in progress, or runs the refresh itself while holding the lock.
suspend fun AuthRefreshInterceptor.runRetryLoop(): Unit {
        return if (!refreshLock.tryLock()) {
            // Up to 21 waits of 500ms, about 10.5s. The loop stops when retriesRemaining reaches
            // -1.
            var retriesRemaining = 20

            while (refreshLock.isLocked && retriesRemaining >= 0) {
                delay(500L)
                retriesRemaining--
            }

            if (retriesRemaining >= 0) {
                Unit
            } else {
                throw IOException()
            }
        } else {
            try {
                refreshTokenInteractor.refreshToken()
                Unit
            } finally {
                // Unlocks even when the refresh throws, so later callers don't wait out the full
                // loop.
                refreshLock.unlock()
            }
        }
    }
