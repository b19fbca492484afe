/*
 * Stand-in for the Android support library's FragmentActivity (support-v4), written from the app's
 * callers: a plain android.app.Activity that hosts a support FragmentManager, moves its fragments
 * along with its own lifecycle, and hands an activity result to the fragment that asked for it.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    // fragments that started an activity for a result; the request code carries (index + 1) in
    // its upper 16 bits
    private final ArrayList<Fragment> mRequestFragments = new ArrayList<Fragment>();
    private boolean mCreated;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.moveToState(Fragment.CREATED);
    }

    /** A layout's <fragment android:name="..."> tag: a container with the tag's id that the fragment is added to. */
    @Override
    public View onCreateView(View parent, String name, android.content.Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        FrameLayout container = new FrameLayout(context, attrs);
        String cls = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        try {
            mFragments.beginTransaction().add(container.getId(), (Fragment) Class.forName(cls).newInstance()).commit();
        } catch (Exception e) {
            throw new RuntimeException("Unable to instantiate fragment " + cls, e);
        }
        return container;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mCreated) {
            mCreated = true;
            mFragments.moveToState(Fragment.ACTIVITY_CREATED);
        }
        mFragments.moveToState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.moveToState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.moveToState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.moveToState(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.moveToState(Fragment.INITIALIZING);
    }

    private int requestIndex(Fragment fragment) {
        if (!mRequestFragments.contains(fragment)) {
            mRequestFragments.add(fragment);
        }
        return mRequestFragments.indexOf(fragment) + 1;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        startActivityForResult(intent, (requestIndex(fragment) << 16) + requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        if (index > 0 && index <= mRequestFragments.size()) {
            mRequestFragments.get(index - 1).onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
