package com.sytebex.chuangjieyun;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.ui.activity.home.MainActivity;
import com.sytebex.chuangjieyun.ui.activity.publicact.LoginRegisterActivity;
import com.sytebex.chuangjieyun.utils.ActivityStack;
import com.sytebex.server.StubServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import android.support.v4.content.FileProvider;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the backend stand-in runs in-process on ApiConfig's host for each test,
 * with fresh seed data; the helpers act on screens as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        clearStatics();
        server = new StubServer(URI.create(ApiConfig.HOST).getPort()).start();
    }

    @After
    public void stopServer() throws Exception {
        // Lets replies still on their way land in this test, not in the next one.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * The app and its libraries keep state in statics that outlive a test's screens: the activity
     * stack and the event bus (old screens would answer this test's events with their old login),
     * ButterKnife's click guard (re-enabled by a post an earlier test may have dropped) and
     * FileProvider's folders of the first test's storage.
     */
    private static void clearStatics() throws Exception {
        ActivityStack.activityStack = null;
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Taps a view as a user does: one tap, then the screen handles what it posted. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like idleUntil, but lets the screen's clock run too, so frames are drawn and delayed posts run. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** Runs the main looper until the condition holds: replies come in on OkHttp's threads. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until no request is on its way and every reply has been handled. */
    public static void settleRequests() throws Exception {
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0);
        waitFor(() -> true);
    }

    /** On a list of 10 rows of 11: a next page that fails is asked for again by the next pull-up. */
    protected void failedNextPageIsAskedForAgain(OnLoadMoreListener screen, RecyclerView list, String url) throws Exception {
        server.failNext(url);
        screen.onLoadMore(null);
        settleRequests();
        screen.onLoadMore(null);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Types on in a search box while the reply for the older text comes late, then lets every reply land. */
    protected void typeOnWhileTheOlderReplyIsLate(EditText box, String url, String older, String newer) throws Exception {
        server.delayNext(url, 1000);
        box.setText(older);
        box.setText(newer);
        settleRequests();
    }

    /** Opens the activity that {@code from} started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in on the login screen as a user does and opens the main screen it starts. */
    public static MainActivity login(String mobile, String password) throws Exception {
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_psd_1)).setText(password);
        screen.findViewById(R.id.tv_login).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(screen, MainActivity.class);
    }

    /** Every text shown under a view, joined by " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) out.append(out.length() > 0 ? " | " : "").append(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
