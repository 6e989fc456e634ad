/*
 * Checks BaseTabAdapter against a three-tab RadioGroup and a content frame, both built in code.
 * Checking tab 0 then tab 2 must report both indexes to the listener in order and leave index 2
 * current. It must also show fragment 2, hide fragment 0 and never add fragment 1, so a fragment
 * is added only when its tab is first chosen.
 */
package com.android.component.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseTabAdapterTest {

	/**
	 * A bare fragment whose only view is a TextView, enough to be added, shown and hidden.
	 */
	public static class Page extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
			return new TextView(getActivity());
		}
	}

	public static class TabsActivity extends FragmentActivity {
		RadioGroup tabs;

		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			LinearLayout root = new LinearLayout(this);
			tabs = new RadioGroup(this);
			for (int i = 0; i < 3; i++) {
				RadioButton tab = new RadioButton(this);
				// Ids 100 to 102 are what toggle turns back into indexes 0 to 2.
				tab.setId(100 + i);
				tabs.addView(tab);
			}
			FrameLayout content = new FrameLayout(this);
			// 200 is the container id the adapter returns from getContentId.
			content.setId(200);
			root.addView(tabs);
			root.addView(content);
			setContentView(root);
		}
	}

	static class Tabs extends BaseTabAdapter {
		Tabs(TabsActivity activity) {
			super(activity.getSupportFragmentManager(), activity.tabs);
		}

		@Override
		protected int getContentId() {
			return 200;
		}

		@Override
		protected List<Fragment> initFragments() {
			return Arrays.<Fragment>asList(new Page(), new Page(), new Page());
		}

		@Override
		protected int toggle(int iconId) {
			// Maps a checked button id to its fragment index: 102 gives 2.
			return iconId - 100;
		}
	}

	@Test
	public void checkingATabShowsItsFragmentAndHidesTheOthers() {
		TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
		Tabs adapter = new Tabs(activity);
		List<Integer> heard = new ArrayList<Integer>();
		adapter.setListener(heard::add);

		((RadioButton) activity.tabs.getChildAt(0)).setChecked(true);
		// Idling the main looper lets the committed fragment transaction run before the next tab
		// is checked.
		shadowOf(Looper.getMainLooper()).idle();
		((RadioButton) activity.tabs.getChildAt(2)).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList(0, 2), heard);
		assertEquals(2, adapter.getCurrentIndex());
		assertTrue(adapter.mFragments.get(2).isVisible());
		assertTrue(adapter.mFragments.get(0).isHidden());
		// Tab 1 was never checked, so its fragment was never added.
		assertFalse(adapter.mFragments.get(1).isAdded());
	}
}
