/*
 * Background loader whose loadInBackground asks its ThemeProvider for the theme list, so the
 * provider's isThemeChanged runs off the main thread and its result reaches the loader callbacks.
 */
package com.fenmenix.mycall.app.module.theme;

import android.annotation.SuppressLint;
import android.content.AsyncTaskLoader;
import android.content.Context;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ThemeListLoader extends AsyncTaskLoader {
	ThemeProvider provider;

	@SuppressLint("NewApi")
	public ThemeListLoader(Context context, ThemeProvider provider) {
		super(context);
		this.provider =provider;
	}
	
	
	public ArrayList<ThemeEntity> loadThemes(){
		return provider.isThemeChanged();
		
	}

	@Override
	public Object loadInBackground() {
		return loadThemes();
	}

}
