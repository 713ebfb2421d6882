package app.starter

import android.content.Intent

/** The screen a deep link leads to. */
class DeepLinkIntent(val intent: Intent)
