/*
 * Checks that displaying an https address puts the default image in the view at once.
 */
package com.android.component.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.rallatix.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniversalImageUtilTest {

	@Test
	public void anHttpsAddressIsHandedToTheLoaderWhichShowsTheDefaultWhileLoading() {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		// A different image is set first, so the assertion proves mDisplay replaced it.
		view.setImageResource(R.drawable.ic_launcher);
		UniversalImageUtil.mDisplay("https://127.0.0.1:1/head.png", RuntimeEnvironment.getApplication(), view,
				R.drawable.logo_active);
		// Checked straight after the call, before any download could finish.
		assertEquals(R.drawable.logo_active, shadowOf(view.getDrawable()).getCreatedFromResId());
	}
}
