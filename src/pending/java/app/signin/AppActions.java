// Parts of src/main/java/app/signin/AppActions.java left out of the build, in their first-commit text (not compiled).

        MigrationHolder migrationContainer = new MigrationHolder(14);
        /**
         * This one IO executor is later passed for both executor parameters of DbConfig.
         */
        IoThreadExecutor executor = TaskExecutors.IO_THREAD_EXECUTOR;
        HelperFactory openHelperFactory = new HelperFactory(7);
        ActivityManager activityManager = (ActivityManager) application.getSystemService("activity");
        /**
         * Mode 2 applies when no ActivityManager is available or the device is low on RAM, and
         * mode 3 otherwise; only mode 3 turns on write-ahead logging further down.
         */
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
            // With an empty package the bare name is loaded, otherwise the package-qualified one,
            // such as "com.seltatia.db.AppDatabase_Impl". initialize is true, so static
            // initializers run, and newInstance needs an accessible no-argument constructor. Each
            // reflective failure is rethrown as a RuntimeException naming AppDatabase.
            instance = Class.forName(name.isEmpty() ? implName : name + "." + implName, true, AppDatabase.class.getClassLoader()).newInstance();
        } catch (ClassNotFoundException unused) {
            throw new RuntimeException("cannot find implementation for " + AppDatabase.class.getCanonicalName() + ". " + implName + " does not exist");
        } catch (IllegalAccessException unused2) {
            throw new RuntimeException("Cannot access the constructor".concat(AppDatabase.class.getCanonicalName()));
        } catch (java.lang.InstantiationException unused3) {
            throw new RuntimeException("Failed to create an instance of " + AppDatabase.class.getCanonicalName());
        }
        BaseDatabase database = (BaseDatabase) instance;
        /**
         * The open helper is built from the configuration before any spec or converter is checked.
         */
        database.openHelper = database.createOpenHelper(databaseConfiguration);
        Set requiredSpecs = database.getRequiredAutoMigrationSpecs();
        BitSet usedSpecs = new BitSet();
        Iterator specIterator = requiredSpecs.iterator();
        List specs;
        while (true) {
            boolean hasNext = specIterator.hasNext();
            // Both values are re-read on each pass; after the break, specs still holds the
            // configured list for the leftover check below.
            HashMap autoMigrationSpecs = database.autoMigrationSpecs;
            int foundIndex = -1;
            specs = databaseConfiguration.autoMigrationSpecs;
            if (!hasNext) {
                break;
            }
            Class specClass = (Class) specIterator.next();
            // The search runs from the end, so the last assignable spec wins: if configured [A, B]
            // both fit the required class, index 1 is taken and marked in usedSpecs.
            for (int i = specs.size() - 1; i >= 0; i--) {
                if (specClass.isAssignableFrom(specs.get(i).getClass())) {
                    usedSpecs.set(i);
                    foundIndex = i;
                    break;
                }
            }
            // A required spec class with no configured instance stops the build with
            // IllegalArgumentException.
            if (foundIndex < 0) {
                throw new IllegalArgumentException("A required auto migration spec (" + specClass.getCanonicalName()
                        + ") is missing in the database configuration.");
            }
            ObjectChecks.verify(specs.get(foundIndex));
            autoMigrationSpecs.put(specClass, specs.get(foundIndex));
        }
        /**
         * Every configured spec must have been claimed by some required class, and an extra one
         * throws; an empty required set with an empty list passes both loops.
         */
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
        /**
         * When unwrapOpenHelper yields a CopyOpenHelper, that helper receives the configuration; a
         * null result skips this step.
         */
        CopyOpenHelper copyOpenHelper = (CopyOpenHelper) BaseDatabase.unwrapOpenHelper(CopyOpenHelper.class, database.openHelper);
        if (copyOpenHelper != null) {
            copyOpenHelper.databaseConfiguration = databaseConfiguration;
        }
        AutoClosingOpenHelper autoClosingOpenHelper = (AutoClosingOpenHelper) BaseDatabase.unwrapOpenHelper(AutoClosingOpenHelper.class, database.openHelper);
        boolean writeAheadLogging = databaseConfiguration.journalMode == 3;
        /**
         * Enabled only for journal mode 3, that is, when an ActivityManager exists and the device
         * is not low on RAM.
         */
        database.openHelper.setWriteAheadLoggingEnabled(writeAheadLogging);
        database.callbacks = null;
        /**
         * Queries run on the configuration's IO executor; main-thread queries are switched off
         * just below.
         */
        database.queryExecutor = databaseConfiguration.queryExecutor;
        new ArrayDeque<>();
        database.allowMainThreadQueries = false;
        Map requiredConverters = database.getRequiredTypeConverters();
        BitSet usedConverters = new BitSet();
        /**
         * For each DAO class, each converter class it needs is matched the same way as the specs.
         * The search runs from the end, and the last assignable configured converter is marked
         * used and stored under the converter class. One configured converter may serve several
         * DAOs.
         */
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
            for (Class converterClass : (List<Class>) entry.getValue()) {
                int i = converters.size() - 1;
                while (true) {
                    if (i < 0) {
                        // -1 marks a converter class with no match, which the check below turns
                        // into an IllegalArgumentException naming both the converter and the DAO.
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
                database.typeConverters.put(converterClass, converters.get(i));
            }
        }
        /**
         * As with the specs, any configured converter that no DAO asked for stops the build.
         */
        for (int i = converters.size() - 1; i >= 0; i--) {
            if (!usedConverters.get(i)) {
                Object converter = converters.get(i);
                throw new IllegalArgumentException("Unexpected type converter " + converter
                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
            }
        }
        return (AppDatabase) database;

        Object lock = JobServiceCompat.LOCK;
        ComponentName componentName = new ComponentName(context, (Class<?>) BootstrapIntentService.class);
        /**
         * Holding the shared lock makes the queue lookup and creation atomic, so concurrent
         * callers for the same component reuse one queue.
         */
        synchronized (JobServiceCompat.LOCK) {
            HashMap hashMap = JobServiceCompat.WORK_QUEUES;
            WorkQueue workQueue = (WorkQueue) hashMap.get(componentName);
            // The first call for a component creates its JobWorkQueue and stores it in
            // WORK_QUEUES; later calls reuse it.
            if (workQueue == null) {
                workQueue = new JobWorkQueue(context, componentName);
                hashMap.put(componentName, workQueue);
            }
            // prepare runs on every enqueue, before the work item is added.
            workQueue.prepare();
            JobWorkQueue jobWorkQueue = (JobWorkQueue) workQueue;
            // The cast expects the stored queue to be a JobWorkQueue; the intent is wrapped in a
            // JobWorkItem and enqueued with the queue's jobInfo.
            jobWorkQueue.jobScheduler.enqueue(jobWorkQueue.jobInfo, new JobWorkItem(intent));
        }
