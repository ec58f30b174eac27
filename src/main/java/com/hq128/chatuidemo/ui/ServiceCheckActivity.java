package com.hq128.chatuidemo.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.utils.EaseCommonUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;

/**
 * Opened from the login screen (serviceCheck): tells whether the network can be reached.
 */
public class ServiceCheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_check);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView resultText = findViewById(R.id.checkResultText);
        resultText.setText(EaseCommonUtils.isNetWorkConnected(this)
                ? R.string.service_check_network_ok : R.string.service_check_network_none);
    }
}
