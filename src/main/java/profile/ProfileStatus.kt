package profile

/**
 * Where one account stands in publishing a post by hand.
 */
enum class ProfileStatus { PENDING, DONE, NOT_DONE }
