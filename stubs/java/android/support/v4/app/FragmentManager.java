/*
 * Replaces part of the Android Support Library v4 (app.FragmentManager): a() = beginTransaction,
 * c() = popBackStack. It keeps the fragments shown in each container and a back stack of the
 * transactions added to it; popping one undoes it (the fragments it replaced come back with new
 * views).
 */
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity activity;
    private final List<Fragment> added = new ArrayList<Fragment>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<FragmentTransaction>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction a() {
        return new FragmentTransaction(this);
    }

    /**
     * Pops at once, while the support library's popBackStack only schedules the pop to run later
     * on the main thread.
     */
    public void c() {
        popBackStack();
    }

    boolean popBackStack() {
        if (backStack.isEmpty()) {
            return false;
        }
        FragmentTransaction transaction = backStack.remove(backStack.size() - 1);
        removeFragment(transaction.fragment);
        for (Fragment fragment : transaction.removed) {
            addFragment(fragment, transaction.containerId, transaction.popEnterAnim);
        }
        return true;
    }

    void execute(FragmentTransaction transaction) {
        if (transaction.replace) {
            for (Fragment fragment : new ArrayList<Fragment>(added)) {
                // A fragment whose onCreateView gave null has no view, so this replace never
                // removes it, whereas the library removes every fragment added to that container.
                if (fragment.view != null && fragment.view.getParent() == container(transaction.containerId)) {
                    removeFragment(fragment);
                    transaction.removed.add(fragment);
                }
            }
        }
        addFragment(transaction.fragment, transaction.containerId, transaction.enterAnim);
        if (transaction.addToBackStack) {
            backStack.add(transaction);
        }
    }

    private ViewGroup container(int containerId) {
        return (ViewGroup) activity.findViewById(containerId);
    }

    private void addFragment(Fragment fragment, int containerId, int enterAnim) {
        fragment.manager = this;
        fragment.activity = activity;
        if (!fragment.attached) {
            fragment.attached = true;
            fragment.onAttach(activity);
        }
        ViewGroup container = container(containerId);
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null && container != null) {
            if (fragment.view.getParent() != null) {
                ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            }
            container.addView(fragment.view);
            if (enterAnim != 0) {
                fragment.view.startAnimation(AnimationUtils.loadAnimation(activity, enterAnim));
            }
        }
        added.add(fragment);
        if (activity.started && !fragment.started) {
            fragment.started = true;
            fragment.onStart();
        }
    }

    /**
     * Unlike the library, removing a fragment calls none of its onStop or onDestroyView callbacks;
     * the view is just detached.
     */
    private void removeFragment(Fragment fragment) {
        added.remove(fragment);
        fragment.started = false;
        View view = fragment.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.view = null;
    }

    void dispatchStart() {
        for (Fragment fragment : new ArrayList<Fragment>(added)) {
            if (!fragment.started) {
                fragment.started = true;
                fragment.onStart();
            }
        }
    }

    void dispatchStop() {
        for (Fragment fragment : added) {
            fragment.started = false;
        }
    }
}
