/*
 * Gives Java code the tag palette's colour resource ids as static fields. Each of the seven hues
 * has a base colour and a light shade, and tagNone stands alone without a light counterpart.
 */
package resources;

import app.R;

/** Colour ids of the tag palette, read by Tag.TagColor. */
public final class ColorResources {
    public static final int tagNone = R.color.tag_none;
    public static final int tagRed = R.color.tag_red;
    public static final int tagPurple = R.color.tag_purple;
    public static final int tagBlue = R.color.tag_blue;
    public static final int tagAqua = R.color.tag_aqua;
    public static final int tagGreen = R.color.tag_green;
    public static final int tagYellow = R.color.tag_yellow;
    public static final int tagOrange = R.color.tag_orange;
    /**
     * The light shades follow the same hue order as the base colours above, so a hue sits at the
     * same position in both groups.
     */
    public static final int tagRedLight = R.color.tag_red_light;
    public static final int tagPurpleLight = R.color.tag_purple_light;
    public static final int tagBlueLight = R.color.tag_blue_light;
    public static final int tagAquaLight = R.color.tag_aqua_light;
    public static final int tagGreenLight = R.color.tag_green_light;
    public static final int tagYellowLight = R.color.tag_yellow_light;
    public static final int tagOrangeLight = R.color.tag_orange_light;
}
