/*
 * Shows a menu of entries that open other screens and forwards the hxId this screen was opened
 * with. onCreate inflates the layout and binds the views. It then sets up the back button and
 * reads the launching intent. Each tap builds an intent for its target screen that carries its own
 * action string plus that hxId.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

public class FinaMangActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.jfzzLinear)
    LinearLayout jfzzLinear;
    @BindView(R.id.jfzhLinear)
    LinearLayout jfzhLinear;
    @BindView(R.id.jfhzLinear)
    LinearLayout jfhzLinear;
    @BindView(R.id.sqtxLinear)
    LinearLayout sqtxLinear;


    @BindView(R.id.sqtxItemLinear)
    LinearLayout sqtxItemLinear;


    private String hxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fina_mang);
        ButterKnife.bind(this);

        initTitle();
        // Runs after binding. hxId stays null unless the launching intent had the expected action,
        // and that null is then forwarded as-is in every launch.
        getIntentData();
    }

    private void initTitle(){
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void getIntentData(){
        Intent intent=getIntent();
        String action=intent.getAction();
        // The null and empty checks keep equals from running on a missing action. Any other action
        // leaves hxId untouched.
        if(action!=null && !action.isEmpty() && action.equals("ToFinaMangAct")){
            hxId=intent.getStringExtra("hxId");
        }
    }

    /**
     * All five ids share this handler, which tells them apart by view id. Each launching branch
     * sets a distinct action string beside the same hxId extra.
     */
    @OnClick({R.id.jfzzLinear, R.id.jfzhLinear, R.id.jfhzLinear, R.id.sqtxLinear,R.id.sqtxItemLinear})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.jfzzLinear:
                intent=new  Intent(this,JFZZActivity.class);
                intent.setAction("ToJFZZAct");
                intent.putExtra("hxId",hxId);
                startActivity(intent);
                break;
            case R.id.jfzhLinear:
                intent=new Intent(this,JFZHActivity.class);
                intent.setAction("ToJFZHAct");
                intent.putExtra("hxId",hxId);
                startActivity(intent);
                break;
            case R.id.jfhzLinear:
                intent=new Intent(this,JFHZActivity.class);
                intent.setAction("ToJFHZAct");
                intent.putExtra("hxId",hxId);
                startActivity(intent);
                break;
            case R.id.sqtxLinear:
                intent=new Intent(this,SQTXActivity.class);
                intent.setAction("ToSQTXAct");
                intent.putExtra("hxId",hxId);
                startActivity(intent);
                break;

            case R.id.sqtxItemLinear:
                break;

        }
    }




}
