/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface; Retrofit generates
 * the implementation, and each method becomes one request to a path resolved against the base URL.
 * Nearly every method POSTs a caller-built RequestBody as JSON and returns the whole reply as a
 * String inside an RxJava Observable. Callers therefore build the JSON, subscribe, and parse the
 * reply themselves. The exceptions are a multipart upload, a POST whose path is filled from a
 * @Path value, and a streaming GET for file downloads.
 */
package com.hq128.chatuidemo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * No request is sent until the returned Observable is subscribed, and each subscription sends a
 * fresh call. Returning Observable<String> needs an RxJava2 call adapter and a converter able to
 * produce String on the Retrofit instance that creates this interface.
 */
public interface ApiManager {

    @Headers("Content-Type:application/json")
    @POST("Login/checklogin.html")
    Observable<String> login(@Body RequestBody body);

    ////首页列表
    @Headers("Content-Type:application/json")
    @POST("public/chehang_list")
    Observable<String> chehang_list(@Body RequestBody body);

    ////首页列表
    @Headers("Content-Type:application/json")
    @POST("public/goods_list")
    Observable<String> goods_list(@Body RequestBody body);

    ////购物车列表
    @Headers("Content-Type:application/json")
    @POST("public/cart_list")
    Observable<String> publiccart_list(@Body RequestBody body);

    ////查看购物车产品
    @Headers("Content-Type:application/json")
    @POST("public/cart_info")
    Observable<String> publiccart_info(@Body RequestBody body);

    /**
     * The body reaches OkHttp unchanged, with no converter, so it must already hold the JSON the
     * server expects. A null body makes Retrofit throw IllegalArgumentException when the call is
     * built.
     */
    @Headers("Content-Type:application/json")
    @POST("finance/integral_list")
    Observable<String> integral_list(@Body RequestBody body);

    ////查看医享币
    @Headers("Content-Type:application/json")
    @POST("manage/getMoney")
    Observable<String> getMoney(@Body RequestBody body);

    /**
     * The route is spelled getOrerList and must match the server exactly; renaming the Java method
     * changes nothing, since only the annotation decides the URL.
     */
    @Headers("Content-Type:application/json")
    @POST("user/getOrerList")
    Observable<String> getOrerList(@Body RequestBody body);

    /**
     * A non-2xx reply reaches the subscriber as an HttpException through onError, not as a String,
     * so error bodies never arrive in onNext.
     */
    @Headers("Content-Type:application/json")
    @POST("user/shop_list")
    Observable<String> shop_list(@Body RequestBody body);

    ////获取客户
    @Headers("Content-Type:application/json")
    @POST("Team/tj_list")
    Observable<String> tj_list(@Body RequestBody body);

    ////获取所有客户
    @Headers("Content-Type:application/json")
    @POST("team/tj_list")
    Observable<String> tj_list2(@Body RequestBody body);

    /**
     * Paths are sent exactly as written, so the lowercase team/ here and the Team/, User/ or
     * Manage/ spellings elsewhere each reach the server with their own case.
     */
    @Headers("Content-Type:application/json")
    @POST("team/fx_list")
    Observable<String> fx_list(@Body RequestBody body);

    /**
     * Like the other manage/ calls, this takes one untyped RequestBody, so which JSON fields are
     * required is settled only between the caller and the server.
     */
    @Headers("Content-Type:application/json")
    @POST("manage/getClient")
    Observable<String> getClient(@Body RequestBody body);

    ////获取所有订单
    @Headers("Content-Type:application/json")
    @POST("manage/getOrder")
    Observable<String> getOrder(@Body RequestBody body);


    /**
     * Uses the capitalized Team/ segment, as tj_list does, whereas tj_list2 reaches team/tj_list.
     */
    @Headers("Content-Type:application/json")
    @POST("Team/group_detail")
    Observable<String> group_detail(@Body RequestBody body);

    /**
     * finance/apply_tixian, manage/tixian and user/getTixian are three distinct routes, and
     * nothing here orders calls between them.
     */
    @Headers("Content-Type:application/json")
    @POST("finance/apply_tixian")
    Observable<String> apply_tixian(@Body RequestBody body);

