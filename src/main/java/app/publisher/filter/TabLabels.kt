/*
 * Read-only display strings that every tab entry must expose, all non-null.
 */
package app.publisher.filter

interface TabLabels {
    val title: String
    val subtitle: String
    val icon: String
    val label: String
    val description: String
}
