/*
 * Lists the current user's past games as expandable groups, one per room record, with per-game
 * rows beneath each. onCreate sets up the pull list and adapter, then asks GameGetRecordEngine for
 * page 1 with this activity's handler. The handler stores fetched pages in RecordDao and appends
 * them to the adapter, or reads the requested page back from the local database. Scrolling to the
 * end of the list requests the next page until Constants.histRecordPage is reached. The list field
 * is the same object the adapter appends to.
 */
package com.rallatix.app.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.rallatix.app.R;
import com.rallatix.app.app.MainApplication;
import com.rallatix.app.bean.RecordBean;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.db.RecordDao;
import com.rallatix.app.net.GameGetRecordEngine;
import com.rallatix.app.util.AllUtils;
import com.rallatix.app.util.DialogUtil;
import com.rallatix.app.view.pulllist.PullToRefreshBase;
import com.rallatix.app.view.pulllist.PullToRefreshExpandListView;
import com.rallatix.app.wxapi.ShareWeiXin;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class HistoricalRecordActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>, AbsListView.OnScrollListener {
	private PullToRefreshExpandListView pullListView;
	private ExpandableListView recordeListView;
	private RecordeAdapter adapter;
	private List<RecordBean> list = new ArrayList<RecordBean>();
	@ViewInject(R.id.game_over_back_view)
	private ImageView backView;
	@ViewInject(R.id.game_over_share_view)
	private ImageView shareView;
	private View view;
	// 历史数据
	private RecordDao recordDao;

	/**
	 * Created on the main thread, so the adapter changes made here are allowed. 1008 carries a
	 * fresh page to cache and show. 10011 reads page pagNum from the database and, if it is empty,
	 * shows a no-history toast while nothing has been listed yet and a no-more-data toast
	 * otherwise. 10001 reports a lost network.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1008:
				List<RecordBean> beans = (List<RecordBean>) msg.obj;
				recordDao.insert(beans);
				adapter.addRecordBeans(beans);
				break;
			case 10011:
				// load the requested page from the local database
				List<RecordBean> cachedRecords = recordDao.getRecordList(
						Constants.UserInfo.getId(), pagNum);
				if (cachedRecords.size() > 0) {
					adapter.addRecordBeans(cachedRecords);
				} else {
					Constants.showTipsMsg = "";
					if (adapter.getGroupCount() == 0) {
						DialogUtil.showTipsToast(HistoricalRecordActivity.this,
								"没有历史战绩");
					} else {
						DialogUtil.showTipsToast(HistoricalRecordActivity.this,
								"没有更多数据");
					}
				}
				break;
			case 10001:
				DialogUtil
						.showTipsToast(HistoricalRecordActivity.this, "您的网络已断开");
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Page last requested, starting at 1; also the page read back from the database on message
	 * 10011.
	 */
	private int pagNum = 1;
	/**
	 * totalCount seen when the last page was requested, so each end-of-list position triggers at
	 * most one request.
	 */
	private int tempNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_historcal_recorde, null);
		setContentView(view);
		ViewUtils.inject(this);
		recordDao = new RecordDao(this);
		initView4Data();

		new GameGetRecordEngine(this, handler, pagNum).sendRequest();
	}

	@OnClick(value = { R.id.game_over_share_view })
	public void onShare(View v) {
		ShareWeiXin share = new ShareWeiXin(this);
		share.wechatShare(0,
				convertViewToBitmap(view, view.getWidth(), view.getHeight()));
	}

	public static String convertViewToBitmap(View v, int bitmapWidth,
			int bitmapHeight) {
		Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
				Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		return AllUtils.saveImage(MainApplication.getInstance(), bitmap)
				.getAbsolutePath();
	}

	public static Bitmap convertViewToBitmap(View view) {
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	@OnClick(value = { R.id.game_over_back_view })
	public void onBack(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the same static settlement records as the game-over screen.
		Constants.player1SetlementUser = null;
		Constants.player2SetlementUser = null;
		Constants.player3SetlementUser = null;
	}

	private void initView4Data() {

		pullListView = (PullToRefreshExpandListView) view
				.findViewById(R.id.histor_recorde_list);
		recordeListView = pullListView.getRefreshableView();
		// Only loading more at the bottom is used; pull-down refresh is turned off.
		pullListView.setPullLoadEnabled(true);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setPullRefreshEnabled(false);
		pullListView.setOnRefreshListener(this);
		pullListView.setHasMoreData(true);
		pullListView.setOnScrollListener(this);
		recordeListView.setGroupIndicator(null);// 去掉默认的朝向

		recordeListView.setCacheColorHint(0);
		recordeListView.setDividerHeight(0);
		recordeListView.setVerticalScrollBarEnabled(false);
		ColorDrawable transparentDrawable = new ColorDrawable(
				Color.TRANSPARENT);
		recordeListView.setSelector(transparentDrawable);

		adapter = new RecordeAdapter(this, list);
		recordeListView.setAdapter(adapter);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pullListView.onPullDownRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView listView, int firstVisible, int visibleCount, int totalCount) {
		Log.i("devlog", "firstVisible" + firstVisible + "visibleCount" + visibleCount + "totalCount" + totalCount);
		// request the next page once the list is scrolled to its end
		if ((firstVisible + visibleCount) == totalCount && firstVisible != 0) {
			if (tempNum < totalCount) {
				tempNum = totalCount;
				pagNum++;
				new GameGetRecordEngine(this, handler, pagNum).sendRequest();
				// Once the counter reaches Constants.histRecordPage the footer is told there is no
				// more data; the request for that page has already been sent.
				if (pagNum == Constants.histRecordPage) {
					pullListView.setHasMoreData(false);
				}
			}
		}
	}

}
