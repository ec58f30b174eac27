package com.hq128.chatuidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.SingleRequest;
import com.hq128.chatuidemo.easeui.PreferenceUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stub.server.BackendStub;

/** What the screen tests share: the backend stand-in, waiting for its answer, and reading and driving screens. */
public final class Screens {

    /** The app's observers of Retrofit requests that have not had their answer yet (see settled()). */
    private static final Set<Answer<?>> ANSWERS_DUE = ConcurrentHashMap.newKeySet();
    /** Image loads left running by an earlier test, whose answers can no longer arrive. */
    private static List<Request> staleImages = new ArrayList<>();

    private Screens() {
    }

    /** Nobody is logged in: the IM stand-in and the app's helper forget the last user. */
    public static void loggedOut() {
        DemoHelper.getInstance().logout(false, null);
    }

    /** The user is logged in to the IM stand-in and the app holds their session. */
    public static void loggedIn(String hxname) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtils.setString(app, "TOKEN", "tk" + hxname);
        PreferenceUtils.setString(app, "HXNAME", hxname);
        DemoHelper.getInstance().setCurrentUserName(hxname);
        EMClient.getInstance().login(hxname, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * The running backend stand-in, with no overrides and an empty record. Also lets FileProvider
     * forget the folders it cached in an earlier test (every test has new ones), and starts
     * following the answers of this test for settled().
     */
    public static BackendStub server() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ANSWERS_DUE.clear();
        RxJavaPlugins.setOnObservableSubscribe(Screens::track);
        staleImages = imagesLoading();
        BackendStub server = BackendStub.start();
        server.reset();
        return server;
    }

    /**
     * Clicks and runs the main looper, so that ButterKnife's debouncing click listeners take
     * clicks again (they are re-enabled by a post to the main looper).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the Rx calls answer on io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until every answer the screens asked for has been handled: the app's
     * Retrofit observers and OkGo callbacks have had theirs (with what they broadcast and reload
     * in turn) and Glide has shown its images. Each test ends with it, so that no answer lands in
     * the next test. Every request to the server's /Api/ (with the session token) went over https.
     */
    public static void settled() {
        waitFor(() -> ANSWERS_DUE.isEmpty() && OkGo.getOkHttpClient().dispatcher().runningCallsCount()
                + OkGo.getOkHttpClient().dispatcher().queuedCallsCount() == 0
                && staleImages.containsAll(imagesLoading()) && shadowOf(Looper.getMainLooper()).isIdle());
        for (BackendStub.Request request : BackendStub.start().requests()) {
            assertTrue("sent over http: " + request, request.secure || request.path.startsWith("/"));
        }
    }

    /** Follows the app's own observer of a Retrofit request until its answer has been handed to it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Observer track(Observable observable, Observer observer) {
        if (observer.getClass().getName().startsWith("io.reactivex.") || observer instanceof Answer) {
            return observer;
        }
        for (Object source = observable; source != null; source = source instanceof HasUpstreamObservableSource
                ? ((HasUpstreamObservableSource) source).source() : null) {
            if (source.getClass().getName().startsWith("retrofit2.")) {
                return new Answer<>(observer);
            }
        }
        return observer;
    }

    /** The app's observer of one Retrofit request: due until its answer or error has been handled, or it is disposed. */
    private static final class Answer<T> implements Observer<T>, Disposable {
        private final Observer<T> observer;
        private Disposable upstream;

        Answer(Observer<T> observer) {
            this.observer = observer;
            ANSWERS_DUE.add(this);
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            observer.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            observer.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            try {
                observer.onError(e);
            } finally {
                ANSWERS_DUE.remove(this);
            }
        }

        @Override
        public void onComplete() {
            try {
                observer.onComplete();
            } finally {
                ANSWERS_DUE.remove(this);
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            ANSWERS_DUE.remove(this);
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

    /** The Glide image loads that are running. */
    private static List<Request> imagesLoading() {
        Glide glide = ReflectionHelpers.getStaticField(Glide.class, "glide");
        if (glide == null) {
            return new ArrayList<>();
        }
        List<RequestManager> managers = ReflectionHelpers.getField(glide, "managers");
        return managers.stream()
                .flatMap(manager -> ReflectionHelpers.<Set<Request>>getField(ReflectionHelpers.getField(manager, "requestTracker"), "requests").stream())
                .filter(request -> request instanceof SingleRequest
                        && "RUNNING".equals(String.valueOf((Object) ReflectionHelpers.getField(request, "status"))))
                .collect(Collectors.toList());
    }

    /** How many requests the backend stand-in has had for this path. */
    public static long requestCount(BackendStub server, String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    /** The screen, created, started and resumed with this intent. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The text of the TextView with this id below root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the activity's screen. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sets the text of the EditText with this id on the activity's screen. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The resource the background of the ImageView with this id was made from. */
    public static int background(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    /** The text of the title bar's right-hand button has another colour than the bar, so it shows. */
    public static void rightButtonShows(Activity activity) {
        int bar = ((ColorDrawable) activity.findViewById(R.id.title_bar).getBackground()).getColor();
        assertNotEquals(bar, ((TextView) activity.findViewById(R.id.right_button)).getCurrentTextColor());
    }

    /** Whether the app has sent a broadcast with this action. */
    public static boolean broadcast(String action) {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> action.equals(i.getAction()));
    }

    /** The next intent the activity started, checked to open the given screen. */
    public static Intent nextStarted(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The class name of the screen the activity started next. */
    public static String nextStartedName(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** The first fragment of the activity that is not hidden (null if there is none). */
    public static Fragment visibleFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** How many items the adapter of this RecyclerView holds. */
    public static int itemCount(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** The row at this adapter position, after laying the list out on a 1080x1920 screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at this adapter position, once the list has bound it. */
    public static View waitForRow(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the last cell of the picture grid (the add button) and returns the picker it starts. */
    public static Intent addPictures(Activity activity, int grid) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(grid);
        click(list.getChildAt(list.getChildCount() - 1));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Picks the picture at the given path through the ImagePicker variant of a composer's grid:
     * the add tile opens the picker, whose result puts the picture in the grid beside that tile.
     */
    public static void pickWithImagePicker(Activity activity, int grid, String path) {
        Intent picker = addPictures(activity, grid);
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = path;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(activity).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) activity.findViewById(grid)).getAdapter().getItemCount());
    }

    /** Drags a finger over the view from (x1, y1) to (x2, y2) in four moves. */
    public static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
