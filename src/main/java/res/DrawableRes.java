package res;

/** Drawables that the shared views set in code. */
public final class DrawableRes {
    /**
     * Counter backgrounds for the over-limit and near-limit states.
     */
    public static final int counterErrorBackground = app.R.drawable.counter_error_background;
    public static final int counterWarningBackground = app.R.drawable.counter_warning_background;
}
