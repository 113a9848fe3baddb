/*
 * Gives the Robolectric tests one shared backend replacement and ways to drive screens: tap, type,
 * read texts and catch started intents. Most helpers lean on waitFor, which runs the main looper
 * and polls a condition, because network answers come on OkHttp threads and reach screens only
 * through the main looper. freshBackend and freshEventBus reset the state that outlives a test:
 * backend data, pending requests and EventBus subscribers. ButterKnife's debounce gate and
 * EventBus's subscriber map are reached by reflection into private fields.
 */
package com.dorromex.lmm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.ui.dw.mine.login.UserBean;
import com.dorromex.lmm.util.AccountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.LmmServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: starts the backend replacement once per JVM on the port that lmm.base_url names,
 * and waits for answers that arrive on the main looper.
 */
public final class TestSupport {
    /**
     * Null until the first backend() call, and again briefly inside freshBackend; every access is
     * under the class lock of the synchronized methods.
     */
    private static LmmServer server;

    private TestSupport() {
    }

    public static synchronized LmmServer backend() {
        if (server == null) {
            try {
                // LmmUrl.BASE_URL must name an explicit port, since URI.getPort answers -1 when it
                // has none.
                server = LmmServer.start(URI.create(LmmUrl.BASE_URL).getPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * A backend in its seeded state, on the same port, with no earlier screen listening on the
     * event bus and no earlier request still under way: each test starts from the seed.
     */
    public static synchronized LmmServer freshBackend() {
        // Comes before the settle below, so pending answers are not delivered to screens left over
        // from an earlier test.
        freshEventBus();
        if (server != null) {
            // answers to an earlier test's requests are taken while its backend still knows its user
            settle();
            server.stop();
            server = null;
        }
        return backend();
    }

    /**
     * Signs a seeded user in as the app does after a password login: the answer of login is kept
     * by AccountUtils and MyApplication reloads it.
     */
    public static UserBean login(String phone, String password) {
        try {
            // Posts straight to the login URL on a new OkHttpClient rather than the app's OkGo
            // client, synchronously on the test thread, so settle never waits on this call.
            RequestBody form = new FormBody.Builder().add("username", phone).add("password", password).build();
            Request request = new Request.Builder().url(LmmUrl.login).post(form).build();
            String body = new OkHttpClient().newCall(request).execute().body().string();
            BaseResponse<UserBean> answer = new Gson().fromJson(body, new TypeToken<BaseResponse<UserBean>>() {
            }.getType());
            AccountUtils.saveUserCache(RuntimeEnvironment.getApplication(), answer.getResult());
            MyApplication.refreshUserBean();
            return MyApplication.userBean;
        } catch (java.io.IOException e) {
            // An IOException from the call or from reading the body becomes IllegalStateException,
            // so tests need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /** Waits until no request of the app is under way, and hands their answers to the screens. */
    public static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Polls the app's OkGo dispatcher until no call is running or queued; the final idle then
        // delivers the callbacks those calls posted to the main thread.
        waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        // Each turn idles the looper first, so tasks posted by background answers run before the
        // condition is read; a condition answering null counts as false.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // The deadline is checked after the condition, so a condition that turns true on
                // the last turn still passes; the 20 ms sleep gives network threads time between
                // polls.
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Rethrown as is, so the timeout is not wrapped; any other exception from the
            // condition becomes an AssertionError with it as cause.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown TextViews under the activity's window, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree. Order is depth first, parent before
        // children, and an EditText counts as a TextView, so typed text is listed too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Taps a view as a user would, then runs the main looper. ButterKnife's @OnClick listeners
     * ignore a tap until a runnable queued by the previous tap has run; a test that ends with it
     * queued leaves every later @OnClick dead, so the gate is opened first.
     */
    public static void tap(View view) {
        try {
            // The field is static, which is why setBoolean takes null as its object; if it cannot
            // be found, the tap fails with IllegalStateException.
            java.lang.reflect.Field gate = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // performClick runs the listener synchronously; the idle afterwards runs whatever it
        // posted.
        view.performClick();
        ShadowLooper.idleMainLooper();
    }


    /** Posts a form to the backend with this token first, as the app's presenters do; answers the reply text. */
    public static String postAs(String token, String path, String... kv) throws java.io.IOException {
        // kv holds name, value pairs: postAs(t, p, "a", "1") sends token=t and a=1. An odd count
        // throws ArrayIndexOutOfBoundsException at the last name.
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(LmmUrl.BASE_URL + path).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Posts to the backend as the signed-in user (MyApplication.userBean); answers the reply text. */
    public static String post(String path, String... kv) throws java.io.IOException {
        // Needs a signed-in user: with MyApplication.userBean null this throws
        // NullPointerException.
        return postAs(MyApplication.userBean.getToken(), path, kv);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until a shown TextView of the activity's window has this text. */
    public static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).contains(text));
    }

    /** Waits until the latest toast has this text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next screen `from` started (intents with no component, e.g. permission prompts, left out), or null. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes each intent it answers, so skipped intents are gone for
        // later calls; an empty queue ends the loop with null.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The next screen `from` started, which must be a type. */
    public static Intent started(Activity from, Class<?> type) {
        Intent intent = started(from);
        // Precondition: some screen was started; a null intent ends here in NullPointerException
        // instead of an assertion message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen `from` started, which must be a type, built and shown. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    /**
     * Waits until the app starts a screen of that type; other started intents (permission requests,
     * system settings, other screens) are passed over.
     */
    public static Intent waitStarted(Class<?> type) {
        // A one-slot array, because the lambda cannot assign a local; it carries the matching
        // intent out of waitFor.
        Intent[] hit = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains the application's queue of started intents until one names this class.
            // Non-matching intents are discarded, and those queued after the hit stay for later
            // calls. Because waitFor runs the looper between polls, a screen started by a network
            // answer is caught when it arrives.
            while (hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                hit[0] = i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** waitStarted, then that screen built and shown. */
    public static <T extends Activity> T waitNext(Class<T> type) {
        return Robolectric.buildActivity(type, waitStarted(type)).setup().get();
    }

    /**
     * Unregisters the screens of earlier tests from EventBus: they are never destroyed and would
     * otherwise hear the app's events first and act on them (e.g. a stale order tab taking the one
     * tap that ButterKnife lets through). What the application registered stays.
     */
    public static void freshEventBus() {
        try {
            java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            Map<?, ?> registered = (Map<?, ?>) subscribers.get(EventBus.getDefault());
            // Keys are copied first because unregister removes entries from the same map, which
            // would otherwise break the iteration.
            for (Object screen : new ArrayList<>(registered.keySet())) {
                // Only Activity and support Fragment subscribers are removed; any other subscriber
                // keeps receiving events.
                if (screen instanceof Activity || screen instanceof Fragment) {
                    EventBus.getDefault().unregister(screen);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
