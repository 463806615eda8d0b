/*
 * Room converters that turn the engagement tables' nested values to JSON text and back with
 * kotlinx.serialization, and dates to fixed-width UTC text. Room picks a converter by its
 * parameter and return types, so each write converter is paired with a read converter of the
 * opposite types. The nullable converters map null to null. The list, set and map readers turn a
 * null column into an empty collection, so a null column and a stored "[]" read back the same.
 */
package engagement.json

import androidx.room.TypeConverter
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.engagement.data.model.inboxfeed.EngagementItem
import com.sylaria.mobile.engagement.data.model.inboxfeed.ItemAttachment
import com.sylaria.mobile.engagement.data.model.inboxfeed.Reaction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Room converters of the engagement tables: nested values are stored as JSON text, dates as UTC
 * text that sorts in time order.
 */
class EngagementJsonConverter {
    /**
     * ignoreUnknownKeys lets JSON with keys that the current model lacks still decode instead of
     * throwing.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * The collection serializers are built once and reused by every call.
     */
    private val items = ListSerializer(EngagementItem.serializer())
    private val profiles = ListSerializer(Profile.serializer())
    private val booleanMap = MapSerializer(String.serializer(), Boolean.serializer())
    private val intSet = SetSerializer(Int.serializer())
    private val reactionMap = MapSerializer(Reaction.serializer(), Int.serializer())
    private val inboxConfig = MapSerializer(String.serializer(), JsonObject.serializer())

    /**
     * SimpleDateFormat keeps mutable parse state, so each call builds its own format rather than
     * sharing one across Room's threads.
     */
    private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

    @TypeConverter fun platformName(platform: SocialMediaPlatform?): String? = platform?.name
    /**
     * Takes a non-null name; a name that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    @TypeConverter fun parsePlatform(name: String): SocialMediaPlatform = SocialMediaPlatform.valueOf(name)
    @TypeConverter fun serializeProfiles(value: List<Profile>): String = json.encodeToString(profiles, value)
    /**
     * A null column gives an empty list, not null.
     */
    @TypeConverter fun parseProfiles(value: String?): List<Profile> = value?.let { json.decodeFromString(profiles, it) }.orEmpty()
    @TypeConverter fun serializeEngagementItem(value: EngagementItem?): String? = value?.let { json.encodeToString(EngagementItem.serializer(), it) }
    @TypeConverter fun parseEngagementItem(value: String?): EngagementItem? = value?.let { json.decodeFromString(EngagementItem.serializer(), it) }
    @TypeConverter fun serializeEngagementItems(value: List<EngagementItem>): String = json.encodeToString(items, value)
    @TypeConverter fun parseEngagementItems(value: String?): List<EngagementItem> = value?.let { json.decodeFromString(items, it) }.orEmpty()
    @TypeConverter fun serializeAttachment(value: ItemAttachment?): String? = value?.let { json.encodeToString(ItemAttachment.serializer(), it) }
    @TypeConverter fun parseAttachment(value: String?): ItemAttachment? = value?.let { json.decodeFromString(ItemAttachment.serializer(), it) }
    /**
     * The 'Z' is literal text, so the stored string is right only because the format's zone is
     * fixed to UTC.
     */
    @TypeConverter fun formatDate(value: Date?): String? = value?.let { dateFormat().format(it) }
    /**
     * Text that does not match the pattern makes parse throw ParseException.
     */
    @TypeConverter fun parseDate(value: String?): Date? = value?.let { dateFormat().parse(it) }
    @TypeConverter fun serializeBooleanMap(value: Map<String, Boolean>): String = json.encodeToString(booleanMap, value)
    @TypeConverter fun parseBooleanMap(value: String?): Map<String, Boolean> = value?.let { json.decodeFromString(booleanMap, it) }.orEmpty()
    @TypeConverter fun serializeIntSet(value: Set<Int>): String = json.encodeToString(intSet, value)
    @TypeConverter fun parseIntSet(value: String?): Set<Int> = value?.let { json.decodeFromString(intSet, it) }.orEmpty()
    @TypeConverter fun serializeReactionMap(value: Map<Reaction, Int>): String = json.encodeToString(reactionMap, value)
    @TypeConverter fun parseReactionMap(value: String?): Map<Reaction, Int> = value?.let { json.decodeFromString(reactionMap, it) }.orEmpty()
    @TypeConverter fun serializeInboxConfig(value: Map<String, JsonObject>): String = json.encodeToString(inboxConfig, value)
    /**
     * Unlike the other readers, this one takes a non-null String and has no empty fallback.
     */
    @TypeConverter fun parseInboxConfig(value: String): Map<String, JsonObject> = json.decodeFromString(inboxConfig, value)
}
