/*
 * Checks an object of type R against an options marker, returning a boolean.
 */
package X4;

public interface b_2<R> {

    interface a_2 {}

    boolean a(R obj, a_2 options);
}
