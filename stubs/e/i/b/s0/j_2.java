// Stand-in for Vungle's repository, under the shortened name the code uses (the Vungle SDK can't
// be had here): it keeps what is saved, by record id, in memory.
package e.i.b.s0;

import java.util.HashMap;
import java.util.Map;

import e.i.b.p0.k_2;

public class j_2 {
    public final Map<String, k_2> saved = new HashMap<>();

    /** Saves the record, replacing one with the same id. */
    public void h0(k_2 record) throws d_2.a {
        saved.put(record.id, record);
    }
}
