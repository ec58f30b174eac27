/*
 * Checks NewsInfoActivity's article list. It covers the title taken from the intent, paging by
 * pulling up, opening an article in WebActivity, and searching by keyword. setUp opens the screen
 * and waits for the first page of three items, so every test starts from a loaded list. The list
 * helpers come from FWWDActivityTest, and PartsMallTest uses them as well.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.Screens.waitFor;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.blocks;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.pull;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.row;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.search;
import static com.hq128.chatuidemo.ui.FWWDActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hq128.chatuidemo.R;
import com.hq128.chatuidemo.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class NewsInfoActivityTest {

    private BackendStub server;
    private NewsInfoActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = Screens.server();
        Screens.loggedIn("13800000001");
        // The title extra is shown in the title bar and passed on to WebActivity when an article
        // is opened.
        Intent intent = new Intent("ToNewsInfo").putExtra("title", "资讯中心");
        activity = Robolectric.buildActivity(NewsInfoActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.newsRecyclerView);
        // Three is the size of the first page, and later waits count from it: a second page brings
        // the total to six.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @After
    public void settle() {
        Screens.settled();
    }

    @Test
    public void browsesArticlesAndOpensOne() {
        assertEquals("资讯中心", text(activity.findViewById(R.id.title)));
        assertEquals("tk13800000001", server.last("article/article_list").token);
        assertEquals("新能源汽车购置税减免政策延续", text(row(list, 0, R.id.newsItemTitleText)));
        assertEquals("2019-05-18", text(row(list, 1, R.id.newsItemTimeText)));
        // A negative distance pulls upward, which loads the next page and adds three more rows.
        pull(activity.findViewById(R.id.newsTwink), -300);
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        click(row(list, 1, R.id.newsItemWholeLinear));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("newsToWeb", web.getAction());
        assertEquals("资讯中心", web.getStringExtra("title"));
        // The article's address is handed to WebActivity as wbUrl.
        assertEquals("https://news.example/article/1002.html", web.getStringExtra("wbUrl"));
    }

    @Test
    public void searchesByKeywordAndShowsWhenNothingIsFound() {
        // An empty data array makes the search find nothing, and that shows the problem view.
        server.answer("article/article_list", "{\"status\":10000,\"data\":[]}");
        search(activity.findViewById(R.id.newsSearchEditText), "二手车置换补贴政策解读和办理流程以及所需材料清单一览表和常见问题的详细解答");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // A keyword search carries two data blocks in its request, while the plain listing after
        // clearing carries one.
        assertEquals(2, blocks(server.last("article/article_list"), "data"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.problemView).getVisibility());

        // After reset the empty reply no longer applies, so clearing the search reloads the normal
        // three items and hides the problem view.
        server.reset();
        click(activity.findViewById(R.id.clearImg));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(1, blocks(server.last("article/article_list"), "data"));
        assertEquals(View.GONE, activity.findViewById(R.id.problemView).getVisibility());
    }
}
