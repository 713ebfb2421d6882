package scheduling

import android.os.Handler

/**
 * Something that posts its work on a Handler (a cancelled task removes its Runnable from it).
 */
interface HandlerHost {
    val handler: Handler
}
