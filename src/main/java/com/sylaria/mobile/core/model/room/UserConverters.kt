/*
 * Room converters that turn tag maps and identity, profile and team-member lists into JSON text
 * with one shared Gson instance, and parse them back. Each parser builds a TypeToken subclass so
 * Gson receives the full generic type, including element and key types. Only the tag-map and
 * team-member parsers catch failures; they log the offending JSON and return an empty collection,
 * while the other parsers let Gson's exceptions reach the caller.
 */
package com.sylaria.mobile.core.model.room

import androidx.room.TypeConverter
import app.identity.Identity
import com.sylaria.mobile.core.model.Profile
import com.sylaria.mobile.core.model.Tag
import com.sylaria.mobile.core.model.TeamMember
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

/**
 * Converts complex objects so that they can be stored in the UserDatabase.
 */
class UserConverters {
    private val gson = Gson()

    @TypeConverter
    fun parseTags(json: String): Map<String, Boolean> {
        // The subclass records Map<String, Boolean> in its generic superclass, and the !! asserts
        // that the token resolved a type.
        val type = TagsType().type!!
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun tagsToJson(tags: Map<String, Boolean>): String {
        return gson.toJson(tags)
    }

    @TypeConverter
    fun parseIdentities(json: String): List<Identity> {
        val type = IdentitiesType().type!!
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun identitiesToJson(identities: List<Identity>): String {
        return gson.toJson(identities)
    }

    @TypeConverter
    fun parseProfiles(json: String): List<Profile> {
        val type = ProfilesType().type!!
        return gson.fromJson(json, type)
    }

    @TypeConverter
    fun profilesToJson(profiles: List<Profile>): String {
        return gson.toJson(profiles)
    }

    @TypeConverter
    fun parseTagMap(json: String): Map<Int, Tag> {
        val type = TagMapType().type!!

        return try {
            // Malformed JSON, or keys that can't be read as Int, make Gson throw, and the catch
            // turns that into an empty map.
            gson.fromJson(json, type)
        } catch (ex: Exception) {
            Timber.tag("UserConverters").e(ex, "Error converting tags from string, json: $json")
            mapOf()
        }
    }

    @TypeConverter
    fun tagMapToJson(tags: Map<Int, Tag>): String {
        return gson.toJson(tags)
    }

    @TypeConverter
    fun parseTeamMembers(json: String): List<TeamMember> {
        val type = TeamMembersType().type!!

        return try {
            gson.fromJson(json, type)
        } catch (ex: Exception) {
            Timber.tag("UserConverters").e(ex, "Error converting team member list from string, json: $json")
            listOf()
        }
    }

    @TypeConverter
    fun teamMembersToJson(teamMembers: List<TeamMember>): String {
        return gson.toJson(teamMembers)
    }

    /**
     * Each parse call creates a fresh instance of one of these private tokens just to read its
     * type.
     */
    private class TagsType : TypeToken<Map<String,Boolean>>()
    private class IdentitiesType : TypeToken<List<Identity>>()
    private class ProfilesType : TypeToken<List<Profile>>()
    private class TagMapType : TypeToken<Map<Int,Tag>>()
    private class TeamMembersType : TypeToken<List<TeamMember>>()
}
