/*
 * Runs AppListJSONParser and the launched splash screen against an in-process HTTP server on a
 * free loopback port, which serves a one-entry splash list and has no context for exit.json, so
 * that fetch fails. Each test points Globals.appListServer at the server, and await polls a
 * condition while idling the main looper because results are posted there from worker threads.
 */
package evrarix.splashexit.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import evrarix.splashexit.activity.ThirdSplashActivity;
import evrarix.splashexit.global.Globals;
import evrarix.splashexit.model.AppList;
import world.jinka.mp3musicplayer.R;

/** The app lists against a loopback server that serves a splash list and no exit list. */
@RunWith(RobolectricTestRunner.class)
public class AppListJSONParserTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back from the bound address below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/splash.json", exchange -> {
            byte[] body = "[{\"name\":\"Notes\",\"image\":\"notes.png\",\"url\":\"market://details?id=notes\"}]"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The trailing slash matters: the parser appends the list file name directly, and
        // notes.png then resolves beside splash.json at the server root.
        Globals.appListServer = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, each idling the looper; the final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void handsParsedListOrNullOnTheMainThread() throws Exception {
        Map<Boolean, ArrayList<AppList>> received = new HashMap<>();
        AppListJSONParser parser = new AppListJSONParser();
        AppListJSONParser.AppListListener listener = (appLists, isExitList) -> {
            // This assertion proves getAppList delivers results through the main-looper Handler.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            received.put(isExitList, appLists);
        };
        parser.getAppList(listener, false);
        parser.getAppList(listener, true);
        // Both fetches run at once, so results are keyed by isExitList whatever order they arrive
        // in.
        await(() -> received.size() == 2);

        AppList notes = received.get(false).get(0);
        assertEquals("Notes", notes.getAppName());
        assertEquals(Globals.appListServer + "notes.png", notes.getAppImage());
        assertEquals("market://details?id=notes", notes.getAppUrl());
        // The failed exit fetch hands null, not an empty list.
        assertNull(received.get(true));
    }

    @Test
    public void launchedSplashStoresListsAndShowsSplashList() throws Exception {
        ThirdSplashActivity activity = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvApplist);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Notes", Globals.splashAppList.get(0).getAppName());
        assertTrue(Globals.exitAppList.isEmpty());

        // Asserting right after setNetworkdetail, with no idle, shows the rerun sets the adapter
        // at once from the list already stored.
        list.setAdapter(null);
        activity.setNetworkdetail();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