    /**
     * Differs from usergetTixian only in its first path segment; in callers, the Java method names
     * are what tell the two apart.
     */
    @Headers("Content-Type:application/json")
    @POST("manage/getTixian")
    Observable<String> getTixian(@Body RequestBody body);

    ////查看销售数量
    @Headers("Content-Type:application/json")
    @POST("manage/getOrders")
    Observable<String> getOrders(@Body RequestBody body);


    /**
     * A separate route from trend/trend_list below, though both take the same parameter type.
     */
    @Headers("Content-Type:application/json")
    @POST("trend/index_trend_list")
    Observable<String> index_trend_list(@Body RequestBody body);

    ////互医
    @Headers("Content-Type:application/json")
    @POST("hx/getQun")
    Observable<String> getQun(@Body RequestBody body);

    ////修改秘密
    @Headers("Content-Type:application/json")
    @POST("login/edit_password")
    Observable<String> edit_password(@Body RequestBody body);

    /**
     * The result arrives only as raw text, so any success flag must be read from the parsed String
     * by the caller.
     */
    @Headers("Content-Type:application/json")
    @POST("user/check_pass")
    Observable<String> check_pass(@Body RequestBody body);

    /**
     * Sent to User/getinfo with a capital U, while user_img_info uses lowercase user/; each path
     * string is used verbatim.
     */
    @Headers("Content-Type:application/json")
    @POST("User/getinfo")
    Observable<String> getinfo(@Body RequestBody body);

    ////用户信息
    @Headers("Content-Type:application/json")
    @POST("User/user_info")
    Observable<String> user_info(@Body RequestBody body);

    ////认证信息
    @Headers("Content-Type:application/json")
    @POST("user/user_img_info")
    Observable<String> user_img_info(@Body RequestBody body);

    ////财务
    @Headers("Content-Type:application/json")
    @POST("finance/finance_money")
    Observable<String> finance_money(@Body RequestBody body);

    ////财务
    @Headers("Content-Type:application/json")
    @POST("finance/finance_edit")
    Observable<String> finance_edit(@Body RequestBody body);

    ////转账信息
    @Headers("Content-Type:application/json")
    @POST("finance/zzinfo")
    Observable<String> zzinfo(@Body RequestBody body);

    ////提现信息
    @Headers("Content-Type:application/json")
    @POST("finance/txinfo")
    Observable<String> txinfo(@Body RequestBody body);

    ////提现短信
    @Headers("Content-Type:application/json")
    @POST("manage/tixian_sms")
    Observable<String> tixian_sms(@Body RequestBody body);

    ///提交提现信息
    @Headers("Content-Type:application/json")
    @POST("manage/tixian")
    Observable<String> tixian(@Body RequestBody body);

    ///编辑用户信息
    @Headers("Content-Type:application/json")
    @POST("user/edit_user_img")
    Observable<String> edit_user_img(@Body RequestBody body);

    /**
     * Paired with edit_user_img above: both post JSON under user/, to add_user_img and
     * edit_user_img respectively.
     */
    @Headers("Content-Type:application/json")
    @POST("user/add_user_img")
    Observable<String> add_user_img(@Body RequestBody body);

    ///APP更新
    @Headers("Content-Type:application/json")
    @POST("user/version_info")
    Observable<String> version_info(@Body RequestBody body);

    ///上传图片
    @Headers("Content-Type:application/json")
    @POST("user/upload")
    Observable<String> upload(@Body RequestBody body);

    /**
     * Cannot be named getTixian: a second method with the same single RequestBody parameter would
     * clash with the manage/ route's method and not compile.
     */
    @Headers("Content-Type:application/json")
    @POST("user/getTixian")
    Observable<String> usergetTixian(@Body RequestBody body);

    /**
     * This interface leaves any required order between this SMS request and cx_apply to the
     * callers.
     */
    @Headers("Content-Type:application/json")
    @POST("user/chexiao_sms")
    Observable<String> chexiao_sms(@Body RequestBody body);

    /**
     * The body is whatever JSON the caller builds, so any value from chexiao_sms that the server
     * needs must be copied into it by the caller.
     */
    @Headers("Content-Type:application/json")
    @POST("user/cx_apply")
    Observable<String> cx_apply(@Body RequestBody body);


    ////注册短信
    @Headers("Content-Type:application/json")
    @POST("login/register_sms")
    Observable<String> register_sms(@Body RequestBody body);

