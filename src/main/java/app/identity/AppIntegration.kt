package app.identity

/**
 * Represents the app integration settings
*/
data class AppIntegration(
    val intercomUserID: String? // Intercom user ID
)
