package com.seltatia.common;

/** The analytics handle components give screens and services; the events themselves go through AppAnalytics. */
public final class AnalyticsService {
}
