/*
 * Lets the user pick a theme from the presets plus installed packages whose names start with this
 * app's package name followed by ".theme". onCreate seeds the list with the presets and stores the
 * prefix. onStart binds an adapter to that list and starts the loader, whose background call to
 * isThemeChanged scans installed packages and whose callbacks append them. A click hands the entry
 * to ThemeManager, through a package context for external themes, and onStop saves the last
 * selection.
 */
package com.fenmenix.mycall.app.module.theme;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmenix.mycall.R;
import com.fenmenix.mycall.app.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Activity that allows the user to change the application's theme.
 */
public class ThemeSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener, ThemeProvider {
    private PackageManager packageManager;
    private String themePrefix;
    private ListView listView;


    /**
     * Last clicked theme; null until a click, in which case onStop saves nothing.
     */
    private ThemeEntity selectedTheme;
    ArrayAdapter<ThemeEntity> adapter;
    private LoaderManager loaderManager;
    private ThemeManager themeManager;
    private View rootView;

    /**
     * Backs the adapter directly, so appending here and calling notifyDataSetChanged updates the
     * list shown; positions in onItemClick index into it.
     */
    ArrayList<ThemeEntity> themes = new ArrayList<ThemeEntity>();
    private int loaderId = 1;

    @SuppressLint("NewApi")
    LoaderManager.LoaderCallbacks<ArrayList<ThemeEntity>> loaderCallbacks =
            new ThemeLoaderCallbacks(this);

    /**
     * Matches on package name alone, so presets, whose package name is null, never count as
     * current and clicking one always reapplies it.
     */
    private boolean isCurrentTheme(ThemeEntity entity) {
        boolean result = false;
        if (selectedTheme != null) {
            String name = selectedTheme.getPackageName();
            String name2 = entity.getPackageName();
            if (name != null && name.equals(name2)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Runs on the loader thread, so themePrefix must already be set by onCreate. The package equal
     * to the prefix, or one whose context can't be created, takes the about_bugreport_email string
     * as its name; others use the label from their own resources.
     */
    private ArrayList<ThemeEntity> findInstalledThemes() {
        Log.d("kid_debug", "getPackageInstallName...");
        String appName = "";
        ThemeEntity packageInfo;
        ArrayList<ThemeEntity> installedPackages = new ArrayList<>();
        for (PackageInfo applicationInfo : packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)) {
            String packageName = applicationInfo.packageName;
            if (packageName == null || !packageName.startsWith(themePrefix)) {
                continue;
            }
            // The no-arg constructor leaves external true, so installed entries go through a
            // package context when clicked.
            packageInfo = new ThemeEntity();
            if (applicationInfo.packageName.equals(themePrefix)) {
                appName = getString(R.string.about_bugreport_email);
            } else {

                try {
                    Context themeContext = createPackageContext(applicationInfo.packageName, Context.CONTEXT_IGNORE_SECURITY);
                    // A labelRes of 0 or a missing label makes getString throw
                    // Resources.NotFoundException, which isThemeChanged catches, returning an
                    // empty list so no installed theme is shown.
                    appName = themeContext.getString(applicationInfo.applicationInfo.labelRes);
                } catch (PackageManager.NameNotFoundException e) {
                    appName = getString(R.string.about_bugreport_email);
                    e.printStackTrace();
                }
            }
            packageInfo.setName(appName);
            packageInfo.setPackageName(applicationInfo.packageName);
            Log.d("kid_debug", "packageInfo toString is:" + packageInfo);
            installedPackages.add(packageInfo);
        }
        return installedPackages;
    }

    /**
     * Returns the installed theme packages, or an empty list if they could not be read.
     */
    @Override
    public ArrayList<ThemeEntity> isThemeChanged() {
        ArrayList<ThemeEntity> themeEntities;
        try {
            themeEntities = findInstalledThemes();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure yields an empty list, so the callbacks add nothing and only the presets
            // remain.
            themeEntities = new ArrayList<ThemeEntity>();
        }
        return themeEntities;
    }

    @SuppressLint("NewApi")
    @TargetApi(11)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeManager = ThemeManager.getInstance(getApplicationContext());

        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        rootView = LayoutInflater.from(this)
                .inflate(R.layout.activity_theme_setting, null);
        setContentView(rootView);
        TextView title = (TextView) findViewById(R.id.top_title);
        title.setText("选择皮肤");
        findViewById(R.id.top_btn_left).setVisibility(View.VISIBLE);
        findViewById(R.id.top_btn_left).setOnClickListener(new FinishClickListener(
                this));

        // get the listView
        listView = (ListView) findViewById(R.id.theme_listview);
        loaderManager = getLoaderManager();
        packageManager = getPackageManager();
        // installed theme packages are named after this prefix
        themePrefix = getPackageName() + ".theme";
        // initialize the default themes
        themes.addAll(ThemePresets.getPresets());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        ThemeEntity entity = themes.get(position);
        Log.d("kid_debug", "packageName is:" + entity.packageName);

        if (isCurrentTheme(entity)) {
            Log.d("kid_debug", "SettingTheme packageName is:" + selectedTheme.packageName);
            return;
        }

        // Assigned before the external branch, so it stays set even when the package context can't
        // be created, and onStop will still save it.
        selectedTheme = entity;
        // External themes need their package's context so ThemeManager can read drawables from
        // that package; presets only swap the current entity.
        if (entity.external) {
            try {
                Context themeContext = createPackageContext(entity.packageName, Context.CONTEXT_IGNORE_SECURITY);

                themeManager.applyTheme(themeContext, entity);
            } catch (PackageManager.NameNotFoundException e) {
                Log.d("kid_debug", "onItemClick cratePackageName Error!!!");
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                Log.d("kid_debug", "onItemClick NameNotFoundException Error!!!");
            }

        } else {
            themeManager.selectTheme(entity);
        }

        applyTheme();

    }

    @Override
    protected void onStart() {
        super.onStart();

        listView = (ListView) findViewById(R.id.theme_listview);
        listView.setOnItemClickListener(this);


        adapter = new ArrayAdapter<ThemeEntity>(this,
                android.R.layout.simple_list_item_1, themes);


        listView.setAdapter(adapter);

        // forceLoad is needed because ThemeListLoader does not override onStartLoading, so
        // initLoader alone would not start the background load.
        loaderManager.initLoader(loaderId, null, loaderCallbacks)
                .forceLoad();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (selectedTheme != null) {
            // Saves directly, which also covers an external choice whose applyTheme call did not
            // run.
            ThemeManager.saveTheme(this, selectedTheme);
        }
    }

}
