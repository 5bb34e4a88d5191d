// Stand-in for Play in-app review's ReviewManagerFactory, under the shortened name the code uses
// (the Play store can't be had here).
package e.f.b.b.a.d;

import android.content.Context;

public class c_2 {
    public static b_2 a(Context context) {
        return new b_2();
    }
}
