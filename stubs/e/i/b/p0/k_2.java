// Stand-in for Vungle's Cookie record, under the shortened name the code uses (the Vungle SDK
// can't be had here): an id with named string values.
package e.i.b.p0;

import java.util.HashMap;
import java.util.Map;

public class k_2 {
    public final String id;
    public final Map<String, String> values = new HashMap<>();

    public k_2(String id) {
        this.id = id;
    }

    /** Puts a named value. */
    public void e(String key, String value) {
        values.put(key, value);
    }
}
