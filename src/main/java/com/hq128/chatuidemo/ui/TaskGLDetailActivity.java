/*
 * Shows one task passed in by intent in an editable field, and lets the user save edits, delete
 * the task after a confirmation dialog, or jump to the publish screen. onCreate binds the views,
 * loads the stored HXNAME and TOKEN preferences, then fills the editor from the intent. The taskId
 * set there is the id that both the edit request and the delete request send. Both requests pass
 * an inner map through getEncRSAStr and send the result with the token as a JSON body. On a
 * success status they broadcast UPDATETASKLISTACTION and close the screen.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.TaskItemEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hq128.chatuidemo.widget.PingFangMediumTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 实现任务管理功能（任务的详情：修改、删除任务等相关操作）
 */
public class TaskGLDetailActivity extends BaseActivity {

    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.deletImg)
    ImageView deletImg;
    @BindView(R.id.taskDtailTitleText)
    PingFangMediumTextView taskDtailTitleText;
    @BindView(R.id.taskDtailContentText)
    EditText taskDtailContentText;
    @BindView(R.id.taskfbCircleView)
    CircleImageView taskfbCircleView;
    @BindView(R.id.backLinear)
    LinearLayout backLinear;
    @BindView(R.id.modifyText)
    PingFangMediumTextView modifyText;
    /**
     * Task received through the intent. It is null when the action does not match or the extra is
     * absent, and taskId then stays null as well.
     */
    private TaskItemEntity.DataBean taskItemEntity;
    private String hxname;
    private String token;
    private String TAG = "TaskGLDetailActivity";
    private String taskId;
    /**
     * Confirmation dialog. It is replaced on each delete tap and read by its own button listeners
     * to dismiss itself.
     */
    private BaseDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_gldetail);
        // Binding must run before initGetIntentData, which writes into taskDtailContentText.
        ButterKnife.bind(this);
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");

        initGetIntentData();
    }

    private void initGetIntentData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // Only an intent whose action is exactly "ToTaskGLDetailAct" is read. Any other action, or
        // none, leaves the editor empty and taskId null, and that null id is what a later edit or
        // delete puts in its request map.
        if(action != null && !action.isEmpty() && action.equals("ToTaskGLDetailAct")){
            taskItemEntity = intent.getParcelableExtra("taskItemEntity");
            if(taskItemEntity != null){
                taskId = taskItemEntity.getId();
                String task = taskItemEntity.getTask();
                taskDtailContentText.setText(task);
                // Moves the cursor to the end of the loaded text, for example to position 5 for a
                // five-character task.
                taskDtailContentText.setSelection(taskDtailContentText.getText().length());
            }
        }
    }

    /**
     * One handler serves all four clickable views; the view id decides the action.
     */
    @OnClick({R.id.backLinear, R.id.deletImg, R.id.taskfbCircleView, R.id.modifyText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backLinear:
                finish();
                break;
            case R.id.deletImg:
                initPopDialog();
                break;
            case R.id.modifyText:
                // Prefixing with "" turns the Editable into a String before trimming.
                // Whitespace-only input such as "   " trims to "" and gets the toast, so no
                // request is sent.
                String taskContent = ("" + taskDtailContentText.getText()).trim();
                if (taskContent == null || TextUtils.isEmpty(taskContent.replace(" ", ""))) {
                    Toast.makeText(this, getString(R.string.taskconetntnotnullstr), Toast.LENGTH_SHORT).show();
                } else {
                    // The progress shown here is cleared inside initTaskModify's observer, in
                    // onNext or onError.
                    showProgress(getString(R.string.xgzingstr));
                    initTaskModify(taskContent);
                }
                break;
            case R.id.taskfbCircleView:
                // Opens the publish screen and closes this one instead of leaving it underneath.
                goActivity(TaskGLFBActivity.class);
                finish();
                break;
        }
    }

    /**
     * The dialog is built non-cancelable, so its cancel and confirm buttons are the way out.
     * Confirm is the only path that reaches initDelet.
     */
    private void initPopDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();

        dialog.getView(R.id.cacelText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ((TextView)dialog.getView(R.id.contentText)).setText("确定删除吗？");
        dialog.getView(R.id.confirmText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; initDelet then shows its own progress and sends
                // the request.
                if(dialog != null){
                    dialog.dismiss();
                }
                //执行删除操作....
                initDelet();
            }
        });
    }

    /**
     * Sends the delete request. The inner map holds hxname and id, getEncRSAStr turns it into the
     * datas string, and the outer map adds the token before Gson serializes it as the JSON body
     * for del_task.
     */
    private void initDelet() {
        Map<String, String> initDeletMap = new HashMap<>();
        initDeletMap.put("hxname", hxname);
        initDeletMap.put("id", taskId);

        showProgress(getString(R.string.deletingstr));

        // The inner map reaches the server only through this string, while the token travels
        // beside it as an ordinary JSON field.
        String encRSAStr = getEncRSAStr(initDeletMap);
        Map<String, String> initDeletMap2 = new HashMap<>();
        initDeletMap2.put("datas", encRSAStr);
        initDeletMap2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(initDeletMap2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",encRSAStr=" + encRSAStr);
        // Network work runs on the io scheduler and results arrive on the main thread, which the
        // Toast, sendBroadcast and finish calls in onNext rely on.
        HttpBaseRequest.getRetrofit("https://task-api.example/Api/").create(ApiManager.class).del_task(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registers the subscription with the inherited disposables collection.
                        disposables.add(d);
                        Log.e(TAG, "initDeletd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String jsonStr) {
                        // Progress is cleared first, so every onNext path, including the
                        // empty-response return, removes it.
                        dismissProgress();
                        Log.e(TAG, "initDelets0=" + jsonStr);
                        if (jsonStr == null || TextUtils.isEmpty(jsonStr)) {
                            dismissProgress();
                            return;
                        }
                        // If the body parses to null, the screen stays open and shows no message.
                        BaseEntity baseEntity = new Gson().fromJson(jsonStr, BaseEntity.class);
                        if (baseEntity != null) {
                            int status = baseEntity.getStatus();
                            // Only Constant.SUCCESSCODE counts as success. Every other status goes
                            // to handResponse and the activity stays open.
                            if (status == Constant.SUCCESSCODE) {
                                Toast.makeText(TaskGLDetailActivity.this, getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                                // Tells receivers of UPDATETASKLISTACTION that the task list
                                // changed, before this screen closes.
                                sendBroadcast(new Intent("UPDATETASKLISTACTION"));
                                finish();
                            } else {
                                handResponse(status);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        dismissProgress();
                        // On a request failure the progress is cleared and the error goes to the
                        // inherited handleFailure; the screen stays open.
                        handleFailure(t);
                        Log.e(TAG, "initDelete=" + t.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initDeletComplete");
                    }
                });
    }

    /**
     * Sends the edited text s as task, together with hxname and taskId. It uses the same
     * datas-and-token envelope as initDelet but calls edit_task, and the caller has already shown
     * the progress.
     */
    private void initTaskModify(String s) {
        Map<String, String> inittaskModifyMap = new HashMap<>();
        inittaskModifyMap.put("hxname", hxname);
        inittaskModifyMap.put("task", s);
        inittaskModifyMap.put("id", taskId);

        String encRSAStr = getEncRSAStr(inittaskModifyMap);
        Map<String, String> inittaskModifyMap2 = new HashMap<>();
        inittaskModifyMap2.put("datas", encRSAStr);
        inittaskModifyMap2.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(inittaskModifyMap2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e(TAG, ",encRSAStr=" + encRSAStr);
        HttpBaseRequest.getRetrofit("https://task-api.example/Api/").create(ApiManager.class).edit_task(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initTaskModifyd=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String jsonStr) {
                        dismissProgress();
                        Log.e(TAG, "initTaskModifys0=" + jsonStr);
                        if (jsonStr == null || TextUtils.isEmpty(jsonStr)) {
                            dismissProgress();
                            return;
                        }
                        BaseEntity baseEntity = new Gson().fromJson(jsonStr, BaseEntity.class);
                        if (baseEntity != null) {
                            int status = baseEntity.getStatus();
                            // On success the edit is confirmed with a toast, the list-update
                            // broadcast is sent and the screen closes; other statuses go to
                            // handResponse.
                            if (status == Constant.SUCCESSCODE) {
                                Toast.makeText(TaskGLDetailActivity.this, getString(R.string.xgcgstr), Toast.LENGTH_SHORT).show();
                                sendBroadcast(new Intent("UPDATETASKLISTACTION"));
                                finish();
                            } else {
                                handResponse(status);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        dismissProgress();
                        handleFailure(t);
                        Log.e(TAG, "initTaskModifye=" + t.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initTaskModifyComplete");
                    }
                });
    }
}
