/*
 * Runs each HTTP job thread against a loopback server and checks both what the server received and
 * what the job posted to the handler, recorded as "what obj". The main looper does not run by
 * itself here, so TestSupport.waitFor idles it until a message or request arrives. A fresh server
 * is started before each test and stopped after it.
 */
package org.cocos2dx.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2dx.lua.TestSupport;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ThreadHttpGet, ThreadHttpPost, ThreadHttp and ThreadPostFile against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class ThreadHttpTest {
    /**
     * Non-ASCII text, so a job that decodes the body in the wrong charset fails the equality
     * checks.
     */
    static final String BODY = "caf\u00e9 \u2713";
    TestSupport.Server server;
    final List<String> received = new CopyOnWriteArrayList<String>();
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(msg.what + " " + msg.obj);
        }
    };

    @Before
    public void serve() throws Exception {
        server = new TestSupport.Server("text/plain", BODY.getBytes("UTF-8"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns the address of a port that just had a server and now has none, so connecting to it
     * is refused.
     */
    String refusedUrl() throws Exception {
        TestSupport.Server closed = new TestSupport.Server("text/plain", new byte[0]);
        closed.stop();
        return closed.url("/");
    }

    /**
     * Counts live threads whose class is in the Volley package, to see whether a request queue's
     * threads are still running.
     */
    static int volleyThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getClass().getName().startsWith("com.android.volley.")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void threadHttpGetDeliversTheWholeUtf8BodyAndStopsItsQueue() throws Exception {
        int before = volleyThreads();
        new ThreadHttpGet(RuntimeEnvironment.getApplication(), handler, server.url("/get?q=1")).start();
        TestSupport.waitFor(received);

        assertTrue(server.requests.get(0).startsWith("GET /get?q=1 "));
        assertEquals(ThreadHttpGet.SUCCESS + " " + BODY, received.get(0));
        // Queue threads stop asynchronously, so the count is polled for up to five seconds before
        // it must equal the count taken before the request.
        for (long end = System.currentTimeMillis() + 5000; volleyThreads() > before && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(before, volleyThreads());
    }

    @Test
    public void aBodyInTheCharsetTheServerDeclaresArrivesWhole() throws Exception {
        server.stop();
        server = new TestSupport.Server("text/plain; charset=UTF-8", BODY.getBytes("UTF-8"));
        new ThreadHttpGet(RuntimeEnvironment.getApplication(), handler, server.url("/get")).start();
        TestSupport.waitFor(received);

        assertEquals(ThreadHttpGet.SUCCESS + " " + BODY, received.get(0));
    }

    @Test
    public void threadHttpGetReportsARefusedConnection() throws Exception {
        new ThreadHttpGet(RuntimeEnvironment.getApplication(), handler, refusedUrl()).start();
        TestSupport.waitFor(received);

        // A refused connection posts ERROR with a null obj, which string concatenation writes as
        // "null".
        assertEquals(ThreadHttpGet.ERROR + " null", received.get(0));
    }

    @Test
    public void threadHttpPostSendsEveryPairAsAForm() throws Exception {
        ThreadHttpPost post = new ThreadHttpPost(RuntimeEnvironment.getApplication(), handler, server.url("/post"));
        post.pushParam(new String[]{"a", "1"});
        post.pushParam(new String[]{"b", "x y"});
        post.start();
        TestSupport.waitFor(server.requests);

        String request = server.requests.get(0);
        // The server records method, path and Content-Type on the first line; form encoding writes
        // the space in "x y" as "+".
        assertTrue(request, request.startsWith("POST /post application/x-www-form-urlencoded"));
        assertTrue(request, request.contains("a=1") && request.contains("b=x+y"));
    }

    @Test
    public void threadHttpPostReportsARefusedConnection() throws Exception {
        new ThreadHttpPost(RuntimeEnvironment.getApplication(), handler, refusedUrl()).start();
        TestSupport.waitFor(received);

        assertEquals(ThreadHttpPost.ERROR + " null", received.get(0));
    }

    @Test
    public void threadHttpPostsThePairsPushedBeforeStartAndDeliversTheBody() throws Exception {
        ThreadHttp http = new ThreadHttp(RuntimeEnvironment.getApplication(), handler, server.url("/http"));
        // The pause puts time between construction and pushParam; the pair pushed after it, but
        // still before start, must reach the request.
        Thread.sleep(300);
        http.pushParam(new String[]{"a", "1"});
        http.start();
        TestSupport.waitFor(received);

        // The server writes the recorded body after a newline, so this matches a=1 at the body's
        // start.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("POST /http ") && server.requests.get(0).contains("\na=1"));
        assertEquals(ThreadHttp.SUCCESS + " " + BODY, received.get(0));
    }

    @Test
    public void threadPostFileSendsTheJsonAsTheBody() throws Exception {
        // ThreadPostFile takes no handler, so the test waits on the server's record instead.
        new ThreadPostFile(server.url("/file"), "{\"score\":10}").start();
        TestSupport.waitFor(server.requests);

        // The JSON text is sent unchanged as the body, with the type application/json.
        assertEquals("POST /file application/json\n{\"score\":10}", server.requests.get(0));
    }
}
