package posttype

import com.sylaria.mobile.publisher_daltebex.data.SocialPost

/** The post's type as the preview names it, e.g. "Photo" or "Google post offer". */
fun SocialPost.postTypeLabel(): String = type.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
