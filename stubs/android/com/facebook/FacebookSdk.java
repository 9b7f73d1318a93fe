// Stand-in for the Facebook SDK (its servers can't be reached from here): there is nothing to start,
// since AppEventsLogger keeps its events in memory.
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean flag) {
    }

    public static void fullyInitialize() {
    }
}
