package app.migration

import z3.g_2

/**
 * Callback that is handed the database during a migration.
 */
public interface Migration {

    /**
     * Called with the database being migrated. Does nothing by default.
     */
    public fun migrate(
        db: g_2
    ) {
    }
}
