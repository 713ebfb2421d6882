package com.seltatia.subscription.web

/** An action the paywall web page posts to the app; WebActionAdapter picks the kind by its "action" field. */
abstract class WebAction {
    object Restore : WebAction()

    object Unknown : WebAction()
}
