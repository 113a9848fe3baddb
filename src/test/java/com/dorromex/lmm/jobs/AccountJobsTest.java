/*
 * Drives each account flow through real screens against the shared backend replacement, starting
 * every test from its seed with nobody signed in. Screens are built with Robolectric and stay
 * alive, so tests move between them by catching started intents with waitNext or started and by
 * typing into their fields. Answers to taps arrive through the main looper, which is why most
 * steps end in a wait for a toast, a finishing screen or a text. Codes sent by SMS are read back
 * with LmmServer.lastCode, and WeChat answers are fed straight to WXEntryActivity.
 */
package com.dorromex.lmm.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.TestSupport;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.ui.dw.mine.login.LoginActivity;
import com.dorromex.lmm.ui.dw.mine.login.SplashActivity;
import com.dorromex.lmm.ui.dw.mine.login.bind_phone.BindPhoneActivity;
import com.dorromex.lmm.ui.dw.mine.login.code.EnterCodeActivity;
import com.dorromex.lmm.ui.dw.mine.login.find_password.FindPwdActivity;
import com.dorromex.lmm.ui.dw.mine.login.forget.ForgetPwdActivity;
import com.dorromex.lmm.ui.dw.mine.login.register.AgreementActivity;
import com.dorromex.lmm.ui.dw.mine.login.register.RegisterActivity;
import com.dorromex.lmm.ui.dw.mine.login.set_password.SetPwdActivity;
import com.dorromex.lmm.ui.dw.mine.setting.SettingActivity;
import com.dorromex.lmm.util.AccountUtils;
import com.dorromex.lmm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.LmmServer;

