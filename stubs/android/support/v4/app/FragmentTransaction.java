/*
 * Stand-in for the Android support library's FragmentTransaction (support-v4), written from the
 * app's callers: it records add / replace / remove / show / hide / attach / detach and its manager
 * runs them, in order, once committed.
 */
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int ADD = 0, REPLACE = 1, REMOVE = 2, HIDE = 3, SHOW = 4, DETACH = 5, ATTACH = 6;

    private final FragmentManager mManager;
    private final ArrayList<Object[]> mOps = new ArrayList<Object[]>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    private FragmentTransaction op(int cmd, int containerId, Fragment fragment, String tag) {
        mOps.add(new Object[]{cmd, containerId, fragment, tag});
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return op(REPLACE, containerViewId, fragment, null);
    }

    FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, 0, fragment, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, 0, fragment, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, 0, fragment, null);
    }

    FragmentTransaction detach(Fragment fragment) {
        return op(DETACH, 0, fragment, null);
    }

    FragmentTransaction attach(Fragment fragment) {
        return op(ATTACH, 0, fragment, null);
    }

    public int commit() {
        mManager.enqueue(this);
        return 0;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    void run() {
        for (Object[] op : mOps) {
            int cmd = (Integer) op[0];
            int containerId = (Integer) op[1];
            Fragment f = (Fragment) op[2];
            switch (cmd) {
                case REPLACE:
                    for (Fragment old : new ArrayList<Fragment>(mManager.mAdded)) {
                        if (old.mContainerId == containerId && old != f) {
                            mManager.removeFragment(old);
                        }
                    }
                    // fall through
                case ADD:
                    if (!f.mAdded) {
                        f.mContainerId = containerId;
                        if (op[3] != null) {
                            f.mTag = (String) op[3];
                        }
                        mManager.addFragment(f);
                    }
                    break;
                case REMOVE:
                    mManager.removeFragment(f);
                    break;
                case HIDE:
                case SHOW:
                    mManager.showFragment(f, cmd == SHOW);
                    break;
                case DETACH:
                case ATTACH:
                    mManager.attachFragment(f, cmd == ATTACH);
                    break;
            }
        }
    }
}
