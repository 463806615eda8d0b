package app.migration

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Callback that is handed the database during a migration.
 */
public interface Migration {

    /**
     * Called with the database being migrated. Does nothing by default.
     */
    public fun migrate(
        db: SupportSQLiteDatabase
    ) {
    }
}
