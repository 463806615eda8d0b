package com.sylaria.mobile.evsara_data.local

import Xd.b_2
import account.ProfileStatus
import com.sylaria.mobile.core.model.SocialMediaPlatform
import com.sylaria.mobile.evsara_domain.model.local.posts.MetaInformation
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Campaign
import com.sylaria.mobile.evsara_domain.model.local.posts.details.Event
import com.sylaria.mobile.evsara_domain.model.local.posts.details.MentionInfo
import com.sylaria.mobile.evsara_domain.model.local.posts.details.PageLocation
import com.sylaria.mobile.evsara_domain.model.local.posts.details.PostResultsInfo
import com.sylaria.mobile.evsara_domain.model.local.posts.details.WebsiteDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Each toJson function has a matching from-JSON function, so every field round-trips through a
 * string.
 */
class EvsaRaConverters {

    /**
     * The TypeToken keeps the map's key and value types; without it Gson cannot rebuild
     * ProfileStatus values.
     */
    fun jsonToAccountState(json: String): Map<String, ProfileStatus> {
        return Gson().fromJson(
            json,
            AccountStateMapType().type
        )
    }

    fun accountStateToJson(accountState: Map<String, ProfileStatus>): String {
        return Gson().toJson(accountState)
    }
    
    // Type tokens keep the generic element types for Gson
    internal class MentionListType : TypeToken<List<MentionInfo>?>()

    fun jsonToMentionList(json: String): List<MentionInfo> {
        return Gson().fromJson<List<MentionInfo>>(json, MentionListType().type)
    }

    fun mentionListToJson(mentions: List<MentionInfo>): String {
        return Gson().toJson(mentions)
    }

    /**
     * A null column stays null; only non-null strings are parsed, and the write side mirrors this.
     */
    fun jsonToPageLocation(json: String?): PageLocation? {
        return if (json != null) b_2.d.c(PageLocation.serializer(), json) else null
    }

    fun pageLocationToJson(location: PageLocation?): String? {
        return if (location != null) b_2.d.b(PageLocation.serializer(), location) else null
    }

    fun jsonToCampaign(json: String?): Campaign? {
        return if (json != null) b_2.d.c(Campaign.serializer(), json) else null
    }

    fun campaignToJson(campaign: Campaign?): String? {
        return if (campaign != null) b_2.d.b(Campaign.serializer(), campaign) else null
    }

    fun jsonToEvent(json: String?): Event? {
        return if (json != null) b_2.d.c(Event.serializer(), json) else null
    }

    fun eventToJson(event: Event?): String? {
        return if (event != null) b_2.d.b(Event.serializer(), event) else null
    }

    /**
     * Not nullable in either direction: the stored string must always describe a PostResultsInfo.
     */
    fun jsonToPostResultsInfo(json: String): PostResultsInfo {
        return b_2.d.c(PostResultsInfo.serializer(), json)
    }

    fun postResultsInfoToJson(results: PostResultsInfo): String {
        return b_2.d.b(PostResultsInfo.serializer(), results)
    }

    /**
     * Gson needs this subclass so the list's element type survives.
     */
    internal class MetaInformationListType : TypeToken<List<MetaInformation>?>()

    fun jsonToMetaInformationList(json: String): List<MetaInformation> {
        return Gson().fromJson<List<MetaInformation>>(json, MetaInformationListType().type)
    }

    fun metaInformationListToJson(mentions: List<MetaInformation>): String {
        return Gson().toJson(mentions)
    }

    /**
     * This token also allows null keys and null values.
     */
    internal class WebsiteDetailsMapType : TypeToken<Map<SocialMediaPlatform?, WebsiteDetails?>?>()

    fun jsonToWebsiteDetailsMap(json: String): Map<SocialMediaPlatform?, WebsiteDetails> {
        return Gson().fromJson(
            json,
            WebsiteDetailsMapType().type
        )
    }

    fun websiteDetailsMapToJson(accountState: Map<SocialMediaPlatform?, WebsiteDetails?>): String {
        return Gson().toJson(accountState)
    }

    /**
     * Used by jsonToAccountState.
     */
    internal class AccountStateMapType : TypeToken<Map<String?, ProfileStatus?>?>()
}
