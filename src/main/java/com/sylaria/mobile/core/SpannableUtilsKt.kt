/*
 * Extension helpers that change spans on a Spannable. One adds a LinkSpan over each URL span's
 * range, and the other colours the background of every case-insensitive match of a string.
 */
package com.sylaria.mobile.core

import android.text.Spannable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.URLSpan
import links.LinkSpan

fun Spannable.replaceUrlSpans() {
    val spans = getSpans(
        0,
        length,
        URLSpan::class.java
    )

    for (span in spans) {
        val url = span.url
        val start = getSpanStart(span)
        val end = getSpanEnd(span)

        setSpan(
            LinkSpan(url),
            start,
            end,
            0
        )
    }
}

fun Spannable.highlightText(
    highlight: String,
    highlightColor: Int
) {
    var startIndex = indexOf(highlight, 0, true)
    if (highlight.isEmpty()) return
    while (startIndex >= 0) {
        val start = startIndex.coerceAtMost(length)
        val end = (start + highlight.length).coerceAtMost(length)

        setSpan(BackgroundColorSpan(highlightColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The search resumes at the previous match's end, so matches never overlap: "aa" in "aaaa"
        // marks 0–2 and 2–4.
        startIndex = indexOf(highlight, end, true)
    }
}
