package app.starter.callbacks;

import android.content.Context;

import app.consent.api.SavePhotosApi;

import consent.ConsentService;
import com.seltatia.injection.access.AccessState;

import prefs.PreferenceCache;

import io.reactivex.Scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import device.DeviceInformationProvider;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

/**
 * Syncs the save-photos consent with the backend and decides, from stored preferences,
 * when the consent has to be asked for.
 * Bridges {@link SavePhotosApi} responses with the status persisted through {@link PreferenceCache}.
 */
public final class ConsentManager implements ConsentService {
    public final Context context;
    public final DeviceInformationProvider tokenStore;
    public final SavePhotosApi api;
    public final PreferenceCache prefs;

    public ConsentManager(Context context, DeviceInformationProvider tokenStore, SavePhotosApi api, PreferenceCache prefs) {
        this.context = context;
        this.tokenStore = tokenStore;
        this.api = api;
        this.prefs = prefs;
    }

    /**
     * Sends the allow request on the background scheduler; results are observed on the main
     * scheduler and go to RetryPrefsHandler consumers.
     */
    public final Observable sendConsent() {
        Observable source = Observable.fromCallable(new StatusCallable(this, 1));
        Scheduler background = Schedulers.io();
        ObjectHelper.requireNonNull(background, "scheduler is null");
        Observable subscribed = source.subscribeOn(background);
        Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
        Observable first = observed.doOnNext(new ConsumerAdapter(new RetryPrefsHandler(this, 0), 1));
        return first.doOnError(new ConsumerAdapter(new RetryPrefsHandler(this, 1), 2));
    }

    /**
     * Records once, on the first start after install or update, whether this user had already seen onboarding (an
     * old user): old users are asked for consent later, see shouldShowConsent.
     */
    public final void init(boolean onboardingShown) {
        if (!prefs.getPreferences().contains("PREFS_SAVE_OLD_USER")) {
            prefs.putBoolean("PREFS_SAVE_OLD_USER", onboardingShown);
        }
    }

    /**
     * Example: with PREFS_SAVE_OLD_USER true, counts 2 and 4 return false and only 3 can return
     * true; otherwise only 2.
     */
    public final boolean shouldShowConsent(int acceptedCount) {
        boolean returnValue = false;
        boolean isSaveUser = prefs.getBoolean("PREFS_ASKING_SHOWN", false);
        // PREFS_SAVE_OLD_USER defaults to true, so with no stored value the prompt waits for count
        // 3.
        int askAt = prefs.getBoolean("PREFS_SAVE_OLD_USER", true) ? 3 : 2;

        // Only when not shown yet, at the expected count, and the stored status is still unknown.
        if (!isSaveUser && acceptedCount == askAt) {
            String deviceInfo = prefs.getString("PREFS_CURRENT_STATUS", AccessState.UNKNOWN.name());
            // valueOf throws IllegalArgumentException when the stored name is not a ConsentStatus
            // constant.
            if (AccessState.valueOf(deviceInfo != null ? deviceInfo : AccessState.UNKNOWN.name()) == AccessState.UNKNOWN) {
                returnValue = true;
            }
        }
        return returnValue;
    }

    @Override
    public final boolean shouldAskSavePhoto(int acceptedCount) {
        return shouldShowConsent(acceptedCount);
    }

    @Override
    public final void setAskSavePhotoShown(boolean shown) {
        prefs.putBoolean("PREFS_ASKING_SHOWN", shown);
    }

    /**
     * Kind 2 always sends the reject request; result is handed only to StarterErrorHandler.
     */
    public final Observable updateConsent(boolean result) {
        Observable source = Observable.fromCallable(new StatusCallable(this, 2));
        Scheduler background = Schedulers.io();
        ObjectHelper.requireNonNull(background, "scheduler is null");
        Observable subscribed = source.subscribeOn(background);
        Observable observed = subscribed.observeOn(AndroidSchedulers.mainThread());
        Observable first = observed.doOnNext(new ConsumerAdapter(new RetryPrefsHandler(this, 3), 3));
        return first.doOnError(new ConsumerAdapter(new StarterErrorHandler(0, this, result), 4));
    }
}
