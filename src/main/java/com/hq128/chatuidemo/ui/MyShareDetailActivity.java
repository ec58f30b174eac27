/*
 * Shows one share record passed in from MyShareActivity. onCreate binds the views, copies the
 * DataBean fields from the Intent into the text views, and then sets up the title bar. The right
 * title button opens NearByFreDetailActivity for the record's id, so it relies on getIntentData
 * having run before it.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.MyShareEntity;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class MyShareDetailActivity extends BaseActivity
{
	@BindView(R.id.title_bar)
	EaseTitleBar titleBar;
	@BindView(R.id.shareLiRumNumText)
	PingFangMediumTextView shareLiRumNumText;
	@BindView(R.id.shareStateText)
	PingFangMediumTextView shareStateText;
	@BindView(R.id.shareNameText)
	PingFangMediumTextView shareNameText;
	@BindView(R.id.sharePhoneText)
	PingFangMediumTextView sharePhoneText;
	@BindView(R.id.shareSumPersonText)
	PingFangMediumTextView shareSumPersonText;
	@BindView(R.id.shareBuyCarSumText)
	PingFangMediumTextView shareBuyCarSumText;
	@BindView(R.id.regTimeText)
	PingFangMediumTextView regTimeText;
	private String hxname, token, hxId, fxmoney, name, phone, regtime;
	private MyShareEntity.DataBean myShareEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_share_detail);
		ButterKnife.bind(this);
		hxname = PreferenceUtils.getString(this, "HXNAME");
		token = PreferenceUtils.getString(this, "TOKEN");
		getIntentData();
		initTitle();
	}

	private void getIntentData()
	{
		Intent intent = getIntent();
		String action = intent.getAction();
		// Nothing is filled in unless the action is "MyShareToDetail" and the extra is present,
		// and the text views are then left unset.
		if (action != null && !action.isEmpty())
		{
			if (action.equals("MyShareToDetail"))
			{
				myShareEntity = intent.getParcelableExtra("myShareEntity");
				if (myShareEntity != null)
				{
					hxId = myShareEntity.getId();
					fxmoney = myShareEntity.getFxmoney();
					name = myShareEntity.getName();
					phone = myShareEntity.getPhone();
					regtime = myShareEntity.getRegtime();
					// The amount is shown with a ￥ sign, and ".00" is added only when there is no
					// dot. For example, "12" becomes "￥12.00", "12.5" becomes "￥12.5", and null
					// becomes "￥0.00".
					if (fxmoney == null)
					{
						fxmoney = "￥0.00";
					}
					else
					{
						fxmoney = "￥" + fxmoney + (fxmoney.contains(".") ? "" : ".00");
					}
					// shareStateText, shareSumPersonText and shareBuyCarSumText are not filled in
					// here.
					shareLiRumNumText.setText(fxmoney);
					shareNameText.setText(name);
					sharePhoneText.setText(phone);
					regTimeText.setText(regtime);
				}
			}
		}
	}

	private void initTitle()
	{
		titleBar.setLeftImageResource(R.drawable.btn_return);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		titleBar.setRightImageResource(R.drawable.personheadimg);
		titleBar.getRightLayout().setVisibility(View.VISIBLE);
		titleBar.setRightLayoutClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// hxId is null when no record was received. It is passed as "username" under the
				// action MyShareZToPersonDetail.
				Intent intent = new Intent(MyShareDetailActivity.this, NearByFreDetailActivity.class);
				intent.setAction("MyShareZToPersonDetail");
				intent.putExtra("username", hxId);
				startActivity(intent);
			}
		});
	}
}
