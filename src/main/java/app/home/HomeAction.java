package app.home;

import app.prinezo.PrineZoFragment;

import com.seltatia.main.home.HomeActivity;

/**
 * Home actions opened by a deep link: kind 0 shows the grace-period popup, whose button opens the
 * store's subscription page so the user can fix the payment; kind 1 shows the trial cancel survey
 * over the home screen.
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
            activity.showGracePeriodPopup();
        } else if (activity.getSupportFragmentManager().findFragmentByTag("PrineZoFragment") == null) {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PrineZoFragment(), "PrineZoFragment")
                    .commitAllowingStateLoss();
        }
    }
}
