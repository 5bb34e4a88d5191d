// Stand-in for Firebase Analytics (Firebase can't be had here): events and user properties go
// to the device log under the tag "FA".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i("FA", "property " + name + "=" + value);
    }
}
