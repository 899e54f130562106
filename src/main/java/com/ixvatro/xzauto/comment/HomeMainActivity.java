/*
 * Switches tabs by hiding the current fragment and showing the chosen one, adding each fragment to
 * the container the first time it is picked, so fragments keep their state between tabs.
 */
package com.ixvatro.xzauto.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.bc.base.BaseActivity;

import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.home.HomePageFragment;
import com.ixvatro.xzauto.interact.InteractFragment;
import com.ixvatro.xzauto.me.MeFragment;

/**
 * The main screen: a tab bar over the home, interaction and me fragments.
 */
public class HomeMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private final Fragment[] fragments = {new HomePageFragment(), new InteractFragment(), new MeFragment()};
    /**
     * -1 means nothing is shown yet, so the first show hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);
        ((RadioGroup) findViewById(R.id.home_main_rg)).setOnCheckedChangeListener(this);
        // Tab 0 is shown directly, without checking a radio button.
        show(0);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the interact or me button maps to tab 0.
        show(checkedId == R.id.home_main_rb_interact ? 1 : checkedId == R.id.home_main_rb_me ? 2 : 0);
    }

    /** Shows one tab's fragment, adding it the first time. */
    private void show(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.home_main_content, fragments[index]);
        }
        // commit is asynchronous; current is updated right away so the next switch hides this
        // fragment.
        transaction.commit();
        current = index;
    }
}
