// Stand-in for Vungle's logger (the Vungle SDK can't be had here): lines go to the device log.
package com.vungle.warren;

import android.util.Log;

public class VungleLogger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
