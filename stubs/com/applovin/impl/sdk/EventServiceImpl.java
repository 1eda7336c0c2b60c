package com.applovin.impl.sdk;

import java.util.Map;

/**
 * Stand-in for an internal of the AppLovin SDK (obfuscated name; no registry serves the SDK): the event service; it keeps the last event name and its parameters and sends nothing.
 */
public final class EventServiceImpl {
    public String lastEvent;
    public Map lastParameters;
    public Map lastExtras;

    public static void b(EventServiceImpl service, String event, Map parameters, Map extras) {
        service.lastEvent = event;
        service.lastParameters = parameters;
        service.lastExtras = extras;
    }
}
