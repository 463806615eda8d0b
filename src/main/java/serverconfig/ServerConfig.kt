package serverconfig

/**
 * The endpoints of one environment: base URLs of the services and the two GraphQL endpoints.
 */
interface ServerConfig {
    /**
     * The two graphql fields are full endpoint URLs, not base URLs.
     */
    val settingsBaseUrl: String
    val graphqlSettingsUrl: String
    val graphqlAppIntegrationsUrl: String
    val engagementBaseUrl: String
    val appUpdateBaseUrl: String
    val publisherBaseUrl: String
    val fassBaseUrl: String
}
