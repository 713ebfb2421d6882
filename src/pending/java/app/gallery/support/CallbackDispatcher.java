// Parts of src/main/java/app/gallery/support/CallbackDispatcher.java left out of the build, in their first-commit text (not compiled).

    }

    /**
     * Exceptions from every branch leave through rethrow unwrapped, so checked IOExceptions reach
     * the caller as they are.
     */
    @Override
    public Object apply(Object input) {
        try {
            int kind = this.kind;
            Object receiver = this.target;
            switch (kind) {
                case 2:
                    TransportBackend backend = (TransportBackend) receiver;
                    BackendRequest request = (BackendRequest) input;
                    backend.getClass();
                    URL url = request.url;
                    String logTag = "CctTransportBackend";
                    if (Log.isLoggable("TRuntime.".concat(logTag), 4)) {
                        Log.i("TRuntime.".concat(logTag), String.format("Making request to: %s", url));
                    }
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 s. The read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically. A 301, 302 or 307 is returned with
                    // its Location so the caller decides whether to resend.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
                    // The body is always sent gzip-compressed, matching this header.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        SubscriptionUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new BackendResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        SubscriptionUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new BackendResponse(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    if (Log.isLoggable("TRuntime.".concat(logTag), 4)) {
                        Log.i("TRuntime.".concat(logTag), String.format("Status Code: %d", Integer.valueOf(responseCode)));
                    }
                    SubscriptionUtils.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    SubscriptionUtils.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // Any status other than 200 or the three redirects comes back without
                        // parsing a body or a wait time.
                        if (responseCode != 200) {
                            return new BackendResponse(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = httpURLConnection.getInputStream()) {
                            // The body is decompressed only when the response declares gzip.
                            // Otherwise the raw stream is parsed.
                            InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // Only nextRequestWaitMillis is kept from the parsed body.
                                BackendResponse response = new BackendResponse(responseCode, null, LogResponse.parse(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestWaitMillis);
                                if (gZIPInputStream != null) {
                                    gZIPInputStream.close();
                                }
                                return response;
                            } catch (Throwable error) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable closeError) {
                                        error.addSuppressed(closeError);
                                    }
                                }
                                throw error;
                            }
                        }
                    }
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new BackendResponse(responseCode, new URL(headerField), 0L);
                case 9:
                    Map map = (Map) receiver;
                    Cursor cursor = (Cursor) input;
                    Encoding encoding = EventStore.DEFAULT_ENCODING;
                    // Rows are grouped by the event id in column 0. The map passed in as the
                    // target is filled in place, and the branch itself returns null.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(eventId));
                        // The first row for an id creates its set. Later rows for the same id add
                        // to that set.
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(eventId), set);
                        }
                        set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                default:
                    return EventGDTLogger.a((EventGDTLogger) receiver, (SessionEvent) input);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

                return;
        }
    }

    @Override
    public final Object execute() {
        int kind = this.kind;
        Object receiver = this.target;
        switch (kind) {
            case 3:
                EventStore uploaderStore = (EventStore) ((EventUploader) receiver).eventStore;
                uploaderStore.getClass();
                uploaderStore.inTransaction(new StoreOperation(uploaderStore, 0));
                return null;
            case 4:
                EventStore metricsStore = (EventStore) ((MetricsStore) receiver);
                metricsStore.getClass();
                int defaultValue = ClientMetrics.DEFAULT_VALUE;
                ComponentHolder componentHolder = new ComponentHolder(10);
                HashMap hashMap = new HashMap();
                SQLiteDatabase writableDb = metricsStore.getDatabase();
                // The read runs inside a transaction. If the row handler throws,
                // setTransactionSuccessful is skipped and endTransaction in the finally block
                // rolls it back.
                writableDb.beginTransaction();
                try {
                    ClientMetrics clientMetrics = (ClientMetrics) EventStore.withCursor(writableDb.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new MetricsRowHandler(metricsStore, hashMap, componentHolder, 4));
                    writableDb.setTransactionSuccessful();
                    return clientMetrics;
                } finally {
                    writableDb.endTransaction();
                }
            case 5:
                EventStore cleanupStore = (EventStore) ((EventStorage) receiver);
                // The cutoff is the current wall-clock time minus eventCleanUpAge. For example, a
                // time of 100,000,000 ms and an age of 86,400,000 ms give a cutoff of 13,600,000.
                return (Integer) cleanupStore.inTransaction(new CleanUpOperation(cleanupStore, ((Clock) cleanupStore.wallClock).getTime() - cleanupStore.config.eventCleanUpAge));
            default:
                SchedulerInitializer initializer = (SchedulerInitializer) receiver;
                EventStore initializerStore = (EventStore) initializer.eventStore;
                initializerStore.getClass();
                // The contexts are loaded inside the transaction. Scheduling happens after
                // inTransaction has returned, so it runs outside that transaction.
                for (EventContext eventContext : (Iterable<EventContext>) initializerStore.inTransaction(new ContextQuery(14))) {
                    ((WorkScheduler) initializer.workScheduler).schedule(eventContext, 1, false);
                }
                return null;
        }
    }

    @Override
    public final void handle(Provider provider) {
        int kind = this.kind;
        Object receiver = this.target;
        switch (kind) {
            case 11:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) receiver, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) receiver, provider);

            continuation.resumeWith(ResultUtils.createFailure(new Exception(responseCode + " " + result.debugMessage)));
        }
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        Object receiver = this.target;
        switch (kind) {
            case 13:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) receiver, task);
            case 14:
                return Utils.a((CountDownLatch) receiver, task);
            case 15:
                return CrashlyticsWorker.d((Runnable) receiver, task);
            default:
                return CrashlyticsWorker.e((TaskCompletionSource) receiver, task);
