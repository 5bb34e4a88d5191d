// Stand-in for Vungle's repository (the Vungle SDK can't be had here): it keeps what is saved, by
// record id, in memory.
package com.vungle.warren.persistence;

import java.util.HashMap;
import java.util.Map;

import com.vungle.warren.model.Cookie;

public class Repository {
    public final Map<String, Cookie> saved = new HashMap<>();

    /** Saves the record, replacing one with the same id. */
    public void save(Cookie record) throws DatabaseHelper.DBException {
        saved.put(record.id, record);
    }
}
