// Stand-in for the Facebook SDK's App Events (its servers can't be reached from here): each event is
// kept in memory as a Bundle of its parameters plus "_eventName" and "_valueToSum"; nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    private static final List<Bundle> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        record(eventName, null, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        record(eventName, valueToSum, parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle purchase = parameters == null ? new Bundle() : new Bundle(parameters);
        purchase.putString("fb_currency", currency.getCurrencyCode());
        record("fb_mobile_purchase", purchaseAmount.doubleValue(), purchase);
    }

    private static void record(String eventName, Double valueToSum, Bundle parameters) {
        Bundle event = parameters == null ? new Bundle() : new Bundle(parameters);
        event.putString("_eventName", eventName);
        if (valueToSum != null) event.putDouble("_valueToSum", valueToSum);
        loggedEvents.add(event);
    }
}
