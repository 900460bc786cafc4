/*
 * Connects the settings activity to a ThemeListLoader: onCreateLoader builds the loader with the
 * activity as both context and provider, and onLoadFinished appends the loaded themes to the
 * activity's list and refreshes its adapter.
 */
package com.fenmenix.mycall.app.module.theme;

import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.content.Loader;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

class ThemeLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	final ThemeSettingActivity activity;

	ThemeLoaderCallbacks(ThemeSettingActivity activity) {
		this.activity = activity;
	}

	void onThemesLoaded(Loader<ArrayList<ThemeEntity>> loader,
			ArrayList<ThemeEntity> packageInfos) {
		Log.d("kid_debug", "LoaderCallbacks onLoadFinished");
		// Appends after whatever is already in the list, such as the presets, rather than
		// replacing it.
		activity.themes.addAll(packageInfos);
		activity.adapter.notifyDataSetChanged();
		 
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public Loader<ArrayList<ThemeEntity>> onCreateLoader(int id, Bundle args) {
		Log.d("kid_debug", "LoaderCallbacks onCreateLoader");
		return new ThemeListLoader(activity, this.activity);
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		onThemesLoaded(loader,(ArrayList<ThemeEntity>) data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
	}
}
