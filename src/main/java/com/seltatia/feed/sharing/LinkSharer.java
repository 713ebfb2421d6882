package com.seltatia.feed.sharing;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a link as text through the system's chooser.
 */
public class LinkSharer {
    public void share(String link, Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
