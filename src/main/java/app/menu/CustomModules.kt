/*
 * Keeps one shared list of custom menu items, fills it in the background from the custom-menu
 * loader, and shows it with the fixed Home and About entries in a themed bottom sheet. The
 * activity calls initialize so that link taps reach its LinkListener, and calls fetchMenuItems for
 * an identity. Each showMenu builds the sheet again from the list held at that moment, so items
 * fetched later appear the next time the menu opens. Home and custom items send their title and
 * URL to the listener and then run the caller's callback; About goes to AboutFeature instead.
 */
package app.menu

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import design.MenuIcons
import app.theme.ThemeConfigStore as ThemeConfigurationStore
import com.sylaria.mobile.custommodules.CustomMenuItem
import com.sylaria.mobile.custommodules.CustomMenuLoader as CustomModulesRepository
import analytics.FcAnalytics
import about.AboutFeature
import app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sheet.SheetOption as BottomSheetItem
import sheet.UpdateBottomSheet

/** MainActivity's name for the menu. */
typealias CustomMenuManager = CustomModules

/**
 * Manages custom menu items and their display
 */
object CustomModules {
    
    /**
     * Replaced as a whole by each finished fetch and read by buildMenuItems, both on the main
     * thread; it stays empty until the first fetch finishes.
     */
    private var customMenuItems: List<CustomMenuItem> = mutableListOf()
    /**
     * Null means Home and custom taps open nothing, though the caller's callback still runs.
     */
    private var linkListener: LinkListener? = null

    /**
     * Fetches menu items for the given identity and stores them
     */
    fun fetchMenuItems(context: Context, identityId: Int) {
        // The coroutine is not tied to the activity, so it still runs and stores its result after
        // the activity is gone; when fetches overlap, the last one to finish sets the list.
        GlobalScope.launch(Dispatchers.Main) {
            val customModules = CustomModulesRepository(context)
            customModules.userIdentity = identityId
            val items = customModules.fetchCustomMenuItems().toMutableList()
            customMenuItems = items
        }
    }

    /**
     * Hands the menu's links to the activity that shows it (MainActivity), which also opens About.
     */
    fun initialize(activity: AppCompatActivity) {
        // An activity that does not implement LinkListener sets the listener to null.
        setListener(activity as? LinkListener)
        AboutFeature.register(activity.applicationContext)
    }

    /**
     * Sets the link listener for menu item selections
     */
    fun setListener(listener: LinkListener?) {
        linkListener = listener
    }

    /**
     * Shows the menu as a bottom sheet
     */
    fun showMenu(
        activity: AppCompatActivity,
        themeConfigurationStore: ThemeConfigurationStore,
        onMenuItemSelected: () -> Unit = {}
    ) {
        // The About badge count and the custom items are read now, so a sheet that is already open
        // does not change.
        val sheetItems = buildMenuItems(activity, onMenuItemSelected)

        val bottomSheet = UpdateBottomSheet.create(
            context = activity,
            options = sheetItems,
            themeConfigurationStore = themeConfigurationStore
        )
        
        bottomSheet.show(activity.supportFragmentManager)
    }

    /** The menu as the "more" tab opens it: [onMenuItemSelected] runs once an item that opens a link is picked. */
    fun showMenuForTab(activity: AppCompatActivity, themeConfigurationStore: ThemeConfigurationStore, onMenuItemSelected: () -> Unit) =
        showMenu(activity, themeConfigurationStore, onMenuItemSelected)

    /**
     * Maps a custom item's icon name to its icon string resource ID
     */
    private fun iconResource(customItem: CustomMenuItem): Int {
        // A null or unknown icon name falls back to defaultIcon; for example "paper-plane" maps to
        // paperPlane, while "Paper-Plane" gets the default.
        return when (customItem.icon) {
            "home" -> MenuIcons.home
            "rss" -> MenuIcons.rss
            "attachment" -> MenuIcons.attachment
            "bookmark" -> MenuIcons.bookmark
            "cube" -> MenuIcons.cube
            "leaf" -> MenuIcons.leaf
            "lifebuoy" -> MenuIcons.lifebuoy
            "pacman" -> MenuIcons.pacman
            "paper-plane" -> MenuIcons.paperPlane
            "compass" -> MenuIcons.compass
            "world" -> MenuIcons.world
            else -> MenuIcons.defaultIcon
        }
    }

    private fun buildMenuItems(activity: Context, onMenuItemSelected: () -> Unit): List<BottomSheetItem> {
        // Order in the sheet is Home, About, then the custom items in the order they were fetched.
        val sheetItems = mutableListOf(
            BottomSheetItem(
                caption = activity.getString(R.string.home_title),
                callback = { onHomeSelected(activity, onMenuItemSelected) },
                icon = activity.getString(MenuIcons.homeItemIcon)
            ),
            BottomSheetItem(
                caption = activity.getString(R.string.about_title),
                callback = { onAboutSelected() },
                icon = activity.getString(MenuIcons.aboutItemIcon),
                badgeCount = FcAnalytics.instance().unreadCount.value ?: 0
            )
        )

        // A custom item without a title is shown as "Unknown".
        customMenuItems.forEach { customItem ->
            sheetItems.add(BottomSheetItem(
                caption = customItem.title ?: "Unknown",
                callback = { onCustomItemSelected(customItem, onMenuItemSelected) },
                icon = activity.getString(iconResource(customItem))
            ))
        }
        
        return sheetItems
    }

    private fun onHomeSelected(activity: Context, onMenuItemSelected: () -> Unit) {
        linkListener?.openLink(
            activity.getString(R.string.home_title),
            activity.getString(R.string.home_url)
        )
        onMenuItemSelected()
    }

    private fun onAboutSelected() {
        // About only calls AboutFeature, so the caller's callback does not run for this item.
        AboutFeature.openAbout()
    }

    private fun onCustomItemSelected(customItem: CustomMenuItem, onMenuItemSelected: () -> Unit) {
        linkListener?.openLink(
            customItem.title ?: "Unknown",
            customItem.url ?: ""
        )
        onMenuItemSelected()
    }
}
