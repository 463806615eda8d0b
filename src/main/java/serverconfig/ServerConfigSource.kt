/*
 * Supplies the active server config and the environment it was chosen from.
 */
package serverconfig

interface ServerConfigSource {
    fun getServerConfig(): ServerConfig

    fun getEnvironment(): Environment
}
