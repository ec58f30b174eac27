/*
 * Gives fragments a fixed setup order and shared helpers for server calls. After the host activity
 * is created, subclasses get initTitle, initView and initData in that order. Any Rx subscriptions
 * added to disposables are cleared when the view is destroyed. Request code builds an encrypted
 * payload with getEncRSAStr, shows and hides one reused progress dialog, and reports results as
 * short toasts: handResponse turns known server status codes into messages, and handleFailure
 * turns network exceptions into messages. The only state these helpers keep is the lazily built
 * dialog and the disposables container.
 */
package com.hq128.chatuidemo.ui;

import android.accounts.NetworkErrorException;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hq128.chatuidemo.utils.RSAUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class BaseFragment extends Fragment {
    /**
     * Built on the first showProgress call and kept for the fragment's lifetime, so every later
     * call reuses the same dialog.
     */
    private ProgressDialog bar;
    /** Requests still running when the view is destroyed are disposed with it. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * clear() disposes every held subscription but, unlike dispose(), leaves the container usable,
     * so subscriptions added after the view is recreated are still tracked.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Runs after the host activity's onCreate has returned, so getActivity() is set when the hooks
     * run, and subclasses can rely on the title being set up before the views and the views before
     * data loading.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化title
        initTitle();
        //初始化view
        initView();
        //初始化数据
        initData();
    }

    protected abstract void initTitle();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Starts the activity with a plain explicit intent with no extras or flags, so the fragment
     * must be attached for getActivity() to supply the context.
     */
    public void goActivity(Class activityClass) {
        startActivity(new Intent(getActivity(), activityClass));
    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /*
     * 加密
     * */
    public String getEncRSAStr(Map<String, ?> map) {
        // The map is turned into JSON with Gson, and its bytes (default charset, UTF-8 on Android)
        // are encrypted through RSAUtils with the embedded public key; that result is returned.
        // Any exception is printed and yields an empty string, so callers must treat "" as a
        // failed encryption.
        String encodedString = "";
        String dataStr = new Gson().toJson(map);

        try {
            encodedString = RSAUtils.encryptByPublicKey(dataStr.getBytes(),
                    "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwPCEBmNZe69oXbOM1hA3xHnzVokHtE9qMvX/KubE7vF0tExY0T+H2DDnaOPNALFBbyZzuRYz08Vmc5CygJ8a5OSPbRfTw9tOPWdJYLQfjSgiUDQ5HKHksAi2rj/91eHH881aCCyLnsqIKRuvHtpUswfP+AGHrTEoFRLE3yGQhLEW8OCmc3ud1B3Wo0CAwEAAQ==");
        } catch (Exception e) {
            e.printStackTrace();
            encodedString = "";
        }
        return encodedString;
    }

    /**
     * Every status, whatever its value, shows msg as a short toast in the host activity.
     */
    public void handResponseBmsg(int status, String msg) {
        switch (status) {
            default:
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //统一处理code
    public void handResponse(int status) {
        // Statuses not listed here show nothing, and 10005 and 10006 also produce no toast; for
        // example handResponse(10004) shows the verification-code error, while handResponse(10012)
        // does nothing.
        switch (status) {
            default:
                break;
            case 10001:
                Toast.makeText(getActivity(), "参数错误", Toast.LENGTH_SHORT).show();
                break;
            case 10002:
                Toast.makeText(getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
                break;
            case 10003:
                Toast.makeText(getActivity(), "验证码短信发送错误", Toast.LENGTH_SHORT).show();
                break;
            case 10004:
                Toast.makeText(getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
                break;
            case 10005:
            case 10006:
                break;
            case 10007:
                Toast.makeText(getActivity(), "验证码失效", Toast.LENGTH_SHORT).show();
                break;
            case 10008:
                Toast.makeText(getActivity(), "参数解析错误", Toast.LENGTH_SHORT).show();
                break;
            case 10009:
                Toast.makeText(getActivity(), "用户已存在", Toast.LENGTH_SHORT).show();
                break;
            case 10010:
                Toast.makeText(getActivity(), "该用户为活动用户", Toast.LENGTH_SHORT).show();
                break;
            case 10011:
                Toast.makeText(getActivity(), "身份证号错误", Toast.LENGTH_SHORT).show();
                break;
            case 10015:
                Toast.makeText(getActivity(), "该用户名已注册", Toast.LENGTH_SHORT).show();
                break;
            case 10017:
                Toast.makeText(getActivity(), "不存在该用户", Toast.LENGTH_SHORT).show();
                break;
            case 10018:
                Toast.makeText(getActivity(), "二级密码不能与登录密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10019:
                Toast.makeText(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
                break;
            case 10100:
                Toast.makeText(getActivity(), "账号或密码错误，请重新登录", Toast.LENGTH_SHORT).show();
                break;
            case 10101:
                Toast.makeText(getActivity(), "密码错误请重新输入", Toast.LENGTH_SHORT).show();
                break;
            case 10102:
                Toast.makeText(getActivity(), "该用户未激活或是被冻结", Toast.LENGTH_SHORT).show();
                break;
            case 10103:
                Toast.makeText(getActivity(), "短信发送失败", Toast.LENGTH_SHORT).show();
                break;
            case 10104:
                Toast.makeText(getActivity(), "密码与原密码相同", Toast.LENGTH_SHORT).show();
                break;
            case 10105:
                Toast.makeText(getActivity(), "您已点赞过该动态", Toast.LENGTH_SHORT).show();
                break;
            case 10106:
                Toast.makeText(getActivity(), "你已提交过门店申请，请撤销后再申请", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void showProgress(String tips) {
        Log.e("BaseHelper", "showProgress");

        // The dialog is built only once, indeterminate and cancelable so the user can close it
        // with back; getActivity() must be non-null on that first call.
        if (bar == null) {
            bar = new ProgressDialog(getActivity());
            bar.setMessage(tips);
            // 设置ProgressDialog 的进度条是否不明确
            bar.setIndeterminate(true);
            bar.setCancelable(true);
        }
        // The message is set on every call, so a reused dialog shows the latest tips rather than
        // the ones it was built with.
        bar.setMessage(tips);
        // 让ProgressDialog显示
        bar.show();
    }

    public void dismissProgress() {
        // Does nothing if the dialog was never built or is already hidden, so callers can call it
        // more than once per request.
        if (bar != null && bar.isShowing()) {
            bar.dismiss();
        }
        Log.e("BaseHelper", "dismissProgress");
    }

    /**
     * The message is logged, then the type is checked in order: HttpException, ConnectException,
     * NetworkErrorException, then either timeout type each show a toast, and any other throwable
     * is only logged.
     */
    public void handleFailure(Throwable e) {
        Log.e("onError", "onErrorz=" + e.getMessage());
        if (e instanceof HttpException) {     //   HTTP错误
            ResponseBody errorBody = ((HttpException) e).response().errorBody();
            try {
                // string() reads and consumes the body, so it can be read only this once; a read
                // failure is printed and the toast below still shows.
                String errorBodyStr = errorBody.string();
                Log.e("onError", "eIndex=" + errorBodyStr);
                if (errorBodyStr != null && !errorBodyStr.isEmpty()) {
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();

        } else if (e instanceof ConnectException) { //   用户无网络
            Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
        } else if (e instanceof NetworkErrorException) {
            Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
        } else if (e instanceof TimeoutException || e instanceof SocketTimeoutException) { //连接超时
            Toast.makeText(getActivity(), "连接超时", Toast.LENGTH_SHORT).show();
        }
    }
}
