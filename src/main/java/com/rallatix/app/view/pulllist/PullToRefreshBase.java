/*
 * A vertical LinearLayout that builds its one child through the subclass's createRefreshableView.
 * For list children it takes the list's single scroll-listener slot itself. Each scroll event goes
 * first to any listener set with setOnScrollListener. It is then checked for the last row being
 * visible, which calls onPullUpToRefresh while scroll loading is on and hasMoreData is true.
 */
package com.rallatix.app.view.pulllist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 上拉加载的列表容器: holds the refreshable view and, with scroll loading on, asks the listener for
 * more when its list is scrolled to the end while more data is expected.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private OnRefreshListener<T> refreshListener;
	private AbsListView.OnScrollListener scrollListener;
	private boolean scrollLoadEnabled;
	private boolean hasMoreData = true;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// This call runs inside the base constructor, so a subclass implementation runs before
		// that subclass's own fields are initialised.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (refreshableView instanceof AbsListView) {
			((AbsListView) refreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if (scrollListener != null) {
						scrollListener.onScrollStateChanged(view, scrollState);
					}
				}

				@Override
				public void onScroll(AbsListView view, int first, int visible, int total) {
					if (scrollListener != null) {
						scrollListener.onScroll(view, first, visible, total);
					}
					// Fires when the last row is visible: with 20 items, first 12 and 8 visible,
					// 12 + 8 = 20. total > 0 keeps an empty list from triggering. The check
					// repeats on every onScroll while the end stays visible, so
					// setHasMoreData(false) is what stops further calls.
					if (scrollLoadEnabled && hasMoreData && refreshListener != null && total > 0
							&& first + visible == total) {
						refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
					}
				}
			});
		}
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		refreshListener = listener;
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		// The list keeps the wrapper installed in the constructor; this listener only receives the
		// events it forwards.
		scrollListener = listener;
	}

	/** There is no pull gesture: loading more comes from scrolling to the end (setScrollLoadEnabled). */
	public void setPullRefreshEnabled(boolean enabled) {
	}

	public void setPullLoadEnabled(boolean enabled) {
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

	/** 下拉刷新结束 */
	public void onPullDownRefreshComplete() {
	}
}
