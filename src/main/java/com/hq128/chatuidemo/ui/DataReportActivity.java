/*
 * Shows a screen with two tabs that swap fragments inside one container: xsddLinear shows an
 * XSOrderFragment and khglLinear shows a KHGLFragment. Every switch goes through initSelect, which
 * resets both tab headers and hides whichever fragments exist. It then styles the chosen header
 * and shows its fragment, or adds it the first time, all in one transaction. Fragments are created
 * lazily and keep their state while hidden. initTab must run before any switch because it sets the
 * fragment manager that the switch uses.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

public class DataReportActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.xsddText)
    PingFangMediumTextView xsddText;
    @BindView(R.id.xsddHirBar)
    View xsddHirBar;
    @BindView(R.id.xsddLinear)
    LinearLayout xsddLinear;
    @BindView(R.id.khglText)
    PingFangMediumTextView khglText;
    @BindView(R.id.khglHirBar)
    View khglHirBar;
    @BindView(R.id.khglLinear)
    LinearLayout khglLinear;
    @BindView(R.id.fragment_container)
    RelativeLayout fragmentContainer;
    private FragmentManager supportFragmentManager;

    /**
     * Each of these is null until its tab is first chosen or until it is recovered by tag after
     * recreation. Non-null means the fragment is already in the manager.
     */
    private XSOrderFragment xsOrderFragment;
    private KHGLFragment khglFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_report);
        ButterKnife.bind(this);
        initTitle();
        // initTab needs the views bound above, since it ends by selecting tab 0.
        initTab();
    }

    private void initTab() {
        supportFragmentManager = getSupportFragmentManager();
        // After recreation the manager restores fragments added earlier. Finding them by the same
        // tags that initSelect uses keeps a second copy from being added over them.
        xsOrderFragment = (XSOrderFragment) supportFragmentManager.findFragmentByTag("xsOrderFragment");
        khglFragment = (KHGLFragment) supportFragmentManager.findFragmentByTag("khglFragment");
        initSelect(0);
    }

    private void initTitle() {
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @OnClick({R.id.xsddLinear, R.id.khglLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xsddLinear:
                initSelect(0);
                break;
            case R.id.khglLinear:
                initSelect(1);
                break;
        }
    }

    /**
     * 底部导航设置
     *
     * @param position
     */
    private void initSelect(int position) {
        // Example: on first launch tab 0 adds xsOrderFragment. Tapping khglLinear then hides it
        // and creates and adds khglFragment. Tapping xsddLinear later hides both and shows the
        // existing xsOrderFragment again, with no new instance.
        clearSelection();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                xsddText.setTextColor(getResources().getColor(R.color.canaryyellowcolor));
                xsddHirBar.setVisibility(View.VISIBLE);
                if (xsOrderFragment == null) {
                    xsOrderFragment = new XSOrderFragment();
                    transaction.add(R.id.fragment_container, xsOrderFragment, "xsOrderFragment");
                } else {
                    transaction.show(xsOrderFragment);
                }
                break;
            case 1:
                khglText.setTextColor(getResources().getColor(R.color.canaryyellowcolor));
                khglHirBar.setVisibility(View.VISIBLE);
                if (khglFragment == null) {
                    khglFragment = new KHGLFragment();
                    transaction.add(R.id.fragment_container, khglFragment, "khglFragment");
                } else {
                    transaction.show(khglFragment);
                }
                break;
            // Any other position leaves both headers grey and commits a transaction that only
            // hides.
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks are needed because a tab that was never opened has no fragment to hide.
        if (xsOrderFragment != null)
            transaction.hide(xsOrderFragment);
        if (khglFragment != null)
            transaction.hide(khglFragment);
    }

    /**
     * 清除所有选中状态
     */
    private void clearSelection() {
        // Both headers go back to grey text and an invisible bar, so only the tab set next is
        // highlighted. INVISIBLE keeps the bars' space, so the layout does not shift.
        xsddText.setTextColor(getResources().getColor(R.color.blackgraycolor));
        xsddHirBar.setVisibility(View.INVISIBLE);
        khglText.setTextColor(getResources().getColor(R.color.blackgraycolor));
        khglHirBar.setVisibility(View.INVISIBLE);
    }
}
