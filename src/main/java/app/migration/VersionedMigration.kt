/*
 * Base for a database migration step tied to a start and an end version number.
 */
package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase

public abstract class VersionedMigration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int
) {
    public abstract fun migrate(db: SupportSQLiteDatabase)
}
