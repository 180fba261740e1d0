/*
 * Robolectric tests of the account screens: sign-in, registration, password recovery, password
 * change and profile change, with Support.init run before each test. Each test fills EditTexts by
 * id, clicks a button and waits for the expected Toast text or for the next started activity. It
 * then checks the "userInfo" preferences, or signs in again, to show the change took effect.
 */
package com.example.administrator.chargingpile;

import static com.example.administrator.chargingpile.Support.waitForStarted;
import static com.example.administrator.chargingpile.Support.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.administrator.chargingpile.activity.ChangeMessageActivity;
import com.example.administrator.chargingpile.activity.ChangePasswordActivity;
import com.example.administrator.chargingpile.activity.FindPasswordActivity;
import com.example.administrator.chargingpile.activity.LandActivity;
import com.example.administrator.chargingpile.activity.RegisterActivity;
import com.example.administrator.chargingpile.net.RetrofitNetClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        Support.init();
    }

    /**
     * The cast is unchecked, so the id must belong to an EditText in that activity's layout.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Mode 0 is MODE_PRIVATE. This is the same "userInfo" file that ChannelFragment reads the
     * username from.
     */
    private static SharedPreferences userInfo() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0);
    }

    /**
     * Several tests use this as final proof that a password works. After the success Toast it
     * checks the stored username, that MainActivity was started, and that the sign-in screen is
     * finishing.
     */
    private static void signInThroughLand(String username, String password) {
        LandActivity land = Robolectric.setupActivity(LandActivity.class);
        type(land, R.id.edt_tel, username);
        type(land, R.id.edt_password, password);
        land.findViewById(R.id.btn_land).performClick();
        waitForToast("登录成功...");
        assertEquals(username, userInfo().getString("username", ""));
        assertEquals(MainActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(land.isFinishing());
    }

    @Test
    public void signInRefusesEachBadInput() {
        LandActivity land = Robolectric.setupActivity(LandActivity.class);
        // Each row holds a phone, a password and the expected Toast. The rows run in order on one
        // activity, so each row also shows that the earlier refusal left the form usable. They
        // cover an empty phone, an empty password, a bad number format, a wrong password, an
        // unregistered number and a frozen account.
        String[][] cases = {
                {"", "x", "手机号不能为空"},
                {"13905140002", "", "密码不能为空"},
                {"23905140002", "x", "号码格式不对"},
                {"13905140002", "wrong", "密码错误"},
                {"13900000000", "x", "此手机号码尚未进行注册"},
                {"18805140005", "111111", "该号码已被冻结"}};
        for (String[] c : cases) {
            type(land, R.id.edt_tel, c[0]);
            type(land, R.id.edt_password, c[1]);
            land.findViewById(R.id.btn_land).performClick();
            waitForToast(c[2]);
        }
        // No case may store a username, which shows that none of them signed in.
        assertEquals("", userInfo().getString("username", ""));
    }

    @Test
    public void signInStoresTheUserAndItsLinksOpenTheirScreens() {
        signInThroughLand("13905140002", "123456");
        LandActivity land = Robolectric.setupActivity(LandActivity.class);
        // Links and screens are paired by index, so both arrays must keep the same order.
        int[] links = {R.id.find_psd, R.id.btn_newuser, R.id.back};
        Class<?>[] screens = {FindPasswordActivity.class, RegisterActivity.class, MainActivity.class};
        for (int i = 0; i < links.length; i++) {
            land.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), waitForStarted().getComponent().getClassName());
        }
        // This is checked only after all three clicks, so it does not tell which click finished
        // the screen.
        assertTrue(land.isFinishing());
    }

    /** Taps the send-code button and returns the code that the stand-in's SMS gateway printed. */
    private static String sendCode(Activity activity, String phone) throws Exception {
        // System.out is replaced only around the click and the Toast wait. The finally block
        // restores it, so a failed wait does not leave later output going into this buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, and UTF-8 is used both when writing and when decoding, so the captured
        // text reads back as it was printed.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            activity.findViewById(R.id.btn_code).performClick();
            waitForToast("验证码已发送");
        } finally {
            System.setOut(out);
        }
        // Looks for the phone number, a colon, a space and six digits. The buffer holds only this
        // call's output, so find() sees only the code from this click.
        Matcher sms = Pattern.compile(phone + ": (\\d{6})").matcher(printed.toString("UTF-8"));
        assertTrue(sms.find());
        return sms.group(1);
    }

    @Test
    public void registerSendsACodeRefusesAWrongOneAndCreatesAUserWhoCanSignIn() throws Exception {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.edt_phone, "13700000007");
        String code = sendCode(register, "13700000007");
        // Picks one of two fixed values, choosing whichever differs from the sent code, so this
        // entry can never match it.
        type(register, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        type(register, R.id.edt_password, "pw2026");
        type(register, R.id.edt_name, "新用户");
        register.findViewById(R.id.btn_register).performClick();
        waitForToast("验证码错误或失效");

        // Only the code changes on the same form, so the second click also shows that a refused
        // code does not block a retry.
        type(register, R.id.edt_code, code);
        register.findViewById(R.id.btn_register).performClick();
        waitForToast("注册成功");
        assertEquals(LandActivity.class.getName(), waitForStarted().getComponent().getClassName());
        // Signing in with the new number and password proves the account was really created.
        signInThroughLand("13700000007", "pw2026");
    }

    @Test
    public void registerRefusesARegisteredNumber() {
        RegisterActivity register = Robolectric.setupActivity(RegisterActivity.class);
        type(register, R.id.edt_phone, "13905140002");
        // No code was sent for this number, so getting the registered-number message shows that
        // check answers before any code check.
        type(register, R.id.edt_code, "123456");
        type(register, R.id.edt_password, "pw");
        type(register, R.id.edt_name, "张伟");
        register.findViewById(R.id.btn_register).performClick();
        waitForToast("该手机号码已注册");
    }

    @Test
    public void findPasswordNeedsTheSentCodeAndSetsANewPasswordThatSignsInAndIsNeverLogged() throws Exception {
        FindPasswordActivity find = Robolectric.setupActivity(FindPasswordActivity.class);
        type(find, R.id.edt_phone, "13900000001");
        type(find, R.id.edt_new_password, "wq2026");
        type(find, R.id.edt_repeat_password, "wq2027");
        find.findViewById(R.id.btn_sure).performClick();
        waitForToast("两次密码请保持一致");
        type(find, R.id.edt_repeat_password, "wq2026");
        find.findViewById(R.id.btn_sure).performClick();
        waitForToast("此手机号码尚未进行注册");
        // After both refusals, no activity may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(find, R.id.edt_phone, "17705140004");
        String code = sendCode(find, "17705140004");
        // The same approach as in registration: a value sure to differ from the sent code.
        type(find, R.id.edt_code, code.equals("000000") ? "111111" : "000000");
        find.findViewById(R.id.btn_sure).performClick();
        waitForToast("验证码错误或失效");
        type(find, R.id.edt_code, code);
        find.findViewById(R.id.btn_sure).performClick();
        assertEquals(LandActivity.class.getName(), waitForStarted().getComponent().getClassName());
        signInThroughLand("17705140004", "wq2026");
        // ShadowLog collects android.util.Log output, and no entry may contain the new password in
        // plain text.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) assertFalse(log.msg, log.msg.contains("wq2026"));
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndChangesIt() throws Exception {
        Support.signIn("15005140003");
        ChangePasswordActivity change = Robolectric.setupActivity(ChangePasswordActivity.class);
        type(change, R.id.edt_old_password, "bad");
        type(change, R.id.edt_new_password, "ln2026");
        type(change, R.id.edt_repeat_password, "ln2026");
        change.findViewById(R.id.btn_sure).performClick();
        waitForToast("原密码错误");
        type(change, R.id.edt_old_password, "654321");
        change.findViewById(R.id.btn_sure).performClick();
        waitForToast("修改成功");
        // After the change, the new password is kept locally under "userInfo".
        assertEquals("ln2026", userInfo().getString("password", ""));
        // Calls the login API directly; the test treats a body of "1" as proof that the new
        // password logs in on the server side.
        assertEquals("1", RetrofitNetClient.getInstance().getTreatrueApi().getlogin("15005140003", "ln2026").execute().body());
    }

    @Test
    public void changeProfileRefusesATakenNumberAndSavesNicknameAndNumber() {
        Support.signIn("13605140006");
        ChangeMessageActivity change = Robolectric.setupActivity(ChangeMessageActivity.class);
        type(change, R.id.edt_nickname, "孙小丽");
        // A number that already belongs to another account must be refused before anything is
        // saved.
        type(change, R.id.edt_phone, "13905140002");
        change.findViewById(R.id.btn_sure).performClick();
        waitForToast("该手机号码已被注册");
        type(change, R.id.edt_phone, "13605140066");
        change.findViewById(R.id.btn_sure).performClick();
        waitForToast("修改成功");
        // The stored username follows the new number.
        assertEquals("13605140066", userInfo().getString("username", ""));

        // A fresh MainActivity's mine tab must show the saved nickname; the test waits until the
        // texts under the window's decor view contain it.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        Support.waitFor(() -> Support.texts(main.getWindow().getDecorView()).contains("孙小丽"));
    }
}
