package B6

/**
 * For each network, one flag per selected image telling whether that image goes with its post.
 */
data class FilterState(
    val facebook: List<Boolean>,
    val instagram: List<Boolean>,
    val twitter: List<Boolean>,
    val linkedIn: List<Boolean>
)
