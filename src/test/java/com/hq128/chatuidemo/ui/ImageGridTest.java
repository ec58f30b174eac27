/*
 * Tests the image grid picker against a content provider that answers MediaStore queries with a
 * fixed list of file paths. The test sets the static pictures array before it creates the provider
 * and starts the activity, because the provider reads that array on every query. With the select
 * limit at 1, the test picks one picture and checks that a second pick is refused with a toast. It
 * then reads the chosen item back from the result Intent.
 */
package com.hq128.chatuidemo.ui;

import static com.hq128.chatuidemo.Screens.click;
import static com.hq128.chatuidemo.ui.FriendsDynamicsTest.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The stray image grid picker (ui.ImageGridActivity with ImageGridFragment). */
@RunWith(RobolectricTestRunner.class)
public class ImageGridTest {

    /**
     * Shared by the test and Pictures. It must be assigned before any query runs, because query
     * loops over it.
     */
    private static String[] pictures;

    /** The device's pictures, as MediaStore lists them. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column is returned, one row per path in array order. That is why grid
            // position 1 holds pictures[1].
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : pictures) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksUpToTheLimitAndHandsThePicturesBack() throws Exception {
        pictures = new String[]{picture(), picture()};
        // Registering the provider under MediaStore.AUTHORITY lets the picker's media query reach
        // it.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        ImagePicker.getInstance().setSelectLimit(1);
        ImageGridActivity activity = Robolectric.setupActivity(ImageGridActivity.class);
        // The fragment is tagged ImageGridActivity. Its root view holds the done button at child 0
        // and the grid at child 1.
        ViewGroup root = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("ImageGridActivity").getView();
        Button done = (Button) root.getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("完成(0/1)", done.getText().toString());
        assertFalse(done.isEnabled());

        grid.performItemClick(null, 1, 1);
        assertEquals("完成(1/1)", done.getText().toString());
        // Picking position 0 as well would make two pictures against a limit of 1, so it is
        // refused with a toast.
        grid.performItemClick(null, 0, 0);
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        click(done);
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(activity).getResultCode());
        ArrayList<ImageItem> items = (ArrayList<ImageItem>) shadowOf(activity).getResultIntent().getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        assertEquals(pictures[1], items.get(0).path);
        assertTrue(activity.isFinishing());
    }
}
