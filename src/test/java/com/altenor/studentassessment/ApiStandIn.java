package com.altenor.studentassessment;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import apistub.ApiServer;

/**
 * Brings up the API stand-in (stubs/) once per Robolectric sandbox, on a free port of 127.0.0.1,
 * and points the app's settings at it before the app first reads Constant.
 */
public final class ApiStandIn {

    public static final File SEED = new File("stubs/data/seed.json");

    private static ApiServer server;

    private ApiStandIn() {
    }

    /**
     * Every test that drives the app calls this first. It also re-arms ButterKnife's click
     * debouncing: a click that removes its own view (Save, Sign in) posts the re-arm to a detached
     * view, where it never runs, and the next test's clicks would be dropped.
     */
    public static synchronized ApiServer start() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server == null) {
            server = ApiServer.start(0, SEED);
            System.setProperty("studentassessment.baseUrl", server.baseUrl());
            System.setProperty("studentassessment.imageUrl", server.imageUrl());
        }
        return server;
    }

    public static ApiServer server() {
        return server;
    }

    /**
     * Runs the main looper until the condition holds (Retrofit answers arrive from OkHttp's
     * threads), for at most fifteen seconds.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
