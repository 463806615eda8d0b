/*
 * Checks ThemeConfigStore. With nothing saved, the mode is AUTO. A saved DARK mode reads back,
 * makes isDarkMode true, and reaches modeFlow observers after AUTO. A new store on the same
 * context also reads it.
 */
package app.theme

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ThemeConfigStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun savedModeReadsBackAndIsEmitted() {
        val store = ThemeConfigStore(context)
        assertEquals(ThemeMode.AUTO, store.readMode())
        val seen = mutableListOf<ThemeMode>()
        store.modeFlow.observeForever { seen += it }

        assertTrue(store.saveMode(ThemeMode.DARK))
        // Idles the main looper so the LiveData observer receives the new value before seen is
        // checked.
        ShadowLooper.idleMainLooper()

        assertEquals(ThemeMode.DARK, store.readMode())
        assertTrue(store.isDarkMode())
        assertEquals(listOf(ThemeMode.AUTO, ThemeMode.DARK), seen)
        assertEquals(ThemeMode.DARK, ThemeConfigStore(context).readMode())
    }
}
