/*
 * Compares two possibly null primitive arrays with Arrays.equals: two nulls count as equal, one
 * null as unequal, otherwise lengths and every element must match.
 */
package app.arrays

import java.util.Arrays

fun shortArraysEqual(left: ShortArray?, right: ShortArray?): Boolean {
    return Arrays.equals(left, right)
}

fun intArraysEqual(left: IntArray?, right: IntArray?): Boolean {
    return Arrays.equals(left, right)
}

fun byteArraysEqual(left: ByteArray?, right: ByteArray?): Boolean {
    return Arrays.equals(left, right)
}

fun longArraysEqual(left: LongArray?, right: LongArray?): Boolean {
    return Arrays.equals(left, right)
}
