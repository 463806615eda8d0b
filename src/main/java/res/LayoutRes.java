/*
 * Maps short names to the layout resource ids that the binding classes inflate, keeping the R
 * references in one place.
 */
package res;

/** The layouts that the app.ui.binding classes inflate. */
public final class LayoutRes {
    /**
     * Each constant is only an id: the caller still supplies the inflater and the parent when
     * inflating it.
     */
    public static final int actionPanel = app.R.layout.ui_action_panel;
    public static final int cropDetail = app.R.layout.ui_crop_detail;
    public static final int imageText = app.R.layout.ui_image_text;
    public static final int infoRow = app.R.layout.ui_info_row;
    public static final int itemVideo = app.R.layout.ui_item_video;
    public static final int singleThumbnail = app.R.layout.ui_single_thumbnail;
    public static final int itemCard = app.R.layout.ui_item_card;
    public static final int pager = app.R.layout.ui_pager;
    public static final int scrollCard = app.R.layout.ui_scroll_card;
    public static final int searchList = app.R.layout.ui_search_list;
    public static final int twoLine = app.R.layout.ui_two_line;
}
