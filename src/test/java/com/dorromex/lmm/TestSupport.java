package com.dorromex.lmm;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.ui.dw.mine.login.UserBean;
import com.dorromex.lmm.util.AccountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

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

/**
 * Test helpers: starts the backend replacement once per JVM on the port that lmm.base_url names,
 * and waits for answers that arrive on the main looper.
 */
public final class TestSupport {
    private static LmmServer server;

    private TestSupport() {
    }

    public static synchronized LmmServer backend() {
        if (server == null) {
            try {
                server = LmmServer.start(URI.create(LmmUrl.BASE_URL).getPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * A backend in its seeded state, on the same port, and an event bus with no subscribers: each
     * test starts from the seed.
     */
    public static synchronized LmmServer freshBackend() {
        freshEventBus();
        if (server != null) {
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
            RequestBody form = new FormBody.Builder().add("username", phone).add("password", password).build();
            Request request = new Request.Builder().url(LmmUrl.login).post(form).build();
            String body = new OkHttpClient().newCall(request).execute().body().string();
            BaseResponse<UserBean> answer = new Gson().fromJson(body, new TypeToken<BaseResponse<UserBean>>() {
            }.getType());
            AccountUtils.saveUserCache(RuntimeEnvironment.getApplication(), answer.getResult());
            MyApplication.refreshUserBean();
            return MyApplication.userBean;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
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
            java.lang.reflect.Field gate = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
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
            for (Object screen : new ArrayList<>(registered.keySet())) {
                if (screen instanceof Activity || screen instanceof Fragment) {
                    EventBus.getDefault().unregister(screen);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
