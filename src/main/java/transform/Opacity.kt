/*
 * The opacity states that a canvas transformation reports for the image it drew.
 */
package transform

enum class Opacity {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE,
}
