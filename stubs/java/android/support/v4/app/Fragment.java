/*
 * Replaces part of the Android Support Library v4 (app.Fragment): a piece of an activity's UI
 * that its FragmentManager attaches, asks for its view, puts into a container and starts.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The stub has no onStop, onDestroyView or onDetach callbacks, unlike the support library's
 * Fragment.
 */
public class Fragment {

    FragmentActivity activity;
    FragmentManager manager;
    View view;
    boolean attached;
    boolean started;

    public Fragment() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final FragmentManager getFragmentManager() {
        return manager;
    }

    public final Resources getResources() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return activity.getResources();
    }

    public void onAttach(Activity activity) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }
}
