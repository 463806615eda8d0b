/*
 * Holds an id and the team member to set as its owner.
 */
package com.sylaria.mobile.evsara_domain.model.local.posts

import com.sylaria.mobile.core.model.TeamMember

data class PostSetOwnerUpdate(var id: Int, var owner: TeamMember)
