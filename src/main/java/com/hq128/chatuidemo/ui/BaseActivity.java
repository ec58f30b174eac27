/*
 * Base class for screens that provides shared request support. It holds RxJava subscriptions that
 * are disposed when the screen is destroyed, and a single progress dialog that is reused. It has
 * helpers that serialize request data and encrypt it with an RSA public key. Other routines turn
 * server error codes and network exceptions into short toasts. Codes 10005 and 10006 instead
 * broadcast TOKENSXACTION, leaving the response to whichever receiver listens for that action.
 */
package com.hq128.chatuidemo.ui;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hq128.chatuidemo.easeui.ui.EaseBaseActivity;
import com.hq128.chatuidemo.utils.CodeRSA;
import com.hq128.chatuidemo.utils.RSAUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * Suppresses lint's warning that this activity is not declared in the manifest.
 */
@SuppressLint("Registered")
public class BaseActivity extends EaseBaseActivity {


    /**
     * Created on the first showProgress and reused afterwards; until then it is null, and
     * dismissProgress allows for that.
     */
    private ProgressDialog progressDialog;
    /** Requests still running when the screen is destroyed are disposed with it. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        // clear, unlike dispose, leaves the container able to take new subscriptions; any request
        // still running is disposed, so its callback cannot touch a destroyed screen.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Starts the given screen with a plain intent that has no extras or flags.
     */
    public void goActivity(Class toTARGETActivity) {
        Intent intent = new Intent(this, toTARGETActivity);
        startActivity(intent);
    }

