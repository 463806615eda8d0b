package X4;

public interface c_2<R> {
    /**
     * Builds a b_2 from a D4.a_2 and a flag.
     */
    b_2<R> a(D4.a_2 abisOrder, boolean hasScannableOption);
}
