/*
 * Names each social platform's colour as a static int holding an R.color resource id, so a
 * platform's shade is changed in the colour resources while these names stay the same.
 */
package a7;

import app.R;

/** Colour ids of the social platforms, read by SocialMediaPlatform. */
public final class ColorResources {
    /**
     * These are resource ids, not ARGB values; they must be resolved through a Context or
     * Resources before drawing.
     */
    public static final int fbColor = R.color.platform_fb;
    public static final int ingColor = R.color.platform_ing;
    public static final int twColor = R.color.platform_tw;
    public static final int wabColor = R.color.platform_wab;
    public static final int gpColor = R.color.platform_gp;
    public static final int gmbColor = R.color.platform_gmb;
    public static final int xngColor = R.color.platform_xng;
    public static final int lnkColor = R.color.platform_lnk;
    public static final int ytColor = R.color.platform_yt;
    public static final int vkColor = R.color.platform_vk;
    public static final int pntColor = R.color.platform_pnt;
    public static final int rssColor = R.color.platform_rss;
}
