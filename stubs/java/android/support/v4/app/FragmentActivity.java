/*
 * Replaces part of the Android Support Library v4 (app.FragmentActivity): an activity with a
 * FragmentManager; its fragments start with it, and Back first pops the fragment back stack.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private FragmentManager fragmentManager;
    boolean started;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (fragmentManager != null) {
            fragmentManager.dispatchStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (fragmentManager != null) {
            // Fragments only lose their started flag here; unlike the support library, no
            // fragment's onStop is called.
            fragmentManager.dispatchStop();
        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager != null && fragmentManager.popBackStack()) {
            return;
        }
        super.onBackPressed();
    }
}