    ////注册
    @Headers("Content-Type:application/json")
    @POST("login/register")
    Observable<String> register(@Body RequestBody body);

    ////忘记秘密短信
    @Headers("Content-Type:application/json")
    @POST("login/password_sms")
    Observable<String> password_sms(@Body RequestBody body);

    ////积分转账短信
    @Headers("Content-Type:application/json")
    @POST("finance/sms")
    Observable<String> jfzz_sms(@Body RequestBody body);

    ////积分记录
    @Headers("Content-Type:application/json")
    @POST("finance/integral_cart_list")
    Observable<String> integral_cart_list(@Body RequestBody body);

    ///上传图片
    @Multipart
    @POST("login/upload")
    Observable<String> initUploadPicture(@Part MultipartBody.Part part);

    ///下载图片
    @POST("u={code}&fm=77&w_h=121_75&cs=2820658166,1330608299")
    Observable<String> getFile(@Path("code") String code);

    /**
     * Like login, the path carries an .html suffix and a capitalized Hx/ segment; getFriends below
     * posts to the similarly named hxlists.html.
     */
    @Headers("Content-Type:application/json")
    @POST("Hx/hxlist.html")
    Observable<String> getFriend(@Body RequestBody body);

    ///温馨提示
    @Headers("Content-Type:application/json")
    @POST("article/article_list")
    Observable<String> article_list(@Body RequestBody body);

    ///账号规范
    @Headers("Content-Type:application/json")
    @POST("article/yxxy_article_list")
    Observable<String> yxxy_list(@Body RequestBody body);

    ///升级代理
    @Headers("Content-Type:application/json")
    @POST("daili/daili_apply")
    Observable<String> daili_apply(@Body RequestBody body);

    ///申请代理
    @Headers("Content-Type:application/json")
    @POST("team/apply_add")
    Observable<String> apply_add(@Body RequestBody body);

    ///我的客户
    @Headers("Content-Type:application/json")
    @POST("manage/client_list")
    Observable<String> client_list(@Body RequestBody body);

    /**
     * A separate route from manage/client_list just above, even though both take the same
     * parameter type.
     */
    @Headers("Content-Type:application/json")
    @POST("manage/user_client_list")
    Observable<String> user_client_list(@Body RequestBody body);

    ///提现记录
    @Headers("Content-Type:application/json")
    @POST("manage/tixian_list")
    Observable<String> tixian_list(@Body RequestBody body);

    ///手机号检测
    @Headers("Content-Type:application/json")
    @POST("team/check_username")
    Observable<String> check_username(@Body RequestBody body);

    ///证件号码
    @Headers("Content-Type:application/json")
    @POST("team/check_idcard")
    Observable<String> check_idcard(@Body RequestBody body);

    ///推广手机号
    @Headers("Content-Type:application/json")
    @POST("team/tjusername")
    Observable<String> tjusername(@Body RequestBody body);

    ///团队报单
    @Headers("Content-Type:application/json")
    @POST("team/baodanusername")
    Observable<String> baodanusername(@Body RequestBody body);

    ///互医客客
    @Headers("Content-Type:application/json")
    @POST("team/netusernames")
    Observable<String> netusernames(@Body RequestBody body);


    ///获取服务中心二维码
    @Headers("Content-Type:application/json")
    @POST("manage/get_url")
    Observable<String> get_ewmurl(@Body RequestBody body);

    ///申请编辑
    @Headers("Content-Type:application/json")
    @POST("user/my_apply")
    Observable<String> my_apply(@Body RequestBody body);

    ///申请编辑
    @Headers("Content-Type:application/json")
    @POST("user/user_add")
    Observable<String> user_add(@Body RequestBody body);

    /**
     * Like user_add above, it returns the raw reply text, so success or failure is known only
     * after the caller parses it.
     */
    @Headers("Content-Type:application/json")
    @POST("user/user_del")
    Observable<String> user_del(@Body RequestBody body);

    ///新建图品
    @Headers("Content-Type:application/json")
    @POST("resource/add_resource")
    Observable<String> add_resource(@Body RequestBody body);

