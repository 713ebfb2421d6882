package app.signin;

import com.seltatia.editor.domain.EditorFeature;

import app.coroutine.BeautyRenderer;

import app.feed.AppVersion;

import app.paywall2.PaywallFragment;

import app.paywall3.BlackFridayFragment;

import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import builder.MigrationHolder;

import collections.CollectionSizes;

import com.seltatia.db.AppDatabase;
import com.seltatia.faq.FaqActivity;
import com.seltatia.faq.FaqFramesActivity;
import com.seltatia.faq.FaqRefundActivity;
import com.seltatia.faq.FaqWhySubscribeActivity;
import com.seltatia.services.bootstrap.BootstrapIntentService;

import consumers.ValueConsumer;

import core.ObjectChecks;

import errors.MissingErrorHandlerException;

import executors.IoThreadExecutor;
import executors.TaskExecutors;

import functions.Callback0;

import javax.inject.Provider;

import jobs.JobServiceCompat;
import jobs.JobWorkQueue;
import jobs.WorkQueue;

import timber.log.Timber;

import roomdb.AutoClosingOpenHelper;
import roomdb.BaseDatabase;
import roomdb.CopyOpenHelper;
import roomdb.DbConfig;

import kotlin.jvm.internal.Intrinsics;

import sqlite.HelperFactory;

import kotlin.text.StringsKt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance serves one behaviour picked by classId, so one class can stand in for several
 * interfaces; the methods below switch on it.
 */
public final class AppActions implements Provider, ValueConsumer {
    public int classId;

