/*
 * Scales bitmaps by a factor or to a given size, and copies a bitmap into a rounded-corner mask.
 */
package com.rallatix.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片缩放与圆角
 */
public class ImageUtil {

	/** 按比例缩放 */
	public static Bitmap zoomBitmap(Bitmap bitmap, float scale) {
		// The factor applies to both sides, so 0.5 turns 200x100 into 100x50.
		return zoomBitmap(bitmap, bitmap.getWidth() * scale, bitmap.getHeight() * scale);
	}

	/** 缩放到给定宽高 */
	public static Bitmap zoomBitmap(Bitmap bitmap, float width, float height) {
		// Sizes are rounded and kept at least 1, because a zero side is rejected. For example, 3
		// px at 0.1 is 0.3, which rounds to 0 and becomes 1.
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)),
				Math.max(1, Math.round(height)), true);
	}

	/** 圆角 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle is drawn first, as an opaque mask on the transparent ARGB_8888
		// output.
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		// SRC_IN keeps bitmap pixels only where the mask is, which leaves the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
