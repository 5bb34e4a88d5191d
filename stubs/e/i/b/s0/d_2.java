// Stand-in for Vungle's database helper, under the shortened name the code uses (the Vungle SDK
// can't be had here): only its exception.
package e.i.b.s0;

public class d_2 {
    public static class a extends Exception {
        public a(String message) {
            super(message);
        }
    }
}
