/*
 * Source of theme entries that ThemeListLoader queries on its background thread.
 */
package com.fenmenix.mycall.app.module.theme;

import java.util.ArrayList;

interface ThemeProvider {
	public ArrayList<ThemeEntity> isThemeChanged();

}
