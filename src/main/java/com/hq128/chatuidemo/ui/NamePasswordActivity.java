/*
 * Collects a name and password for the activity that launched it: onOk returns both under the
 * extras "username" and "password" with RESULT_OK, while back and onCancel finish with
 * RESULT_CANCELED and no data.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hq128.chatuidemo.R;

public class NamePasswordActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_password);
    }

    @Override
    public void back(View view){
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onOk(View view){
        // Trimming turns input made only of spaces into an empty string, which is returned as is;
        // nothing here rejects it.
        String nick = ((EditText)findViewById(R.id.username)).getText().toString().trim();
        String pwd = ((EditText)findViewById(R.id.password)).getText().toString().trim();
        setResult(RESULT_OK, new Intent().putExtra("username", nick).
                putExtra("password", pwd));
        finish();
    }

    public void onCancel(View view){
        setResult(RESULT_CANCELED);
        finish();
    }
}
