/*
 * Shows a fragment whose title bar has its left area hidden. It tracks its hidden state, so
 * refresh runs only when the fragment is resumed or shown again while visible.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class FWFragment extends BaseFragment {
    private String TAG = "FWFragment";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Holds the last value seen by onHiddenChanged. It starts false, so the first onResume
     * refreshes.
     */
    protected boolean hidden;
    Unbinder unbinder;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        Log.e(TAG, "onHiddenChanged -->hidden=" + hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume -->hidden=" + hidden);
        // onResume also fires for a fragment hidden by a transaction, so this flag keeps it from
        // refreshing while off-screen.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fw, container, false);
        // The unbinder is created for each view and released in onDestroyView, so the view fields
        // are null between a destroy and the next onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initTitle() {
        titleBar.getLeftLayout().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    private void refresh() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
