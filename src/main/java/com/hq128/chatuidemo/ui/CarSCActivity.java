/*
 * Hosts two car-list tabs, one for vehicles in transit and one for all vehicles, each shown as a
 * fragment in one container. It also opens a separate search screen. Tab switching always runs
 * through setTabSelection. That method resets both tab headers, hides whichever fragments exist,
 * then highlights the chosen header and adds its fragment on first use or shows it again, all in
 * one transaction. Fragments are found by tag at startup, so ones restored by the support fragment
 * manager are reused instead of being added a second time.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class CarSCActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.ztcxLinear)
    LinearLayout ztcxLinear;
    @BindView(R.id.wholecxLinear)
    LinearLayout wholecxLinear;
    @BindView(R.id.ztcxText)
    TextView ztcxText;            //在途车辆
    @BindView(R.id.wholecxText)
    TextView wholecxText;      //全部车辆
    @BindView(R.id.ztcxHirBar)
    View ztcxHirBar;
    @BindView(R.id.wholecxHirBar)
    View wholecxHirBar;

    @BindView(R.id.btnSearchLinear)
    LinearLayout btnSearchLinear;
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.search_clear)
    ImageButton searchClear;

    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    /**
     * The support manager owns both tab fragments; every transaction and tag lookup goes through
     * it.
     */
    private FragmentManager supportFragmentManager;

    private android.app.FragmentManager fragmentManager;
    private WholeCXFragment wholeCXFragment;
    private ZTCXFragment ztcxFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_sc);
        ButterKnife.bind(this);
        // initTab must follow ButterKnife.bind, because setTabSelection immediately touches the
        // bound tab views.
        initTab();
        initTitle();
    }

    private void initSetView() {
        fragmentManager = getFragmentManager();

    }

    private void initTitle() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initTab() {
        supportFragmentManager = getSupportFragmentManager();
        // After the activity is recreated, these lookups pick up the fragments already restored
        // under the "ztcx" and "wholecx" tags. On a first launch both are null.
        ztcxFragment = (ZTCXFragment) supportFragmentManager.findFragmentByTag("ztcx");
        wholeCXFragment = (WholeCXFragment) supportFragmentManager.findFragmentByTag("wholecx");

        // The in-transit tab is selected on start.
        setTabSelection(0);
    }

    public void btnBack(View view) {
        this.finish();
    }



    /**
     * One handler serves both tab headers and the search bar, dispatching on the clicked view's
     * id.
     */
    @OnClick({R.id.ztcxLinear, R.id.wholecxLinear, R.id.btnSearchLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ztcxLinear:
                setTabSelection(0);
                break;
            case R.id.wholecxLinear:
                setTabSelection(1);
                break;
            case R.id.btnSearchLinear:
                // Search does not filter in place; it opens CarSCSearchActivity through the base
                // class's goActivity.
                goActivity(CarSCSearchActivity.class);
                break;
        }
    }

    /**
     * Example: on the first tap of index 1, both headers are greyed, the in-transit fragment is
     * hidden, the all-vehicles header turns blue, and a new WholeCXFragment is added. Later taps
     * only hide and show. Any index other than 0 or 1 leaves both headers grey and no fragment
     * visible.
     */
    private void setTabSelection(int index) {
        clearSelection();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // Hiding every existing fragment first guarantees that only the chosen tab is visible once
        // the transaction commits.
        hideFragments(transaction);
        switch (index) {
            case 0:
                //当点击了在途车辆tab时改变文字颜色并显示指示条
                ztcxText.setTextColor(getResources().getColor(R.color.common__blue));
                ztcxHirBar.setVisibility(View.VISIBLE);
                if (ztcxFragment == null) {
                    //如果ztcxFragment为空，则创建一个并添加到界面上
                    ztcxFragment = new ZTCXFragment();
                    // This tag must match the one passed to findFragmentByTag in initTab, so that
                    // the fragment can be found after recreation.
                    transaction.add(R.id.fragment_container, ztcxFragment, "ztcx");
                } else {
                    //如果ztcxFragment不为空，则直接将它显示出来
                    transaction.show(ztcxFragment);
                }
                break;
            case 1:
                //当点击了全部车辆tab时，改变文字颜色并显示指示条
                wholecxText.setTextColor(getResources().getColor(R.color.common__blue));
                wholecxHirBar.setVisibility(View.VISIBLE);
                if (wholeCXFragment == null) {
                    //如果wholeCXFragment为空，则创建一个并添加到界面上
                    wholeCXFragment = new WholeCXFragment();
                    transaction.add(R.id.fragment_container, wholeCXFragment, "wholecx");
                } else {
                    //如果wholeCXFragment不为空，则直接将它显示出来
                    transaction.show(wholeCXFragment);
                }
                break;

            default:
                break;
        }

        // Clearing, hiding and showing are applied together in this single commit.
        transaction.commit();
    }

    /**
     * Fragments not yet created are skipped, since each is only added the first time its tab is
     * selected.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (ztcxFragment != null) {
            transaction.hide(ztcxFragment);
        }
        if (wholeCXFragment != null) {
            transaction.hide(wholeCXFragment);
        }
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // INVISIBLE rather than GONE keeps each indicator bar's space, so the headers do not shift
        // when the selection changes.
        ztcxText.setTextColor(getResources().getColor(R.color.blackgraycolor));
        ztcxHirBar.setVisibility(View.INVISIBLE);

        wholecxText.setTextColor(getResources().getColor(R.color.blackgraycolor));
        wholecxHirBar.setVisibility(View.INVISIBLE);
    }

}
