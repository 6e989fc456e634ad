/*
 * Adapts a list of RecordBean game records for an ExpandableListView. Each record is a group row
 * with date, room key, up to three names and cumulative scores, and its getData() entries become
 * child rows with per-game scores. The list passed to the constructor is kept by reference, so
 * addRecordBeans grows the caller's list too before refreshing the view. Both view methods build a
 * fresh row on each call, fill it inside a try/catch, and write the third player's column only
 * when name3 is non-empty.
 */
package com.rallatix.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallatix.app.R;
import com.rallatix.app.bean.RecordBean;
import com.rallatix.app.bean.RecordChildBean;

import java.util.List;

public class RecordeAdapter extends BaseExpandableListAdapter {
	private List<RecordBean> recordBeans;
	private Context context;
	private View groupView, childView;
	private GroupHolder groupHolder;
	private ChildHolder childHolder;

	public RecordeAdapter(Context context, List<RecordBean> list) {
		this.recordBeans = list;
		this.context = context;
	}

	/**
	 * Appends at the end without checking for records already present, so a page added twice is
	 * listed twice.
	 */
	public void addRecordBeans(List<RecordBean> list) {
		recordBeans.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A new row and holder are inflated on every call; convertView is not read.
		childHolder = new ChildHolder();
		childView = LayoutInflater.from(context).inflate(
				R.layout.hist_recorde_child_item_layout, null);
		childHolder.gameNumView = (TextView) childView
				.findViewById(R.id.hist_child_game_num_view);
		childHolder.recorde1View = (TextView) childView
				.findViewById(R.id.hist_recorde_child_item_t_1);
		childHolder.recorde2View = (TextView) childView
				.findViewById(R.id.hist_recorde_child_item_t_2);
		childHolder.recorde3View = (TextView) childView
				.findViewById(R.id.hist_recorde_child_item_t_3);
		// Rows alternate two backgrounds by even and odd position, and the last row always takes
		// its own background instead: with three children, positions 0, 1 and 2 get the even, odd
		// and last backgrounds.
		if (childPosition % 2 == 0) {
			childView.setBackgroundResource(R.drawable.hist_child_item_qbg);
		} else {
			childView.setBackgroundResource(R.drawable.hist_child_item_sbg);
		}
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			childView.setBackgroundResource(R.drawable.last_item_child_bg);
		}
		try {
			RecordChildBean bean = (RecordChildBean) getChild(groupPosition,
					childPosition);
			if (bean != null) {
				childHolder.gameNumView.setText("第" + bean.getGame_number() + "盘");
				childHolder.recorde1View.setText(bean.getRecord1() + "");
				childHolder.recorde2View.setText(bean.getRecord2() + "");
				// The third score is written only when the group has a non-empty third name, so
				// two-player games leave that cell as inflated.
				if (recordBeans.get(groupPosition).getName3() != null
						&& !recordBeans.get(groupPosition).getName3().equals("")) {
					childHolder.recorde3View.setText(bean.getRecord3() + "");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return childView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		groupHolder = new GroupHolder();
		groupView = LayoutInflater.from(context).inflate(
				R.layout.hist_recorde_item_layout, null);
		groupHolder.expandView = (ImageView) groupView
				.findViewById(R.id.hist_recorde_expand_view);
		groupHolder.creatDateView = (TextView) groupView
				.findViewById(R.id.hist_recorde_room_creat_time);
		groupHolder.roomKeyView = (TextView) groupView
				.findViewById(R.id.hist_recorde_room_key);
		groupHolder.recorde1View = (TextView) groupView
				.findViewById(R.id.hist_recorde_1);
		groupHolder.recorde2View = (TextView) groupView
				.findViewById(R.id.hist_recorde_2);
		groupHolder.recorde3View = (TextView) groupView
				.findViewById(R.id.hist_recorde_3);
		groupHolder.name1View = (TextView) groupView.findViewById(R.id.hist_name_1);
		groupHolder.name2View = (TextView) groupView.findViewById(R.id.hist_name_2);
		groupHolder.name3View = (TextView) groupView.findViewById(R.id.hist_name_3);
		// The arrow image follows the group's expanded state and is set anew each time the row is
		// built.
		if (isExpanded) {
			groupHolder.expandView.setImageResource(R.drawable.hist_up_jiantou);

		} else {
			groupHolder.expandView.setImageResource(R.drawable.hist_down_jiantou);
		}
		try {
			RecordBean recordBean = (RecordBean) getGroup(groupPosition);
			groupHolder.creatDateView.setText("日期:" + recordBean.getInsert_time());
			groupHolder.roomKeyView.setText("房号:" + recordBean.getRoom_key());
			groupHolder.name1View.setText(recordBean.getName1());
			groupHolder.name2View.setText(recordBean.getName2());
			groupHolder.recorde1View.setText(recordBean.getComulative1() + "");
			groupHolder.recorde2View.setText(recordBean.getComulative2() + "");
			if (recordBean.getName3() != null
					&& !recordBean.getName3().equals("")) {
				groupHolder.name3View.setText(recordBean.getName3());
				groupHolder.recorde3View.setText(recordBean.getComulative3() + "");
			}

			// highlight the current user's seat
			switch (recordBean.getSeat()) {
			case 1:
				groupHolder.name1View.setTextColor(Color.parseColor("#ffe476"));
				groupHolder.recorde1View.setTextColor(Color.parseColor("#ffe476"));
				groupHolder.name2View.setTextColor(Color.parseColor("#ffffff"));
				groupHolder.recorde2View.setTextColor(Color.parseColor("#ffffff"));
				groupHolder.name3View.setTextColor(Color.parseColor("#ffffff"));
				groupHolder.recorde3View.setTextColor(Color.parseColor("#ffffff"));
				break;
			case 2:
				groupHolder.name2View.setTextColor(Color.parseColor("#ffe476"));
				groupHolder.recorde2View.setTextColor(Color.parseColor("#ffe476"));
				groupHolder.name1View.setTextColor(Color.parseColor("#ffffff"));
				groupHolder.recorde1View.setTextColor(Color.parseColor("#ffffff"));
				groupHolder.name3View.setTextColor(Color.parseColor("#ffffff"));
				groupHolder.recorde3View.setTextColor(Color.parseColor("#ffffff"));
				break;
			case 3:
				groupHolder.name3View.setTextColor(Color.parseColor("#ffe476"));
				groupHolder.recorde3View.setTextColor(Color.parseColor("#ffe476"));
				groupHolder.name2View.setTextColor(Color.parseColor("#ffffff"));
				groupHolder.recorde2View.setTextColor(Color.parseColor("#ffffff"));
				groupHolder.name1View.setTextColor(Color.parseColor("#ffffff"));
				groupHolder.recorde1View.setTextColor(Color.parseColor("#ffffff"));
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return groupView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Expects getData() to be non-null for every record; getChildrenCount relies on the same.
		return recordBeans.get(groupPosition).getData().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// All ids are 0; hasStableIds returns false, so the list does not treat them as
		// identities.
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return recordBeans.get(groupPosition).getData().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return recordBeans.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return recordBeans.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows can be neither selected nor clicked.
		return false;
	}

	/**
	 * Holds only the views of the row being built; getGroupView makes a new one on each call.
	 */
	private static class GroupHolder {
		TextView recorde1View, recorde2View, recorde3View, roomKeyView,
				name1View, creatDateView;
		TextView name2View, name3View;
		ImageView expandView;
	}

	private static class ChildHolder {
		TextView gameNumView, recorde1View, recorde2View, recorde3View;
	}

}
