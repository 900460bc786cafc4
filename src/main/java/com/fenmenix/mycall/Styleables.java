/*
 * Holds attribute id arrays and index constants for custom views, grouped by view or style name.
 * Each int[] lists attribute ids, and each constant named Array_attr is the position of that
 * attribute inside the array named Array, not inside any other array. The constants are listed by
 * name, so their values do not follow source order; for example CameraBridgeViewBase_show_fps is 0
 * and CameraBridgeViewBase_camera_id is 1. The class has only static final data and no methods.
 */
package com.fenmenix.mycall;

public final class Styleables {
    /**
     * Single-entry arrays such as this one pair with an index constant of 0.
     */
    public static final int[] AspectKeptContainer = { 0x7f010015 };
    public static final int AspectKeptContainer_src = 0;
    public static final int[] AvatarWithShadow = { 0x7f01001f };
    public static final int AvatarWithShadow_picture = 0;
    /**
     * camera_id reads position 1, the second id, and show_fps reads position 0.
     */
    public static final int[] CameraBridgeViewBase = { 0x7f010019, 0x7f01001a };
    public static final int CameraBridgeViewBase_camera_id = 1;
    public static final int CameraBridgeViewBase_show_fps = 0;
    /**
     * Four ids for the layout itself: horizontalSpacing 0, verticalSpacing 1, orientation 2,
     * debugDraw 3.
     */
    public static final int[] FlowLayout = { 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a };
    /**
     * Child layout-parameter attributes live in a separate array, so FlowLayout_LayoutParams_*
     * constants index this array and FlowLayout_* constants index the four-entry array above.
     */
    public static final int[] FlowLayout_LayoutParams = { 0x7f01002b, 0x7f01002c,
            0x7f01002d };
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
    public static final int FlowLayout_LayoutParams_layout_newLine = 0;
    public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
    public static final int FlowLayout_debugDraw = 3;
    public static final int FlowLayout_horizontalSpacing = 0;
    public static final int FlowLayout_orientation = 2;
    public static final int FlowLayout_verticalSpacing = 1;
    /**
     * GifView_bg picks the first id and GifView_rotate the second.
     */
    public static final int[] GifView = { 0x7f010013, 0x7f010014 };
    public static final int GifView_bg = 0;
    public static final int GifView_rotate = 1;
    public static final int[] Numpad = { 0x7f01002e };
    public static final int Numpad_play_dtmf = 0;
    /**
     * Nineteen ids in ascending order; the PullToRefresh_* constants below cover every position
     * from 0 to 18 exactly once, e.g. ptrMode at 4 and ptrDrawableBottom at 18.
     */
    public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001, 0x7f010002,
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012 };
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * awidth, aheight and acalcheight take positions 0, 1 and 2 in that order.
     */
    public static final int[] RatioLinearLayout = { 0x7f010016, 0x7f010017,
            0x7f010018 };
    public static final int RatioLinearLayout_acalcheight = 2;
    public static final int RatioLinearLayout_aheight = 1;
    public static final int RatioLinearLayout_awidth = 0;
    /**
     * direction is position 0, handle 1 and content 2.
     */
    public static final int[] SlidingDrawer = { 0x7f01001b, 0x7f01001c,
            0x7f01001d };
    public static final int SlidingDrawer_content = 2;
    public static final int SlidingDrawer_direction = 0;
    public static final int SlidingDrawer_handle = 1;
    /**
     * Seven ids: thumb 0, textOn 1, textOff 2, thumbTextPadding 3, switchTextAppearance 4,
     * switchMinWidth 5 and switchPadding 6.
     */
    public static final int[] Switch = { 0x7f010030, 0x7f010031, 0x7f010032,
            0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036 };
    /**
     * Switch_Style is its own one-entry array, so Switch_Style_switchStyle indexes it rather than
     * the seven-entry Switch array.
     */
    public static final int[] Switch_Style = { 0x7f01002f };
    public static final int Switch_Style_switchStyle = 0;
    public static final int Switch_switchMinWidth = 5;
    public static final int Switch_switchPadding = 6;
    public static final int Switch_switchTextAppearance = 4;
    public static final int Switch_textOff = 2;
    public static final int Switch_textOn = 1;
    public static final int Switch_thumb = 0;
    public static final int Switch_thumbTextPadding = 3;
    /**
     * Eight ids whose constants cover positions 0 to 7; inserting an id into any array shifts
     * later positions, so every index constant past the insertion point must change with it.
     */
    public static final int[] TextAppearance = { 0x7f010037, 0x7f010038,
            0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d,
            0x7f01003e };
    public static final int TextAppearance_textAllCaps = 7;
    public static final int TextAppearance_textColor = 0;
    public static final int TextAppearance_textColorHighlight = 4;
    public static final int TextAppearance_textColorHint = 5;
    public static final int TextAppearance_textColorLink = 6;
    public static final int TextAppearance_textSize = 1;
    public static final int TextAppearance_textStyle = 2;
    public static final int TextAppearance_typeface = 3;
    public static final int[] custom = { 0x7f01001e };
    public static final int custom_radianSize = 0;
    /**
     * The two platform attributes from android.R.attr occupy positions 0 and 1, matched by the
     * android_orientation and android_background constants; the seven app ids follow at positions
     * 2 to 8.
     */
    public static final int[] vpiCirclePageIndicatorStyle = {
            android.R.attr.orientation, android.R.attr.background, 0x7f010020,
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025,
            0x7f010026 };
    public static final int vpiCirclePageIndicatorStyle_android_background = 1;
    public static final int vpiCirclePageIndicatorStyle_android_orientation = 0;
    public static final int vpiCirclePageIndicatorStyle_centered_spu = 2;
    public static final int vpiCirclePageIndicatorStyle_fillColor = 3;
    public static final int vpiCirclePageIndicatorStyle_pageColor = 4;
    public static final int vpiCirclePageIndicatorStyle_radius_sup = 5;
    public static final int vpiCirclePageIndicatorStyle_snap = 6;
    public static final int vpiCirclePageIndicatorStyle_strokeColor = 7;
    public static final int vpiCirclePageIndicatorStyle_strokeWidth = 8;
}
