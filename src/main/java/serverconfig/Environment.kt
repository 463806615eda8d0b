/*
 * Server environment choices, which the store reads back from preferences by position, so their
 * order matters.
 */
package serverconfig

enum class Environment {
    PRODUCTION,
    STAGING,
    FOLLOW_BUILD_TYPE;
}
