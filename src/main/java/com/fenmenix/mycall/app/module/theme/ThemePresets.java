/*
 * Holds the built-in themes and maps a base drawable id to the variant for the theme in use. The
 * three presets are created once in a static block and are not external, so they carry no package
 * name. resolveDrawableId compares only the theme name against the second and third preset names
 * to pick the A or B drawable.
 */
package com.fenmenix.mycall.app.module.theme;

import com.fenmenix.mycall.R;

import java.util.ArrayList;
import java.util.List;

public class ThemePresets {
    /**
     * The list of preset themes.
     */
    private static ArrayList<ThemeEntity> presets
            = new ArrayList<ThemeEntity>();

    static {

        // ThemeManager falls back to index 0 if loading a saved theme yields null.
        presets.add(new ThemeEntity("默认皮肤"));
        presets.add(new ThemeEntity("内置皮肤A"));
        presets.add(new ThemeEntity("内置皮肤B"));
    }


    /**
     * Resolves a drawable id based on the theme that is in use.
     *
     * @param defaultId  The default drawable ID.
     * @param themeEntity The theme instance to resolve against.
     * @return The resolved drawable ID.
     */
    public static int resolveDrawableId(int defaultId, ThemeEntity themeEntity) {
        // Only five base ids have variants; for example the top bar id with a theme named like the
        // second preset returns theme_a_bg_top_bar, while the default name or any other name keeps
        // the base id.
        switch (defaultId) {

            case R.drawable.theme_bg_top_bar:
                if ("内置皮肤A".equals(themeEntity.name)) {
                    return R.drawable.theme_a_bg_top_bar;
                } else if ("内置皮肤B".equals(themeEntity.name)) {
                    return R.drawable.theme_b_bg_top_bar;
                } else {
                    return defaultId;
                }
            case R.drawable.theme_tab_style_message_bg:
                if ("内置皮肤A".equals(themeEntity.name)) {
                    return  R.drawable.theme_a_tab_style_message_bg;
                } else if ("内置皮肤B".equals(themeEntity.name)) {
                    return  R.drawable.theme_b_tab_style_message_bg;
                } else {
                    return  R.drawable.theme_tab_style_message_bg;
                }
            case R.drawable.theme_tab_style_contact_bg:
                if ("内置皮肤A".equals(themeEntity.name)) {
                    return  R.drawable.theme_a_tab_style_contact_bg;
                } else if ("内置皮肤B".equals(themeEntity.name)) {
                    return  R.drawable.theme_b_tab_style_contact_bg;
                } else {
                    return  R.drawable.theme_tab_style_contact_bg;
                }
            case R.drawable.theme_tab_style_socialcircle_bg:
                if ("内置皮肤A".equals(themeEntity.name)) {
                    return  R.drawable.theme_a_tab_style_socialcircle_bg;
                } else if ("内置皮肤B".equals(themeEntity.name)) {
                    return  R.drawable.theme_b_tab_style_socialcircle_bg;
                } else {
                    return  R.drawable.theme_tab_style_socialcircle_bg;
                }
            case R.drawable.theme_tab_style_setting_bg:
                if ("内置皮肤A".equals(themeEntity.name)) {
                    return  R.drawable.theme_a_tab_style_setting_bg;
                } else if ("内置皮肤B".equals(themeEntity.name)) {
                    return  R.drawable.theme_b_tab_style_setting_bg;
                } else {
                    return  R.drawable.theme_tab_style_setting_bg;
                }
            // Ids without variants pass through unchanged, whatever the theme.
            default:
                return defaultId;
        }

    }
    /**
     * @return All the preset themes.
     */
    public static List<ThemeEntity> getPresets() {
        // Returns the shared list itself, so a caller that changes it changes the presets
        // everywhere.
        return presets;
    }




}
