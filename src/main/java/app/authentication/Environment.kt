package app.authentication

import serverconfig.Environment
import serverconfig.ProductionServerConfig
import serverconfig.ServerConfigStore
import serverconfig.StagingServerConfig

/**
 * The sign-in host of an environment: its settings host, which serves the web sign-in
 * (/login/mobile) and the token exchange (oauth/v2/token). Ends with "/", as Retrofit needs. The
 * system property ServerConfigStore.SERVER_URL_PROPERTY puts it at the root of a local server.
 */
val Environment.baseUrl: String
    get() = System.getProperty(ServerConfigStore.SERVER_URL_PROPERTY)?.let { it.trimEnd('/') + "/" }
        ?: (if (this == Environment.STAGING) StagingServerConfig() else ProductionServerConfig()).settingsBaseUrl

/** The name of the session cookie that the web sign-in sets and the token exchange sends. */
val Environment.cookieName: String
    get() = "fastsid"
