/*
 * Looks up the eight views of MyShareDetailActivity and assigns them to its @BindView fields, and
 * unbind sets them back to null. No click listeners are set here, so unbind only clears fields.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class MyShareDetailActivity_ViewBinding implements Unbinder
{
	private MyShareDetailActivity target;

	@UiThread
	public MyShareDetailActivity_ViewBinding(MyShareDetailActivity target)
	{
		// Uses the decor view, so ids anywhere in the activity's window can be found.
		this(target, target.getWindow()
		                   .getDecorView());
	}

	@UiThread
	public MyShareDetailActivity_ViewBinding(MyShareDetailActivity target, View source)
	{
		this.target = target;

		// Each lookup throws if the view is missing or is not of the given type, so the layout
		// must contain all eight ids.
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
		target.shareLiRumNumText = Utils.findRequiredViewAsType(source, R.id.shareLiRumNumText, "field 'shareLiRumNumText'", PingFangMediumTextView.class);
		target.shareStateText = Utils.findRequiredViewAsType(source, R.id.shareStateText, "field 'shareStateText'", PingFangMediumTextView.class);
		target.shareNameText = Utils.findRequiredViewAsType(source, R.id.shareNameText, "field 'shareNameText'", PingFangMediumTextView.class);
		target.sharePhoneText = Utils.findRequiredViewAsType(source, R.id.sharePhoneText, "field 'sharePhoneText'", PingFangMediumTextView.class);
		target.shareSumPersonText = Utils.findRequiredViewAsType(source, R.id.shareSumPersonText, "field 'shareSumPersonText'", PingFangMediumTextView.class);
		target.shareBuyCarSumText = Utils.findRequiredViewAsType(source, R.id.shareBuyCarSumText, "field 'shareBuyCarSumText'", PingFangMediumTextView.class);
		target.regTimeText = Utils.findRequiredViewAsType(source, R.id.regTimeText, "field 'regTimeText'", PingFangMediumTextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MyShareDetailActivity target = this.target;
		if (target == null)
		{
			// Calling unbind twice throws, because the first call cleared target.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.titleBar = null;
		target.shareLiRumNumText = null;
		target.shareStateText = null;
		target.shareNameText = null;
		target.sharePhoneText = null;
		target.shareSumPersonText = null;
		target.shareBuyCarSumText = null;
		target.regTimeText = null;
	}
}
