/*
 * Fixes the refreshable child to an ExpandableListView, which gets the base's scroll-to-end
 * loading.
 */
package com.rallatix.app.view.pulllist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;
import android.widget.ListView;

/**
 * 可分组的上拉加载列表
 */
public class PullToRefreshExpandListView extends PullToRefreshBase<ListView> {

	public PullToRefreshExpandListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ExpandableListView(context);
	}

	@Override
	public ExpandableListView getRefreshableView() {
		// The cast holds because createRefreshableView here returns an ExpandableListView.
		return (ExpandableListView) super.getRefreshableView();
	}
}
