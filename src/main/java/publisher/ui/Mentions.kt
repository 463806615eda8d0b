package publisher.ui

import com.sylaria.mobile.publisher_daltebex.data.SocialPost
import com.sylaria.mobile.publisher_daltebex.data.local.entity.PostSet
import com.sylaria.mobile.publisher_daltebex.domain.model.template.subclasses.MetaInformation

/** The post's text with each "@[id]" mention shown as the mentioned name the meta information holds (the id when it holds none). */
fun replaceMentionIds(post: SocialPost, information: MetaInformation?): String {
    // With no meta information the list is empty, so every mention keeps its id.
    val mentions = information?.channel_data?.mentions.orEmpty()
    // Group 2 of the mention pattern is read as the mentioned id.
    return PostSet.getMentionPattern().matcher(post.message).replaceAll { match ->
        val id = match.group(2)
        // quoteReplacement keeps a "$" or "\" in a name literal rather than a group reference.
        java.util.regex.Matcher.quoteReplacement(mentions.firstOrNull { it.id == id }?.name ?: id)
    }
}
