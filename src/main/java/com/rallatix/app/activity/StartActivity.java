package com.rallatix.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rallatix.app.R;
import com.rallatix.app.constants.Constants;
import com.rallatix.app.util.UniversalImageUtil;
import com.rallatix.app.view.RoundImageView;

/**
 * 大厅: the signed-in user's name, head, gold and id
 */
public class StartActivity extends BaseActivity {

	/** 加入房间时已输入的位数 */
	public static int mCount;

	@ViewInject(R.id.start_user_name)
	private TextView nameView;
	@ViewInject(R.id.start_user_head)
	private RoundImageView headView;
	@ViewInject(R.id.start_user_gold)
	private TextView goldView;
	@ViewInject(R.id.start_user_id)
	private TextView idView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		ViewUtils.inject(this);
		showUser();
	}

	private void showUser() {
		nameView.setText(Constants.UserInfo.getWx_name());
		goldView.setText(String.valueOf(Constants.UserInfo.getGold()));
		idView.setText("ID:" + Constants.UserInfo.getId());
		UniversalImageUtil.mDisplay(Constants.UserInfo.getWx_img(), headView, this);
	}
}
