package com.sylaria.mobile.evsara_domain.model.local.posts

import kotlinx.serialization.Serializable

@Serializable
data class PostSetFlag(
    val value: String = "",
)
