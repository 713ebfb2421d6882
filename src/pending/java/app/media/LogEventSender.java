/*
 * Sends LogEvent payloads through the transport runtime, choosing a sender by config.destination.
 * The constructor initializes TransportRuntime with the context before asking it for a factory,
 * then wraps a JSON transport (only when the default config supports the json encoding) and a
 * proto transport in Lazy, so neither is built until the first log call that needs it. log gives
 * events with non-zero flags DEFAULT priority and the rest VERY_LOW.
 */
package app.media;

import android.content.Context;

import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;
import helpers.TransportSupplier;
import textutil.LogEvent;
import transport.Encoding;
import transport.PrioritizedEvent;
import transport.Priority;
import transport.Transport;
import transportconfig.TransportConfig;
import transportruntime.TransportFactory;
import transportruntime.TransportRuntime;

public final class LogEventSender implements LogWriter {
    public final LogConfig config;
    public Lazy jsonSender;
    public final Lazy protoSender;

    public LogEventSender(Context context, LogConfig config) {
        this.config = config;
        TransportConfig transportConfig = TransportConfig.DEFAULT;
        TransportRuntime.initialize(context);
        TransportFactory newFactory = TransportRuntime.getInstance().newFactory(transportConfig);
        if (TransportConfig.SUPPORTED_ENCODINGS.contains(new Encoding("json"))) {
            this.jsonSender = new Lazy(new TransportSupplier(newFactory, 4));
        }
        this.protoSender = new Lazy(new TransportSupplier(newFactory, 5));
    }

    @Override // app.media.LogWriter
    public final void log(LogEvent logEvent) {
        Priority priority = Priority.VERY_LOW;
        Priority priority2 = Priority.DEFAULT;
        int i = this.config.destination;
        // Destination 0 uses the JSON sender; if json was unsupported and jsonSender stayed null,
        // the event is dropped without error. Every other destination value goes to the proto
        // sender.
        if (this.config.destination == 0) {
            Provider provider = this.jsonSender;
            if (provider != null) {
                Transport transport = (Transport) provider.get();
                // getPayload receives the destination value; e.g. an event with flags 1 is sent at
                // DEFAULT, one with flags 0 at VERY_LOW.
                PrioritizedEvent prioritizedEvent = logEvent.getFlags() != 0 ? new PrioritizedEvent(logEvent.getPayload(i), priority2) : new PrioritizedEvent(logEvent.getPayload(i), priority);
                transport.send(prioritizedEvent);
                return;
            }
            return;
        }
        Transport transport2 = (Transport) this.protoSender.get();
        PrioritizedEvent prioritizedEvent2 = logEvent.getFlags() != 0 ? new PrioritizedEvent(logEvent.getPayload(i), priority2) : new PrioritizedEvent(logEvent.getPayload(i), priority);
        transport2.send(prioritizedEvent2);
    }
}
