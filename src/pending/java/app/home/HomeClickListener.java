// Parts of src/main/java/app/home/HomeClickListener.java left out of the build, in their first-commit text (not compiled).

                UpdateManager updateManager = homeActivity.getUpdateManager();
                String packageName = updateManager.context.getPackageName();
                UpdateService updateService = updateManager.service;
                ServiceConnectionManager serviceConnection = updateService.connection;
                /**
                 * Without a connection, an error with code -9 is logged only if the PlayCore tag
                 * is loggable at that level, and a failed task carrying the same code is built.
                 */
                if (serviceConnection == null) {
                    Object[] objArr = {-9};
                    Logger logger = UpdateService.logger;
                    logger.getClass();
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", Logger.format(logger.tag, "onError(%d)", objArr));
                    }
                    TaskHelper.failedTask(new UpdateException(-9, 1));
                } else {
                    Object[] objArr2 = {packageName};
                    Logger logger2 = UpdateService.logger;
                    logger2.info("completeUpdate(%s)", objArr2);
                    CompletionSource completionSource = new CompletionSource();
                    // The inner runnable carries the service, the completion source and the
                    // package name. The outer one wraps it with the connection and is posted to
                    // the connection's handler, so the request runs on that handler's thread.
                    ServiceRunnable serviceRunnable = new ServiceRunnable(updateService, completionSource, completionSource, packageName, 1);
                    ServiceRunnable serviceRunnable2 = new ServiceRunnable(serviceConnection, completionSource, completionSource, serviceRunnable, 2);
                    serviceConnection.getHandler().post(serviceRunnable2);
                }
