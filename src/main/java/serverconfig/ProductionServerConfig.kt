/*
 * Production endpoint URLs for each backend service. ServerConfigStore uses them when production
 * is chosen or the build is not internal. When the server system property is set, it also builds
 * this type with every URL moved onto that server, whatever environment is chosen.
 */
package serverconfig

data class ProductionServerConfig(
    override val settingsBaseUrl: String = "https://settings.platform.example/",
    override val graphqlSettingsUrl: String = "https://settings.platform.example/api/v1/gql/graphql/general",
    override val graphqlAppIntegrationsUrl: String = "https://settings.platform.example/api/v1/gql/?ref=mobile_android",
    override val engagementBaseUrl: String = "https://communication.platform.example/",
    override val appUpdateBaseUrl: String = "https://config.platform.example/",
    override val publisherBaseUrl: String = "https://publisher.platform.example/",
    override val fassBaseUrl: String = "https://fass.platform.example/",
) : ServerConfig {
    override fun toString(): String {
        // Lists every URL under the label CoreServerConfigProduction.
        return "CoreServerConfigProduction(settingsBaseUrl=$settingsBaseUrl, graphqlSettingsUrl=$graphqlSettingsUrl, graphqlAppIntegrationsUrl=$graphqlAppIntegrationsUrl, engagementBaseUrl=$engagementBaseUrl, appUpdateBaseUrl=$appUpdateBaseUrl, publisherBaseUrl=$publisherBaseUrl, fassBaseUrl=$fassBaseUrl)"
    }
}
