/*
 * The two kinds of page the media pager can build.
 */
package app.media

enum class MediaType {
    VIDEO, IMAGE
}
