package app.graphql.adapter

import com.sylaria.mobile.core.GetAppIntegrationsQuery
import n4.b_2
import n4.d_2
import n4.k_2
import r4.f_2
import r4.g_2

/**
 * Maps the five Intercom settings fields; each is a nullable string and stays null when its key is
 * absent.
 */
internal object IntercomSettingsAdapter : b_2<GetAppIntegrationsQuery.Intercom> {
    override fun a(reader: f_2, customScalarAdapters: k_2): GetAppIntegrationsQuery.Intercom {
        var appId: String? = null
        var name: String? = null
        var email: String? = null
        var userId: String? = null
        var userHash: String? = null
        while (true) {
            // Branch numbers follow the order of RESPONSE_NAMES, so reordering that list without
            // renumbering puts values into the wrong fields.
            when (reader.w1(RESPONSE_NAMES)) {
                0 -> appId = d_2.i.a(reader, customScalarAdapters)
                1 -> name = d_2.i.a(reader, customScalarAdapters)
                2 -> email = d_2.i.a(reader, customScalarAdapters)
                3 -> userId = d_2.i.a(reader, customScalarAdapters)
                4 -> userHash = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetAppIntegrationsQuery.Intercom(
                appId = appId,
                name = name,
                email = email,
                userId = userId,
                userHash = userHash
        )
    }

    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetAppIntegrationsQuery.Intercom) {
        // Every field is written, including nulls, in the same order as RESPONSE_NAMES.
        writer.D("app_id")
        d_2.i.b(writer, customScalarAdapters, value.appId)
        writer.D("name")
        d_2.i.b(writer, customScalarAdapters, value.name)
        writer.D("email")
        d_2.i.b(writer, customScalarAdapters, value.email)
        writer.D("user_id")
        d_2.i.b(writer, customScalarAdapters, value.userId)
        writer.D("user_hash")
        d_2.i.b(writer, customScalarAdapters, value.userHash)
    }

    private val RESPONSE_NAMES = listOf(
            "app_id",
            "name",
            "email",
            "user_id",
            "user_hash"
    )
}
