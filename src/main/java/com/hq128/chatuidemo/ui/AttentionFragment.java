/*
 * Hosts two child tabs inside fragment_container, with a tab bar of two buttons and their
 * underline views. Tab 0 is MyAttFragment and tab 1 is AttMyFragment. initTab finds any children
 * that already exist by their tags "myAtt" and "attMy" and opens tab 0. Each tab switch hides both
 * children, then shows the chosen one, or adds it the first time. A child that has already been
 * added keeps its loaded state across switches.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

public class AttentionFragment extends BaseFragment {
    @BindView(R.id.megzdLinear)
    LinearLayout megzdLinear;
    @BindView(R.id.megzhirLine)
    View megzhirLine;
    @BindView(R.id.gzmedLinear)
    LinearLayout gzmedLinear;
    @BindView(R.id.gzmehirLine)
    View gzmehirLine;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    private Unbinder binder;
    private FragmentTransaction transaction;
    private FragmentManager childFragmentManager;
    private MyAttFragment myAttFragment;
    private AttMyFragment attMyFragment;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    private RefreshLayout nearByTwink;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_attention_fragment, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initTitle() {

        // The title bar's left area is hidden on this screen.
        titleBar.getLeftLayout().setVisibility(View.GONE);

    }

    @Override
    protected void initView() {

        initTab();

    }

    @Override
    protected void initData() {

    }
    private void initTab() {
        // Looking children up by tag reuses fragments the child manager already holds, for example
        // after the host is recreated, instead of adding duplicates.
        childFragmentManager = this.getChildFragmentManager();
        myAttFragment = (MyAttFragment) childFragmentManager.findFragmentByTag("myAtt");
        attMyFragment = (AttMyFragment) childFragmentManager.findFragmentByTag("attMy");
        // The screen always opens on tab 0.
        setTabSelection(0);
    }

    private void initVie() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }


    /**
     * megzdLinear selects tab 0 and gzmedLinear selects tab 1.
     */
    @OnClick({R.id.gzmedLinear, R.id.megzdLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.megzdLinear:
                setTabSelection(0);

                break;
            case R.id.gzmedLinear:
                setTabSelection(1);

                break;
        }
    }
    /**
     * Index 0 or 1 picks the tab. Any other index still clears the underlines and hides both
     * children, so nothing is shown.
     */
    private void setTabSelection(int index) {
        clearSelection();
        // A new transaction is started for each switch, because a committed transaction cannot be
        // used again.
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // Hiding both children first keeps only the chosen one visible in the shared container.
        hideFragments(transaction);
        switch (index) {
            case 0:
                megzhirLine.setVisibility(View.VISIBLE);
                if (myAttFragment == null) {
                    myAttFragment = new MyAttFragment();
                    // The first visit creates the child and adds it with its tag, so initTab can
                    // find it again later.
                    transaction.add(R.id.fragment_container, myAttFragment, "myAtt");
                } else {
                    transaction.show(myAttFragment);
                }
                break;
            case 1:
                gzmehirLine.setVisibility(View.VISIBLE);
                if (attMyFragment == null) {
                    attMyFragment = new AttMyFragment();
                    // Example: the first tap on tab 1 adds AttMyFragment, which loads page 1.
                    // Later taps only show the same instance, and its list stays as it was.
                    transaction.add(R.id.fragment_container, attMyFragment, "attMy");
                } else {
                    transaction.show(attMyFragment);
                }
                break;
            default:
                break;
        }
        // The commit is applied asynchronously by the child fragment manager, not at this line.
        transaction.commit();
    }
    /**
     * Only children that exist are hidden. A null one has never been added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (myAttFragment != null) {
            transaction.hide(myAttFragment);
        }
        if (attMyFragment != null) {
            transaction.hide(attMyFragment);
        }
    }
    /**
     * Both underlines are made invisible, not gone, so the tab bar keeps its layout.
     */
    private void clearSelection() {
        megzhirLine.setVisibility(View.INVISIBLE);
        gzmehirLine.setVisibility(View.INVISIBLE);
    }
}
