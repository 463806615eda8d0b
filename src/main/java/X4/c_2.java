package X4;

public interface c_2<R> {
    /**
     * Builds a b_2 from a com.bumptech.glide.load.DataSource and a flag.
     */
    b_2<R> a(com.bumptech.glide.load.DataSource abisOrder, boolean hasScannableOption);
}
