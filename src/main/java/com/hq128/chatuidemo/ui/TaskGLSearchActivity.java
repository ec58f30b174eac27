/*
 * Opens the task search screen by inflating its layout and adds no behavior of its own.
 */
package com.hq128.chatuidemo.ui;

import android.os.Bundle;

import com.hq128.chatuidemo.R;

/**
 * @Description: 实现功能描述： 任务的查询
 */
public class TaskGLSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_glsearch);
    }
}