    ///图品列表
    @Headers("Content-Type:application/json")
    @POST("resource/resource_list")
    Observable<String> resource_list(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("resource/resource_info")
    Observable<String> resource_info(@Body RequestBody body);

    ///添加评论
    @Headers("Content-Type:application/json")
    @POST("resource/add_comment")
    Observable<String> add_comment(@Body RequestBody body);

    /**
     * del_comments below shares this resource/ prefix, while comment and del_comment use trend/.
     */
    @Headers("Content-Type:application/json")
    @POST("resource/comment_list")
    Observable<String> comment_list(@Body RequestBody body);

    ///删除图品
    @Headers("Content-Type:application/json")
    @POST("resource/del_resource")
    Observable<String> del_resource(@Body RequestBody body);

    ///我的图品
    @Headers("Content-Type:application/json")
    @POST("resource/user_resource_list")
    Observable<String> user_resource_list(@Body RequestBody body);

    ///修改关联的支付宝账号
    @Headers("Content-Type:application/json")
    @POST("user/user_edit")
    Observable<String> user_edit(@Body RequestBody body);

    /**
     * Like every JSON method here, it uses POST, so each resubscription sends another POST with
     * the same body.
     */
    @Headers("Content-Type:application/json")
    @POST("user/user_province")
    Observable<String> user_province(@Body RequestBody body);

    ///添加微信号
    @Headers("Content-Type:application/json")
    @POST("Hx/add_qun")
    Observable<String> add_qun(@Body RequestBody body);

    ///编辑微信号
    @Headers("Content-Type:application/json")
    @POST("Hx/edit_qun")
    Observable<String> edit_qun(@Body RequestBody body);

    ///修改微信号拉取好友
    @Headers("Content-Type:application/json")
    @POST("Hx/getSearch")
    Observable<String> getSearch(@Body RequestBody body);

    ///编辑微信号好友列表
    @Headers("Content-Type:application/json")
    @POST("Hx/hxlists.html")
    Observable<String> getFriends(@Body RequestBody body);

    ///获取已经留存的微信号
    @Headers("Content-Type:application/json")
    @POST("Hx/getQunlist")
    Observable<String> getQunlist(@Body RequestBody body);

    /**
     * Distinct from index_trend_list and user_trend_list; the three differ only in path.
     */
    @Headers("Content-Type:application/json")
    @POST("trend/trend_list")
    Observable<String> trend_list(@Body RequestBody body);

    ///关注圈脉
    @Headers("Content-Type:application/json")
    @POST("trend/gz")
    Observable<String> gz(@Body RequestBody body);

    ///取消关注圈脉
    @Headers("Content-Type:application/json")
    @POST("trend/qxgz")
    Observable<String> qxgz(@Body RequestBody body);

    ///增加点赞
    @Headers("Content-Type:application/json")
    @POST("trend/zan")
    Observable<String> zan(@Body RequestBody body);

    /**
     * Unlike initUploadPicture, this sends JSON, not a multipart body.
     */
    @Headers("Content-Type:application/json")
    @POST("trend/add_trend")
    Observable<String> add_trend(@Body RequestBody body);

    ///删除圈脉
    @Headers("Content-Type:application/json")
    @POST("trend/del_trend")
    Observable<String> del_trend(@Body RequestBody body);

    ///取消点赞
    @Headers("Content-Type:application/json")
    @POST("trend/qxzan")
    Observable<String> qxzan(@Body RequestBody body);

    ///点赞列表
    @Headers("Content-Type:application/json")
    @POST("trend/zan_list")
    Observable<String> zan_list(@Body RequestBody body);

    ///我关注的好友
    @Headers("Content-Type:application/json")
    @POST("trend/gz_list")
    Observable<String> gz_list(@Body RequestBody body);

    ///他的圈脉
    @Headers("Content-Type:application/json")
    @POST("trend/user_trend_list")
    Observable<String> user_trend_list(@Body RequestBody body);

    ///他关注的好友列表
    @Headers("Content-Type:application/json")
    @POST("trend/user_gz_list")
    Observable<String> user_gz_list(@Body RequestBody body);

    /**
     * A different route from manage/get_url, which get_ewmurl declares.
     */
    @Headers("Content-Type:application/json")
    @POST("team/getUrl")
    Observable<String> getUrl(@Body RequestBody body);

    /**
     * Plural del_comments under resource/, separate from trend/del_comment, which del_comment
     * declares.
     */
    @Headers("Content-Type:application/json")
    @POST("resource/del_comments")
    Observable<String> del_comments(@Body RequestBody body);

    ////删除编辑微信号
    @Headers("Content-Type:application/json")
    @POST("Hx/del_qun")
    Observable<String> del_qun(@Body RequestBody body);

    ////关于我们
    @Headers("Content-Type:application/json")
    @POST("user/set_up")
    Observable<String> set_up(@Body RequestBody body);

    /**
     * Distinct from user/set_up just above, though both return the reply as a String.
     */
    @Headers("Content-Type:application/json")
    @POST("user/set_up_info")
    Observable<String> set_up_info(@Body RequestBody body);

    //充值记录
    @Headers("Content-Type:application/json")
    @POST("finance/apply_list")
    Observable<String> apply_list(@Body RequestBody body);

    /**
     * del_apply below posts under the same user/ prefix, while dailiapply_add and apply_del use
     * daili/.
     */
    @Headers("Content-Type:application/json")
    @POST("user/add_apply")
    Observable<String> add_apply(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("user/del_apply")
    Observable<String> del_apply(@Body RequestBody body);

    /**
     * Cannot share the name apply_add, which already maps team/apply_add with an identical
     * parameter list, so this daili/ route needs its own name.
     */
    @Headers("Content-Type:application/json")
    @POST("daili/apply_add")
    Observable<String> dailiapply_add(@Body RequestBody body);

    //我的客户信息
    @Headers("Content-Type:application/json")
    @POST("manage/edit_client")
    Observable<String> edit_client(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("daili/apply_del")
    Observable<String> apply_del(@Body RequestBody body);

    //社区登记列表
    @Headers("Content-Type:application/json")
    @POST("daili/daili_list")
    Observable<String> daili_list(@Body RequestBody body);

    /**
     * Uses the capitalized Manage/ segment, whereas del_client and edit_client use manage/.
     */
    @Headers("Content-Type:application/json")
    @POST("Manage/add_client")
    Observable<String> add_client(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("manage/del_client")
    Observable<String> del_client(@Body RequestBody body);

    /**
     * Posts to trend/comment, not resource/add_comment; both take the same parameter type, so only
     * the chosen method decides the URL.
     */
    @Headers("Content-Type:application/json")
    @POST("trend/comment")
    Observable<String> comment(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("trend/del_comment")
    Observable<String> del_comment(@Body RequestBody body);

    //红包记录
    @Headers("Content-Type:application/json")
    @POST("manage/money_log")
    Observable<String> money_log(@Body RequestBody body);

    //自定义订单
    @Headers("Content-Type:application/json")
    @POST("manage/order_list")
    Observable<String> order_list(@Body RequestBody body);

    //常用商品增加
    @Headers("Content-Type:application/json")
    @POST("manage/add_shop")
    Observable<String> add_shop(@Body RequestBody body);

    /**
     * edit_task, task_list and del_task share this manage/ prefix, and each takes one JSON
     * RequestBody.
     */
    @Headers("Content-Type:application/json")
    @POST("manage/add_task")
    Observable<String> add_task(@Body RequestBody body);

    /**
     * No path parameter is declared, so any identifier the server needs must travel in the JSON
     * body.
     */
    @Headers("Content-Type:application/json")
    @POST("manage/edit_task")
    Observable<String> edit_task(@Body RequestBody body);

    //任务列表
    @Headers("Content-Type:application/json")
    @POST("manage/task_list")
    Observable<String> task_list(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("manage/del_task")
    Observable<String> del_task(@Body RequestBody body);

    @Headers("Content-Type:application/json")
    @POST("user/activation")
    Observable<String> activation(@Body RequestBody body);

    /*  下载文件  */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Reaches user/cart_list, a different route from public/cart_list, which publiccart_list
     * declares.
     */
    @Headers("Content-Type:application/json")
    @POST("user/cart_list")
    Observable<String> cart_list(@Body RequestBody body);

    /**
     * Posts to User/cart_info with a capital U, separate from public/cart_info used by
     * publiccart_info.
     */
    @Headers("Content-Type:application/json")
    @POST("User/cart_info")
    Observable<String> cart_info(@Body RequestBody body);
}
