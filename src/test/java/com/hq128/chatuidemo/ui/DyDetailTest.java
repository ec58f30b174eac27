/*
 * Robolectric tests that run every check twice, once on MyDyDetailTwoActivity and once on
 * FriendDyDetailTwoActivity, each opened by open() with the post as a parcelable extra. MINE is a
 * post by the logged-in user 13800000001, and THEIRS is the same post under 13800000002, so the
 * two differ only in ownership. The tall h1600dp screen lets the comment list lay out every row,
 * because getChildCount counts only attached rows. comments() idles the main looper before
 * reading, and tests wait on its child count to see a comment added or removed. Requests are
 * checked afterwards with server.last.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.FriendsDynamicsTest.background;
import static com.hq128.chatuidemo.ui.FriendsDynamicsTest.comment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.FriendDyItemEntity;
import com.hq128.chatuidemo.entity.MyDyEntity;
import com.hq128.chatuidemo.utils.PhotoActivity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

/** A moment's detail: MyDyDetailTwoActivity and its twin FriendDyDetailTwoActivity do the same jobs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DyDetailTest {

    /**
     * The like test starts from the zan_zan icon with this post's zanid of 0.
     */
    private static final String MINE = "{\"id\":\"301\",\"userid\":\"13800000001\",\"name\":\"张伟\",\"headimg\":\"uploads/avatar1.png\","
            + "\"cont\":\"周末带家人去海边，天气很好\",\"add_time\":\"1733900400\",\"thumbs\":[\"uploads/dy1.png\"],\"zanid\":0}";
    /**
     * Only the owner's id and name change, so the delete control shows for MINE and not for
     * THEIRS.
     */
    private static final String THEIRS = MINE.replace("13800000001", "13800000002").replace("张伟", "李娜");

    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
        // NICKNAME 张伟 matches MINE's owner name.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "NICKNAME", "张伟");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    /** Opens the post on screen 0 (MyDyDetailTwoActivity) or 1 (FriendDyDetailTwoActivity) and waits for its comments. */
    private Activity open(int screen, String post) {
        // Each screen takes its own action, extra key and DataBean type, and both are parsed from
        // the same JSON.
        Intent intent = screen == 0
                ? new Intent("MtDyToDetailTwo").putExtra("myDyEntity", new Gson().fromJson(post, MyDyEntity.DataBean.class))
                : new Intent("FriendDyToDetailTwo").putExtra("friendDyItemEntity", new Gson().fromJson(post, FriendDyItemEntity.DataBean.class));
        Class<? extends Activity> type = screen == 0 ? MyDyDetailTwoActivity.class : FriendDyDetailTwoActivity.class;
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Opening waits for the two comments the backend returns, so every test starts with rows 0
        // and 1 in place.
        waitFor(() -> comments(activity).getChildCount() == 2);
        return activity;
    }

    private static RecyclerView comments(Activity activity) {
        // Idles the main looper first so queued list updates are laid out. Tests call this again
        // for each read instead of holding on to old child views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.dyDetailCommentRec);
    }

    @Test
    public void showsThePostWithItsLikesAndComments() {
        for (int screen = 0; screen < 2; screen++) {
            Activity activity = open(screen, MINE);
            assertEquals("张伟", text(activity.getWindow().getDecorView(), R.id.detailNameText));
            assertEquals("周末带家人去海边，天气很好", text(activity.getWindow().getDecorView(), R.id.detailContentText));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.deletText).getVisibility());
            assertEquals(2, ((RecyclerView) activity.findViewById(R.id.zanHeadImgRec)).getAdapter().getItemCount());
            assertEquals("风景真美！", text(comments(activity).getChildAt(0), R.id.ccontentText));
            assertEquals("回复李娜：下次一起去", text(comments(activity).getChildAt(1), R.id.ccontentText));
            // The like-list request must carry a data field.
            assertNotNull(server.last("trend/zan_list").json.get("data"));

            // THEIRS, opened on the same screen, hides the delete control.
            assertEquals(View.GONE, open(screen, THEIRS).findViewById(R.id.deletText).getVisibility());
        }
    }

    @Test
    public void likesAndUnlikes() {
        for (int screen = 0; screen < 2; screen++) {
            Activity activity = open(screen, THEIRS);
            View zan = activity.findViewById(R.id.zanImg);
            // background() from FriendsDynamicsTest reads the icon's drawable id. zan_zan is the
            // not-liked state and zan the liked one.
            assertEquals(R.drawable.zan_zan, background(zan));
            click(zan);
            waitFor(() -> background(zan) == R.drawable.zan);
            assertNotNull(server.last("trend/zan"));
            click(zan);
            waitFor(() -> background(zan) == R.drawable.zan_zan);
            assertNotNull(server.last("trend/qxzan"));
            // Clearing the request log stops the second pass's server.last checks from finding the
            // first pass's like requests.
            server.reset();
        }
    }

    @Test
    public void commentsOnThePost() {
        for (int screen = 0; screen < 2; screen++) {
            Activity activity = open(screen, THEIRS);
            click(activity.findViewById(R.id.writeImg));
            // comment() from FriendsDynamicsTest returns an intent for the typed text. A comment
            // on the post itself carries no toUserName.
            assertEquals(null, comment(activity, "真不错").getStringExtra("toUserName"));
            waitFor(() -> comments(activity).getChildCount() == 3);
            assertEquals("真不错", text(comments(activity).getChildAt(2), R.id.ccontentText));
            assertNotNull(server.last("trend/comment").json.get("datas"));
        }
    }

    @Test
    public void repliesToAComment() {
        for (int screen = 0; screen < 2; screen++) {
            Activity activity = open(screen, THEIRS);
            // Tapping comment 0 sets toUserName to 李娜, and the new row shows the reply with the
            // 回复李娜： prefix.
            click(comments(activity).getChildAt(0));
            assertEquals("李娜", comment(activity, "好的").getStringExtra("toUserName"));
            waitFor(() -> comments(activity).getChildCount() == 3);
            assertEquals("回复李娜：好的", text(comments(activity).getChildAt(2), R.id.ccontentText));
        }
    }

    @Test
    public void deletesOwnCommentsOnLongPress() {
        for (int screen = 0; screen < 2; screen++) {
            Activity activity = open(screen, THEIRS);
            // performLongClick returns false for row 0, so no handler took that press. Row 1 asks
            // for confirmation, and confirming removes it, leaving one row.
            assertFalse(comments(activity).getChildAt(0).performLongClick());
            comments(activity).getChildAt(1).performLongClick();
            BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
            assertEquals("确定要删除此留言吗？", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
            click(dialog.getView(R.id.confirmText));
            waitFor(() -> comments(activity).getChildCount() == 1);
            assertNotNull(server.last("trend/del_comment"));
        }
    }

    @Test
    public void deletesOwnPost() {
        for (int screen = 0; screen < 2; screen++) {
            Activity activity = open(screen, MINE);
            // Deleting MINE shows a toast and finishes the screen. It also sends trend/del_trend
            // with datas and broadcasts UPDATEFRIENDDYITEMACTION.
            click(activity.findViewById(R.id.deletText));
            BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
            assertEquals("确定要删除吗？", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
            click(dialog.getView(R.id.confirmText));
            waitFor(activity::isFinishing);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertNotNull(server.last("trend/del_trend").json.get("datas"));
            assertTrue(Screens.broadcast("UPDATEFRIENDDYITEMACTION"));
        }
    }

    @Test
    public void showsTheAvatarFullScreen() {
        for (int screen = 0; screen < 2; screen++) {
            Activity activity = open(screen, THEIRS);
            // The avatar opens PhotoActivity at position 0, with the post's headimg path as the
            // first url, exactly as the JSON has it.
            click(activity.findViewById(R.id.detailHeadImg));
            Intent photo = shadowOf(activity).getNextStartedActivity();
            assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
            assertEquals("uploads/avatar1.png", photo.getStringArrayListExtra("urls").get(0));
            assertEquals(0, photo.getIntExtra("position", -1));
        }
    }
}
