/*
 * Holds the styleable array and attribute indexes that CharacterLimitCounter reads from its XML
 * attributes.
 */
package res;

/** The shared views' custom attributes (attrs_components.xml). */
public final class StyleableRes {
    /**
     * Pass this array to obtainStyledAttributes. The index constants below are positions in the
     * TypedArray it returns, not attribute ids.
     */
    public static final int[] CharacterLimitCounter = app.R.styleable.CharacterLimitCounter;
    public static final int CharacterLimitCounter_limit = app.R.styleable.CharacterLimitCounter_limit;
    public static final int CharacterLimitCounter_warningThreshold = app.R.styleable.CharacterLimitCounter_warningThreshold;
    public static final int CharacterLimitCounter_visibilityThreshold = app.R.styleable.CharacterLimitCounter_visibilityThreshold;
}