    public AppActions(int classId) {
        this.classId = classId;
    }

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
            // Id 1 also takes the default branch in openFaqScreen and showSubscriptionDialog, so
            // an unrecognised id behaves like those methods' fallbacks.
            default:
                this.classId = 1;
                return;
        }
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable fails here with ClassCastException.
        Throwable error = (Throwable) value;
        // The message is built before the null substitution, so a null value reads "null" in the
        // text while the cause becomes a NullPointerException.
        String message = "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | " + error;
        if (error == null) {
            error = new NullPointerException();
        }
        BeautyRenderer.onError(new MissingErrorHandlerException(message, error));
    }

    /**
     * Ids 5, 6 and 7 open their own FAQ screens; every other id opens FaqWhySubscribeActivity.
     */
    public final void openFaqScreen(Context context) {
        switch (this.classId) {
            case 5:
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

    /**
     * Id 15 shows PaywallFragment and needs a non-null onSuccess. Every other id shows
     * BlackFridayFragment, where a null onSuccess is allowed and simply not set. The sku goes in
     * under "ARGS_SKU" for the first and "ARGS_SOURCE" for the second.
     */
    public final void showSubscriptionDialog(FragmentManager fragmentManager, String sku, Callback0 onSuccess) {
        switch (this.classId) {
            case 15:
                Intrinsics.checkNotNullParameter(sku, "sku");
                Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
                PaywallFragment paywallFragment = new PaywallFragment();
                Bundle arguments = new Bundle();
                arguments.putString("ARGS_SKU", sku);
                paywallFragment.setArguments(arguments);
                paywallFragment.onSuccess = onSuccess;
                paywallFragment.setStyle(0, 2131951908);
                paywallFragment.show(fragmentManager, "SubscriptionOnboardingDynamicCancelDialog");
                return;
            default:
                Intrinsics.checkNotNullParameter(sku, "source");
                BlackFridayFragment blackFridayFragment = new BlackFridayFragment();
                if (onSuccess != null) {
                    blackFridayFragment.onSuccess = onSuccess;
                }
                blackFridayFragment.setStyle(0, 2131951925);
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
     * Builds the database by instantiating the generated "_Impl" class through reflection, then
     * checks that migration specs and type converters supplied in the configuration match what
     * that class requires.
     */
    public static AppDatabase createDatabase(Application application) {
        MigrationHolder migrationContainer = new MigrationHolder(14);
        IoThreadExecutor executor = TaskExecutors.IO_THREAD_EXECUTOR;
        HelperFactory openHelperFactory = new HelperFactory(7);
        ActivityManager activityManager = (ActivityManager) application.getSystemService("activity");
        // Journal mode 2 on low-RAM devices or when no ActivityManager is available, else 3;
        // write-ahead logging below is enabled only for 3.
        int journalMode = (activityManager == null || activityManager.isLowRamDevice()) ? 2 : 3;
        DbConfig databaseConfiguration = new DbConfig(application, "PrismaDB", openHelperFactory, migrationContainer, journalMode, executor, executor);
        String name = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        // The package prefix is dropped and nested-class dots become underscores. For package
        // "com.seltatia.db" and canonical name "com.seltatia.db.AppDatabase" this gives
        // "AppDatabase_Impl"; a nested "com.seltatia.db.Outer.Inner" would give "Outer_Inner_Impl".
        String implName = (!name.isEmpty() ? canonicalName.substring(name.length() + 1) : canonicalName).replace('.', '_') + "_Impl";
        Object instance;
        try {
            instance = Class.forName(name.isEmpty() ? implName : name + "." + implName, true, AppDatabase.class.getClassLoader()).newInstance();
        } catch (ClassNotFoundException unused) {
            throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + implName + " does not exist");
        } catch (IllegalAccessException unused2) {
            throw new RuntimeException("Cannot access the constructor".concat(AppDatabase.class.getCanonicalName()));
        } catch (java.lang.InstantiationException unused3) {
            throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
        }
        BaseDatabase database = (BaseDatabase) instance;
        // The open helper is created before the checks below, so a failed check leaves it on an
        // instance that is never returned.
        database.openHelper = database.createOpenHelper(databaseConfiguration);
        Set requiredSpecs = database.getRequiredAutoMigrationSpecs();
        BitSet usedSpecs = new BitSet();
        Iterator specIterator = requiredSpecs.iterator();
        List specs;
        while (true) {
            boolean hasNext = specIterator.hasNext();
            HashMap autoMigrationSpecs = database.autoMigrationSpecs;
            int foundIndex = -1;
            specs = databaseConfiguration.autoMigrationSpecs;
            if (!hasNext) {
                break;
            }
            Class specClass = (Class) specIterator.next();
            // Configured specs are scanned from last to first, so when several match, the latest
            // one is taken.
            for (int i = specs.size() - 1; i >= 0; i--) {
                if (specClass.isAssignableFrom(specs.get(i).getClass())) {
                    usedSpecs.set(i);
                    foundIndex = i;
                    break;
                }
            }
            // A required spec with no matching instance in the configuration is an error.
            if (foundIndex < 0) {
                throw new IllegalArgumentException("A required auto migration spec (" + specClass.getCanonicalName()
                        + ") is missing in the database configuration.");
            }
            ObjectChecks.verify(specs.get(foundIndex));
            autoMigrationSpecs.put(specClass, null);
        }
        // The reverse check: every configured spec must have matched some required spec, or
        // building fails.
        for (int i = specs.size() - 1; i >= 0; i--) {
            if (!usedSpecs.get(i)) {
                throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
            }
        }
        Iterator autoMigrations = database.getAutoMigrations().iterator();
        if (autoMigrations.hasNext()) {
            // Any auto migration ends here with a NullPointerException.
            ObjectChecks.verify(autoMigrations.next());
            Collections.unmodifiableMap((HashMap) databaseConfiguration.migrationContainer.migrations);
            throw null;
        }
        // The configuration is passed on only when a CopyOpenHelper is present in the open helper
        // chain.
        CopyOpenHelper copyOpenHelper = (CopyOpenHelper) BaseDatabase.unwrapOpenHelper(CopyOpenHelper.class, database.openHelper);
        if (copyOpenHelper != null) {
            copyOpenHelper.databaseConfiguration = databaseConfiguration;
        }
        AutoClosingOpenHelper autoClosingOpenHelper = (AutoClosingOpenHelper) BaseDatabase.unwrapOpenHelper(AutoClosingOpenHelper.class, database.openHelper);
        boolean writeAheadLogging = databaseConfiguration.journalMode == 3;
        database.openHelper.setWriteAheadLoggingEnabled(writeAheadLogging);
        database.callbacks = null;
        database.queryExecutor = databaseConfiguration.queryExecutor;
        new ArrayDeque<>();
        database.allowMainThreadQueries = false;
        Map requiredConverters = database.getRequiredTypeConverters();
        BitSet usedConverters = new BitSet();
        Iterator converterIterator = requiredConverters.entrySet().iterator();
        List converters;
        while (true) {
            boolean hasNext = converterIterator.hasNext();
            converters = databaseConfiguration.typeConverters;
            if (!hasNext) {
                break;
            }
            Map.Entry entry = (Map.Entry) converterIterator.next();
            Class daoClass = (Class) entry.getKey();
            // Each converter class a DAO requires resolves to the last configured instance
            // assignable to it; i is left at -1 when none matches.
            for (Class converterClass : (List<Class>) entry.getValue()) {
                int i = converters.size() - 1;
                while (true) {
                    if (i < 0) {
                        i = -1;
                        break;
                    }
                    if (converterClass.isAssignableFrom(converters.get(i).getClass())) {
                        usedConverters.set(i);
                        break;
                    }
                    i--;
                }
                if (i < 0) {
                    throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                            + daoClass.getCanonicalName() + " is missing in the database configuration.");
                }
                // Several DAOs asking for the same converter class share one entry, keyed by that
                // class.
                database.typeConverters.put(converterClass, converters.get(i));
            }
        }
        // Any configured converter that no DAO required is rejected, the same as unused specs.
        for (int i = converters.size() - 1; i >= 0; i--) {
            if (!usedConverters.get(i)) {
                Object converter = converters.get(i);
                throw new IllegalArgumentException("Unexpected type converter " + converter
                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
            }
        }
        return (AppDatabase) database;
    }

    /**
     * Queues an empty Intent for BootstrapIntentService through the job scheduler.
     */
    public static void enqueueBootstrap(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent();
        Object lock = JobServiceCompat.LOCK;
        ComponentName componentName = new ComponentName(context, (Class<?>) BootstrapIntentService.class);
        // Lookup, lazy creation and enqueue all run under the shared lock, so concurrent callers
        // share one queue per component.
        synchronized (JobServiceCompat.LOCK) {
            HashMap hashMap = JobServiceCompat.WORK_QUEUES;
            WorkQueue workQueue = (WorkQueue) hashMap.get(componentName);
            if (workQueue == null) {
                workQueue = new JobWorkQueue(context, componentName);
                hashMap.put(componentName, workQueue);
            }
            workQueue.prepare();
            // The cast assumes every queue in the map is a JobWorkQueue; any other WorkQueue would
            // fail here.
            JobWorkQueue jobWorkQueue = (JobWorkQueue) workQueue;
            jobWorkQueue.jobScheduler.enqueue(jobWorkQueue.jobInfo, new JobWorkItem(intent));
        }
    }

    public static AppVersion parseVersion(String version) {
        Intrinsics.checkNotNullParameter(version, "version");
        AppVersion appVersion;
        try {
            Iterable versionSplit = (Iterable) StringsKt.split(version, new String[]{"."}, false, 0);
            ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(versionSplit));
            for (String part : (Iterable<String>) versionSplit) {
                list.add(Integer.valueOf(Integer.parseInt(part)));
            }
            appVersion = new AppVersion(((Number) list.get(0)).intValue(), ((Number) list.get(1)).intValue(),
                    ((Number) list.get(2)).intValue());
        } catch (Exception e) {
            Timber.e(e);
            appVersion = new AppVersion(0, 0, 0);
        }
        return appVersion;
    }
}
