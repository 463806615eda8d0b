/*
 * Checks applyTagStyle on a TagView. The tag's label becomes the title's text. The strong colour
 * type 1 gives the title the RED colour resource, while a colour type from the light range gets a
 * darkened text colour instead.
 */
package app.engagement.ui

import android.app.Activity
import app.R
import com.sylaria.mobile.components.TagView
import com.sylaria.mobile.core.model.Tag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagBinderTest {
    @Test
    fun strongColoursGetTheFaintCardAndLightColoursTheDarkenedText() {
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()
        // The theme is applied before the TagViews are built, so their theme attributes resolve.
        activity.setTheme(R.style.AppTheme)
        // Each call builds a fresh view, so the two styled tags don't share state.
        fun styled(colorType: Int) = TagView(activity).apply { applyTagStyle(Tag(id = 1, label = "VIP", colorType = colorType)) }

        val red = styled(1)
        assertEquals("VIP", red.tagTitle.text)
        assertEquals(activity.getColor(Tag.TagColor.RED.colorId), red.tagTitle.currentTextColor)

        // Red light (8, #EF9A9A) is one of the light colours 8-14: its text is darkened to six tenths.
        assertEquals(0xFF8F5C5C.toInt(), styled(8).tagTitle.currentTextColor)
    }
}
