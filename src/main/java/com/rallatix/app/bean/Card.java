/*
 * Keeps one card's bitmaps and its on-screen rectangle, plus the anchor points where the rank,
 * small mark and big mark are drawn. The two layout setters differ only in which bitmaps they
 * place. The hand uses the rank, small and big images, while a played card uses the play images,
 * with the small mark in the big mark's corner. Every position is recomputed on each layout call
 * and is zero until the first one. clicked and moveed are touch flags kept for the caller.
 */
package com.rallatix.app.bean;

import android.graphics.Bitmap;

/**
 * 一张牌: cid is the card index 0..47, name its value (3..15), with its images and where it is
 * drawn. The rank image sits at the top left, the small suit mark under it and the big mark at
 * the bottom right; sw is the visible strip of a card overlapped by the next one.
 */
public class Card {
	/**
	 * Images for a card in hand: rank, small mark and big mark.
	 */
	private Bitmap numbitmap;
	private Bitmap logobitmap;
	private Bitmap bigLogobitmap;
	/**
	 * Images for a played card, laid out together with logobitmap.
	 */
	private Bitmap playNumbitmap;
	private Bitmap playLogobitmap;
	private int cid;
	private int name;
	private ScreenType screenType;
	/**
	 * Rectangle and overlap strip from the last layout call.
	 */
	private int x, y, width, height, sw;
	/**
	 * un* anchors the rank image, ul* the small mark under it, and dl* the big mark at the bottom
	 * right.
	 */
	private int unx, uny, ulx, uly, dlx, dly;
	private boolean clicked;
	private boolean moveed;

	public Card(Bitmap numbitmap, Bitmap logobitmap, Bitmap bigLogobitmap, Bitmap playNumbitmap,
			Bitmap playLogobitmap, int cid, int name, ScreenType screenType) {
		this.numbitmap = numbitmap;
		this.logobitmap = logobitmap;
		this.bigLogobitmap = bigLogobitmap;
		this.playNumbitmap = playNumbitmap;
		this.playLogobitmap = playLogobitmap;
		this.cid = cid;
		this.name = name;
		this.screenType = screenType;
	}

	/** 手牌位置 */
	public void setLocationAndSize(int x, int y, int width, int height, int sw) {
		place(x, y, width, height, sw, numbitmap, logobitmap, bigLogobitmap);
	}

	/** 出牌位置 */
	public void setPlayLocationAndSize(int x, int y, int width, int height, int sw) {
		// A played card puts the small logobitmap in the corner where a card in hand puts
		// bigLogobitmap.
		place(x, y, width, height, sw, playNumbitmap, playLogobitmap, logobitmap);
	}

	private void place(int x, int y, int width, int height, int sw, Bitmap num, Bitmap logo, Bitmap big) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.sw = sw;
		// The inset is 8 for large and 5 for middle; low, and a null screenType, get 3.
		int pad = screenType == ScreenType.large ? 8 : screenType == ScreenType.middle ? 5 : 3;
		unx = x + pad;
		uny = y + pad;
		ulx = x + pad;
		// The small mark starts right below the rank image, so its top depends on the rank
		// bitmap's height.
		uly = uny + num.getHeight();
		// Worked case on a large screen: x 100, y 200, size 120 by 160, a 40 by 40 corner image
		// and a 30-high rank give unx 108, uny 208, uly 238, dlx 172 and dly 312.
		dlx = x + width - big.getWidth() - pad;
		dly = y + height - big.getHeight() - pad;
	}

	public Bitmap getNumbitmap() {
		return numbitmap;
	}

	public Bitmap getLogobitmap() {
		return logobitmap;
	}

	public Bitmap getBigLogobitmap() {
		return bigLogobitmap;
	}

	public Bitmap getPlayNumbitmap() {
		return playNumbitmap;
	}

	public Bitmap getPlayLogobitmap() {
		return playLogobitmap;
	}

	public int getCid() {
		return cid;
	}

	public int getName() {
		return name;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getSw() {
		return sw;
	}

	public int getUnx() {
		return unx;
	}

	public int getUny() {
		return uny;
	}

	public int getUlx() {
		return ulx;
	}

	public int getUly() {
		return uly;
	}

	public int getDlx() {
		return dlx;
	}

	public int getDly() {
		return dly;
	}

	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public boolean isMoveed() {
		return moveed;
	}

	public void setMoveed(boolean moveed) {
		this.moveed = moveed;
	}
}
