package model

// A photo, video or album that a thumbnail shows; an album's pictures are its children.
data class Attachment(
    val type: String = "",
    val url: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val children: List<Attachment> = emptyList(),
)
