/*
 * Converts nested post and profile values to JSON text for Room columns and back. List and map
 * types go through Gson, with one TypeToken subclass per type so the generic key and element types
 * survive reading. Single objects go through kotlinx.serialization's default Json with each
 * class's generated serializer. The nullable converter pairs pass null straight through in both
 * directions, while the non-null pairs always expect a string. No state is shared between calls,
 * since each one builds its own Gson instance.
 */
package com.sylaria.mobile.evsara_data.local

import androidx.room.TypeConverter
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MetaInformation
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Campaign
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Event
import com.sylaria.mobile.evsara_domain.model.local.posts.details.MentionInfo
import com.sylaria.mobile.evsara_domain.model.local.posts.details.PageLocation
import com.sylaria.mobile.publisher_daltebex.data.posts.details.PostResultsInfo
import com.sylaria.mobile.evsara_domain.model.local.posts.details.WebsiteDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.serialization.json.Json
import profile.ProfileStatus

class EvsaRaConverters {

    /**
     * Decodes a JSON object into a map from string keys to ProfileStatus, using
     * AccountStateMapType so the values come back as ProfileStatus objects.
     */
    @TypeConverter
    fun jsonToAccountState(json: String): Map<String, ProfileStatus> {
        return Gson().fromJson(
            json,
            AccountStateMapType().type
        )
    }

    @TypeConverter
    fun accountStateToJson(accountState: Map<String, ProfileStatus>): String {
        return Gson().toJson(accountState)
    }
    
    // Type tokens keep the generic element types for Gson
    internal class MentionListType : TypeToken<List<MentionInfo>?>()

    /**
     * Reads a JSON array of mentions: an empty array gives an empty list, and malformed text makes
     * Gson throw.
     */
    @TypeConverter
    fun jsonToMentionList(json: String): List<MentionInfo> {
        return Gson().fromJson<List<MentionInfo>>(json, MentionListType().type)
    }

    @TypeConverter
    fun mentionListToJson(mentions: List<MentionInfo>): String {
        return Gson().toJson(mentions)
    }

    /**
     * A null column stays null without any parsing; with the default Json configuration, keys that
     * PageLocation does not declare make decoding throw.
     */
    @TypeConverter
    fun jsonToPageLocation(json: String?): PageLocation? {
        return if (json != null) Json.decodeFromString(PageLocation.serializer(), json) else null
    }

    @TypeConverter
    fun pageLocationToJson(location: PageLocation?): String? {
        return if (location != null) Json.encodeToString(PageLocation.serializer(), location) else null
    }

    @TypeConverter
    fun jsonToCampaign(json: String?): Campaign? {
        return if (json != null) Json.decodeFromString(Campaign.serializer(), json) else null
    }

    @TypeConverter
    fun campaignToJson(campaign: Campaign?): String? {
        return if (campaign != null) Json.encodeToString(Campaign.serializer(), campaign) else null
    }

    @TypeConverter
    fun jsonToEvent(json: String?): Event? {
        return if (json != null) Json.decodeFromString(Event.serializer(), json) else null
    }

    @TypeConverter
    fun eventToJson(event: Event?): String? {
        return if (event != null) Json.encodeToString(Event.serializer(), event) else null
    }

    /**
     * Unlike the nullable converters, results are always required, so text that does not fit
     * PostResultsInfo's serializer throws instead of giving null.
     */
    @TypeConverter
    fun jsonToPostResultsInfo(json: String): PostResultsInfo {
        return Json.decodeFromString(PostResultsInfo.serializer(), json)
    }

    @TypeConverter
    fun postResultsInfoToJson(results: PostResultsInfo): String {
        return Json.encodeToString(PostResultsInfo.serializer(), results)
    }

    internal class MetaInformationListType : TypeToken<List<MetaInformation>?>()

    /**
     * Uses the same Gson token approach as the mention list, here for MetaInformation entries.
     */
    @TypeConverter
    fun jsonToMetaInformationList(json: String): List<MetaInformation> {
        return Gson().fromJson<List<MetaInformation>>(json, MetaInformationListType().type)
    }

    @TypeConverter
    fun metaInformationListToJson(mentions: List<MetaInformation>): String {
        return Gson().toJson(mentions)
    }

    internal class WebsiteDetailsMapType : TypeToken<Map<SocialMediaPlatform?, WebsiteDetails?>?>()

    /**
     * Rebuilds the per-platform website details map through WebsiteDetailsMapType, whose token
     * allows null keys and null values.
     */
    @TypeConverter
    fun jsonToWebsiteDetailsMap(json: String): Map<SocialMediaPlatform?, WebsiteDetails> {
        return Gson().fromJson(
            json,
            WebsiteDetailsMapType().type
        )
    }

    @TypeConverter
    fun websiteDetailsMapToJson(accountState: Map<SocialMediaPlatform?, WebsiteDetails?>): String {
        return Gson().toJson(accountState)
    }

    /**
     * Token for the account-state map; it is declared last but used by jsonToAccountState.
     */
    internal class AccountStateMapType : TypeToken<Map<String?, ProfileStatus?>?>()
}
