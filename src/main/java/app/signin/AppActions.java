/*
 * Bundles small app actions behind one class id. The id set by a constructor selects which FAQ
 * activity openFaqScreen starts and which subscription dialog showSubscriptionDialog shows, and it
 * is the only state the instance methods share. As an RxJava Consumer it reports errors from
 * subscriptions that have no error handler, and as a Provider it yields a fresh editor reducer.
 * Static helpers build the Room database, queue the bootstrap job and parse dotted version
 * strings, and none of them reads the class id.
 */
package app.signin;

import com.seltatia.editor.domain.EditorFeature;

import io.reactivex.plugins.RxJavaPlugins;

import app.feed.AppVersion;

import app.paywall2.PaywallFragment;

import app.paywall3.BlackFridayFragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.FragmentManager;
import androidx.room.Room;

import kotlin.collections.CollectionsKt;

import com.seltatia.db.AppDatabase;
import com.seltatia.faq.FaqActivity;
import com.seltatia.faq.FaqFramesActivity;
import com.seltatia.faq.FaqRefundActivity;
import com.seltatia.faq.FaqWhySubscribeActivity;
import com.seltatia.services.bootstrap.BootstrapIntentService;

import io.reactivex.functions.Consumer;

import io.reactivex.exceptions.OnErrorNotImplementedException;

import kotlin.jvm.functions.Function0;

import javax.inject.Provider;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

public final class AppActions implements Provider, Consumer {
    /**
     * Read by openFaqScreen (5, 6, 7 or anything else) and by showSubscriptionDialog (15 or
     * anything else); it is public and can be changed after construction.
     */
    public int classId;

    /**
     * Stores the id unchecked, so any int is kept, unlike the two-argument constructor.
     */
    public AppActions(int classId) {
        this.classId = classId;
    }

    /**
     * The second argument is never read. For example 4 becomes 1 while 5 stays 5; an id of 1
     * matches no specific case, so it takes the default branch of each switch.
     */
    public AppActions(int classId, int unused) {
        // Ids without a variant of their own fall back to 1.
        switch (classId) {
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 22:
            case 23:
            case 24:
            case 25:
            case 28:
            case 29:
                this.classId = classId;
                return;
            default:
                this.classId = 1;
                return;
        }
    }

    @Override
    public final void accept(Object value) {
        // The cast comes before the null check, and the message is built before the substitution,
        // so a null value gets a NullPointerException cause but a message text ending in "null".
        Throwable error = (Throwable) value;
        String message = "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + error;
        if (error == null) {
            error = new NullPointerException();
        }
        // Hands the wrapped error to RxJavaPlugins' global error hook instead of throwing it from
        // here.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(message, error));
    }

    public final void openFaqScreen(Context context) {
        // Ids 5, 6 and 7 each open their own FAQ activity; every other id, including 1, opens
        // FaqWhySubscribeActivity.
        switch (this.classId) {
            case 5:
                // Throws at once when context is null, before an Intent is built.
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent = new Intent(context, (Class<?>) FaqActivity.class);
                context.startActivity(intent);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent2 = new Intent(context, (Class<?>) FaqFramesActivity.class);
                context.startActivity(intent2);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent3 = new Intent(context, (Class<?>) FaqRefundActivity.class);
                context.startActivity(intent3);
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intent intent4 = new Intent(context, (Class<?>) FaqWhySubscribeActivity.class);
                context.startActivity(intent4);
                return;
        }
    }

    public final void showSubscriptionDialog(FragmentManager fragmentManager, String sku, Function0 onSuccess) {
        switch (this.classId) {
            case 15:
                // Id 15 requires both sku and onSuccess to be non-null; the default branch checks
                // sku only, under the name "source", and lets onSuccess be null.
                Intrinsics.checkNotNullParameter(sku, "sku");
                Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
                PaywallFragment paywallFragment = new PaywallFragment();
                Bundle arguments = new Bundle();
                arguments.putString("ARGS_SKU", sku);
                paywallFragment.setArguments(arguments);
                // onSuccess becomes the fragment's close callback.
                paywallFragment.onCloseCallback = onSuccess;
                paywallFragment.setStyle(0, 2131951908);
                // The tag lets the fragment manager find this dialog again later.
                paywallFragment.show(fragmentManager, "SubscriptionOnboardingDynamicCancelDialog");
                return;
            default:
                Intrinsics.checkNotNullParameter(sku, "source");
                BlackFridayFragment blackFridayFragment = new BlackFridayFragment();
                // A null onSuccess leaves the fragment's own callback untouched.
                if (onSuccess != null) {
                    blackFridayFragment.onCloseCallback = onSuccess;
                }
                blackFridayFragment.setStyle(0, 2131951925);
                // In this branch the sku value travels under the "ARGS_SOURCE" key rather than
                // "ARGS_SKU".
                Bundle arguments2 = new Bundle();
                arguments2.putString("ARGS_SOURCE", sku);
                blackFridayFragment.setArguments(arguments2);
                blackFridayFragment.show(fragmentManager, "SubscriptionBlackFriday2022DialogFragment");
                return;
        }
    }

    @Override
    public final Object get() {
        // A new editor reducer on every call; nothing is cached.
        return new EditorFeature.ReducerImpl();
    }

    /**
     * Builds the database through Room, which instantiates the generated "_Impl" class by name and checks its
     * migration specs and type converters; the journal mode is WAL unless the device is low on RAM.
     */
    public static AppDatabase createDatabase(Application application) {
        return Room.databaseBuilder(application, AppDatabase.class, "PrismaDB").build();
    }

    public static void enqueueBootstrap(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The job carries an empty Intent; only the service class and its JOB_ID tell the work
        // apart.
        Intent intent = new Intent();
        JobIntentService.enqueueWork(context, BootstrapIntentService.class, BootstrapIntentService.JOB_ID, intent);
    }

    public static AppVersion parseVersion(String version) {
        Intrinsics.checkNotNullParameter(version, "version");
        AppVersion appVersion;
        try {
            Iterable versionSplit = (Iterable) StringsKt.split(version, new String[]{"."}, false, 0);
            // collectionSizeOrDefault sizes the list to the split result when it is a Collection,
            // otherwise to 10.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(versionSplit, 10));
            for (String part : (Iterable<String>) versionSplit) {
                list.add(Integer.valueOf(Integer.parseInt(part)));
            }
            appVersion = new AppVersion(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue(),
                    ((Number) list.get(2)).intValue());
        } catch (Exception e) {
            // The failure is only logged; callers get 0.0.0 and cannot tell it apart from a real
            // version 0.0.0.
            Timber.e(e);
            appVersion = new AppVersion(0, 0, 0);
        }
        return appVersion;
    }
}
