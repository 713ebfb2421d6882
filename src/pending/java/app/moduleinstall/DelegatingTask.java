// Parts of src/main/java/app/moduleinstall/DelegatingTask.java left out of the build, in their first-commit text (not compiled).

    public DelegatingTask(AppModule component, int kind) {
        // Stores the module as primary and this task as secondary, with the caller's kind picking
        // the branch in get and produce.
        this.kind = kind;
        this.primary = component;
        this.secondary = this;
    }

    // The key parameter only selects the variant.
    public DelegatingTask(AppModule component, Checks key) {
        this(component, 19);
    }

    public DelegatingTask(AppModule component, ReceiverKey key) {
        // Kind 24 is listed in no switch here, so get and produce take their default branches; the
        // same holds for 19 and 12.
        this(component, 24);
    }

    public DelegatingTask(AppModule component, Object key) {
        // Java picks this overload only when no more specific key overload matches the argument's
        // static type.
        this(component, 12);
    }

    public DelegatingTask(ApiCall call, ApiCallback callback) {
        // Kind 26 is the HTTP callback form. The call goes in secondary and the callback in
        // primary, which is the order that reportFailure and onResponse cast them in.
        this.kind = 26;
        this.secondary = call;
        this.primary = callback;

    // Passes the error and the call to the callback's onError. Anything thrown by onError goes to
    // Throwables.throwIfFatal and is otherwise printed, so it leaves this method only if that call
    // rethrows it.
    public final void reportFailure(Throwable th) {
        try {
            ((ApiCallback) this.primary).onError((ApiCall) this.secondary, th);
        } catch (Throwable th2) {
            Throwables.throwIfFatal(th2);
            th2.printStackTrace();
        }
    }

    // Returns the string stored under flag.b in a map taken from flagSource. When the static
    // c_2.g() is true and the debug flag reads true, a() is called on every lookup and its map is
    // used directly. Otherwise the map in e is used; if e is null, it is loaded once with a()
    // under lock d and checked again inside the lock, so concurrent callers load it only once.
    @Override
    public final Object b() {
        c_2 flag = (c_2) this.primary;
        b_2 flagSource = (b_2) this.secondary;
        flagSource.getClass();
        Map values = c_2.g() && ((Boolean) c_2.c(new FlagKey("gms:phenotype:phenotype_flag:debug_disable_caching"))).booleanValue() ? flagSource.a() : flagSource.e;
        // This branch is also reached when a() returned null on the bypass path; the cached map is
        // then loaded and used instead.
        if (values == null) {
            synchronized (flagSource.d) {
                values = flagSource.e;
                if (values == null) {
                    HashMap loaded = flagSource.a();
                    flagSource.e = loaded;
                    values = loaded;
                }
            }
        }
        // A map that is still null is replaced by an empty one, so a missing map or a missing key
        // yields null rather than an exception.
        return (String) (values == null ? Collections.emptyMap() : values).get(flag.b);
    }

    // Sends one binder transaction with code 6 to the module install service. The parcel holds the
    // interface token, then the binder of a new ModuleRequestCallback that carries the
    // TaskCompletion, then a null interface. The client must be a ModuleInstallApiClient and obj a
    // TaskCompletion, or the casts throw.
    @Override
    public final void sendRequest(ApiClient client, Object obj) {
        ServiceClient serviceClient = (ModuleInstallApiClient) client;
        TaskCompletion completion = (TaskCompletion) obj;
        ModuleRequestCallback callback = new ModuleRequestCallback(completion);
        BinderProxyBase service = (ModuleInstallClient) serviceClient.getService();
        // This call comes before the parcel is obtained, so the transaction is never started if it
        // throws.
        Checks.verify(this.secondary);
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(service.descriptor);
        ParcelCodec.writeInterface(obtain, callback);
        // The write order has to match what the service reads for code 6; the trailing null fills
        // the last interface slot.
        ParcelCodec.writeInterface(obtain, null);
        service.transact(obtain, 6);
    }

    // Sets the view's padding and margins from the insets and the initial padding held in
    // secondary, with each side enabled by a flag on the behavior in insetsCallback.h. The insets
    // object is returned unchanged.
    @Override
    public final WindowInsetsHolder applyWindowInsets(View view, WindowInsetsHolder insets) {
        y_2 insetsCallback = (y_2) this.primary;
        RelativePadding initialPadding = (RelativePadding) this.secondary;
        int start = initialPadding.start;
        int end = initialPadding.end;
        int bottom = initialPadding.bottom;
        insetsCallback.getClass();
        WindowInsetsImpl impl = insets.impl;
        // Two inset sets are read, by type 7 and by type 32. The first drives padding and margins;
        // the second only supplies the value stored in m.
        InsetValues systemBars = impl.getInsets(7);
        InsetValues gestureInsets = impl.getInsets(32);
        ((BottomSheetBehavior) insetsCallback.h).w = systemBars.top;
        boolean isRtl = com.bumptech.glide.b_2.e(view);
        // The current padding is the fallback, so any side whose flag is off keeps its value.
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        BottomSheetBehavior behavior = (BottomSheetBehavior) insetsCallback.h;
        if (behavior.o) {
            // Example: an initial bottom of 16 with a bottom inset of 48 gives a bottom padding of
            // 64; the inset is also kept in v.
            behavior.v = insets.getBottomInset();
            paddingBottom = ((BottomSheetBehavior) insetsCallback.h).v + bottom;
        }
        behavior = (BottomSheetBehavior) insetsCallback.h;
        if (behavior.p) {
            // In right-to-left layouts the initial end padding goes on the left and the start
            // padding on the right. For example, left-to-right with start 8 and a left inset of 24
            // gives a left padding of 32.
            paddingLeft = (isRtl ? end : start) + systemBars.left;
        }
        if (behavior.q) {
            paddingRight = (!isRtl ? end : start) + systemBars.right;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        behavior = (BottomSheetBehavior) insetsCallback.h;
        boolean marginsChanged = false;
        // A margin is written only when it differs, and setLayoutParams runs once at the end, only
        // if some margin changed; this avoids a layout request when nothing moved.
        if (behavior.s && marginLayoutParams.leftMargin != systemBars.left) {
            marginLayoutParams.leftMargin = systemBars.left;
            marginsChanged = true;
        }
        if (behavior.t && marginLayoutParams.rightMargin != systemBars.right) {
            marginLayoutParams.rightMargin = systemBars.right;
            marginsChanged = true;
        }
        if (behavior.u && marginLayoutParams.topMargin != systemBars.top) {
            marginLayoutParams.topMargin = systemBars.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding stays as the view already has it.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean gestureInsetsEnabled = insetsCallback.c;
        // insetsCallback.c gates copying the bottom of the second inset set into m.
        if (gestureInsetsEnabled) {
            ((BottomSheetBehavior) insetsCallback.h).m = gestureInsets.bottom;
        }
        BottomSheetBehavior updatedBehavior = (BottomSheetBehavior) insetsCallback.h;
        // P() runs after padding is set, and only if the bottom inset or the second set was
        // applied.
        if (updatedBehavior.o || gestureInsetsEnabled) {
            updatedBehavior.P();
        }
        return insets;
    }

    // Each kind casts primary to a module and secondary to a Provider2 whose get supplies the
    // input. Kind 10 makes LocalStorage from a Context, 14 returns the database's dao, 17 wraps
    // Moshi in a JsonSerializer, and every other kind returns the ContextService as it came. Kinds
    // 14, 17 and default check their input for null; kind 10 passes the Context on unchecked.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 10:
                {
                    StorageModule module = (StorageModule) this.primary;
                    Context context = (Context) ((Provider2) this.secondary).get();
                    module.getClass();
                    return new LocalStorage(context);
                }
            case 14:
                {
                    DatabaseModule module = (DatabaseModule) this.primary;
                    AppDatabase appDatabase = (AppDatabase) ((Provider2) this.secondary).get();
                    module.getClass();
                    Preconditions.checkParameter(appDatabase, "db");
                    AppDao dao = appDatabase.dao();
                    ProvisionChecks.checkFromComponent(dao);
                    return dao;
                }
            case 17:
                {
                    JsonModule module = (JsonModule) this.primary;
                    Moshi moshi = (Moshi) ((Provider2) this.secondary).get();
                    module.getClass();
                    Preconditions.checkParameter(moshi, "moshi");
                    return new JsonSerializer(moshi);
                }
            default:
                {
                    CoreModule module = (CoreModule) this.primary;
                    ContextService impl = (ContextService) ((Provider2) this.secondary).get();
                    module.getClass();
                    Preconditions.checkParameter(impl, "impl");
                    return impl;
                }
        }
    }

    // I/O failures of the HTTP call go straight to the callback's onError through reportFailure.
    @Override
    public final void onFailure(HttpCall call, IOException iOException) {
        reportFailure(iOException);
    }

    // A parse failure is reported through onError and returns early, so onResult is never called
    // for that response. An error thrown by onResult is printed rather than reported, so this
    // method never calls onError after onResult.
    @Override
    public final void onResponse(HttpCall call, HttpResponse response) {
        ApiResponse parsed;
        try {
            parsed = ((ApiCall) this.secondary).parseResponse(response);
        } catch (Throwable th) {
            // The throwable reaches reportFailure only if Throwables.throwIfFatal does not rethrow
            // it.
            Throwables.throwIfFatal(th);
            reportFailure(th);
            return;
        }
        try {
            ((ApiCallback) this.primary).onResult((ApiCall) this.secondary, parsed);
        } catch (Throwable th) {
            Throwables.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    // Kind 3 reads a string setting for key through the ContentResolver, backed by a static cache
    // guarded by the z0_2 class lock. Every other kind builds a ContextBinding from the provider's
    // context and the config from secondary.
    @Override
    public final Object produce() {
        switch (this.kind) {
            case 3:
                {
                    C0_2 gservices = (C0_2) this.primary;
                    String key = (String) this.secondary;
                    ContentResolver contentResolver = ((Context) gservices.h).getContentResolver();
                    Uri uri = z0_2.a;
                    Object snapshot;
                    synchronized (z0_2.class) {
                        // The first call creates the cache map, takes a new snapshot object and
                        // registers an observer on z0_2.a. Later calls clear the maps and renew
                        // the snapshot only when e was set, and they reset e to false in the same
                        // step.
                        if (z0_2.f == null) {
                            z0_2.e.set(false);
                            z0_2.f = new HashMap<>();
                            z0_2.k = new Object();
                            z0_2.l = false;
                            contentResolver.registerContentObserver(z0_2.a, true, new h1_2(1));
                        } else if (z0_2.e.getAndSet(false)) {
                            z0_2.f.clear();
                            z0_2.g.clear();
                            z0_2.h.clear();
                            z0_2.i.clear();
                            z0_2.j.clear();
                            z0_2.k = new Object();
                            z0_2.l = false;
                        }
                        // This snapshot is compared again after the query; if a reset has replaced
                        // it in the meantime, the queried value is returned but not cached.
                        snapshot = z0_2.k;
                        // A cached entry answers without any query, and that includes a cached
                        // null for a key that had no row.
                        if (z0_2.f.containsKey(key)) {
                            String cached = (String) z0_2.f.get(key);
                            if (cached != null) {
                                return cached;
                            }
                            return null;
                        }
                        // Keys under one of the prefixes in m are never queried on their own. The
                        // first such lookup bulk-loads every prefixed row into the cache and sets
                        // l, and a key still absent after that returns null.
                        for (String prefix : z0_2.m) {
                            if (key.startsWith(prefix)) {
                                if (!z0_2.l || z0_2.f.isEmpty()) {
                                    String[] prefixes = z0_2.m;
                                    HashMap cache = z0_2.f;
                                    // Rows pass through a TreeMap, with column 0 as the key and
                                    // column 1 as the value, and the cursor is closed even if
                                    // reading throws.
                                    Cursor prefixQuery = contentResolver.query(z0_2.b, null, null, prefixes, null);
                                    TreeMap treeMap = new TreeMap<>();
                                    if (prefixQuery != null) {
                                        try {
                                            while (prefixQuery.moveToNext()) {
                                                treeMap.put(prefixQuery.getString(0), prefixQuery.getString(1));
                                            }
                                        } finally {
                                            prefixQuery.close();
                                        }
                                    }
                                    cache.putAll(treeMap);
                                    z0_2.l = true;
                                    if (z0_2.f.containsKey(key)) {
                                        String loaded = (String) z0_2.f.get(key);
                                        if (loaded != null) {
                                            return loaded;
                                        }
                                        return null;
                                    }
                                }
                                return null;
                            }
                        }
                    }
                    // Other keys are queried one at a time, and the finally block closes the
                    // cursor on every path.
                    Cursor query = contentResolver.query(z0_2.a, null, null, new String[]{key}, null);
                    if (query != null) {
                        try {
                            if (query.moveToFirst()) {
                                String string = query.getString(1);
                                if (string != null && string.equals(null)) {
                                    string = null;
                                }
                                synchronized (z0_2.class) {
                                    if (snapshot == z0_2.k) {
                                        z0_2.f.put(key, string);
                                    }
                                }
                                return string;
                            }
                            // A key with no row is cached as null, so later lookups skip the
                            // query.
                            synchronized (z0_2.class) {
                                if (snapshot == z0_2.k) {
                                    z0_2.f.put(key, null);
                                }
                            }
                            return null;
                        } finally {
                            query.close();
                        }
                    }
                    // A null cursor returns null without caching anything, so the next call
                    // queries again.
                    return null;
                }
            default:
                {
                    // A null context throws with the Dagger-style message before the config is
                    // produced.
                    Context context = ((ContextProvider) this.primary).contextModule.context;
                    if (context == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    // The value from secondary's produce is cast to BindingConfig, so it must be
                    // one.
                    Object config = ((ValueSource) this.secondary).produce();
                    return new ContextBinding(context, (BindingConfig) config);
                }
        }
    }
}
