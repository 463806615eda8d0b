/*
 * Theme choices are saved by ordinal, so reordering the entries changes what stored values mean.
 */
package app.theme

enum class ThemeMode {
    AUTO,
    DARK,
    LIGHT;

    companion object {
        fun fromOrdinal(ordinal: Int): ThemeMode {
            return values()[ordinal]
        }
    }
}
