/*
 * Screen for editing one piece of profile text and sending it to the server. The launching
 * intent's action picks which case applies: for the two known actions, a title and a starting text
 * are copied from the extras into the views. initUpJj trims the input and puts it into a map under
 * "sName" or "address", depending on that same action, along with the current user's id. The map
 * is encrypted with getEncRSAStr, wrapped with the stored token as JSON, and posted through
 * Retrofit's user_edit call. On a success status it broadcasts two user-info update actions and
 * closes. Any other status goes to handResponse.
 */
package com.hq128.chatuidemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hq128.chatuidemo.ApiManager;
import com.hq128.chatuidemo.DemoHelper;
import com.hq128.chatuidemo.HttpBaseRequest;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.easeui.Constant;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.easeui.widget.EaseTitleBar;
import com.hq128.chatuidemo.entity.UpLoadImgEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

public class JJActivity extends BaseActivity {
    /**
     * Tag used for every log line in this activity.
     */
    private String TAG = "JJActivity";
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.jjEditText)
    EditText jjEditText;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    /**
     * Set once from the intent. It decides both whether the views are prefilled and which key
     * initUpJj sends the text under.
     */
    private String action;
    private String jjStr;
    private String titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jj);
        // Views must be bound before initTitle and getIntentData, since both write to bound
        // fields.
        ButterKnife.bind(this);
        initTitle();
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // getAction returns null when the activity was started without an action, hence the null
        // and empty check.
        action = intent.getAction();

        if (action!=null&&!action.isEmpty()){
            // Only these two actions prefill. Any other action leaves the layout's own title and
            // text, and initUpJj then sends only the id.
            if (action.equals("PersonFragToJJActJJ")||action.equals("PersonFragToJJActAddress")){
                jjStr = intent.getStringExtra("jjStr");
                titleStr = intent.getStringExtra("titleStr");
                titleBar.setTitle(titleStr);
                jjEditText.setText(jjStr);
            }
        }

    }

    private void initTitle() {
        // The back arrow just finishes the screen, dropping any unsent edit.
        titleBar.setLeftImageResource(R.drawable.btn_return);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }

    public void initUpJj(View view) {
        // Appending "" turns the Editable into a String. Trimming means input of only spaces
        // counts as empty and takes the toast branch.
        String trim = (jjEditText.getText() + "").trim();
        // The current user name is sent as "id", so the server knows whose record to edit.
        String usernName = DemoHelper.getInstance().getCurrentUsernName();

        if (trim!=null&&!trim.isEmpty()){
            showProgress(getString(R.string.tjzingstr));
            final String TOKEN = PreferenceUtils.getString(this, "TOKEN");
            Map<String, String> dataMap = new HashMap<>();
            // With a null action neither text key is added, and the request carries only the id.
            if (action!=null){
                if (action.equals("PersonFragToJJActJJ")){
                    dataMap.put("sName", trim);
                }else if (action.equals("PersonFragToJJActAddress")){
                    dataMap.put("address", trim);
                }

            }
            dataMap.put("id", usernName);
            // The plain fields are encrypted into one string, sent under "data" beside the
            // unencrypted token.
            String encRSAStr = getEncRSAStr(dataMap);

            Map<String, String> infoMap = new HashMap<>();
            infoMap.put("data", encRSAStr);
            infoMap.put("token", TOKEN);

            Gson gson=new Gson();
            String json = gson.toJson(infoMap);
            final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Log.e(TAG, ",initStartUpImgMap=" + dataMap.toString()
                    +",encRSAStr="+encRSAStr);
            Retrofit retrofit = HttpBaseRequest.getRetrofit("https://api.example/Api/");
            // The request runs on an IO thread and results are delivered on the main thread, so
            // Toasts and finish can be called directly.
            retrofit.create(ApiManager.class).user_edit(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>(){
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // The subscription is kept in the shared disposables collection of the
                            // base activity.
                            disposables.add(d);
                            Log.e(TAG, "initStartUpImgd=" +d.toString());
                        }

                        @Override
                        public void onNext(@NonNull String value) {
                            Log.e(TAG, "initStartUpImgs0=" +value);
                            // Progress is dismissed as soon as any body arrives. An empty body
                            // then does nothing more and leaves the screen open.
                            dismissProgress();
                            if (value != null && !TextUtils.isEmpty(value)) {
                                UpLoadImgEntity upLoadImgEntity = new Gson().fromJson(value, UpLoadImgEntity.class);
                                if (upLoadImgEntity!=null){
                                    int status = upLoadImgEntity.getStatus();
                                    // Only Constant.SUCCESSCODE counts as success; every other
                                    // status goes to handResponse.
                                    if (status == Constant.SUCCESSCODE) {
                                        Toast.makeText(JJActivity.this,
                                                getString(R.string.tisuccessstr),
                                                Toast.LENGTH_SHORT).show();
                                        // Two separate broadcasts are sent, so receivers
                                        // registered for either action refresh user info before
                                        // this screen closes.
                                        Intent intent = new Intent("UPDATEUSERINFOACTION");
                                        sendBroadcast(intent);
                                        Intent indexIntent = new Intent("INDEXUPDATEUSERINFOACTION");
                                        sendBroadcast(indexIntent);
                                        finish();

                                    } else {
                                        handResponse(status);

                                    }
                                }

                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Network or stream errors also clear the progress dialog before the
                            // base class handles the failure.
                            dismissProgress();
                            handleFailure(e);
                            Log.e(TAG, "initStartUpImge=" +e.toString());
                        }

                        @Override
                        public void onComplete() {
                            Log.e(TAG, "initStartUpImgonComplete");
                        }
                    });

        }else {
            // Empty input never reaches the server; the user only sees a toast.
            Toast.makeText(this, getString(R.string.jjstrnotnullstr), Toast.LENGTH_SHORT).show();
        }
    }
}
