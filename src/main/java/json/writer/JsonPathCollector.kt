package json.writer

/**
 * Builds the current JSON path from a scope stack.
 */
object JsonPathCollector {

    /**
     * Reads only the first stackSize entries and returns an empty list when it is 0. Scope codes
     * other than 1 to 5 add nothing.
     */
    fun buildPath(stackSize: Int, stack: IntArray, pathNames: Array<String?>, pathIndices: IntArray): List<Any> {
        val path = mutableListOf<Any>()
        for (i in 0 until stackSize) {
            when (stack[i]) {
                // array scopes contribute their current index
                1, 2 -> {
                    path.add(pathIndices[i])
                }
                // object scopes contribute their current name, if any
                3, 4, 5 -> {
                    // A scope with no name yet adds nothing, so the path can be shorter than the
                    // depth.
                    pathNames[i]?.let { path.add(it) }
                }
            }
        }
        return path
    }
}
