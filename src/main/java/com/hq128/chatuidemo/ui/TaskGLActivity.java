/*
 * Shows a paged, searchable list of tasks loaded from a remote task_list endpoint. The user can
 * open a task's detail screen, or delete a task after confirming, and the list reloads when a
 * UPDATETASKLISTACTION broadcast arrives. onCreate reads the stored HXNAME and TOKEN, wires the
 * listeners and views, registers the receiver and loads page 1. Both list requests are driven by
 * the shared page counter and searchStr. A reload sets page to 1 and replaces taskGLEntities,
 * while load-more raises page first, appends, and lowers page again when nothing new arrives.
 * Delete holds the chosen task's id in deletTaskId between the dialog and the request, then
 * removes the matching row locally on success.
 */
package com.hq128.chatuidemo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.TaskGLItemAdapter;
import com.hq128.chatuidemo.base.BaseEntity;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.TaskItemEntity;
import com.hq128.chatuidemo.utils.cehua.SwipeLayout;
import com.hq128.chatuidemo.utils.cehua.SwipeLayoutManager;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hqhy.freshlayout.RefLisAdapter;
import com.hqhy.freshlayout.RefreshLayout;
import com.hqhy.freshlayout.footer.ButtonLoadingView;
import com.hqhy.freshlayout.footer.NoMoreDataView;
import com.hqhy.freshlayout.header.SinaRefreshView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskGLActivity extends BaseActivity implements View.OnClickListener ,SwipeLayout.OnSwipeLayoutClickListener{

    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.taskglSearchEditText)
    EditText taskglSearchEditText;
    @BindView(R.id.clearImg)
    ImageView clearImg;
    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    @BindView(R.id.taskglItemRec)
    RecyclerView taskglItemRec;
    @BindView(R.id.taskglTwink)
    RefreshLayout taskglTwink;
    @BindView(R.id.taskfbCircleView)
    CircleImageView taskfbCircleView;
    @BindView(R.id.problemView)
    RelativeLayout problemView;
    private String TAG = "TaskGLActivity";
    private String hxname;
    private String token;
    /**
     * Number of the last requested list page, counted from 1. Every full reload sets it to 1;
     * onLoadMore raises it by one before its request, and initGetMoreItemData's callbacks lower it
     * again when that page brings no rows.
     */
    private int page;
    private SinaRefreshView headView;
    private ButtonLoadingView buttonLoadView;
    private NoMoreDataView noMoreDataView;
    /**
     * Passed to the adapter in initVie. Every network callback changes this list in place and then
     * calls notifyDataSetChanged.
     */
    private List<TaskItemEntity.DataBean> taskGLEntities;
    private TaskGLItemAdapter taskGLItemAdapter;
    /**
     * Keyword sent with both list requests; when empty, no keywords field is sent. It is set only
     * when the search key is pressed, not on each keystroke, and reset to empty by the clear icon.
     */
    private String searchStr = "";
    private BaseDialog dialog;
    /**
     * Id and list position of the task picked for deletion. onClick sets them before the confirm
     * dialog opens, and initDelet reads deletTaskId after the user confirms.
     */
    private String deletTaskId;
    private int deletItemPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_gl);

        // Binding has to come before initListener and initVie, because both use the bound view
        // fields.
        ButterKnife.bind(this);
        // hxname and token are read once here and then put into every request body built below.
        hxname = PreferenceUtils.getString(this, "HXNAME");
        token = PreferenceUtils.getString(this, "TOKEN");
        initListener();
        initVie();
        // The receiver is registered here and released in onDestroy, so it can only trigger
        // reloads while the activity exists.
        initRegisterBroad();
        initGetTaskData();
    }

    private void initRegisterBroad() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATETASKLISTACTION");
        registerReceiver(reciver, filter);
    }

    /**
     * Maps the intent action to a status code. For UPDATETASKLISTACTION it reloads page 1 with the
     * current searchStr, replacing the list without a progress dialog; any other action leaves
     * status at -1 and does nothing.
     */
    private BroadcastReceiver reciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int status = -1;
            switch (action){
                case "UPDATETASKLISTACTION":
                    status = 0;
                    break;
            }
            switch (status){
                case 0:
                    page = 1;
                    initGetAllKHList(page);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initRegisterBroad.
        unregisterReceiver(reciver);
    }

    /**
     * First load. Unlike pull-to-refresh, it shows a progress dialog, which the onNext or onError
     * of initGetAllKHList then dismisses.
     */
    private void initGetTaskData() {
        page = 1;
        showProgress(getString(R.string.loadingstr));
        initGetAllKHList(page);
    }

    private void initVie() {
        headView = new SinaRefreshView(this);
        taskglTwink.setEnableRefresh(true);
        buttonLoadView = new ButtonLoadingView(this);
        noMoreDataView = new NoMoreDataView(this);
        taskglTwink.setHeaderView(headView);
        taskglTwink.setBottomView(buttonLoadView);
        taskglTwink.setEnableLoadmore(true, false, null, null);

        taskglItemRec.setLayoutManager(new LinearLayoutManager(this));
        taskGLEntities = new ArrayList<>();
        taskGLItemAdapter = new TaskGLItemAdapter(this,taskGLEntities);
        taskGLItemAdapter.setOnClickListener(this);
        taskGLItemAdapter.setOnSwipeLayoutClickListener(this);
        taskglItemRec.setAdapter(taskGLItemAdapter);
        // Closes any revealed swipe row, held by the SwipeLayoutManager singleton, as soon as the
        // user starts dragging the list.
        taskglItemRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                }
            }
        });

        // Pull-down reloads page 1 and replaces the rows, while pull-up fetches the next page and
        // appends it. Both first close any open swipe row.
        taskglTwink.setOnRefreshListener(new RefLisAdapter(){
            @Override
            public void onRefresh(RefreshLayout layout) {
                super.onRefresh(layout);
                SwipeLayoutManager.getInstance().closeOpenInstance();
                page = 1;
                initGetAllKHList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                super.onLoadMore(layout);
                SwipeLayoutManager.getInstance().closeOpenInstance();
                // page is raised before the request so that initGetMoreItemData sends the next
                // number. For example, if page is 2 and page 3 comes back empty, the callback
                // lowers page to 2, so the next pull asks for 3 again.
                page = page + 1;
                initGetMoreItemData();
            }
        });
    }

    /**
     * Fetches one page, normally 1, and replaces the whole list with it. The map holds hxname,
     * page and, when searchStr is non-empty, keywords. The inherited getEncRSAStr turns that map
     * into a string, which is sent as "data" next to "token" in a JSON body. The parameter page
     * hides the field of the same name.
     */
    private void initGetAllKHList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("page", page);
        if(searchStr !=null && !searchStr.isEmpty()) {
            map.put("keywords",searchStr);
        }

        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", encRSAStr);
        jsonMap.put("token",token);
        String toJson = new Gson().toJson(jsonMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);

        Log.e(TAG, ",initGetAllKHListMap=" + map.toString()+",encRSAStr="+encRSAStr);

        // The call runs on the io scheduler and its callbacks on the main thread, so views and the
        // adapter's list are changed only on the UI thread.
        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .task_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetAllKHListd=" + d.toString());
                        // The subscription is added to the inherited disposables container
                        // together with the other requests' subscriptions.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The progress dialog and the refresh header are both ended first,
                        // whatever the response holds.
                        dismissProgress();
                        taskglTwink.finishRefreshing();
                        Log.e(TAG, "initGetAllKHLists0=" + s);
                        // Every other outcome clears the list and shows problemView: an empty
                        // body, a null parse, a non-success status, or null or empty data. Only a
                        // non-empty data list replaces the rows and hides problemView.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            TaskItemEntity taskItemEntity = new Gson().fromJson(s,TaskItemEntity.class);
                            if(taskItemEntity != null){
                                // Success is judged by the status field matching
                                // Constant.SUCCESSCODE, not by the HTTP result alone.
                                if(taskItemEntity.getStatus() == Constant.SUCCESSCODE){
                                    List<TaskItemEntity.DataBean> data = taskItemEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            taskGLEntities.clear();
                                            taskGLEntities.addAll(data);
                                            taskGLItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            taskGLEntities.clear();
                                            taskGLItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        taskGLEntities.clear();
                                        taskGLItemAdapter.notifyDataSetChanged();
                                        problemView.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    taskGLEntities.clear();
                                    taskGLItemAdapter.notifyDataSetChanged();
                                    problemView.setVisibility(View.VISIBLE);
                                }
                            }else{
                                taskGLEntities.clear();
                                taskGLItemAdapter.notifyDataSetChanged();
                                problemView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            taskGLEntities.clear();
                            taskGLItemAdapter.notifyDataSetChanged();
                            problemView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed reload also empties the list instead of keeping the old rows,
                        // and it shows problemView.
                        taskglTwink.finishRefreshing();
                        dismissProgress();
                        taskGLEntities.clear();
                        taskGLItemAdapter.notifyDataSetChanged();
                        problemView.setVisibility(View.VISIBLE);
                        Log.e(TAG, "initGetAllKHListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetAllKHListComplete");
                    }
                });
    }


    /**
     * Appends the page that onLoadMore already set in the field page. The request is built the
     * same way as in initGetAllKHList, including the current searchStr.
     */
    private void initGetMoreItemData() {
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("page", page);
        if(searchStr !=null && !searchStr.isEmpty()) {
            map.put("keywords",searchStr);
        }

        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", encRSAStr);
        jsonMap.put("token",token);
        String toJson = new Gson().toJson(jsonMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        Log.e(TAG, ",initGetAllKHListMap=" + map.toString()+",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .task_list(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initGetAllKHListd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        // Ends the load-more footer rather than the refresh header.
                        taskglTwink.finishLoadmore();
                        Log.e(TAG, "initGetAllKHLists0=" + s);
                        // On an empty, unparsable or unsuccessful response, and also on a null or
                        // empty data list, the existing rows stay and page is lowered by one. The
                        // next load-more then requests the same page again.
                        if (s != null && !TextUtils.isEmpty(s)) {
                            TaskItemEntity taskItemEntity = new Gson().fromJson(s,TaskItemEntity.class);
                            if(taskItemEntity != null){
                                if(taskItemEntity.getStatus() == Constant.SUCCESSCODE){
                                    List<TaskItemEntity.DataBean> data = taskItemEntity.getData();
                                    if (data != null) {
                                        if (data.size() > 0) {
                                            // Appends rather than replacing. problemView is hidden
                                            // because the list now has rows.
                                            taskGLEntities.addAll(data);
                                            taskGLItemAdapter.notifyDataSetChanged();
                                            problemView.setVisibility(View.GONE);
                                        } else {
                                            page = page - 1;
                                        }
                                    } else {
                                        page = page - 1;
                                    }
                                }else{
                                    page = page - 1;
                                }
                            }else{
                                page = page - 1;
                            }
                        } else {
                            page = page - 1;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        taskglTwink.finishLoadmore();
                        dismissProgress();
                        // A network failure also gives back the page raised in onLoadMore, and the
                        // shown rows are kept.
                        page = page - 1;
                        Log.e(TAG, "initGetAllKHListe=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initGetAllKHListComplete");
                    }
                });
    }

    private void initListener() {
        taskglSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                if(s.length() > 0 ){
                    clearImg.setVisibility(View.VISIBLE);
                }else{
                    clearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        taskglSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. It copies the text into
                // searchStr, where "" + turns the CharSequence into a String, and reloads page 1.
                // Returning false leaves the action to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.e(TAG, "点击搜索");
                    searchStr = ""+v.getText();
                    page = 1;
                    showProgress(getString(R.string.loadingstr));
                    initGetAllKHList(page);
                }
                return false;
            }
        });
    }

    @OnClick({R.id.clearImg, R.id.taskfbCircleView,R.id.backImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            // Clearing resets searchStr and the field, then reloads page 1 without a filter and
            // without a progress dialog.
            case R.id.clearImg:
                searchStr = "";
                taskglSearchEditText.getText().clear();
                page = 1;
                initGetAllKHList(page);
                break;
            case R.id.taskfbCircleView:
                goActivity(TaskGLFBActivity.class);
                break;
        }
    }

    /**
     * Handles row clicks that the adapter routes here through setOnClickListener(this) in initVie.
     * The row position is read from a view tag stored under the same id as the clicked view and
     * used to index taskGLEntities.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.deleteView:
                deletItemPosition = (int)v.getTag(R.id.deleteView);
                SwipeLayoutManager.getInstance().closeOpenInstance();
                // Only the id is kept for the request, and initDelet later finds the row by this
                // id rather than by deletItemPosition.
                TaskItemEntity.DataBean deletDataBean = taskGLEntities.get(deletItemPosition);
                if(deletDataBean != null) {
                    deletTaskId = deletDataBean.getId();
                    initPopDialog();
                }
                Log.e(TAG, "delet-->itemPosition="+deletItemPosition);
                break;
            case R.id.swipelayout:
                int wholeItemPosition = (int)v.getTag(R.id.swipelayout);
                SwipeLayoutManager.getInstance().closeOpenInstance();
                Log.e(TAG, "delet-->wholeItemPosition="+wholeItemPosition);
                TaskItemEntity.DataBean dataBean = taskGLEntities.get(wholeItemPosition);
                if(dataBean !=null){
                    Intent intent = new Intent(this, TaskGLDetailActivity.class);
                    intent.setAction("ToTaskGLDetailAct");
                    // The whole DataBean goes into the intent, so it must be Serializable or
                    // Parcelable for this putExtra overload to apply.
                    intent.putExtra("taskItemEntity",dataBean);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Builds a confirmation dialog from base_dialog that the back key cannot close. Cancel only
     * dismisses it. Confirm dismisses it and then starts initDelet with the stored deletTaskId.
     */
    private void initPopDialog() {
        dialog = new BaseDialog.Builder(this)
                .setContentView(R.layout.base_dialog)
                .setCancelable(false)
                .addDefaultAnimation()
                .show();
        TextView cancelView = dialog.getView(R.id.cacelText);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        TextView contentText = dialog.getView(R.id.contentText);
        contentText.setText("确定删除吗？");
        TextView confirmText = dialog.getView(R.id.confirmText);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog !=null){
                    dialog.dismiss();
                }
                initDelet();
            }
        });
    }

    /**
     * Sends hxname and the stored task id through getEncRSAStr to del_task. For this endpoint the
     * resulting string goes under the key "datas", again next to "token".
     */
    private void initDelet() {
        showProgress(getString(R.string.deletingstr));
        Map<String, Object> map = new HashMap<>();
        map.put("hxname", hxname);
        map.put("id",deletTaskId);

        String encRSAStr = getEncRSAStr(map);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("datas", encRSAStr);
        jsonMap.put("token",token);
        String toJson = new Gson().toJson(jsonMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
        Log.e(TAG, ",initDeletMap=" + map.toString()+",encRSAStr="+encRSAStr);

        HttpBaseRequest.getRetrofit("https://api.example/Api/")
                .create(ApiManager.class)
                .del_task(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.e(TAG, "initDeletd=" + d.toString());
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        dismissProgress();
                        Log.e(TAG, "initDelets0=" + s);
                        if (s != null && !TextUtils.isEmpty(s)) {
                            BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                            if(baseEntity !=null) {
                                int status = baseEntity.getStatus();
                                if(status ==Constant.SUCCESSCODE){
                                    Toast.makeText(TaskGLActivity.this, getString(R.string.deletsuccessstr), Toast.LENGTH_SHORT).show();
                                    // Removes the first entry whose id equals deletTaskId instead
                                    // of using the saved position. A list that reloaded while the
                                    // dialog was open still loses the right row; if no id matches,
                                    // the list stays unchanged.
                                    for (int i = 0; i < taskGLEntities.size(); i++) {
                                        if (deletTaskId != null && deletTaskId.equals(taskGLEntities.get(i).getId())) {
                                            taskGLEntities.remove(i);
                                            break;
                                        }
                                    }
                                    taskGLItemAdapter.notifyDataSetChanged();
                                }else{
                                    // A non-success status is handed to the inherited
                                    // handResponse, and the list is left as it was.
                                    handResponse(status);
                                }
                            }
                        } else {
                            dismissProgress();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        // Network errors go to the inherited handleFailure after the progress
                        // dialog is dismissed.
                        handleFailure(e);
                        Log.e(TAG, "initDelete=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "initDeletComplete");
                    }
                });
    }

}
