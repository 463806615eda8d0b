/*
 * Checks `UpdateBottomSheet` in its forms: a plain sheet with positive and negative buttons, an
 * options sheet in Compose, and a sheet shown through a fragment manager. Tests read the shown
 * dialog's decor view through Robolectric's `ShadowDialog` and query `isSheetShowing` on the
 * class, not on one sheet. The options check finds the `ComposeView` inside the dialog, walks its
 * semantics tree to the "Mentions" text and fires the click action of the nearest clickable
 * ancestor. Each check closes its sheets before it ends, so `isSheetShowing` ends false.
 */
package sheet

import android.view.View
import androidx.compose.ui.semantics.getOrNull
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UpdateBottomSheetTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun buttonsShowTheirCaptionsAndLoadingKeepsBothButtons() {
        var updates = 0
        // The `TextView` is the sheet's content view.
        val sheet = UpdateBottomSheet(activity, TextView(activity).apply { text = "A new version" })
        sheet.setPositiveButton("Update") { updates++ }
        sheet.setNegativeButton("Later")
        // Not cancelable, so the sheet only closes through a button.
        sheet.show(isCancelable = false)
        ShadowLooper.idleMainLooper()
        // Reported by the class, not by this instance, so it tells whether any sheet is up.
        assertTrue(UpdateBottomSheet.isSheetShowing())

        // The most recent dialog Robolectric saw shown is this sheet's; its decor view holds the
        // buttons.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // The positive caption is on `secondButton` and the negative on `firstButton`.
        val positive = root.requireViewById<Button>(R.id.secondButton)
        val negative = root.requireViewById<Button>(R.id.firstButton)
        assertEquals("Update", positive.text.toString())
        assertEquals("Later", negative.text.toString())
        positive.performClick()
        assertEquals(1, updates)

        sheet.updateButton(showLoading = true, inPositiveButton = true)
        // Loading on the positive button blanks its caption and shows `loadingBar`; turning it off
        // restores "Update" and hides the bar with `GONE`.
        assertEquals("", positive.text.toString())
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.loadingBar).visibility)
        sheet.updateButton(showLoading = false, inPositiveButton = true)
        assertEquals("Update", positive.text.toString())
        assertEquals(View.GONE, root.requireViewById<View>(R.id.loadingBar).visibility)

        sheet.updateButton(showLoading = true, inPositiveButton = false)
        // Loading on the negative button shows `spinner` instead; turning it off leaves "Later"
        // visible again.
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.spinner).visibility)
        sheet.updateButton(showLoading = false, inPositiveButton = false)
        assertEquals("Later", negative.text.toString())
        assertEquals(View.VISIBLE, negative.visibility)

        // Without a listener the negative button closes the sheet.
        negative.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(UpdateBottomSheet.isSheetShowing())
    }

    @Test
    fun aSecondSheetWaitsUntilTheFirstIsClosed() {
        val first = UpdateBottomSheet(activity, TextView(activity))
        first.setPositiveButton("OK") {}
        first.show()
        val second = UpdateBottomSheet(activity, TextView(activity))
        second.setPositiveButton("Other") {}
        second.show()
        ShadowLooper.idleMainLooper()
        // Two sheets were asked to show, but only one dialog is on screen.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        first.dismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(UpdateBottomSheet.isSheetShowing())
    }

    @Test
    fun anOptionsSheetRunsTheTappedOptionAndCloses() {
        val picked = mutableListOf<String>()
        val store = app.theme.ThemeConfigStore(activity)
        // Each option's action appends its own name, so `picked` shows which option ran and how
        // often.
        val options = listOf("All inboxes", "Mentions").map { name -> SheetOption(name, { picked += name }) }
        UpdateBottomSheet.create(activity, options, title = "Inboxes", themeConfigurationStore = store).show()
        ShadowLooper.idleMainLooper()

        val sheetRoot = ShadowDialog.getLatestDialog().window!!.decorView
        val composeView = findCompose(sheetRoot)!!
        // The `ComposeView`'s first child is the Compose root, which implements `RootForTest` and
        // gives the semantics tree.
        val semantics = (composeView.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner
        // Searches the unmerged tree, where the text node is separate from the clickable row that
        // holds it.
        val mentions = semantics.unmergedRootSemanticsNode.findText("Mentions")!!
        mentions.parentClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Mentions"), picked)
        // Picking runs only the tapped option, once, and closes the sheet.
        assertFalse(UpdateBottomSheet.isSheetShowing())
    }

    @Test
    fun aSheetShownAsAFragmentClosesWhenTheActivityIsMadeAgain() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val sheet = UpdateBottomSheet(controller.get(), TextView(controller.get()).apply { text = "Menu" })
        sheet.setPositiveButton("OK") {}
        // Shown through the fragment manager, so the sheet becomes a fragment that recreation can
        // restore or remove.
        sheet.show(controller.get().supportFragmentManager)
        ShadowLooper.idleMainLooper()
        assertTrue(UpdateBottomSheet.isSheetShowing())

        controller.recreate()
        ShadowLooper.idleMainLooper()

        // After recreation the new activity holds no fragments, and no sheet is reported as
        // showing.
        assertEquals(emptyList<Any>(), controller.get().supportFragmentManager.fragments)
        assertFalse(UpdateBottomSheet.isSheetShowing())
    }

    @Test
    fun theSearchFieldShowsOnlyWithACallbackAndClearOnlyWithText() {
        val store = app.theme.ThemeConfigStore(activity)
        val plain = UpdateBottomSheet.create(activity, listOf(SheetOption("Mentions", {})), themeConfigurationStore = store)
        plain.show()
        ShadowLooper.idleMainLooper()
        // Without a `searchCallback` the search field is `GONE`.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().window!!.decorView.requireViewById<View>(R.id.searchView).visibility)
        plain.dismiss()
        ShadowLooper.idleMainLooper()

        val searching = UpdateBottomSheet.create(activity, listOf(SheetOption("Mentions", {})), themeConfigurationStore = store, searchCallback = {})
        searching.show()
        ShadowLooper.idleMainLooper()
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val search = root.requireViewById<android.widget.SearchView>(R.id.searchView)
        assertEquals(View.VISIBLE, search.visibility)
        // `filterButton` is hidden while the query is empty and appears once "men" is typed;
        // `false` sets the text without submitting.
        assertEquals(View.GONE, root.requireViewById<View>(R.id.filterButton).visibility)
        search.setQuery("men", false)
        assertEquals(View.VISIBLE, root.requireViewById<View>(R.id.filterButton).visibility)
        searching.dismiss()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Depth-first in child order; gives the first `ComposeView` found, or null when the tree has
     * none.
     */
    private fun findCompose(view: View): androidx.compose.ui.platform.ComposeView? = when (view) {
        is androidx.compose.ui.platform.ComposeView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCompose(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Matches only an exact entry in the node's `Text` list; otherwise it searches the children
     * depth-first and returns null when none match.
     */
    private fun androidx.compose.ui.semantics.SemanticsNode.findText(text: String): androidx.compose.ui.semantics.SemanticsNode? =
        if (config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true) this
        else children.firstNotNullOfOrNull { it.findText(text) }

    private fun androidx.compose.ui.semantics.SemanticsNode.parentClick() {
        var node: androidx.compose.ui.semantics.SemanticsNode? = this
        // Climbs parents from the text node until one has an `OnClick` action.
        while (node != null && node.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) node = node.parent
        // Throws if no ancestor is clickable or its action is null, so a non-clickable option
        // fails the check here.
        node!!.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
    }
}
