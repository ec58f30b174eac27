/*
 * Covers the resource board against the backend stub as a logged-in user whose nickname and avatar
 * are stored in preferences. It tests switching between the all-posts and own-posts tabs, then
 * listing, searching, refreshing and opening posts. It also tests commenting, replying and
 * deleting on a post, deleting one's own post, and publishing through two screen variants. Helpers
 * find the visible tab fragment, open a post from parsed JSON and wait for its comments, return
 * text as the comment box result, and finish a publish. Changes that affect the lists are checked
 * through the ZYHTUPDATEACTION broadcast.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.addPictures;
import static com.hq128.chatuidemo.Screens.broadcast;
import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.pickWithImagePicker;
import static com.hq128.chatuidemo.Screens.row;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.pull;
import static com.hq128.chatuidemo.ui.FriendsDynamicsTest.picked;
import static com.hq128.chatuidemo.ui.FriendsDynamicsTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.ZYHTEntity;
import com.hq128.chatuidemo.utils.CommentActivity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.BackendStub;

/** The resource board: its tabs (ZYHTActivity: AllFBFragment, MyFBFragment), a post (ZYHTDetailActivity), publishing (ZYFBActivity, ZYFBActivity2). */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest {

    /**
     * MINE has the logged-in user's id and one picture. HERS belongs to another user and has two
     * pictures. add_time is given in seconds.
     */
    private static final String MINE = "{\"id\":\"802\",\"userid\":\"13800000001\",\"name\":\"张伟\",\"headimg\":\"uploads/avatar1.png\","
            + "\"cont\":\"求购一辆七座商务车\",\"address\":\"天津市.天津市\",\"add_time\":\"1558269017\",\"thumbs\":[\"uploads/dy/p3.jpg\"]}";
    private static final String HERS = "{\"id\":\"801\",\"userid\":\"13800000002\",\"name\":\"李娜\",\"headimg\":\"uploads/avatar2.png\","
            + "\"cont\":\"出售一台二手宝马3系，车况良好\",\"address\":\"天津市.天津市\",\"add_time\":\"1558355417\",\"thumbs\":[\"uploads/dy/p1.jpg\",\"uploads/dy/p2.jpg\"]}";

    private BackendStub server;
    private Application app;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
        app = RuntimeEnvironment.getApplication();
        // The stored nickname is what a newly added comment must show as its author.
        PreferenceUtils.setString(app, "NICKNAME", "张伟");
        PreferenceUtils.setString(app, "HXIMG", "uploads/avatar1.png");
        // Every permission the manifest requests is granted, so permission checks in the screens
        // pass.
        shadowOf(app).grantPermissions(shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions);
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /**
     * Formats a seconds timestamp with the default zone and locale; the value is multiplied by
     * 1000 because Date takes milliseconds.
     */
    private static String at(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private static Fragment shown(ZYHTActivity activity) {
        // Pending main-looper work runs first, so fragment transactions from a tab click are
        // committed before the fragments are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The tabs share one container, so the shown tab is the fragment there that is not
            // hidden; the method returns null if there is none.
            if (fragment.getId() == R.id.fragment_container && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void switchesBetweenAllAndMyResources() {
        ZYHTActivity activity = Robolectric.setupActivity(ZYHTActivity.class);
        int orange = app.getResources().getColor(R.color.orange);
        Fragment all = shown(activity);
        assertTrue(all instanceof AllFBFragment);
        assertEquals(orange, ((TextView) activity.findViewById(R.id.zylbText)).getCurrentTextColor());
        // The selected tab's underline is VISIBLE and the other underline is INVISIBLE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.allpersonhirLine).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mefbhirLine).getVisibility());

        click(activity.findViewById(R.id.mefbLinear));
        assertTrue(shown(activity) instanceof MyFBFragment);
        assertEquals(orange, ((TextView) activity.findViewById(R.id.myfbText)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.allpersonhirLine).getVisibility());
        click(activity.findViewById(R.id.allfbLinear));
        // Switching back shows the same AllFBFragment instance rather than a new one.
        assertTrue(shown(activity) == all);
    }

    @Test
    public void browsesSearchesAndOpensAllPosts() {
        ZYHTActivity activity = Robolectric.setupActivity(ZYHTActivity.class);
        View view = shown(activity).getView();
        RecyclerView list = view.findViewById(R.id.zyfbItemRec);
        // The stub's default list has two posts, with HERS first.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("李娜", text(row(list, 0), R.id.zyhtNameText));
        assertEquals("出售一台二手宝马3系，车况良好", text(row(list, 0), R.id.zyhtContentText));
        assertEquals("天津市.天津市", text(row(list, 0), R.id.zyhtAddressText));
        assertEquals(at(1558355417, "yyyy-MM-dd HH:mm"), text(row(list, 0), R.id.zyhtTimeText));
        assertEquals("tk13800000001", server.last("resource/resource_list").token);

        // The answer is set before the search, so the filtered list holds only HERS.
        server.answer("resource/resource_list", "{\"status\":10000,\"data\":[" + HERS + "]}");
        EditText search = view.findViewById(R.id.zyfbSearchEditText);
        search.setText("宝马");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // After the reset, clearing the search reloads two posts.
        server.reset();
        click(view.findViewById(R.id.clearImg));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("", search.getText().toString());
        // Pulling up by 300 loads another page, which is appended to the two rows shown, giving
        // four.
        pull(view.findViewById(R.id.zyfbTwink), -300);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // Row 1's head image starts nothing, while row 0's head image opens that poster's profile
        // with their user id.
        click(row(list, 1).findViewById(R.id.zyhtHeadImg));
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(row(list, 0).findViewById(R.id.zyhtHeadImg));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearByFreDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("ZYHTToNearBy", profile.getAction());
        assertEquals("13800000002", profile.getStringExtra("username"));
        // Clicking the row body passes the post parcelled under zyhtItemDataBean.
        click(row(list, 0).findViewById(R.id.zyhWholeLinear));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("ZYHTToDetail", detail.getAction());
        assertEquals("801", detail.<ZYHTEntity.DataBean>getParcelableExtra("zyhtItemDataBean").getId());
    }

    @Test
    public void showsMyPostsAndPublishesUpToTen() {
        ZYHTActivity activity = Robolectric.setupActivity(ZYHTActivity.class);
        click(activity.findViewById(R.id.mefbLinear));
        View view = shown(activity).getView();
        RecyclerView list = view.findViewById(R.id.myfbRecyclerView);
        // The default own list has two posts, and row 1 has id 803.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("求购一辆七座商务车", text(row(list, 0), R.id.zyhtContentText));
        // hours and minutes (17 s past 12:30 must not read as 12:17)
        assertEquals(at(1558269017, "yyyy-MM-dd HH:mm"), text(row(list, 0), R.id.zyhtTimeText));
        click(row(list, 1).findViewById(R.id.zyhWholeLinear));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZYHTDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("803", detail.<ZYHTEntity.DataBean>getParcelableExtra("zyhtItemDataBean").getId());
        click(view.findViewById(R.id.fbCircleView));
        assertEquals(ZYFBActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Ten copies of MINE, joined by commas, fill the own list.
        StringBuilder ten = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            ten.append(i == 0 ? "" : ",").append(MINE);
        }
        server.answer("resource/user_resource_list", "{\"status\":10000,\"data\":[" + ten + "]}");
        // The broadcast makes the tab reload, and with ten posts the publish button is hidden.
        app.sendBroadcast(new Intent("ZYHTUPDATEACTION"));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, view.findViewById(R.id.fbCircleView).getVisibility());
    }

    private ZYHTDetailActivity detail(String post) {
        // The post JSON is parsed into the parcelable that the list would pass; the method then
        // waits for the two default comments.
        Intent intent = new Intent("ZYHTToDetail").putExtra("zyhtItemDataBean", new Gson().fromJson(post, ZYHTEntity.DataBean.class));
        ZYHTDetailActivity activity = Robolectric.buildActivity(ZYHTDetailActivity.class, intent).setup().get();
        waitFor(() -> comments(activity).getAdapter().getItemCount() == 2);
        return activity;
    }

    private static RecyclerView comments(Activity activity) {
        return activity.findViewById(R.id.zyhtDetailCommentRec);
    }

    /** Sends the comment box's text back as CommentActivity would. */
    private void write(ZYHTDetailActivity activity, String toUserName, String comment) {
        // The write button or a comment row starts CommentActivity. A null toUserName means a
        // plain comment and a name means a reply.
        Intent box = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), box.getComponent().getClassName());
        assertEquals(toUserName, box.getStringExtra("toUserName"));
        int before = comments(activity).getAdapter().getItemCount();
        // The comment is delivered as the result, and the method waits for one more row so the
        // caller can read the new last row.
        shadowOf(activity).receiveResult(box, Activity.RESULT_OK, new Intent().putExtra("comment", comment));
        waitFor(() -> comments(activity).getAdapter().getItemCount() == before + 1);
    }

    @Test
    public void showsAPostAndCommentsOrRepliesOnIt() {
        ZYHTDetailActivity activity = detail(HERS);
        assertEquals("李娜", text(activity.getWindow().getDecorView(), R.id.detailNameText));
        assertEquals("出售一台二手宝马3系，车况良好", text(activity.getWindow().getDecorView(), R.id.detailContentText));
        assertEquals(at(1558355417, "yyyy-MM-dd"), text(activity.getWindow().getDecorView(), R.id.zyhtDetailTime));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.detailImgRec)).getAdapter().getItemCount());
        // The delete button stays hidden on another user's post and is shown for MINE.
        assertEquals(View.GONE, activity.findViewById(R.id.deletText).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zyhtComWholeLinear).getVisibility());
        assertEquals("车还在吗？", text(row(comments(activity), 0), R.id.ccontentText));
        assertEquals("回复李娜：在的，欢迎来看车", text(row(comments(activity), 1), R.id.ccontentText));
        assertEquals("tk13800000001", server.last("resource/comment_list").token);

        click(activity.findViewById(R.id.writeImg));
        write(activity, null, "多少钱？");
        assertEquals("多少钱？", text(row(comments(activity), 2), R.id.ccontentText));
        assertEquals("张伟", text(row(comments(activity), 2), R.id.cnameText));
        assertNotNull(server.last("resource/add_comment").json.get("datas"));

        // Clicking a comment replies to its author, and the reply text is prefixed with that
        // author's name.
        click(row(comments(activity), 0));
        write(activity, "李娜", "三万可以吗");
        assertEquals("回复李娜：三万可以吗", text(row(comments(activity), 3), R.id.ccontentText));
    }

    @Test
    public void deletesOnlyTheUsersOwnComments() {
        ZYHTDetailActivity activity = detail(HERS);
        RecyclerView list = comments(activity);
        // Row 0 is another user's comment, so the long click is not handled and no dialog opens.
        assertFalse(row(list, 0).performLongClick());
        assertNull(ShadowDialog.getLatestDialog());

        // a row that showed the user's comment and is then reused for another's keeps no delete
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        new FrameLayout(activity).addView(holder.itemView);
        list.getAdapter().bindViewHolder(holder, 1);
        list.getAdapter().bindViewHolder(holder, 0);
        assertNull(holder.itemView.getTag());
        assertFalse(holder.itemView.performLongClick());

        // Row 1 is the user's own comment. A long click asks for confirmation, and confirming
        // removes the comment.
        assertTrue(row(list, 1).performLongClick());
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此留言吗？", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        click(dialog.getView(R.id.confirmText));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(server.last("resource/del_comments").json.get("datas"));
        assertTrue(broadcast("ZYHTUPDATEACTION"));
    }

    @Test
    public void deletesTheUsersOwnPost() {
        ZYHTDetailActivity activity = detail(MINE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deletText).getVisibility());
        click(activity.findViewById(R.id.deletText));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        click(dialog.getView(R.id.confirmText));
        // Deleting the post shows a toast and closes the screen.
        waitFor(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("resource/del_resource").json.get("datas"));
        assertTrue(broadcast("ZYHTUPDATEACTION"));
    }

    /** Waits for the place, types the text and publishes. */
    private void placeAndPublish(Activity activity) {
        // The place is filled in asynchronously, so publishing waits for it to appear.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.zylocalText).equals("天津市.天津市"));
        ((EditText) activity.findViewById(R.id.zyEditText)).setText("出售九成新轮胎四条");
        click(activity.findViewById(R.id.fbText));
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The pictures go out as multipart files[] fields before the post itself is added.
        assertTrue(server.last("login/uploads").body.contains("files[]"));
        assertEquals("tk13800000001", server.last("resource/add_resource").token);
        assertTrue(broadcast("ZYHTUPDATEACTION"));
    }

    @Test
    public void publishesAResourceWithPicturesAndPlace() throws Exception {
        ZYFBActivity activity = Robolectric.setupActivity(ZYFBActivity.class);
        Intent picker = addPictures(activity, R.id.recycler);
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(picture()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        placeAndPublish(activity);
    }

    @Test
    public void publishesAResourceWithTheImagePickerVariant() throws Exception {
        ZYFBActivity2 activity = Robolectric.setupActivity(ZYFBActivity2.class);
        // ZYFBActivity2 uses a different picker, so a different helper adds the picture.
        pickWithImagePicker(activity, R.id.zyrecyclerview, picture());
        placeAndPublish(activity);
    }

    @Test
    public void anEmptyTextOrNoPictureIsRefused() {
        Activity[] screens = {Robolectric.setupActivity(ZYFBActivity.class), Robolectric.setupActivity(ZYFBActivity2.class)};
        for (Activity activity : screens) {
            ((EditText) activity.findViewById(R.id.zyEditText)).setText("  ");
            click(activity.findViewById(R.id.fbText));
            assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) activity.findViewById(R.id.zyEditText)).setText("出售九成新轮胎四条");
            click(activity.findViewById(R.id.fbText));
            assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());
        }
        // Both screens must refuse before any request is made, uploads included.
        assertTrue(server.requests().isEmpty());
    }
}
