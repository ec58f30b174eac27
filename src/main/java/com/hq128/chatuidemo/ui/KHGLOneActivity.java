/*
 * Hosts a two-tab screen that swaps two list fragments inside fragment_container. It also has a
 * search entry point and an add button that only some users see. onCreate reads IS_USER from
 * PreferenceUtils to set the add button's visibility, then initTab looks up any fragments the
 * FragmentManager already holds by tag before selecting tab 0. Each tab switch runs
 * clearSelection, hides every existing fragment in one transaction, then adds the chosen fragment
 * on first use or shows the kept instance, and commits. The tags passed to add must match the tags
 * looked up in initTab, so that restored fragments are reused rather than added again.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.PreferenceUtils;

public class KHGLOneActivity extends BaseActivity {

    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    @BindView(R.id.newAddKHImg)
    ImageView newAddKHImg;

    @BindView(R.id.allHirText)
    TextView allHirText;
    @BindView(R.id.allHirBar)
    View allHirBar;
    @BindView(R.id.allHirLinear)
    LinearLayout allHirLinear;
    @BindView(R.id.chengJiaoText)
    TextView chengJiaoText;
    @BindView(R.id.chengJiaoHirBar)
    View chengJiaoHirBar;
    @BindView(R.id.chengJiaoLinear)
    LinearLayout chengJiaoLinear;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    /**
     * Set in initTab; setTabSelection begins a transaction on it, so initTab must run before any
     * tab switch.
     */
    private FragmentManager fragmentManager;

    /**
     * Null until the tab is first shown or found by tag after recreation; hideFragments and
     * setTabSelection treat null as "not added yet".
     */
    private KHGLAllFragment khglAllFragment;
    private KHGLCJFragment khglCJFragment;
    /**
     * The "0" defaults are overwritten in onCreate with the stored preference values.
     */
    private String is_user="0",sid="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ywzxone);
        ButterKnife.bind(this);
        is_user = PreferenceUtils.getString(this, "IS_USER");
        sid= PreferenceUtils.getString(this, "SID");
        // Only a stored value of "1" shows the add image; any other value hides it with GONE, so
        // it takes no room in the layout.
        if (is_user.equals("1")) {
            newAddKHImg.setVisibility(View.VISIBLE);
        } else {
            newAddKHImg.setVisibility(View.GONE);
        }
        initTab();
    }

    private void initTab() {
        fragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag picks up instances the FragmentManager restored after the
        // activity was recreated; without this, setTabSelection would add a second copy over the
        // restored one.
        khglAllFragment = (KHGLAllFragment) fragmentManager.findFragmentByTag("KHGLAllFragment");
        khglCJFragment = (KHGLCJFragment) fragmentManager.findFragmentByTag("KHGLCJFragment");
        setTabSelection(0);
    }

    /**
     * Not bound by ButterKnife here; its public single-View signature is the form an XML onClick
     * attribute calls.
     */
    public void btnBack(View view) {
        finish();
    }

    /**
     * Search and add open other activities; the two tab rows switch tabs by index, 0 for the first
     * tab and 1 for the second.
     */
    @OnClick({R.id.searchLinear, R.id.newAddKHImg, R.id.allHirLinear, R.id.chengJiaoLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchLinear:
                goActivity(KHGLSearchActivity.class);
                break;
            case R.id.newAddKHImg:
                goActivity(CreatKHActivity.class);
                break;
            case R.id.allHirLinear:
                setTabSelection(0);
                break;
            case R.id.chengJiaoLinear:
                setTabSelection(1);
                break;
        }
    }

    /**
     * Index 0 highlights the first tab in orange and shows its bar, and index 1 does the same for
     * the second. Any other index leaves both tabs grey and all fragments hidden. For example, the
     * first switch from 0 to 1 hides the first fragment, then creates and adds the second.
     */
    private void setTabSelection(int index) {
        // 清除掉所有的选中状态。
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        switch (index) {
            case 0:
                allHirText.setTextColor(getResources().getColor(R.color.orange));
                allHirBar.setVisibility(View.VISIBLE);
                // The first selection creates the fragment and adds it under the tag that initTab
                // searches for; later selections only show the kept instance, so its state
                // survives switching.
                if (khglAllFragment == null) {
                    khglAllFragment = new KHGLAllFragment();
                    transaction.add(R.id.fragment_container, khglAllFragment, "KHGLAllFragment");
                } else {
                    transaction.show(khglAllFragment);
                }
                break;
            case 1:
                chengJiaoText.setTextColor(getResources().getColor(R.color.orange));
                chengJiaoHirBar.setVisibility(View.VISIBLE);
                if (khglCJFragment == null) {
                    khglCJFragment = new KHGLCJFragment();
                    transaction.add(R.id.fragment_container, khglCJFragment, "KHGLCJFragment");
                } else {
                    transaction.show(khglCJFragment);
                }
                break;

        }
        // The hide, add and show steps are committed together, so only the chosen fragment ends up
        // visible.
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A fragment that was never added is still null and is skipped.
        if (khglAllFragment != null) {
            transaction.hide(khglAllFragment);
        }
        if (khglCJFragment != null) {
            transaction.hide(khglCJFragment);
        }

    }

    /**
     * Resets both tabs to grey with INVISIBLE bars, which keep their space so the row does not
     * shift; setTabSelection then highlights one tab.
     */
    private void clearSelection() {
        allHirText.setTextColor(getResources().getColor(R.color.blackgraycolor));
        allHirBar.setVisibility(View.INVISIBLE);
        chengJiaoText.setTextColor(getResources().getColor(R.color.blackgraycolor));
        chengJiaoHirBar.setVisibility(View.INVISIBLE);
    }
}
