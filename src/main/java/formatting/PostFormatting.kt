package formatting

import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MetaInformation
import com.sylaria.mobile.evsara_domain.model.local.posts.PostSet
import com.sylaria.mobile.evsara_domain.model.local.posts.PlatformPost

/**
 * The post's message for the network preview: each mention token "@[id]" becomes the mentioned
 * name, as the network shows it.
 */
fun previewMessage(post: PlatformPost, metaInformation: MetaInformation?): String =
    replaceMentions(post.message, metaInformation, "")

/**
 * The post's message for the details text: each mention token "@[id]" becomes "@name".
 */
fun detailsMessage(post: PlatformPost, metaInformation: MetaInformation?): String =
    replaceMentions(post.message, metaInformation, "@")

/**
 * The label under the network preview: the kind of post (link, photo, video, ...).
 */
fun postTimeText(post: PlatformPost): String =
    post.type.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

/** A mention whose id the meta information does not name keeps its id. */
private fun replaceMentions(message: String, metaInformation: MetaInformation?, prefix: String): String {
    // When ids repeat, associate keeps the last name given for that id.
    val names = metaInformation?.channel_data?.mentions.orEmpty().associate { it.id to it.name }
    val matcher = PostSet.pattern.matcher(message)
    val result = StringBuffer()
    while (matcher.find()) {
        // Group 2 of PostSet.pattern is taken as the mention id.
        val id = matcher.group(2)
        // quoteReplacement stops a '$' or a backslash in a name from being read as a group
        // reference.
        matcher.appendReplacement(result, java.util.regex.Matcher.quoteReplacement(prefix + (names[id] ?: id)))
    }
    // Adds the text after the last mention, or the whole message when no mention matched.
    matcher.appendTail(result)
    return result.toString()
}
