/*
 * Theme choice whose ordinal is persisted; fromOrdinal maps 0, 1 and 2 to AUTO, DARK and LIGHT and
 * throws on any other index.
 */
package app.theme2

enum class ThemeMode {
    AUTO, DARK, LIGHT;

    companion object {
        fun fromOrdinal(ordinal: Int): ThemeMode {
            return entries.toTypedArray()[ordinal]
        }
    }
}
