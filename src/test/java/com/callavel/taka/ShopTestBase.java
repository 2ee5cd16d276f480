/*
 * Gives each Robolectric test a fresh in-memory shop server and points the JVM-wide HTTP proxy
 * settings at it, so the app's plain-http requests reach it whatever host they name. Each test
 * also starts with the static user fields of MainActivity cleared. Subclasses can switch to
 * failing answers, drive the main looper until network results arrive, and check lists, started
 * activities, toasts and server tables.
 */
package com.callavel.taka;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Starts the shop-server stand-in for each test and points the app's URLs at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;
    private HttpServer broken;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port, and port() reports it for the proxy
        // setting.
        server = ShopServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        MainActivity.nama = "";
        MainActivity.email = "";
        MainActivity.nomorHP = "";
    }

    @After
    public void stopServer() {
        server.stop();
        // This is set only when the test called serverAnswersWithErrors.
        if (broken != null) {
            broken.stop(0);
        }
    }

    /** From here on every request gets HTTP 500 with an empty body, as from a failing back end. */
    protected void serverAnswersWithErrors() throws IOException {
        broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", ex -> {
            // A length of -1 sends the headers with no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        broken.start();
        // Only the proxy port moves, so later requests go here while the shop server keeps running
        // until stopServer.
        System.setProperty("http.proxyPort", String.valueOf(broken.getAddress().getPort()));
    }

    /** Runs the main looper until the condition holds: network answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // This runs the main-looper tasks due in the next 20 ms of the paused clock. The real
            // sleep below then gives background threads time to finish their requests.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The item view at a position, laid out as on screen. */
    protected static View item(RecyclerView rv, int position) {
        // Without measure and layout the RecyclerView creates no view holders. Only positions that
        // fit within 20000 px of height get one.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the activity that the given one asked for, as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent the activity started and fails the test if it targets another class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static final String PUTUS = "Koneksi internet terputus, silahkan coba lagi!";

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected JsonArray table(String name) {
        return server.table(name);
    }
}
