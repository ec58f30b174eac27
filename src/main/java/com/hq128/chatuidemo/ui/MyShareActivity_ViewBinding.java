/*
 * Assigns the views of MyShareActivity to its @BindView fields and sends clicks on
 * selectTimeLinear to onViewClicked, and unbind undoes all of this. The one-argument constructor
 * searches the activity's decor view and passes it to the two-argument one. Each lookup there
 * requires a view with that id and of that type, and fails otherwise.
 */
package com.hq128.chatuidemo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;
import com.hqhy.freshlayout.RefreshLayout;

public class MyShareActivity_ViewBinding implements Unbinder
{
	private MyShareActivity target;
	/**
	 * Kept so that unbind can remove the click listener set on this view.
	 */
	private View view2131297295;

	@UiThread
	public MyShareActivity_ViewBinding(MyShareActivity target)
	{
		this(target, target.getWindow()
		                   .getDecorView());
	}

	@UiThread
	public MyShareActivity_ViewBinding(final MyShareActivity target, View source)
	{
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
		target.myshareTimeText = Utils.findRequiredViewAsType(source, R.id.myshareTimeText, "field 'myshareTimeText'", PingFangMediumTextView.class);
		target.myshareTimeImg = Utils.findRequiredViewAsType(source, R.id.myshareTimeImg, "field 'myshareTimeImg'", ImageView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.selectTimeLinear, "field 'selectTimeLinear' and method 'onViewClicked'");
		target.selectTimeLinear = Utils.castView(view, R.id.selectTimeLinear, "field 'selectTimeLinear'", LinearLayout.class);
		view2131297295 = view;
		// DebouncingOnClickListener ignores clicks that arrive before the previous one has been
		// handled, so a quick double tap opens the picker only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onViewClicked(clicked);
			}
		});
		target.myshareItemRec = Utils.findRequiredViewAsType(source, R.id.myshareItemRec, "field 'myshareItemRec'", RecyclerView.class);
		target.myshareTwink = Utils.findRequiredViewAsType(source, R.id.myshareTwink, "field 'myshareTwink'", RefreshLayout.class);
		target.problemView = Utils.findRequiredViewAsType(source, R.id.problemView, "field 'problemView'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		MyShareActivity target = this.target;
		// Calling unbind twice throws, because the first call cleared target.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.titleBar = null;
		target.myshareTimeText = null;
		target.myshareTimeImg = null;
		target.selectTimeLinear = null;
		target.myshareItemRec = null;
		target.myshareTwink = null;
		target.problemView = null;

		// The listener is removed as well, so the view no longer refers to the activity.
		view2131297295.setOnClickListener(null);
		view2131297295 = null;
	}
}
