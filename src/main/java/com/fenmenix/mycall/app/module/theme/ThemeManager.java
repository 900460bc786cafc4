package com.fenmenix.mycall.app.module.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Process-wide holder of the current theme and the context its resources are read from.
 */
public class ThemeManager {
    private static ThemeManager instance;
    private static boolean debug = false;
    private ThemeEntity currentTheme;
    private Context themeContext;
    private Context appContext;

    /**
     * Constructor is private to enforce Singleton pattern.
     *
     * @param context The application's current context.
     */
    private ThemeManager(Context context) {
        appContext = context;
        // loadTheme never returns null, so the preset fallback below only runs if that changes.
        currentTheme = loadTheme(context);
        if (currentTheme == null) {
            currentTheme = ThemePresets.getPresets().get(0);
        }
        themeContext = resolveContext(context, currentTheme);
    }

    /**
     * Singleton method that returns the ThemeManager instance.
     *
     * @param context The application's current context.
     * @return The ThemeManager instance.
     */
    public static ThemeManager getInstance(Context context) {
        // Not synchronized; expected to be called from the main thread only.
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        if (debug) {
            Log.d("ResourceConfig", "ResourceConfig hasCode is:" + instance.hashCode());
        }
        return instance;
    }


    public static ThemeEntity loadTheme(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("shared_pref_name",
                Context.MODE_PRIVATE);

        ThemeEntity entity = new ThemeEntity();
        entity.name =
                prefs.getString("themeEntity_name", "默认皮肤");
        entity.external = prefs.getBoolean("themeEntity_isExternal", false);
        // Null for presets and when nothing is stored yet.
        entity.packageName = prefs.getString("themeEntity_packageName", null);

        return entity;
    }



    /**
     * Saves the ThemeEntity preference to the default location.
     *
     * @param context The context the preference manager should use.
     * @param entity  The ThemeEntity entity to save.
     */
    public static void saveTheme(Context context, ThemeEntity entity) {
        SharedPreferences prefs = context.getSharedPreferences("shared_pref_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("themeEntity_name", entity.name);
        editor.putBoolean("themeEntity_isExternal", entity.external);
        editor.putString("themeEntity_packageName", entity.packageName);
        // commit writes synchronously, so the value is on disk when this returns.
        editor.commit();
    }


    private void setCurrentTheme(ThemeEntity currentTheme) {
        this.currentTheme = currentTheme;
        // Every change is persisted immediately, not just when the settings screen stops.
        saveTheme(appContext, currentTheme);
    }

    /**
     * Resolves the context of a ThemeEntity. If the theme is an external one,
     * an attempt is made to obtain the theme package's context; otherwise the
     * theme is selected and the application context is returned.
     *
     * @param context The application's current context.
     * @param theme   The ThemeEntity object to resolve the context for.
     * @return The resolved context.
     */
    private Context resolveContext(Context context, ThemeEntity theme) {
        // assume its not an external theme
        Context resolvedContext = appContext;
        if (theme.external) {
            try {
                // On failure resolvedContext stays the app context, so drawables fall back to the
                // app's own resources.
                resolvedContext = resolvedContext.createPackageContext(theme.packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                if (debug)
                    Log.d("ResourceConfig", "packageName '" + theme + "' create context fail!!!");
            }
        } else {
            // Side effect: resolving a preset also makes it current and saves it.
            this.selectTheme(theme);
        }
        return resolvedContext;
    }

    /**
     * Get the drawable associated with the current theme. This method will
     * use whatever the current theme is to return that value. If the current
     * theme is an external theme, then it will still work correctly.
     *
     * @param drawableId The ID of the drawable to get.
     * @return The drawable.
     */

    public Drawable getDrawable2(int drawableId) {
        // Looks up the drawable with the same entry name inside the theme package; any failure
        // falls through to the built-in resolution.
        if (currentTheme.external) {
            Resources ownRes = themeContext.getResources();
            Resources res = appContext.getResources();
            try {
                String drawableName = res.getResourceEntryName(drawableId);
                int id = ownRes.getIdentifier(drawableName, "drawable", themeContext.getPackageName());
                Drawable drawable = ownRes.getDrawable(id);
                return drawable;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Presets are matched by name, so renaming a preset changes which drawables it gets.
        Drawable drawable = appContext.getResources().getDrawable(ThemePresets.resolveDrawableId(drawableId, currentTheme));
        return drawable;
    }


    /**
     * @return The current Theme entity.
     */
    public ThemeEntity getCurrentTheme() {
        return currentTheme;
    }

    /**
     * Applies an external theme using the context of its package.
     *
     * @param themeContext The context of the external theme.
     * @param themeEntity  The theme to apply.
     */
    public void applyTheme(Context themeContext, ThemeEntity themeEntity) {
        if (debug) {
            Log.d("ResourceConfig", "ResourceConfig context PackageName String is:" + themeContext.getPackageName());
        }
        // Return value is ignored; for external themes this only tries to build a package context.
        this.resolveContext(themeContext, themeEntity);
        // The caller's context replaces whatever resolveContext produced.
        this.themeContext = themeContext;
        setCurrentTheme(themeEntity);

    }

    /**
     * Use this method if selecting a theme from the managed list of themes.
     *
     * @param themeEntity The theme selected by the user.
     */
    public void selectTheme(ThemeEntity themeEntity) {
        setCurrentTheme(themeEntity);
    }

}
