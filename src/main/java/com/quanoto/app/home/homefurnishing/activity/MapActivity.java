/*
 * Shows a map screen with three tabs in a radio group: new houses, second-hand houses and rentals.
 * Each tab is a fragment placed in R.id.container. On each check change, the listener hides every
 * tab fragment that already exists. It then shows the chosen one, or creates it and adds it under
 * its tag if it does not exist yet, so each fragment is built once and kept afterwards. The first
 * check of rb_new fires the listener and adds the new-house fragment, and the back icon calls
 * onBackPressed. loadData does nothing.
 */
package com.quanoto.app.home.homefurnishing.activity;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.quanoto.app.home.R;
import com.quanoto.app.home.app.BaseActivity;
import com.quanoto.app.home.homefurnishing.fragment.NewHouseMapFragment;
import com.quanoto.app.home.homefurnishing.fragment.RentalMapFragment;
import com.quanoto.app.home.homefurnishing.fragment.SecondHandMapFragment;

public class MapActivity extends BaseActivity {

    @Bind(R.id.rg_house)
    RadioGroup radioGroup;

    @Bind(R.id.title_back)
    ImageView title_back;

    /**
     * The three tags are the only link to the fragments, because the fragments are not stored in
     * fields. They must stay distinct, since a tag lookup that returns null is what decides
     * between adding a fragment and showing it.
     */
    String fragment1Tag = "fragment1Tag";
    String fragment2Tag = "fragment2Tag";
    String fragment3Tag = "fragment3Tag";

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.homefurnishing_activity_map;
    }

    @Override
    protected void initViewsAndEvents() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Fragments are looked up by tag on every change rather than held in fields.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment fragment1 = fm.findFragmentByTag(fragment1Tag);
                Fragment fragment2 = fm.findFragmentByTag(fragment2Tag);
                Fragment fragment3 = fm.findFragmentByTag(fragment3Tag);
                // Every existing fragment is hidden before the switch, so only the chosen tab's
                // fragment is visible once the transaction commits.
                if (fragment1 != null)
                    ft.hide(fragment1);
                if (fragment2 != null)
                    ft.hide(fragment2);
                if (fragment3 != null)
                    ft.hide(fragment3);
                // A checked id other than the three tab buttons leaves all fragments hidden, and
                // nothing is added.
                switch (i) {
                    case R.id.rb_new:
                        if (fragment1 == null) {
                            fragment1 = new NewHouseMapFragment();
                            ft.add(R.id.container, fragment1, fragment1Tag);
                        } else {
                            ft.show(fragment1);
                        }
                        break;
                    case R.id.rb_second:
                        if (fragment2 == null) {
                            fragment2 = new SecondHandMapFragment();
                            ft.add(R.id.container, fragment2, fragment2Tag);
                        } else {
                            ft.show(fragment2);
                        }
                        break;
                    case R.id.rb_rent:
                        if (fragment3 == null) {
                            fragment3 = new RentalMapFragment();
                            ft.add(R.id.container, fragment3, fragment3Tag);
                        } else {
                            ft.show(fragment3);
                        }
                        break;
                }
                ft.commit();
                // RadioGroup.check() reports the change twice; running the transaction now lets
                // the second report find the fragment by its tag instead of adding another.
                fm.executePendingTransactions();
            }
        });

        // This call must come after the listener is set; otherwise no fragment would be added and
        // the container would start empty.
        radioGroup.check(R.id.rb_new);

        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void loadData() {

    }
}
