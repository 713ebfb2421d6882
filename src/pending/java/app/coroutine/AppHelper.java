// Parts of src/main/java/app/coroutine/AppHelper.java left out of the build, in their first-commit text (not compiled).

    @Override
    public final Object get() {
        return ProvidedValues.VALUE;
    }

        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new androidx.lifecycle.G_2());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new androidx.lifecycle.H_2(0), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            // Runs the pending add at once, so the fragment is attached before this returns.
            fragmentManager.executePendingTransactions();
        }

                if (z) {
                    HashSet hashSet2 = com.facebook.i_2.a;
                    if (com.facebook.y_2.c() && !AnalyticsState.isRestricted()) {
                        File crashes = ReportFiles.getReportsDirectory();
                        // A missing reports directory yields an empty list, and an empty array is
                        // still sent.
                        File[] reportFiles = crashes == null ? new File[0] : crashes.listFiles(new ReportFileFilter(3));
                        ArrayList arrayList = new ArrayList();
                        for (File file : reportFiles) {
                            ErrorReport report = new ErrorReport();
                            report.filename = file.getName();
                            JSONObject reportJson = ReportFiles.readReport(report.filename);
                            if (reportJson != null) {
                                report.timestamp = Long.valueOf(reportJson.optLong("timestamp", 0L));
                                report.errorMessage = reportJson.optString("error_message", null);
                            }

                            // Reports without readable JSON or an error message are dropped. The
                            // timestamp defaults to 0 when its key is absent.
                            if (report.errorMessage != null && report.timestamp != null) {
                                arrayList.add(report);
                            }
                        }
                        Collections.sort(arrayList, new ReportComparator(4));
                        JSONArray reportArray = new JSONArray();
                        // At most 1000 reports are sent, in sorted order.
                        for (int i = 0; i < arrayList.size() && i < 1000; i++) {
                            reportArray.put(arrayList.get(i));
                        }

                        // The callback receives the full list, not only the part that was sent.
                        ReportFiles.sendReports("error_reports", reportArray, new CrashReportCallback(arrayList, 1));
                        return;
                    }
                    return;
