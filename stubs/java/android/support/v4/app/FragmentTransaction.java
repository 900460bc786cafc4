/*
 * Replaces part of the Android Support Library v4 (app.FragmentTransaction): a(id, fragment) =
 * add, b(id, fragment) = replace, a() = commit (carried out at once).
 */
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {

    private final FragmentManager manager;
    Fragment fragment;
    int containerId;
    boolean replace;
    boolean addToBackStack;
    int enterAnim;
    int exitAnim;
    int popEnterAnim;
    int popExitAnim;
    final ArrayList<Fragment> removed = new ArrayList<Fragment>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * A later a or b call overwrites this one, where the library queues every operation.
     */
    public FragmentTransaction a(int containerViewId, Fragment fragment) {
        this.containerId = containerViewId;
        this.fragment = fragment;
        this.replace = false;
        return this;
    }

    public FragmentTransaction b(int containerViewId, Fragment fragment) {
        this.containerId = containerViewId;
        this.fragment = fragment;
        this.replace = true;
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        this.enterAnim = enter;
        this.exitAnim = exit;
        this.popEnterAnim = popEnter;
        this.popExitAnim = popExit;
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        return this;
    }

    /**
     * Always returns 0, where the library returns the back-stack entry id, or a negative number
     * without addToBackStack.
     */
    public int a() {
        manager.execute(this);
        return 0;
    }
}
