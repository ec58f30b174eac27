/*
 * Shows a screen with two tabs. Each tab is backed by a fragment placed in fragment_container, and
 * the user switches tabs by tapping one of two header layouts. onCreate binds the views, reads
 * token and hxname from preferences and wires the title bar's back button. It then looks up any
 * fragments the fragment manager already holds by tag and selects tab 0. Every tab switch resets
 * both labels and underlines, hides each existing fragment, then highlights the chosen tab and
 * adds or shows its fragment, all in one committed transaction.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.ZYHTAdapter;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

public class ZYHTActivity extends BaseActivity {
    private String TAG = ZYHTActivity.class.getSimpleName();
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.allfbLinear)
    LinearLayout allfbLinear;
    @BindView(R.id.fbTopLinear)
    LinearLayout fbTopLinear;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    private String token;
    private String hxname;
    private AllFBFragment allFBFragment;//所有资源回贴
    private MyFBFragment myFBFragment;//我发布的资源
    /**
     * Despite its name, this holds the activity's own support fragment manager, not a child
     * manager.
     */
    private FragmentManager childFragmentManager;
    private int page;
    private boolean isFirst = true;
    private ButtonLoadingView buttonLoadView;
    private SinaRefreshView headView;//刷新样式
    private NoMoreDataView noMoreDataView;//没有更多数据了
    private ZYHTAdapter zyhtAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zyht);
        ButterKnife.bind(this);
        token = PreferenceUtils.getString(this, "TOKEN");
        hxname = PreferenceUtils.getString(this, "HXNAME");

        initTitle();
        initTab();
    }

    private void initTab() {
        childFragmentManager = getSupportFragmentManager();
        // Looking up by tag recovers fragments the manager restored after the activity was
        // recreated, so setTabSelection shows them instead of adding a second copy under the same
        // tag.
        allFBFragment = (AllFBFragment) childFragmentManager.findFragmentByTag("allFB");
        myFBFragment = (MyFBFragment) childFragmentManager.findFragmentByTag("myFB");
        setTabSelection(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        // The left image acts as a back button and simply finishes the activity.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @BindView(R.id.mefbLinear)
    LinearLayout mefbLinear;
    @BindView(R.id.mefbhirLine)
    View mefbhirLine;
    @BindView(R.id.allpersonhirLine)
    View allpersonhirLine;
    @BindView(R.id.zylbText)
    TextView zylbText;
    @BindView(R.id.myfbText)
    TextView myfbText;

    /**
     * type 0 selects the all tab (allFBFragment, tag "allFB") and 1 selects the my tab
     * (myFBFragment, tag "myFB"). Any other value leaves both tabs cleared and every fragment
     * hidden, but still commits.
     */
    private void setTabSelection(int type) {
        // 清除掉所有的选中状态。
        clearSelection();
        // Hiding, adding and showing are batched in this single transaction, so the user never
        // sees two fragments at once.
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(fragmentTransaction);
        switch (type) {
            case 0:
                // 选中所有资源tab时，改变文字颜色并显示下划线
                zylbText.setTextColor(getResources().getColor(R.color.orange));
                allpersonhirLine.setVisibility(View.VISIBLE);

                if (allFBFragment == null) {
                    // 如果AllFBFragment为空，则创建一个并添加到界面上
                    allFBFragment = new AllFBFragment();
                    // This tag must match the one passed to findFragmentByTag in initTab, or a
                    // recreated activity would add a duplicate.
                    fragmentTransaction.add(R.id.fragment_container, allFBFragment, "allFB");
                } else {
                    // 如果AllFBFragment不为空，则直接将它显示出来
                    fragmentTransaction.show(allFBFragment);
                }
                break;
            case 1:
                myfbText.setTextColor(getResources().getColor(R.color.orange));
                mefbhirLine.setVisibility(View.VISIBLE);

                if (myFBFragment == null) {
                    // 如果MyFBFragment为空，则创建一个并添加到界面上
                    myFBFragment = new MyFBFragment();
                    fragmentTransaction.add(R.id.fragment_container, myFBFragment, "myFB");
                } else {
                    // 如果MyFBFragment不为空，则直接将它显示出来
                    fragmentTransaction.show(myFBFragment);
                }
                break;

        }
        fragmentTransaction.commit();
    }


    /**
     * A fragment that has not been created yet is null and is skipped, so on the first selection
     * nothing is hidden.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (myFBFragment != null) {
            fragmentTransaction.hide(myFBFragment);
        }
        if (allFBFragment != null) {
            fragmentTransaction.hide(allFBFragment);
        }
    }

    /**
     * Both labels return to zyhttitlecolor and both underlines become INVISIBLE rather than GONE,
     * so they keep their space in the layout and only the chosen tab is marked afterwards.
     */
    private void clearSelection() {
        myfbText.setTextColor(getResources().getColor(R.color.zyhttitlecolor));
        zylbText.setTextColor(getResources().getColor(R.color.zyhttitlecolor));

        mefbhirLine.setVisibility(View.INVISIBLE);
        allpersonhirLine.setVisibility(View.INVISIBLE);

    }

    /**
     * mefbLinear maps to tab 1 and allfbLinear to tab 0. Tapping the tab that is already selected
     * just rebuilds the same state.
     */
    @OnClick({R.id.mefbLinear, R.id.allfbLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mefbLinear:
                setTabSelection(1);
                break;
            case R.id.allfbLinear:
                setTabSelection(0);
                break;
        }
    }


}
