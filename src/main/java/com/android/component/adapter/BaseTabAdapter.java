/*
 * Switches a container between a fixed list of fragments, driven by a RadioGroup or by direct
 * calls to show. Subclasses supply the container id, the fragment list and, through toggle, the
 * mapping from a checked button id to a list index. Both paths keep currentIndex as shared state,
 * show the selected fragment and hide every other one, each in its own transaction.
 */
package com.android.component.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public abstract class BaseTabAdapter {

    protected FragmentManager mFragmentManager;

    protected List<Fragment> mFragments;
    protected RadioGroup radioGroup;


    protected OnChangeListener mListener;
    /**
     * -1 means no tab has been selected yet.
     */
    protected int currentIndex = -1;
    protected int contentId;

    public BaseTabAdapter(FragmentManager fragmentManager, RadioGroup radioGroup) {
        mFragmentManager = fragmentManager;
        // These abstract calls run inside the superclass constructor, before subclass field
        // initializers, so overrides must not rely on subclass fields.
        contentId = getContentId();
        mFragments = initFragments();
        this.radioGroup = radioGroup;
        // Registered after mFragments is set, because the callback iterates that list.
        this.radioGroup.setOnCheckedChangeListener(mChangeListener);
    }

    /**
     * With three fragments, show(1) hides 0 and 2 and shows 1. An index outside the list hides all
     * of them and leaves currentIndex unchanged.
     */
    public void show(int index) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                currentIndex = index;
                showFragment(index);
            } else {
                hideFragment(i);
            }
        }
    }

    protected void hideFragment(int index) {
        FragmentTransaction currFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment currFragment = mFragments.get(index);
        currFragment.onPause();
        if (currFragment.isAdded()) {
            currFragmentTransaction.hide(currFragment);
            currFragmentTransaction.commitAllowingStateLoss();
        }
    }

    protected void showFragment(int index) {
        FragmentTransaction startFragmentTransaction = mFragmentManager.beginTransaction();
        Fragment startFragment = mFragments.get(index);
        // A fragment is added to the container on first display; later it gets onResume and show
        // instead.
        if (!startFragment.isAdded()) {
            startFragmentTransaction.add(contentId, startFragment);
        } else {
            startFragment.onResume();
            startFragmentTransaction.show(startFragment);
        }
        startFragmentTransaction.commitAllowingStateLoss();
        if (mListener != null) {
            mListener.onChanged(index);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setListener(OnChangeListener listener) {
        this.mListener = listener;
    }

    protected abstract int getContentId();

    protected abstract List<Fragment> initFragments();

    protected abstract int toggle(int iconId);

    public interface OnChangeListener {
        public void onChanged(int index);
    }

    private RadioGroup.OnCheckedChangeListener mChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // If toggle returns an index outside the list, every fragment is hidden.
            currentIndex = toggle(checkedId);
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == currentIndex) {
                    showFragment(i);
                } else {
                    hideFragment(i);
                }
            }
        }
    };
}
