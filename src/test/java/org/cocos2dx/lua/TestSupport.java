package org.cocos2dx.lua;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowLog;

/**
 * What reached Lua (the bridge stand-in's log), the paused main looper, and a loopback HTTP
 * server for the network jobs.
 */
public class TestSupport {

    /**
     * Idles the main looper first so queued handler messages and Lua calls have run. Then it lists
     * every bridge call in order.
     */
    public static List<String> luaCalls() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** Idles the main looper until Lua got the call, for at most ten seconds. */
    public static void waitForLua(String call) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // luaCalls idles the looper on each check, so queued calls keep running while this waits.
        while (!luaCalls().contains(call) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(call + " not in " + luaCalls(), luaCalls().contains(call));
    }

    /** Waits, idling the main looper, until the list holds something, for at most ten seconds. */
    public static void waitFor(List<?> list) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Worker threads fill the list. Idling between sleeps lets main-looper handlers run
        // meanwhile.
        while (list.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle delivers messages posted just before the list filled. A timeout does not
        // fail here; the caller's assertions do.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A server on 127.0.0.1 that answers every request with the body, and records each request as
     * "METHOD uri content-type" and its body on the next line.
     */
    public static class Server {
        public final List<String> requests = new CopyOnWriteArrayList<String>();
        final HttpServer server;

        public Server(final String contentType, final byte[] body) throws Exception {
            // Port 0 takes any free port, and url reads back the actual one.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws java.io.IOException {
                    InputStream in = exchange.getRequestBody();
                    ByteArrayOutputStream received = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Reads the whole request body before answering.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        received.write(buffer, 0, n);
                    }
                    requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                            + exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + received.toString("UTF-8"));
                    exchange.getResponseHeaders().set("Content-Type", contentType);
                    // With an empty body the length is 0, which this server treats as chunked; no
                    // bytes are sent either way.
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
            });
            server.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        public void stop() {
            // Stops at once. Tests rely on a stopped server refusing connections.
            server.stop(0);
        }
    }
}
