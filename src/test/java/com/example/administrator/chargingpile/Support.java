/*
 * Provides the shared test setup and waiting helpers. A static initializer starts ChargingServer
 * on a free port and publishes its address as the "charging.server" property, which the tests read
 * to build URLs. init is empty, so calling it only loads the class and runs that initializer.
 * Every waiting helper goes through waitFor, which idles the main looper between checks so replies
 * posted there get run.
 */
package com.example.administrator.chargingpile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chargingserver.ChargingServer;
import com.example.administrator.chargingpile.net.RetrofitNetClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;

/** Starts the stand-in server once and points the app at it; waits for its answers. */
public final class Support {
    static {
        try {
            // The guard makes a later load in the same JVM reuse the server that is already
            // running.
            if (System.getProperty("charging.server") == null) {
                System.setProperty("charging.today", "2026-12-13");
                // Retrofit and OkHttp take the Android platform (answers on the main looper) only on "Dalvik".
                System.setProperty("java.vm.name", "Dalvik");
                // Port 0 lets the system choose a free port; port() reads back the actual one.
                ChargingServer server = ChargingServer.start(0);
                System.setProperty("charging.server", "http://127.0.0.1:" + server.port());
            }
        } catch (Exception e) {
            // Rethrowing fails class initialization, so every test that uses Support errors out if
            // the server cannot start.
            throw new RuntimeException(e);
        }
    }

    private Support() {
    }

    public static void init() {
    }

    public static void waitFor(BooleanSupplier condition) {
        // 500 tries with 20 ms sleeps give roughly ten seconds before the test fails. The looper
        // is idled before each check, so callbacks posted from network threads run.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Waits until the app's requests are all answered and their callbacks have run. */
    public static void settle() {
        // Reaches the dispatcher of the OkHttpClient behind the app's Retrofit by reading the
        // "mRetrofit" field by reflection.
        Dispatcher d = ((OkHttpClient) ReflectionHelpers.<Retrofit>getField(RetrofitNetClient.getInstance(), "mRetrofit").callFactory()).dispatcher();
        // Zero running plus queued calls means every request has returned. The idle after it runs
        // callbacks posted at the last moment.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForToast(String text) {
        // String.valueOf turns a missing toast into "null", so the comparison never throws.
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    public static Intent waitForStarted() {
        Intent[] started = new Intent[1];
        // Each call takes the next started intent off the queue, so successive calls see
        // successive starts.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    public static void signIn(String username) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("username", username).commit();
    }

    /** The text of every shown TextView under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Texts are collected depth-first in child order, and a hidden TextView is skipped.
        if (view.isShown() && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
