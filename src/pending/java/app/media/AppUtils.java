// Parts of src/main/java/app/media/AppUtils.java left out of the build, in their first-commit text (not compiled).

        CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, BackgroundDispatcher.INSTANCE, new IdentifyUserProperties(amplitudeClient, deviceInformationProvider, authGateway, preferenceCache, null), 2);
    }

    public static synchronized LogSenderProvider getInstance(String str) {
        byte b;
        byte b2;
        b = (byte) 1;
        b2 = (byte) (b | 2);
        if (b2 == 3) {
            LogConfig logConfig = new LogConfig(str, true, 1);
            LogSenderProvider logSenderProvider;
            // Re-enters the class lock that this static synchronized method already holds. The
            // cache is created on first use.
            synchronized (AppUtils.class) {
                if (instanceCache == null) {
                    instanceCache = new InstanceCache(2);
                }
                logSenderProvider = (LogSenderProvider) instanceCache.get(logConfig);
            }
            return logSenderProvider;
        }
        StringBuilder sb = new StringBuilder();
        if ((b & 1) == 0) {
            sb.append(" enableFirelog");
        }
        if ((b2 & 2) == 0) {
            sb.append(" firelogEventType");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
