/*
 * Shows a text field with an optional title and starting text taken from the launching intent, and
 * returns the edited text to the caller.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hq128.chatuidemo.R;

public class EditActivity extends BaseActivity {
    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_edit);
        editText = this.findViewById(R.id.edittext);

        String title = getIntent().getStringExtra("title");
        String data = getIntent().getStringExtra("data");
        // Without an editable extra, both the field and the save button are disabled, so the
        // screen is read-only.
        Boolean editable = getIntent().getBooleanExtra("editable", false);
        if (title != null) {
            ((TextView) this.findViewById(R.id.tv_title)).setText(title);
        }
        if (data != null) {
            editText.setText(data);
        }
        editText.setEnabled(editable);
        // Puts the cursor after the last character; the length is 0 when no data was passed.
        editText.setSelection(editText.length());
        this.findViewById(R.id.btn_save).setEnabled(editable);
    }


    public void save(View view) {
        // The caller reads the text under the same data key it used to pass it in.
        setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
        finish();
    }

    @Override
    public void back(View view) {
        finish();
    }
}
