package com.ixsavo.rcone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Test-local config server: every POST under /m/api/ gets {@link #answer}'s JSON; counts requests. */
final class TestServer {
    static volatile String body = "{}";
    static volatile int status = 200;
    static final AtomicInteger hits = new AtomicInteger();
    private static HttpServer http;

    static void start() throws IOException {
        hits.set(0);
        status = 200;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/m/api/", ex -> {
            hits.incrementAndGet();
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        http.start();
        System.setProperty("rcone.api.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/m/");
    }

    /** JSON written with single quotes. */
    static void answer(String json) {
        body = json.replace('\'', '"');
    }

    static void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        System.clearProperty("rcone.api.url");
    }

    /** Points the app at a local port nobody listens on. */
    static void serverStopped() throws IOException {
        System.setProperty("rcone.api.url", nobodyListens() + "m/");
    }

    /** The base URL of a local port nobody listens on. */
    static String nobodyListens() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    /** Runs the main looper in 50 ms steps (at most 300) until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