    /**
     * Encrypts the list's toString form, such as "[a, b]", not JSON; the ids are logged first at
     * error level, and the result is "" if encryption throws.
     */
    public String getEncRSABySzStr(List<String> friendsIds) {
        Log.e("getEncRSABySzStr", "friendsIds=" + friendsIds.toString());
        String friendsIdNoJS = "";
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android, to produce
            // the plaintext bytes.
            friendsIdNoJS = RSAUtils.encryptByPublicKey(friendsIds.toString().getBytes(),
                    "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwPCEBmNZe69oXbOM1hA3xHnzVokHtE9qMvX/KubE7vF0tExY0T+H2DDnaOPNALFBbyZzuRYz08Vmc5CygJ8a5OSPbRfTw9tOPWdJYLQfjSgiUDQ5HKHksAi2rj/91eHH881aCCyLnsqIKRuvHtpUswfP+AGHrTEoFRLE3yGQhLEW8OCmc3ud1B3Wo0CAwEAAQ==");
        } catch (Exception e) {
            e.printStackTrace();
            friendsIdNoJS = "";
        }
        return friendsIdNoJS;
    }

    /**
     * Serializes the map to JSON with Gson, then encrypts that text through RSAUtils; on any
     * exception the caller gets "".
     */
    public String  getEncRSAStr(Map<String, ?> map) {
        String objmap = new Gson().toJson(map);
        String jiamiJsonStr = "";
        try {
            jiamiJsonStr = RSAUtils.encryptByPublicKey(objmap.getBytes(),
                    "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwPCEBmNZe69oXbOM1hA3xHnzVokHtE9qMvX/KubE7vF0tExY0T+H2DDnaOPNALFBbyZzuRYz08Vmc5CygJ8a5OSPbRfTw9tOPWdJYLQfjSgiUDQ5HKHksAi2rj/91eHH881aCCyLnsqIKRuvHtpUswfP+AGHrTEoFRLE3yGQhLEW8OCmc3ud1B3Wo0CAwEAAQ==");
        } catch (Exception e) {
            e.printStackTrace();
            jiamiJsonStr = "";
        }
        return jiamiJsonStr;
    }
    /**
     * Same JSON input as getEncRSAStr, but through CodeRSA, which takes the key as bytes and
     * returns raw bytes; those bytes become a String directly with the default charset, and the
     * result is "" on failure.
     */
    public String  getEncRSAStr2(Map<String, Object> map) {
        String objmap = new Gson().toJson(map);
        String jiamiJsonStr = "";
        try {
            byte[] encryptByte = CodeRSA.encryptByPublicKey(objmap.getBytes(),
                    "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwPCEBmNZe69oXbOM1hA3xHnzVokHtE9qMvX/KubE7vF0tExY0T+H2DDnaOPNALFBbyZzuRYz08Vmc5CygJ8a5OSPbRfTw9tOPWdJYLQfjSgiUDQ5HKHksAi2rj/91eHH881aCCyLnsqIKRuvHtpUswfP+AGHrTEoFRLE3yGQhLEW8OCmc3ud1B3Wo0CAwEAAQ=="
                            .getBytes());
            jiamiJsonStr =  new String(encryptByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jiamiJsonStr;
    }

    /**
     * For responses that carry their own message: codes 10005 and 10006 also broadcast
     * TOKENSXACTION, and msg is shown as a toast for every code.
     */
    public void handResponseBmsg(int errorcode, String msg) {
        switch (errorcode) {
            case 10005:
                sendBroadcast(new Intent("TOKENSXACTION"));
                break;
            case 10006:
                sendBroadcast(new Intent("TOKENSXACTION"));
                break;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps a code to a fixed toast text; 10005 and 10006 broadcast TOKENSXACTION without a toast,
     * and an unlisted code such as 10012 produces nothing.
     */
    public void handResponse(int errorcode) {
        switch (errorcode) {
            case 10001:
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
                break;
            case 10002:
                Toast.makeText(this, "操作失败", Toast.LENGTH_SHORT).show();
                break;
            case 10003:
                Toast.makeText(this, "验证码短信发送错误", Toast.LENGTH_SHORT).show();
                break;
            case 10004:
                Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case 10005:
                sendBroadcast(new Intent("TOKENSXACTION"));
                break;
            case 10006:
                sendBroadcast(new Intent("TOKENSXACTION"));
                break;
            case 10007:
                Toast.makeText(this, "验证码失效", Toast.LENGTH_SHORT).show();
                break;
            case 10008:
                Toast.makeText(this, "参数解析错误", Toast.LENGTH_SHORT).show();
                break;
            case 10009:
                Toast.makeText(this, "用户已存在", Toast.LENGTH_SHORT).show();
                break;
            case 10010:
                Toast.makeText(this, "该用户为活动用户", Toast.LENGTH_SHORT).show();
                break;
            case 10011:
                Toast.makeText(this, "身份证号错误", Toast.LENGTH_SHORT).show();
                break;
            case 10015:
                Toast.makeText(this, "该用户名已注册", Toast.LENGTH_SHORT).show();
                break;
            case 10017:
                Toast.makeText(this, "不存在该用户", Toast.LENGTH_SHORT).show();
                break;
            case 10018:
                Toast.makeText(this, "二级密码不能与登录密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10019:
                Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
                break;
            case 10100:
                Toast.makeText(this, "账号或密码错误，请重新登录", Toast.LENGTH_SHORT).show();
                break;
            case 10101:
                Toast.makeText(this, "密码错误请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 10102:
                Toast.makeText(this, "该用户未激活或是被冻结", Toast.LENGTH_SHORT).show();
                break;
            case 10103:
                Toast.makeText(this, "短信发送失败", Toast.LENGTH_SHORT).show();
                break;
            case 10104:
                Toast.makeText(this, "密码与原密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10105:
                Toast.makeText(this, "您已点赞过该动态", Toast.LENGTH_SHORT).show();
                break;
            case 10106:
                Toast.makeText(this, "你已提交过门店申请，请撤销后再申请", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * The dialog is built once, as cancelable and indeterminate; later calls only replace the
     * message and show the same instance again.
     */
    public void showProgress(String msg) {
        Log.e("BaseHelper", "showProgress");
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(msg);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    public void dismissProgress() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e("BaseHelper", "dismissProgress");
    }

    /**
     * Chooses a toast by exception type: HTTP error responses, failed connections,
     * NetworkErrorException, and both timeout types; any other throwable is only logged.
     */
    public void handleFailure(Throwable e) {
        Log.e("onError", "onErrorz=" + e.getMessage());
        if (e instanceof HttpException) {
            // For an HttpException the error body is read and logged before the generic toast;
            // string() consumes the body, so it can be read only once.
            ResponseBody body = ((HttpException) e).response().errorBody();
            try {
                String errorBodyStr = body.string();
                Log.e("onError", "eIndex=" + errorBodyStr);
                if (errorBodyStr != null && !errorBodyStr.isEmpty()) {

                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
        } else if (e instanceof NetworkErrorException) {
            Toast.makeText(this, "网络错误", Toast.LENGTH_SHORT).show();
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
        }
    }
}
