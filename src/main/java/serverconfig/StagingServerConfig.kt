/*
 * Staging endpoint URLs, with the same fields as the production config but on staging hosts.
 * ServerConfigStore uses them when staging is chosen, or when an internal build follows its build
 * type.
 */
package serverconfig

data class StagingServerConfig(
    override val settingsBaseUrl: String = "https://settings.staging.platform.example/",
    override val graphqlSettingsUrl: String = "https://settings.staging.platform.example/api/v1/gql/graphql/general",
    override val graphqlAppIntegrationsUrl: String = "https://settings.staging.platform.example/api/v1/gql/?ref=mobile_android",
    override val engagementBaseUrl: String = "https://communication.staging.platform.example/",
    override val appUpdateBaseUrl: String = "https://config.staging.platform.example/",
    override val publisherBaseUrl: String = "https://publisher.staging.platform.example/",
    override val fassBaseUrl: String = "https://fass.staging.platform.example/",
) : ServerConfig {
    override fun toString(): String {
        // Labels the output CoreServerConfigStaging. When the server property is set, the store
        // returns a production config instead, so this label does not appear.
        return "CoreServerConfigStaging(settingsBaseUrl=$settingsBaseUrl, graphqlSettingsUrl=$graphqlSettingsUrl, graphqlAppIntegrationsUrl=$graphqlAppIntegrationsUrl, engagementBaseUrl=$engagementBaseUrl, appUpdateBaseUrl=$appUpdateBaseUrl, publisherBaseUrl=$publisherBaseUrl, fassBaseUrl=$fassBaseUrl)"
    }
}
