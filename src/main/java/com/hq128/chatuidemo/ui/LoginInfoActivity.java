/*
 * Shows a static login-info page whose title bar's left button closes it.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class LoginInfoActivity extends BaseActivity {

	@BindView(R.id.title_bar)
	EaseTitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_info);
		// Binding must follow setContentView and come before initTitle, because titleBar is null
		// until ButterKnife fills it.
		ButterKnife.bind(this);

		initTitle();
	}

	private void initTitle() {
		titleBar.setLeftImageResource(R.drawable.ease_common_tab_bg);
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