import static com.dorromex.lmm.TestSupport.type;
import static com.dorromex.lmm.TestSupport.waitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: logging in (SMS code, password, WeChat), binding, registering, the agreement, a
 * forgotten password and logging out, each from the screen the app opens it on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Order matters: the backend reset settles the previous test's requests first, then the
        // cached user is cleared and MyApplication rereads the empty cache, so every test starts
        // signed out.
        TestSupport.freshBackend();
        SplashActivity.isFirstOpen = false;
        AccountUtils.clearUserCache(RuntimeEnvironment.getApplication());
        MyApplication.refreshUserBean();
        // wxCode and the push alias are static state that an earlier WeChat or login test may have
        // set; assertLoggedIn and logoutFromSettings read the alias, so it starts cleared.
        MyApplication.wxCode = null;
        JPushInterface.setAlias(null, 0, null);
    }

    /**
     * Unlike TestSupport.started, this skips screens of any other class and answers null when none
     * matches, so tests can assert that a screen was not opened. Skipped intents are consumed.
     */
    private static Intent started(Activity from, Class<?> type) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Idles before the click but not after: the click's network answer is left for the caller's
     * own wait.
     */
    private static void click(Activity a, int id) {
        ShadowLooper.idleMainLooper(); // lets the debounced click listeners take the next click
        a.findViewById(id).performClick();
    }

    /** Clicks and waits for the toast (a string resource id or a text). */
    private static void clickFor(Activity a, int id, Object toast) {
        // An Integer is a string resource id resolved through the activity; anything else must be
        // a String, or the cast throws.
        String want = toast instanceof Integer ? a.getString((Integer) toast) : (String) toast;
        // Cleared so a toast with the same text from an earlier step cannot satisfy this wait;
        // String.valueOf turns a missing toast into the text null.
        ShadowToast.reset();
        click(a, id);
        TestSupport.waitFor(() -> want.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The app's main screen on its Mine tab. */
    private static MainActivity mineTab() {
        // Built without extras, then switched to the Mine tab, where the not-logged-in card and
        // the nickname show.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_mine);
        return main;
    }

    /** The login screen that the Mine tab's "not logged in" card opens. */
    private static CodeLoginActivity loginScreen(MainActivity main) {
        click(main, R.id.rl_not_login);
        return waitNext(CodeLoginActivity.class);
    }

    /** What WeChat hands back to WXEntryActivity after the user answers the authorisation. */
    private static void weChatAnswers(String code, int errCode) {
        // Bypasses the WeChat SDK: a fresh WXEntryActivity is built and its onResp called
        // directly, as if the user had answered. As the tests below use it, errCode 0 is success
        // and -2 a cancel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
    }

    private static void assertLoggedIn(MainActivity main, String phone, String nickname) {
        // Signed in means three things agree: the cached user's mobile, a push alias equal to the
        // phone, and the nickname on the main screen, which may arrive later.
        assertEquals(phone, AccountUtils.getUser(main).getMobile());
        assertEquals(phone, JPushInterface.getAlias());
        TestSupport.waitFor(() -> TestSupport.texts(main).contains(nickname));
    }

    @Test
    public void smsCodeLoginFromMineTab() {
        MainActivity main = mineTab();
        CodeLoginActivity login = loginScreen(main);
        type(login, R.id.et_user, "13800000003");
        clickFor(login, R.id.tv_send_code, R.string.send_code_success);
        // The backend keeps the last code it issued for each phone, so the test types the real
        // one.
        type(login, R.id.et_code, LmmServer.lastCode("13800000003"));
        click(login, R.id.tv_login);
        TestSupport.waitFor(login::isFinishing);
        assertLoggedIn(main, "13800000003", "张三");
    }

    @Test
    public void smsCodeLoginChecks() {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // Checks come in this order: empty phone, a phone the backend does not know, empty code, a
        // code the backend refuses. Each failure leaves the screen open with nothing cached.
        clickFor(login, R.id.tv_send_code, R.string.account_is_not_empty);
        type(login, R.id.et_user, "13900000000");
        clickFor(login, R.id.tv_send_code, "该手机号尚未注册");
        type(login, R.id.et_user, "13800000003");
        clickFor(login, R.id.tv_login, R.string.code_is_not_empty);
        type(login, R.id.et_code, "000000");
        clickFor(login, R.id.tv_login, "验证码不正确");
        assertFalse(login.isFinishing());
        assertNull(AccountUtils.getUser(login));
    }

    @Test
    public void passwordLoginFromCodeLogin() {
        MainActivity main = mineTab();
        CodeLoginActivity codeLogin = loginScreen(main);
        click(codeLogin, R.id.tv_login_title);
        assertTrue(codeLogin.isFinishing()); // replaced, so one WeChat answer is handled once
        LoginActivity login = waitNext(LoginActivity.class);
        type(login, R.id.et_user, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        // Both screens must close: the code login was replaced earlier, and the password login
        // closes on success.
        TestSupport.waitFor(() -> login.isFinishing() && codeLogin.isFinishing());
        assertLoggedIn(main, "13800000001", "老王餐馆");
    }

    @Test
    public void passwordLoginChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        clickFor(login, R.id.tv_login, R.string.account_is_not_empty);
        type(login, R.id.et_user, "13800000001");
        clickFor(login, R.id.tv_login, R.string.password_is_not_empty);
        type(login, R.id.et_password, "654321");
        clickFor(login, R.id.tv_login, "账号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(AccountUtils.getUser(login));
        TestSupport.tap(login.findViewById(R.id.tv_code_login));
        assertTrue(login.isFinishing()); // the SMS login screen replaces it
    }

    @Test
    public void weChatLoginOfABoundAccount() {
        MainActivity main = mineTab();
        CodeLoginActivity login = loginScreen(main);
        // Here the tap only shows the missing-client toast, so the answer is delivered by hand;
        // code demo belongs to an account already bound in the seed.
        clickFor(login, R.id.ll_wx, "请先安装微信客户端!");
        weChatAnswers("demo", 0);
        TestSupport.waitFor(login::isFinishing);
        assertLoggedIn(main, "13800000001", "老王餐馆");
    }

    @Test
    public void weChatAnswersThatDoNotLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowToast.reset();
        // A success answer without a code and a cancelled answer each show their own toast, and
        // neither signs in nor closes the screen.
        weChatAnswers(null, 0);
        TestSupport.waitFor(() -> "未获取到相关信息，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        weChatAnswers(null, -2);
        TestSupport.waitFor(() -> "授权取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatUnboundOpensBindPhoneAndBinds() {
        MainActivity main = mineTab();
        CodeLoginActivity login = loginScreen(main);
        weChatAnswers("fresh", 0);
        TestSupport.waitFor(() -> "该微信还未绑定账号，请先进行绑定".equals(ShadowToast.getTextOfLatestToast()));
        BindPhoneActivity bind = waitNext(BindPhoneActivity.class);
        // The backend hands back an openId built by putting wx_ before the code, and the bind
        // screen receives it as an extra.
        assertEquals("wx_fresh", bind.getIntent().getStringExtra("openId"));
        type(bind, R.id.et_phone, "13900000009");
        clickFor(bind, R.id.tv_send_code, R.string.send_code_success);
        type(bind, R.id.et_code, LmmServer.lastCode("13900000009"));
        type(bind, R.id.et_pwd, "abc123");
        type(bind, R.id.et_confirm, "abc123");
        click(bind, R.id.tv_bind);
        // Binding closes both the bind screen and the login screen under it, and signs the new
        // phone in.
        TestSupport.waitFor(() -> bind.isFinishing() && login.isFinishing());
        assertEquals("13900000009", AccountUtils.getUser(bind).getMobile());
        TestSupport.waitFor(() -> TestSupport.texts(main).contains("13900000009"));

        // the WeChat account now logs in to the bound phone
        AccountUtils.clearUserCache(bind);
        MyApplication.refreshUserBean();
        CodeLoginActivity again = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        weChatAnswers("fresh", 0);
        TestSupport.waitFor(again::isFinishing);
        assertEquals("13900000009", AccountUtils.getUser(again).getMobile());
    }

    @Test
    public void bindPhoneChecks() {
        Intent intent = new Intent().putExtra("openId", "wx_fresh");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        // Each step fixes one field so the next check is reached: empty phone, a ten-digit phone,
        // empty code, a five-character password, a mismatched confirmation, and finally the code
        // the backend refuses.
        clickFor(bind, R.id.tv_send_code, R.string.please_input_phone);
        type(bind, R.id.et_phone, "1390000000");
        clickFor(bind, R.id.tv_bind, R.string.phone_length_is_error);
        type(bind, R.id.et_phone, "13900000009");
        clickFor(bind, R.id.tv_bind, R.string.code_is_not_empty);
        type(bind, R.id.et_code, "123456");
        type(bind, R.id.et_pwd, "abc12");
        type(bind, R.id.et_confirm, "abc12");
        clickFor(bind, R.id.tv_bind, R.string.password_length_tag);
        type(bind, R.id.et_pwd, "abc123");
        clickFor(bind, R.id.tv_bind, R.string.pwd_should_equal);
        type(bind, R.id.et_confirm, "abc123");
        clickFor(bind, R.id.tv_bind, "验证码不正确");
        assertNull(AccountUtils.getUser(bind));
    }

    @Test
    public void registerThroughCodeAndPassword() {
        MainActivity main = mineTab();
        CodeLoginActivity login = loginScreen(main);
        click(login, R.id.tv_toolbar_register);
        RegisterActivity register = waitNext(RegisterActivity.class);
        type(register, R.id.et_login, "13900000008");
        click(register, R.id.tv_send);
        EnterCodeActivity enterCode = waitNext(EnterCodeActivity.class);
        type(enterCode, R.id.et_code, LmmServer.lastCode("13900000008"));
        click(enterCode, R.id.tv_next);
        SetPwdActivity setPwd = waitNext(SetPwdActivity.class);
        type(setPwd, R.id.et_pwd, "abc123");
        type(setPwd, R.id.et_confirm, "abc123");
        clickFor(setPwd, R.id.tv_submit, R.string.register_success);
        // The new user lands on MainActivity with index 0 and stays signed in; the login screen
        // underneath was closed on the way.
        Intent home = started(setPwd, MainActivity.class);
                assertEquals(0, home.getIntExtra("index", -1));
        assertEquals("13900000008", AccountUtils.getUser(setPwd).getMobile());
        assertTrue(login.isFinishing());
        TestSupport.waitFor(() -> TestSupport.texts(main).contains("13900000008"));
    }

    @Test
    public void registerChecks() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        clickFor(register, R.id.tv_send, R.string.please_input_phone);
        type(register, R.id.et_login, "139000000");
        clickFor(register, R.id.tv_send, R.string.phone_length_is_error);
        type(register, R.id.et_login, "13800000001");
        clickFor(register, R.id.tv_send, "该手机号已注册，请直接登录");
        // The agreement starts ticked, so the number above reached the backend; this tap unticks
        // it, and the next send stops before any request.
        click(register, R.id.ll_agreement);
        clickFor(register, R.id.tv_send, R.string.please_select_agreement);
        assertNull(started(register, EnterCodeActivity.class));

        // EnterCodeActivity and SetPwdActivity are started directly with the extras the register
        // flow passes, to check their own validation.
        Intent intent = new Intent().putExtra("phone", "13900000008").putExtra("scene", 1);
        EnterCodeActivity enterCode = Robolectric.buildActivity(EnterCodeActivity.class, intent).setup().get();
        clickFor(enterCode, R.id.tv_next, R.string.code_is_not_empty);
        type(enterCode, R.id.et_code, "000000");
        clickFor(enterCode, R.id.tv_next, "验证码不正确");
        assertNull(started(enterCode, SetPwdActivity.class));

        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, intent).setup().get();
        clickFor(setPwd, R.id.tv_submit, R.string.password_is_not_empty);
        type(setPwd, R.id.et_pwd, "abc123");
        clickFor(setPwd, R.id.tv_submit, R.string.confirm_password_is_not_empty);
        type(setPwd, R.id.et_confirm, "abc124");
        clickFor(setPwd, R.id.tv_submit, R.string.pwd_should_equal);
    }

    @Test
    public void agreementFromRegister() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tv_agreement);
        AgreementActivity agreement = waitNext(AgreementActivity.class);
        assertTrue(TestSupport.texts(agreement).contains("用户协议"));
        WebView wv = agreement.findViewById(R.id.wv);
        // The agreement text loads asynchronously; the WebView's shadow records the last
        // loadDataWithBaseURL call, which is polled until one has happened.
        TestSupport.waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("使用本平台即表示您同意本协议。"));
    }

    @Test
    public void forgottenPasswordThenLoginWithTheNewOne() {
        MainActivity main = mineTab();
        CodeLoginActivity codeLogin = loginScreen(main);
        click(codeLogin, R.id.tv_forget);
        ForgetPwdActivity forget = waitNext(ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13800000002");
        click(forget, R.id.tv_send);
        FindPwdActivity find = waitNext(FindPwdActivity.class);
        type(find, R.id.et_code, LmmServer.lastCode("13800000002"));
        type(find, R.id.et_pwd, "newpwd1");
        type(find, R.id.et_confirm, "newpwd1");
        // Success shows the toast and closes the reset screen, leaving the code login screen
        // beneath, which then opens the password login.
        clickFor(find, R.id.tv_submit, R.string.screens_modify_pwd_success);
        assertTrue(find.isFinishing());

        click(codeLogin, R.id.tv_login_title);
        LoginActivity login = waitNext(LoginActivity.class);
        type(login, R.id.et_user, "13800000002");
        type(login, R.id.et_password, "123456");
        // The old password is refused, which shows the reset reached the backend.
        clickFor(login, R.id.tv_login, "账号或密码错误");
        type(login, R.id.et_password, "newpwd1");
        click(login, R.id.tv_login);
        TestSupport.waitFor(login::isFinishing);
        assertLoggedIn(main, "13800000002", "小李快餐");
    }

    @Test
    public void forgottenPasswordChecks() {
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // Phone checks in the same order as registration, then the reset screen on its own: empty
        // code, mismatched passwords, and a code the backend refuses.
        clickFor(forget, R.id.tv_send, R.string.please_input_phone);
        type(forget, R.id.et_phone, "1380000000");
        clickFor(forget, R.id.tv_send, R.string.phone_length_is_error);
        type(forget, R.id.et_phone, "13900000000");
        clickFor(forget, R.id.tv_send, "该手机号尚未注册");
        assertNull(started(forget, FindPwdActivity.class));

        Intent intent = new Intent().putExtra("phone", "13800000002").putExtra("scene", 2);
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        clickFor(find, R.id.tv_submit, R.string.code_is_not_empty);
        type(find, R.id.et_code, "000000");
        type(find, R.id.et_pwd, "newpwd1");
        type(find, R.id.et_confirm, "newpwd2");
        clickFor(find, R.id.tv_submit, R.string.pwd_should_equal);
        type(find, R.id.et_confirm, "newpwd1");
        clickFor(find, R.id.tv_submit, "验证码不正确");
        assertFalse(find.isFinishing());
    }

    @Test
    public void logoutFromSettings() {
        // Signs in by direct request, which skips the app's own alias step, so the alias is set by
        // hand to match.
        TestSupport.login("13800000001", "123456");
        JPushInterface.setAlias(null, 0, "13800000001");
        MainActivity main = mineTab();
        TestSupport.waitFor(() -> TestSupport.texts(main).contains("老王餐馆"));
        click(main, R.id.iv_set);
        SettingActivity setting = waitNext(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_logout).getVisibility());
        click(setting, R.id.tv_logout);
        // Logout closes settings, opens the code login, clears the cache and the alias, and the
        // main screen returns to its not-logged-in card.
        assertTrue(setting.isFinishing());
        assertNotNull(started(setting, CodeLoginActivity.class));
        assertNull(AccountUtils.getUser(setting));
        assertEquals("", JPushInterface.getAlias());
        TestSupport.waitFor(() -> main.findViewById(R.id.rl_not_login).getVisibility() == View.VISIBLE);
        assertFalse(TestSupport.texts(main).contains("老王餐馆"));
    }

    @Test
    public void unknownTokenLogsOut() {
        TestSupport.login("13800000001", "123456");
        // Resetting the backend drops the session the cached token belonged to, so the main
        // screen's first request is refused and the app signs out on its own.
        TestSupport.freshBackend();
        MainActivity main = mineTab();
        TestSupport.waitFor(() -> main.findViewById(R.id.rl_not_login).getVisibility() == View.VISIBLE);
        assertNull(AccountUtils.getUser(main));
        assertNotNull(started(main, CodeLoginActivity.class));
    }
}
