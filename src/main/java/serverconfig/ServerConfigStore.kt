package serverconfig

import android.content.Context
import android.content.SharedPreferences

class ServerConfigStore(
    context: Context,
) : ServerConfigSource {

    companion object {
        private const val PREFS_NAME = "server_config_prefs"
        private const val KEY_ENVIRONMENT = "key_environment"

        /**
         * System property naming a server that stands in for all hosts, e.g. http://127.0.0.1:8080.
         * Each host's URLs move under a path named for the host's first label, so
         * https://settings.platform.example/api/... becomes http://127.0.0.1:8080/settings/api/...
         */
        const val SERVER_URL_PROPERTY = "sylaria.server"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Always false here, so FOLLOW_BUILD_TYPE resolves to production.
     */
    private fun isInternalBuild(): Boolean {
        return false
    }

    /**
     * Environment that user has selected.
     */
    override fun getEnvironment(): Environment {
        // Minus one marks a missing preference, because getInt needs a default.
        val stored = preferences.getInt(KEY_ENVIRONMENT, -1)
        // Negative or out-of-range ordinals fall back to FOLLOW_BUILD_TYPE, so a stale stored
        // value never throws.
        return if (stored <= -1 || stored >= Environment.entries.size) {
            Environment.FOLLOW_BUILD_TYPE
        } else {
            // Stored values are enum ordinals, so reordering Environment changes what saved
            // selections mean.
            Environment.entries[stored]
        }
    }

    /**
     * Server config that based on the user selected [Environment]
     */
    override fun getServerConfig(): ServerConfig {
        // The environment is reread on every call, so a changed selection takes effect without
        // recreating the store.
        val currentEnvironment = getEnvironment()
        val config = when (currentEnvironment) {
            Environment.PRODUCTION ->
                ProductionServerConfig()

            Environment.STAGING ->
                StagingServerConfig()

            Environment.FOLLOW_BUILD_TYPE ->
                if (isInternalBuild()) StagingServerConfig() else ProductionServerConfig()
        }
        val server = System.getProperty(SERVER_URL_PROPERTY)?.trimEnd('/') ?: return config
        fun onServer(url: String) = url.replace(Regex("^https://([^./]+)[^/]*/"), "$server/$1/")
        return with(config) {
            ProductionServerConfig(
                onServer(settingsBaseUrl), onServer(graphqlSettingsUrl), onServer(graphqlAppIntegrationsUrl),
                onServer(engagementBaseUrl), onServer(appUpdateBaseUrl), onServer(publisherBaseUrl), onServer(fassBaseUrl),
            )
        }
    }
}
