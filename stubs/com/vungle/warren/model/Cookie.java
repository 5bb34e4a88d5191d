// Stand-in for Vungle's Cookie record (the Vungle SDK can't be had here): an id with named string
// values.
package com.vungle.warren.model;

import java.util.HashMap;
import java.util.Map;

public class Cookie {
    public final String id;
    public final Map<String, String> values = new HashMap<>();

    public Cookie(String id) {
        this.id = id;
    }

    /** Puts a named value. */
    public void putValue(String key, String value) {
        values.put(key, value);
    }
}
