/*
 * Robolectric tests of the friends' feed, its empty stub screen and the moments screen, run
 * against the stub backend. Each runs with a logged-in user, every requested permission granted
 * and a stored nickname. feed() and moments() open a screen and wait until its list has items and
 * laid-out rows. Tests then act on rows through row() and check texts, background resources,
 * started intents and the requests the stub recorded. Row 0 of both lists is the header holding
 * the avatar and cover. picked() and picture() build the picker's result around a real image file
 * copied from the stub's fixtures.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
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
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.hq128.chatuidemo.entity.FriendDyItemEntity;
import com.hq128.chatuidemo.entity.MyDyEntity;
import com.hq128.chatuidemo.utils.CommentActivity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;
import com.hqhy.freshlayout.RefreshLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import stub.server.BackendStub;

/** The friends' feed (FriendsDynamicsActivity), its stub FriendDyActivity and the own feed (MyDyActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class FriendsDynamicsTest {

    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        // Stored with the same value as the nickName extra, so the header and own comments match
        // whichever source the screen reads.
        PreferenceUtils.setString(app, "NICKNAME", "张伟");
        // Grants every permission the package requests, so no screen stops at a permission prompt.
        shadowOf(app).grantPermissions(shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions);
    }

    @After
    public void settle() {
        Screens.settled();
    }

    private FriendsDynamicsActivity feed() {
        // Header extras: the name, an intro text, and avatar and cover URLs served by the stub.
        Intent intent = new Intent("indexToFriendsDy").putExtra("nickName", "张伟").putExtra("jjStr", "热爱生活")
                .putExtra("headImg", "http://app.example/uploads/avatar1.png").putExtra("topImg", "http://app.example/uploads/dy1.png");
        FriendsDynamicsActivity activity = Robolectric.buildActivity(FriendsDynamicsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.fiendDyItemRec);
        // Needs more than one item and more than two laid-out children, so rows 1 and 2 can be
        // read; the tall h1600dp screen gives room for that many rows.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 2);
        return activity;
    }

    /** The view with this id in the row at this position of the screen's list. */
    static <V extends View> V row(Activity activity, int position, int id) {
        // Idles the main looper first so pending layout and adapter updates land.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.fiendDyItemRec);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static int background(View view) {
        // Reads the drawable resource id the background was created from, since drawables are not
        // compared by value. The like and follow states are read this way.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Pulls the list down (dy &gt; 0: refresh) or up (dy &lt; 0: load more) and lets go. */
    static void pull(RefreshLayout layout, float dy) {
        // Moves in two steps, half then the full distance, 10 ms apart from y 400. With dy 300 the
        // finger goes to 550, then 700, before it lets go.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 400 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
    }

    @Test
    public void showsTheFeedAndRefreshes() {
        FriendsDynamicsActivity activity = feed();
        assertEquals("张伟", ((TextView) row(activity, 0, R.id.meName)).getText().toString());
        assertEquals("李娜", ((TextView) row(activity, 1, R.id.friendNameText)).getText().toString());
        assertEquals("今天的晚霞真好看", ((TextView) row(activity, 1, R.id.firendContentText)).getText().toString());
        assertEquals("2", ((TextView) row(activity, 1, R.id.zanNumText)).getText().toString());
        // The follow icon shows on the first post and is hidden on the second.
        assertEquals(View.VISIBLE, row(activity, 1, R.id.friendattImg).getVisibility());
        assertEquals(View.GONE, row(activity, 2, R.id.friendattImg).getVisibility());
        LinearLayout comments = row(activity, 1, R.id.otherGroupLinear);
        assertEquals(2, comments.getChildCount());
        // Child 1 is a reply, laid out as the commenter, 回复, the user replied to, a colon, then
        // the text.
        assertEquals("张伟 回复 王强 ：在哪拍的？", ((TextView) comments.getChildAt(1)).getText().toString());
        assertEquals("tk13800000001", server.last("trend/trend_list").token);

        // the post's comments were deleted meanwhile: its answer has no comment list at all
        server.answer("trend/trend_list", "{\"status\":10000,\"data\":[{\"id\":\"311\",\"userid\":\"13800000002\","
                + "\"name\":\"李娜\",\"cont\":\"今天的晚霞真好看\",\"add_time\":\"1733990400\",\"zan\":\"2\",\"zanid\":0,\"thumbs\":[]}]}");
        // Counting requests first means the wait needs a new list request and cannot pass on the
        // first load's state.
        int before = server.requests().size();
        pull(activity.findViewById(R.id.fiendDyTwink), 300);
        waitFor(() -> server.requests().size() > before && ((RecyclerView) activity.findViewById(R.id.fiendDyItemRec)).getAdapter().getItemCount() == 2);
        // When the answer has no comment list, the post's whole comment block is hidden.
        assertEquals(View.GONE, row(activity, 1, R.id.otherGroupWholeLinear).getVisibility());
    }

    @Test
    public void likesAndUnlikesAPost() {
        FriendsDynamicsActivity activity = feed();
        // Liking raises the count from 2 to 3, switches the icon to zan and sends trend/zan with a
        // datas field. The second click reverses both through trend/qxzan.
        click(row(activity, 1, R.id.firendZanImg));
        waitFor(() -> "3".equals(((TextView) row(activity, 1, R.id.zanNumText)).getText().toString()));
        assertEquals(R.drawable.zan, background(row(activity, 1, R.id.firendZanImg)));
        assertNotNull(server.last("trend/zan").json.get("datas"));

        click(row(activity, 1, R.id.firendZanImg));
        waitFor(() -> "2".equals(((TextView) row(activity, 1, R.id.zanNumText)).getText().toString()));
        assertEquals(R.drawable.zan_zan, background(row(activity, 1, R.id.firendZanImg)));
        assertNotNull(server.last("trend/qxzan"));
    }

    @Test
    public void followsAndUnfollowsTheAuthor() {
        FriendsDynamicsActivity activity = feed();
        // The author starts out not followed. Each click flips the icon between guanzhu_guanzhu
        // and guanzhu, sending trend/gz and then trend/qxgz.
        assertEquals(R.drawable.guanzhu_guanzhu, background(row(activity, 1, R.id.friendattImg)));
        click(row(activity, 1, R.id.friendattImg));
        waitFor(() -> background(row(activity, 1, R.id.friendattImg)) == R.drawable.guanzhu);
        assertNotNull(server.last("trend/gz").json.get("datas"));
        click(row(activity, 1, R.id.friendattImg));
        waitFor(() -> background(row(activity, 1, R.id.friendattImg)) == R.drawable.guanzhu_guanzhu);
        assertNotNull(server.last("trend/qxgz"));
    }

    /** Answers the comment box the screen opened with the given text. */
    static Intent comment(Activity activity, String text) {
        // Takes the comment screen the feed started and answers it with RESULT_OK and the text
        // under comment. The intent that opened it is returned so callers can read its extras.
        Intent box = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), box.getComponent().getClassName());
        shadowOf(activity).receiveResult(box, Activity.RESULT_OK, new Intent().putExtra("comment", text));
        return box;
    }

    @Test
    public void commentsRepliesAndDeletesOwnComments() {
        FriendsDynamicsActivity activity = feed();
        // The write icon opens the comment box. The answered text is appended as child 2, as own
        // name, colon and text, and it is long-clickable because it is one's own.
        click(row(activity, 1, R.id.firendWriteImg));
        comment(activity, "很美");
        waitFor(() -> ((LinearLayout) row(activity, 1, R.id.otherGroupLinear)).getChildCount() == 3);
        TextView mine = (TextView) ((LinearLayout) row(activity, 1, R.id.otherGroupLinear)).getChildAt(2);
        assertEquals("张伟 ：很美", mine.getText().toString());
        assertTrue(mine.isLongClickable());

        // Clicking another user's comment opens the box with that user as toUserName, and the
        // reply lands as child 3.
        click(((LinearLayout) row(activity, 1, R.id.otherGroupLinear)).getChildAt(0));
        assertEquals("王强", comment(activity, "海河边").getStringExtra("toUserName"));
        waitFor(() -> ((LinearLayout) row(activity, 1, R.id.otherGroupLinear)).getChildCount() == 4);
        assertEquals("张伟 回复 王强 ：海河边",
                ((TextView) ((LinearLayout) row(activity, 1, R.id.otherGroupLinear)).getChildAt(3)).getText().toString());

        ((LinearLayout) row(activity, 1, R.id.otherGroupLinear)).getChildAt(1).performLongClick();
        // Child 1 is an own reply from the stub data, so the long click asks to delete it.
        // Confirming sends trend/del_comment and removes one line.
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要删除此留言吗？", ((TextView) dialog.getView(R.id.contentText)).getText().toString());
        click(dialog.getView(R.id.confirmText));
        waitFor(() -> ((LinearLayout) row(activity, 1, R.id.otherGroupLinear)).getChildCount() == 3);
        assertNotNull(server.last("trend/del_comment"));
    }

    @Test
    public void opensAPostAndProfiles() {
        FriendsDynamicsActivity activity = feed();
        // The post row opens the detail screen with the post as a parcelable; id 311 comes from
        // the stub's feed.
        click(row(activity, 1, R.id.firendItemWholeLinear));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FriendDyDetailTwoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("FriendDyToDetailTwo", detail.getAction());
        FriendDyItemEntity.DataBean post = detail.getParcelableExtra("friendDyItemEntity");
        assertEquals("311", post.getId());

        // The author's avatar opens a profile, passing the author's user id as username.
        click(row(activity, 1, R.id.firendItemCircleView));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearByFreDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("FriendDyToNearBy", profile.getAction());
        assertEquals("13800000002", profile.getStringExtra("username"));
        // The second post's avatar starts nothing.
        click(row(activity, 2, R.id.firendItemCircleView));
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(row(activity, 0, R.id.meCircleView));
        assertEquals("FrienMedDyToNearBy", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** A picked and compressed picture, as the picker hands it back. */
    static Intent picked(String path) {
        // The media is marked compressed, with its compress path set to the same file, so the
        // screen reads a real file whichever path it uses. It is returned in the list extra that
        // the picker returns.
        LocalMedia media = new LocalMedia(path, "image/png");
        media.setCompressed(true);
        media.setCompressPath(path);
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
    }

    static String picture() throws Exception {
        // The copy goes to a fresh temp file, so the upload can be matched by its unique name.
        File file = File.createTempFile("top", ".png");
        Files.copy(Paths.get("stubs/server/files/uploads/dy1.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file.getPath();
    }

    @Test
    public void changesTheBackground() throws Exception {
        FriendsDynamicsActivity activity = feed();
        click(row(activity, 0, R.id.meBgImg));
        BaseDialog dialog = (BaseDialog) ShadowDialog.getLatestDialog();
        // The album choice opens the picture picker. The picked file is sent through login/upload,
        // and the test then waits for user/user_edit.
        click(dialog.getView(R.id.albumTextView));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        String path = picture();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(path));
        waitFor(() -> server.last("user/user_edit") != null);
        // The upload body contains the temp file's name, which shows this picture was the one
        // sent.
        assertTrue(server.last("login/upload").body.contains(new File(path).getName()));
        waitFor(() -> Screens.broadcast("UPDATEUSERINFOACTION"));
        // Once the update broadcast is out, the choice dialog is no longer showing.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void startsANewPost() {
        FriendsDynamicsActivity activity = feed();
        // The title bar's right button starts the post composer.
        click(activity.findViewById(R.id.right_layout));
        assertEquals(SendDyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private MyDyActivity moments(Intent intent) {
        // Both moments tests use the same avatar and cover extras. The caller's intent sets the
        // action, and whose moments are shown.
        MyDyActivity activity = Robolectric.buildActivity(MyDyActivity.class, intent
                .putExtra("headImg", "http://app.example/uploads/avatar1.png").putExtra("topImg", "http://app.example/uploads/dy1.png")).setup().get();
        RecyclerView list = activity.findViewById(R.id.fiendDyItemRec);
        // Needs more than two items and three laid-out children, so rows up to 3 can be read.
        waitFor(() -> list.getAdapter().getItemCount() > 2 && list.getChildCount() > 3);
        return activity;
    }

    @Test
    public void browsesOwnAndAnothersMomentsPageByPage() {
        MyDyActivity activity = moments(new Intent("personToMyDy").putExtra("nickName", "张伟"));
        assertEquals("我的动态", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("周末带家人去海边，天气很好", ((TextView) row(activity, 2, R.id.mydyContentText)).getText().toString());
        // Row 1 holds the picture entry, visible only on one's own moments, as the other user's
        // screen below shows.
        assertEquals(View.VISIBLE, row(activity, 1, R.id.selectImgLinear).getVisibility());
        RecyclerView list = activity.findViewById(R.id.fiendDyItemRec);
        assertEquals(4, list.getAdapter().getItemCount());
        // Pulling up loads the next page: 4 items become 6, and the stub has recorded two moments
        // requests.
        pull(activity.findViewById(R.id.fiendDyTwink), -300);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("trend/user_trend_list")).count());

        // With action NearToMyDy and hxname set, the screen shows that user's moments, titled with
        // their nickname.
        MyDyActivity other = moments(new Intent("NearToMyDy").putExtra("hxname", "13800000002").putExtra("nickName", "李娜"));
        assertEquals("李娜的动态", ((TextView) other.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, row(other, 1, R.id.selectImgLinear).getVisibility());
    }

    @Test
    public void opensAMomentAndTheAuthorsProfile() {
        MyDyActivity activity = moments(new Intent("NearToMyDy").putExtra("hxname", "13800000002").putExtra("nickName", "李娜"));
        // Row 3 opens that moment's detail with the moment as a parcelable; id 298 comes from the
        // stub.
        click(row(activity, 3, R.id.myDyItemLinear));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyDyDetailTwoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("MtDyToDetailTwo", detail.getAction());
        assertEquals("298", detail.<MyDyEntity.DataBean>getParcelableExtra("myDyEntity").getId());
        // The header avatar opens the viewed user's profile, passing hxname on as username.
        click(row(activity, 0, R.id.meCircleView));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("FrienMedDyToNearBy", profile.getAction());
        assertEquals("13800000002", profile.getStringExtra("username"));
    }

    @Test
    public void changesTheCover() throws Exception {
        MyDyActivity activity = moments(new Intent("personToMyDy").putExtra("nickName", "张伟"));
        click(row(activity, 0, R.id.meBgImg));
        // The camera choice starts the picker with EXTRA_CAMERA set. Its result leads to an
        // upload, a user_edit carrying data, and the update broadcast.
        click(((BaseDialog) ShadowDialog.getLatestDialog()).getView(R.id.cameraTextView));
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertTrue(camera.getBooleanExtra(PictureConfig.EXTRA_CAMERA, false));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, picked(picture()));
        waitFor(() -> Screens.broadcast("UPDATEUSERINFOACTION"));
        assertNotNull(server.last("login/upload"));
        assertNotNull(server.last("user/user_edit").json.get("data"));
    }

    @Test
    public void writesANewMoment() {
        MyDyActivity activity = moments(new Intent("personToMyDy").putExtra("nickName", "张伟"));
        // On one's own moments, row 1's picture button starts the composer.
        click(row(activity, 1, R.id.dySelectImg));
        assertEquals(SendDyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStubFeedOpens() {
        FriendDyActivity activity = Robolectric.setupActivity(FriendDyActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The stub screen's only content is the empty-feed text, the first child of its root
        // layout.
        TextView empty = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("暂无动态", empty.getText().toString());
    }
}
