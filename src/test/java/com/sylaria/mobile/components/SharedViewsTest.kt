/*
 * Checks two shared views on a bare AppCompatActivity: how the character limit counter's
 * visibility, text and colors change as a count passes its thresholds, and which initials the
 * avatar shows when it is given an empty picture.
 */
package com.sylaria.mobile.components

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedViewsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun characterCounterAppearsNearTheLimitAndWarnsThenErrs() {
        // Limit 100 with thresholds 10 and 5: at 50 there are 50 left, so the counter hides. At 92
        // there are 8 left, so it shows "8" with no background. At 97 there are 3 left, so it
        // takes the warning color. At 103 it reads "-3" with the error colors and a background
        // tint.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.limit, "100")
            .addAttribute(R.attr.warningThreshold, "5")
            .addAttribute(R.attr.visibilityThreshold, "10")
            .build()
        val counter = CharacterLimitCounter(activity, attrs)

        counter.updateCounter(50)
        assertEquals(View.INVISIBLE, counter.visibility)
        counter.updateCounter(92)
        assertEquals(View.VISIBLE, counter.visibility)
        assertEquals("8", counter.text.toString())
        assertNull(counter.background)
        counter.updateCounter(97)
        assertEquals(activity.getColor(R.color.counter_warning_text), counter.currentTextColor)
        counter.updateCounter(103)
        assertEquals("-3", counter.text.toString())
        assertEquals(activity.getColor(R.color.counter_text_on_error), counter.currentTextColor)
        assertNotNull(counter.backgroundTintList)
    }

    @Test
    fun avatarShowsInitialsWithoutAPicture() {
        val avatar = AvatarView(activity)
        val initials = avatar.requireViewById<TextView>(R.id.label)
        // Three words give the first and last word's letters, "AL". One word gives one letter, and
        // doubled or trailing spaces make no extra words.
        avatar.updateNameAndImage("Ada Byron Lovelace", "")
        assertEquals("AL", initials.text.toString())
        avatar.updateNameAndImage("Grace", "")
        assertEquals("G", initials.text.toString())
        avatar.updateNameAndImage("Ada  Lovelace ", "")
        assertEquals("AL", initials.text.toString())
        // With initials shown, the label icon stays invisible.
        assertEquals(View.INVISIBLE, avatar.requireViewById<View>(R.id.labelIcon).visibility)
    }
}
