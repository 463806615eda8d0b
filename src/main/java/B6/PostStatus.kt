package B6

/**
 * How a post leaves the creator: published now, kept as a draft, or published at a set date.
 */
enum class PostStatus {
    /**
     * Published at once; unlike SCHEDULED, no date is set for it.
     */
    INSTANT,
    DRAFT,
    SCHEDULED
}
