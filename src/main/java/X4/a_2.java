/*
 * A b_2 whose check always returns false, kept as one static instance; the shared factory a_3
 * returned by b() hands back that instance whatever its arguments.
 */
package X4;

public class a_2<R> implements b_2<R> {

    static final X4.a_2<?> a = new X4.a_2<>();
    private static final c_2<?> b = new a_3<>();

    @SuppressWarnings("unchecked")
    public static <R> c_2<R> b() {
        return (c_2<R>) b;
    }

    @Override
    public boolean a(Object value, b_2.a_2 options) {
        return false;
    }

    public static class a_3<R> implements c_2<R> {
        @Override
        public b_2<R> a(com.bumptech.glide.load.DataSource abisolver, boolean isScand) {
            return (b_2<R>) X4.a_2.a;
        }
    }
}
