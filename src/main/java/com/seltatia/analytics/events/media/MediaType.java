package com.seltatia.analytics.events.media;

/**
 * The kind of media an event is about.
 */
public enum MediaType { PHOTO }
