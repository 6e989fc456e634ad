/*
 * Gives drawing code a real canvas under Robolectric. getHolder and the shadow's fake-holder
 * accessor both return one Holder, and its lockCanvas paints into a bitmap of the app's full
 * screen size, which tests can read back afterwards.
 */
package com.rallatix.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rallatix.app.constants.Constants;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** A surface the tables can draw on: the host's surface holder, but its canvas paints a bitmap. */
@Implements(SurfaceView.class)
public class DrawnSurfaceView extends ShadowSurfaceView {

	/**
	 * One holder per view, so callbacks added through getHolder are the same ones found through
	 * getFakeSurfaceHolder.
	 */
	private final Holder holder = new Holder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public FakeSurfaceHolder getFakeSurfaceHolder() {
		return holder;
	}

	public static class Holder extends FakeSurfaceHolder {
		public Bitmap frame;

		@Override
		public Canvas lockCanvas() {
			// Made on the first lock and then kept, so every frame draws onto the same pixels.
			if (frame == null) {
				frame = Bitmap.createBitmap(Constants.WIDTHPIXELS, Constants.HEIGHTPIXELS, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(frame);
		}

		/**
		 * Posting needs no work, because the canvas has already drawn straight into frame.
		 */
		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
		}
	}
}
