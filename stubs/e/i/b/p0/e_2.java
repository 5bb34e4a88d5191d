// Stand-in for a Vungle settings type, under the shortened name the code uses (the Vungle SDK
// can't be had here): the type only.
package e.i.b.p0;

public class e_2 {
}
