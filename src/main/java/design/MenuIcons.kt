package design

import app.R

/** The icon-font glyphs (string ids) of the "more" menu's entries, by the icon name a custom link carries. */
object MenuIcons {
    /**
     * Each value is a string resource id whose text is a glyph of the icon font.
     */
    val home = R.string.menu_icon_home
    val rss = R.string.menu_icon_rss
    val attachment = R.string.menu_icon_attachment
    val bookmark = R.string.menu_icon_bookmark
    val cube = R.string.menu_icon_cube
    val leaf = R.string.menu_icon_leaf
    val lifebuoy = R.string.menu_icon_lifebuoy
    val pacman = R.string.menu_icon_pacman
    val paperPlane = R.string.menu_icon_paper_plane
    val compass = R.string.menu_icon_compass
    val world = R.string.menu_icon_world
    val defaultIcon = R.string.menu_icon_default
    /**
     * The same resource as home, so the home entry and the "home" icon name show one glyph.
     */
    val homeItemIcon = R.string.menu_icon_home
    val aboutItemIcon = R.string.menu_icon_about
}
