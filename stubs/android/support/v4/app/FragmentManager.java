/*
 * Stand-in for the Android support library's FragmentManager (support-v4), written from the app's
 * callers: it holds an activity's (or a parent fragment's) fragments, runs committed transactions
 * on the main thread right after the commit (or at the host's next lifecycle step, whichever comes
 * first) and keeps every fragment in step with its host's state.
 */
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    int mCurState = Fragment.INITIALIZING;
    // fragments of this manager, attached or detached; mAdded holds the attached ones
    final ArrayList<Fragment> mActive = new ArrayList<Fragment>();
    final ArrayList<Fragment> mAdded = new ArrayList<Fragment>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<FragmentTransaction>();
    private boolean mExecuting;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            execPendingActions();
        }
    };

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag != null) {
            for (int i = mActive.size() - 1; i >= 0; i--) {
                if (tag.equals(mActive.get(i).mTag)) {
                    return mActive.get(i);
                }
            }
        }
        return null;
    }

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        if (mPending.size() == 1) {
            mHandler.post(mExecCommit);
        }
    }

    void execPendingActions() {
        if (mExecuting) {
            return;
        }
        mExecuting = true;
        while (!mPending.isEmpty()) {
            mPending.remove(0).run();
        }
        mExecuting = false;
        mHandler.removeCallbacks(mExecCommit);
    }

    /** Brings the manager and each of its fragments to the given host state. */
    void moveToState(int newState) {
        execPendingActions();
        mCurState = newState;
        for (Fragment f : new ArrayList<Fragment>(mActive)) {
            if (mActive.contains(f)) {
                moveFragment(f);
            }
        }
    }

    void moveFragment(Fragment f) {
        f.moveToState(f.mDetached ? Math.min(Fragment.CREATED, mCurState) : mCurState);
    }

    ViewGroup findContainer(int id) {
        View root = mParent != null ? mParent.getView() : null;
        View container = mParent == null ? mActivity.findViewById(id) : root != null ? root.findViewById(id) : null;
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id)
                    + " for fragment container");
        }
        return (ViewGroup) container;
    }

    void addFragment(Fragment f) {
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        if (!mAdded.contains(f)) {
            mAdded.add(f);
        }
        f.mFragmentManager = this;
        f.mAdded = true;
        f.mDetached = false;
        moveFragment(f);
    }

    void removeFragment(Fragment f) {
        mActive.remove(f);
        mAdded.remove(f);
        f.mAdded = false;
        f.mDetached = false;
        f.moveToState(Fragment.INITIALIZING);
    }

    void showFragment(Fragment f, boolean show) {
        if (f.mHidden == show) {
            f.mHidden = !show;
            if (f.mView != null) {
                f.mView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            f.onHiddenChanged(!show);
        }
    }

    void attachFragment(Fragment f, boolean attach) {
        if (f.mDetached == attach) {
            f.mDetached = !attach;
            f.mAdded = attach;
            if (attach) {
                mAdded.add(f);
            } else {
                mAdded.remove(f);
            }
            moveFragment(f);
        }
    }
}
