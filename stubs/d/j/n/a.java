// Stand-in for androidx's Consumer, under the shortened name the code uses.
package d.j.n;

public interface a<T> {
    void accept(T t);
}
