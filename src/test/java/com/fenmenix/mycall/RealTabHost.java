/*
 * The outer and RealTabSpec shadows are empty, so TabHost's and TabSpec's Android code runs
 * unchanged. TabActivities keeps one activity per tab id. The first startActivity for an id builds
 * that activity through create, start, postCreate and resume, and sets its parent to the manager's
 * mParent. Later calls with the same id reuse the stored activity. The activity from the last call
 * becomes current, and its window is what the TabHost shows.
 */
package com.fenmenix.mycall;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own TabHost and TabSpec shadows keep the tabs in a list and add no indicator
 * views, while TabsActivity sets listeners on them: these empty shadows take their place, so
 * Android's TabHost runs. Its tab activities are started through ActivityThread, which Robolectric
 * doesn't run: TabActivities starts each one as Robolectric starts an activity, the TabsActivity
 * being its parent, and hands its window to the TabHost.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class TabActivities {

		@RealObject
		private LocalActivityManager manager;

		private final Map<String, Activity> started = new HashMap<String, Activity>();

		private Activity current;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			// Lookup by tab id: switching back to a tab returns the activity built the first time,
			// with its state, instead of building a new one.
			Activity activity = started.get(id);
			if (activity == null) {
				Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				activity = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get();
				// mParent is read by reflection from the real manager, so getParent on the tab
				// activity returns the hosting TabsActivity.
				Shadows.shadowOf(activity).setParent(ReflectionHelpers.getField(manager, "mParent"));
				started.put(id, activity);
			}
			// Set on every call, reused or new, so getCurrentActivity follows the tab shown last.
			current = activity;
			return activity.getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current;
		}

		@Implementation
		protected Activity getActivity(String id) {
			// Answers null for an id that was never started.
			return started.get(id);
		}
	}
}
