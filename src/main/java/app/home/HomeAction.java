package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.prinezo.PrineZoFragment;

import com.seltatia.main.home.HomeActivity;

import timber.log.Timber;

/**
 * Home actions opened by a deep link: kind 0 (grace period) opens the store's subscription page so
 * the user can fix the payment; kind 1 shows the trial cancel survey over the home screen.
 */
public final class HomeAction implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public HomeAction(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Uri page = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName());
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
            } catch (ActivityNotFoundException e) {
                Timber.e(e);
            }
        } else if (activity.getSupportFragmentManager().findFragmentByTag("PrineZoFragment") == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PrineZoFragment(), "PrineZoFragment")
                    .commitAllowingStateLoss();
        }
    }
}
