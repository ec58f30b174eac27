/*
 * Shows the people of one group, fetched for the hxId in the launching intent, in three
 * collapsible sections named dz, fdz and dy. onCreate reads the intent, which starts the request,
 * then builds one list and adapter per section. On the main thread the response is sorted by
 * disknumber into those lists, each section gets a joined name line, and the adapters are
 * refreshed. A tap on a section header toggles that section's list and icon, tracked by one
 * boolean per section.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.adapter.GroupBuyPersonAdapter;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.GroupBuyPersonWholeEntity;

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

public class GroupBuyPersonActivity extends BaseActivity {
    private String TAG = "GroupBuyPersonActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.dzImg)
    ImageView dzImg;
    @BindView(R.id.dzListView)
    ListView dzListView;
    @BindView(R.id.fdzImg)
    ImageView fdzImg;
    @BindView(R.id.fdzListView)
    ListView fdzListView;
    @BindView(R.id.dyImg)
    ImageView dyImg;
    @BindView(R.id.dyListView)
    ListView dyListView;
    @BindView(R.id.dzLinear)
    LinearLayout dzLinear;
    @BindView(R.id.fdzLinear)
    LinearLayout fdzLinear;
    @BindView(R.id.dyLinear)
    LinearLayout dyLinear;
    @BindView(R.id.dzText)
    TextView dzText;
    @BindView(R.id.fdzText)
    TextView fdzText;
    @BindView(R.id.dyText)
    TextView dyText;

    /**
     * Stays null unless the intent action is ToGroupBuyPerson; it is sent as the hxname field of
     * the request.
     */
    private String hxId;//环信id
    /**
     * Starts false, so the first tap on dzLinear takes the show branch; the fdz and dy flags work
     * the same way.
     */
    private boolean IsDZVisible=false;//dz列表是否可见
    private boolean IsFDZVisible=false;//fdz列表是否可见
    private boolean IsDYVisible=false;//dy列表是否可见
    /**
     * Created once in initSetView and passed to dzPersonsAdapter, so responses refill it in place;
     * likewise for the fdz and dy lists.
     */
    private List<GroupBuyPersonWholeEntity.DataBean> dzPersons;//disknumber为1的人员
    private GroupBuyPersonAdapter dzPersonsAdapter;//dz列表适配器
    private List<GroupBuyPersonWholeEntity.DataBean> fdzPersons;//disknumber为2或3的人员
    private GroupBuyPersonAdapter fdzPersonsAdapter;//fdz列表适配器
    private List<GroupBuyPersonWholeEntity.DataBean> dyPersons;//其余人员
    private GroupBuyPersonAdapter dyPersonsAdapter;//dy列表适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_buy_person);
        ButterKnife.bind(this);

        // Runs before initSetView even though the request it starts fills the lists initSetView
        // creates. This works because the response is delivered later through the main-thread
        // scheduler, after onCreate has returned.
        getIntentData();//获取Intent传值
        initSetTitle();//初始化标题
        initSetView();//初始化各组件
    }

    //获取Intent传值
    private void getIntentData(){
        Intent intent=getIntent();
        String actionToGroupBuyPerson=intent.getAction();
        // A null or empty action, or any action other than ToGroupBuyPerson, leaves hxId null and
        // sends no request, so the sections stay empty.
        if (actionToGroupBuyPerson!=null&&!actionToGroupBuyPerson.isEmpty()){
            if (actionToGroupBuyPerson.equals("ToGroupBuyPerson")){
                hxId=intent.getStringExtra("hxId");
                initGetData();//调用接口获取数据
            }
        }
    }
    //调用接口获取数据
    private void initGetData(){
        // TOKEN goes into the outer JSON body next to data, not into the map passed to
        // getEncRSAStr.
        String TOKEN= PreferenceUtils.getString(GroupBuyPersonActivity.this, "TOKEN");
        showProgress("加载中...");
        final Map dataMap=new HashMap();
        dataMap.put("hxname",hxId);
        // Only hxname is handed to getEncRSAStr, and the string it returns becomes the data field.
        final String encRSAStr=getEncRSAStr(dataMap);
        Map map = new HashMap();
        map.put("data", encRSAStr);
        map.put("token",TOKEN);
        String s = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        Log.e(TAG,",ToLoginMap="+dataMap.toString()+",encRSAStr="+encRSAStr);
        // The call runs on the io scheduler and its result is observed on the main thread, so
        // onNext and onError can touch views directly.
        HttpBaseRequest.getRetrofit("https://api.example/Api/").create(ApiManager.class)
                .group_detail(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                        Log.e(TAG, "ToLogind=" + d.toString());
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Progress is dismissed before any parsing, so it closes even when the
                        // body is empty or the status is an error.
                        dismissProgress();
                        Log.e(TAG, "initToLoginToLogins0=" + s);
                        if (s!=null&&!TextUtils.isEmpty(s)){
                            GroupBuyPersonWholeEntity initGroupBuyPersonWholeEntity=new Gson().fromJson(s, GroupBuyPersonWholeEntity.class);
                            if (initGroupBuyPersonWholeEntity!=null){
                                int statusCode=initGroupBuyPersonWholeEntity.getStatus();
                                // Only a status equal to Constant.SUCCESSCODE is read as data; any
                                // other status shows the server's msg in a short toast.
                                if (statusCode==Constant.SUCCESSCODE){
                                    List<GroupBuyPersonWholeEntity.DataBean> GroupBuyPersonData=initGroupBuyPersonWholeEntity.getData();
                                    // An empty data list never reaches initSetGroupBuyPersonData,
                                    // so the sections keep whatever they showed before.
                                    if (GroupBuyPersonData.size()>0){
                                        initSetGroupBuyPersonData(GroupBuyPersonData);//设置填充数据
                                    }
                                }else {
                                    String ErrMsg =initGroupBuyPersonWholeEntity.getMsg();
                                    Toast.makeText(GroupBuyPersonActivity.this,ErrMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissProgress();
                        handleFailure(e);
                        Log.e(TAG, "ToLogine=" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "ToLoginonComplete");
                    }
                });
    }
   //设置填充数据
    private void initSetGroupBuyPersonData(List<GroupBuyPersonWholeEntity.DataBean> GroupBuyPersonData){
        // Clearing first makes a repeated response replace each section's people rather than add
        // to them.
        dzPersons.clear();
        fdzPersons.clear();
        dyPersons.clear();
        String dzPersonNames="",fdzPersonNames="",dyPersonNames="";
        if (GroupBuyPersonData.size()>0){
            for (GroupBuyPersonWholeEntity.DataBean dataItem:GroupBuyPersonData){
                // Matching is by exact string. For disknumbers "1", "3", "2", "5" with names A, B,
                // C, D, dz gets A, fdz gets B and C, and dy gets D; a value such as "01" also
                // falls to dy.
                String PersonType=dataItem.getDisknumber();
                String PersonName=dataItem.getName();
                if (PersonType.equals("1")){
                    // Every name is followed by 、, so after the loop each non-empty string ends
                    // with exactly one extra separator.
                    dzPersonNames=dzPersonNames+PersonName+"、";
                    dzPersons.add(dataItem);
                }else if (PersonType.equals("2")||PersonType.equals("3")){//2和3都归入fdz
                    fdzPersonNames=fdzPersonNames+PersonName+"、";
                    fdzPersons.add(dataItem);
                }else {//其余归入dy
                    dyPersonNames=dyPersonNames+PersonName+"、";
                    dyPersons.add(dataItem);
                }
            }
        }
        //去掉末尾的分隔符
        if (dzPersonNames.length()>0){
            // Drops that single trailing 、, turning "A、B、" into "A、B"; a section with no people
            // stays an empty string.
            dzPersonNames=dzPersonNames.substring(0,dzPersonNames.length()-1);
        }
        if (fdzPersonNames.length()>0){
            fdzPersonNames=fdzPersonNames.substring(0,fdzPersonNames.length()-1);
        }
        if (dyPersonNames.length()>0){
            dyPersonNames=dyPersonNames.substring(0,dyPersonNames.length()-1);
        }
        // The summary lines and the adapters are updated from the same pass, so each section's
        // text and list name the same people.
        dzText.setText(dzPersonNames);
        fdzText.setText(fdzPersonNames);
        dyText.setText(dyPersonNames);
        dzPersonsAdapter.notifyDataSetChanged();
        fdzPersonsAdapter.notifyDataSetChanged();
        dyPersonsAdapter.notifyDataSetChanged();
    }
    //初始化各组件
    private void initSetView(){
        // Each section gets its own list and adapter. They must exist before a response is
        // handled, since initSetGroupBuyPersonData clears and fills them.
        dzPersons=new ArrayList<>();
        dzPersonsAdapter=new GroupBuyPersonAdapter(GroupBuyPersonActivity.this,dzPersons);
        dzListView.setAdapter(dzPersonsAdapter);
        fdzPersons=new ArrayList<>();
        fdzPersonsAdapter=new GroupBuyPersonAdapter(GroupBuyPersonActivity.this,fdzPersons);
        fdzListView.setAdapter(fdzPersonsAdapter);
        dyPersons=new ArrayList<>();
        dyPersonsAdapter=new GroupBuyPersonAdapter(GroupBuyPersonActivity.this,dyPersons);
        dyListView.setAdapter(dyPersonsAdapter);
    }
    //初始化标题
    private void initSetTitle(){
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupBuyPersonActivity.this.finish();
            }
        });
    }

    /**
     * One handler serves all three headers, and each branch toggles only its own section.
     */
    @OnClick({R.id.dzLinear, R.id.fdzLinear, R.id.dyLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dzLinear:
                setIsDZVisible();
                break;
            case R.id.fdzLinear:
                setIsFDZVisible();
                break;
            case R.id.dyLinear:
                setIsDYVisible();
                break;
        }
    }
    //切换dz列表是否可见
    private void setIsDZVisible(){
        // When the list is shown, it is hidden and the icon set to jiajia; when it is hidden, it
        // is shown and the icon set to chachacha. The flag changes with the view, so the next tap
        // reverses it.
        if (IsDZVisible){
            IsDZVisible=false;
            dzImg.setBackgroundResource(R.drawable.jiajia);
            dzListView.setVisibility(View.GONE);
        }else {
            IsDZVisible=true;
            dzImg.setBackgroundResource(R.drawable.chachacha);
            dzListView.setVisibility(View.VISIBLE);
        }
    }
    //切换fdz列表是否可见
    private void setIsFDZVisible(){
        if (IsFDZVisible){
            IsFDZVisible=false;
            fdzImg.setBackgroundResource(R.drawable.jiajia);
            fdzListView.setVisibility(View.GONE);
        }else {
            IsFDZVisible=true;
            fdzImg.setBackgroundResource(R.drawable.chachacha);
            fdzListView.setVisibility(View.VISIBLE);
        }
    }
    //切换dy列表是否可见
    private void setIsDYVisible(){
        if (IsDYVisible){
            IsDYVisible=false;
            dyImg.setBackgroundResource(R.drawable.jiajia);
            dyListView.setVisibility(View.GONE);
        }else {
            IsDYVisible=true;
            dyImg.setBackgroundResource(R.drawable.chachacha);
            dyListView.setVisibility(View.VISIBLE);
        }
    }
}
