/*
 * Tests the task screens against the stub backend: TaskGLActivity lists, searches, swipes and
 * deletes tasks, TaskGLDetailActivity edits or deletes one, and TaskGLFBActivity publishes a new
 * one. list() opens the list and waits for the stub's three default tasks. detail() drags row 1
 * without moving, which opens that task, and returns the intent so a test can build the detail
 * screen from it. Edit and publish end with an UPDATETASKLISTACTION broadcast, the one the list
 * reloads on.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.drag;
import static com.hq128.chatuidemo.Screens.nextStartedName;
import static com.hq128.chatuidemo.Screens.row;
import static com.hq128.chatuidemo.Screens.text;
import static com.hq128.chatuidemo.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;
import com.hq128.chatuidemo.entity.TaskItemEntity;
import com.hq128.chatuidemo.utils.dialog.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendStub;

/** Task management: the task list (TaskGLActivity), one task (TaskGLDetailActivity), a new task (TaskGLFBActivity). */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    private BackendStub server;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
    }

    @After
    public void settle() {
        Screens.settled();
    }

    private static void confirm() {
        // Taps confirm on the latest dialog, which must be a BaseDialog.
        click(((BaseDialog) ShadowDialog.getLatestDialog()).getView(R.id.confirmText));
    }

    private TaskGLActivity list() {
        TaskGLActivity activity = Robolectric.setupActivity(TaskGLActivity.class);
        RecyclerView list = activity.findViewById(R.id.taskglItemRec);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        return activity;
    }

    private Intent detail() {
        TaskGLActivity activity = list();
        // The drag starts and ends at the same point, so the swipe layout takes it as a tap and
        // starts the detail for row 1.
        drag(row(activity.findViewById(R.id.taskglItemRec), 1).findViewById(R.id.swipelayout), 100, 40, 100, 40);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsSearchesAndOpensTasks() {
        TaskGLActivity activity = list();
        RecyclerView list = activity.findViewById(R.id.taskglItemRec);
        assertEquals("拜访和平区的三位意向客户", text(row(list, 0), R.id.itemContentText));
        assertEquals("2019-05-20 09:30", text(row(list, 0), R.id.itemTimeText));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.itemFullHirBarView).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.itemFullHirBarView).getVisibility());
        assertEquals("tk13800000001", server.last("manage/task_list").token);

        // The reply is changed before searching, so the search's task_list request returns one
        // task.
        server.answer("manage/task_list", "{\"status\":10000,\"data\":[{\"id\":\"703\",\"task\":\"回访上周提车的车主\",\"add_time\":\"2019-05-22 10:15\"}]}");
        EditText search = activity.findViewById(R.id.taskglSearchEditText);
        search.setText("回访");
        // The search starts from the keyboard's search action, not a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clearImg).getVisibility());
        // After the reset the next task_list answer is again three tasks, as the wait below shows.
        server.reset();
        // The clear button empties the field and reloads the full list.
        click(activity.findViewById(R.id.clearImg));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("", search.getText().toString());

        drag(row(list, 1).findViewById(R.id.swipelayout), 100, 40, 100, 40);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskGLDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ToTaskGLDetailAct", intent.getAction());
        // The task travels as a parcelable TaskItemEntity.DataBean under taskItemEntity; row 1 is
        // task 702.
        assertEquals("702", intent.<TaskItemEntity.DataBean>getParcelableExtra("taskItemEntity").getId());
        click(activity.findViewById(R.id.taskfbCircleView));
        assertEquals(TaskGLFBActivity.class.getName(), nextStartedName(activity));
    }

    @Test
    public void swipesATaskAwayAndDeletesIt() {
        TaskGLActivity activity = list();
        RecyclerView list = activity.findViewById(R.id.taskglItemRec);
        View swipe = row(list, 0).findViewById(R.id.swipelayout);
        // Dragging from x 900 to x 300 opens the row only as far as the delete button: scrollX
        // then equals its width.
        drag(swipe, 900, 40, 300, 40);
        assertEquals(row(list, 0).findViewById(R.id.deleteView).getWidth(), swipe.getScrollX());
        click(row(list, 0).findViewById(R.id.deleteView));
        assertEquals("确定删除吗？", ((TextView) ((BaseDialog) ShadowDialog.getLatestDialog()).getView(R.id.contentText)).getText().toString());
        confirm();
        // After the delete the list has two rows and the old row 1 moves to the top.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("manage/del_task").json.get("datas"));
        assertEquals("整理本月的销售订单", text(row(list, 0), R.id.itemContentText));
    }

    @Test
    public void editsATaskAndRefusesAnEmptyOne() {
        TaskGLDetailActivity activity = Robolectric.buildActivity(TaskGLDetailActivity.class, detail()).setup().get();
        EditText content = activity.findViewById(R.id.taskDtailContentText);
        assertEquals("整理本月的销售订单", content.getText().toString());
        // Content of spaces is refused with a toast and no edit_task request.
        content.setText("  ");
        click(activity.findViewById(R.id.modifyText));
        assertEquals("任务内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("manage/edit_task"));

        content.setText("整理本月和上月的销售订单");
        click(activity.findViewById(R.id.modifyText));
        waitFor(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("tk13800000001", server.last("manage/edit_task").token);
        // A successful edit finishes the screen and broadcasts UPDATETASKLISTACTION so the list
        // reloads.
        assertTrue(Screens.broadcast("UPDATETASKLISTACTION"));
    }

    @Test
    public void deletesATaskOrGoesOnToANewOne() {
        Intent intent = detail();
        TaskGLDetailActivity activity = Robolectric.buildActivity(TaskGLDetailActivity.class, intent).setup().get();
        click(activity.findViewById(R.id.deletImg));
        confirm();
        waitFor(activity::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("manage/del_task").json.get("datas"));

        // A second detail screen built from the same intent; its publish button opens
        // TaskGLFBActivity and closes the detail.
        TaskGLDetailActivity other = Robolectric.buildActivity(TaskGLDetailActivity.class, intent).setup().get();
        click(other.findViewById(R.id.taskfbCircleView));
        assertEquals(TaskGLFBActivity.class.getName(), nextStartedName(other));
        assertTrue(other.isFinishing());
    }

    @Test
    public void publishesATaskAndRefusesAnEmptyOne() {
        TaskGLFBActivity activity = Robolectric.setupActivity(TaskGLFBActivity.class);
        EditText input = activity.findViewById(R.id.inputTaskEditText);
        input.setText("联系保险公司");
        // The clear button empties the input, so the finish below submits nothing.
        click(activity.findViewById(R.id.clearImg));
        assertEquals("", input.getText().toString());
        click(activity.findViewById(R.id.finishText));
        assertEquals("任务内容不能为空", ShadowToast.getTextOfLatestToast());
        // An empty task is refused before any request, so the stub has recorded nothing in this
        // test.
        assertTrue(server.requests().isEmpty());

        input.setText("联系保险公司续保");
        click(activity.findViewById(R.id.finishText));
        waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.last("manage/add_task").json.get("datas"));
        assertTrue(Screens.broadcast("UPDATETASKLISTACTION"));
    }

    @Test
    public void theListReloadsWhenATaskChangedAndTheSearchScreenOpens() {
        TaskGLActivity activity = list();
        // An empty reply for the reload makes the list show problemView with no rows.
        server.answer("manage/task_list", "{\"status\":10000,\"data\":[]}");
        // The broadcast the edit and publish screens send makes the list fetch again.
        activity.sendBroadcast(new Intent("UPDATETASKLISTACTION"));
        waitFor(() -> activity.findViewById(R.id.problemView).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.taskglItemRec)).getAdapter().getItemCount());

        TaskGLSearchActivity search = Robolectric.setupActivity(TaskGLSearchActivity.class);
        // The search screen only needs to start with a content view.
        assertNotNull(search.findViewById(android.R.id.content));
    }
}
