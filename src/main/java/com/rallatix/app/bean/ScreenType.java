/*
 * Screen size class that Card uses to pick a 3, 5 or 8 pixel inset.
 */
package com.rallatix.app.bean;

/**
 * 屏幕分辨率档位
 */
public enum ScreenType {
	low, middle, large
}
