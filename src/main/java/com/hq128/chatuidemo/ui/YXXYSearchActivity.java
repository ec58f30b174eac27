/*
 * Search screen with a text box above a list of TJEntity rows, and a cancel text that closes the
 * screen. Each text change that leaves at least one character passes the current text to
 * initXYXUItemSearch. The list is backed by tjEnties through tjAdapter.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.TJAdapter;
import com.hq128.chatuidemo.entity.TJEntity;

import java.util.ArrayList;
import java.util.List;

public class YXXYSearchActivity extends BaseActivity {
    @BindView(R.id.yxxySearchEditText)
    EditText yxxySearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.yxxyTopSearchLinear)
    LinearLayout yxxyTopSearchLinear;
    @BindView(R.id.yxxySearchListView)
    RecyclerView yxxySearchListView;
    @BindView(R.id.cancelText)
    TextView cancelText;
    /**
     * Backing list shared with tjAdapter; changes to it appear only after the adapter is notified.
     */
    private List<TJEntity> tjEnties;
    private TJAdapter tjAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxxysearch);
        ButterKnife.bind(this);
        // initVie runs before initListener, so the list and adapter exist before the first text
        // change arrives.
        initVie();
        initListener();
    }

    private void initVie(){
        yxxySearchListView.setLayoutManager(new LinearLayoutManager(this));
        tjEnties = new ArrayList<>();
        tjAdapter = new TJAdapter(this, tjEnties);
        yxxySearchListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL));
        yxxySearchListView.setAdapter(tjAdapter);
    }

    private void initListener(){
        yxxySearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box to empty does not start a search.
                if (s.length() > 0) {
                    initXYXUItemSearch(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the cancel text is bound here; tapping it finishes this activity.
     */
    @OnClick({R.id.cancelText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelText:
                this.finish();
                break;
        }
    }

    private void initXYXUItemSearch(CharSequence s) {
    }
}
