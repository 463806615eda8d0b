/*
 * Gson type token that keeps the List<TeamMember> element type available for deserialization.
 */
package com.sylaria.mobile.core.model.room

import com.sylaria.mobile.core.model.TeamMember
import com.google.gson.reflect.TypeToken

class TeamMemberListType : TypeToken<List<TeamMember>>()
