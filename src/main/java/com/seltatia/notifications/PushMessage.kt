package com.seltatia.notifications

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.seltatia.main.home.HomeActivity

/**
 * A push message's text and link. The link is a deep link (prisma://...) or any other URI, opened with ACTION_VIEW;
 * without one the message opens home.
 */
class PushMessage(val link: String?, val message: String?) {
    fun toIntent(context: Context): Intent =
        if (link.isNullOrEmpty()) HomeActivity.createIntent(context) else Intent(Intent.ACTION_VIEW, Uri.parse(link))
}
