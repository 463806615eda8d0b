package app.migration

import z3.g_2

/**
 * Base for a migration that carries the version range it covers, from startVersion to endVersion.
 */
public abstract class VersionedMigration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int
) {
    public abstract fun migrate(db: g_2)
}
