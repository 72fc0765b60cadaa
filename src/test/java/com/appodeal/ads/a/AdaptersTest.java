/*
 * Loads banners through four adapters of the package, aa, g, o and p, against an in-process
 * HttpServer and checks the WebView each one builds. load() leaves exactly one campaign in g_2.x,
 * with URL replaced by the server's address. It then starts the adapter's load and polls the
 * Appodeal log tag for the first line starting with banner; a banner loaded line means success.
 * assertBanner reads the markup the WebView was given and its layout size.
 */
package com.appodeal.ads.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.g_2;
import com.appodeal.ads.h;
import com.appodeal.ads.networks.u;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private HttpServer server;
    private String url;

    // serves /json as the g network answers, any other path but /error as markup naming the path
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back into url below.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            // For example, /json?width:300,height:60 answers {html:'<b>json</b>',
            // width:300,height:60}, which org.json's lenient parser accepts, while /aa answers
            // <b>/aa</b>.
            String answer = path.equals("/json") ? "{html:'<b>json</b>', " + query + "}" : "<b>" + path + "</b>";
            exchange.getResponseHeaders().add("Set-Cookie", "session=1");
            // A length of 0 sends a chunked body of any size. /error answers 500, which the
            // adapters' shared GET treats as a failure.
            exchange.sendResponseHeaders(path.equals("/error") ? 500 : 200, 0);
            exchange.getResponseBody().write(answer.getBytes("UTF-8"));
            exchange.close();
        });
        server.start();
        url = "http://localhost:" + server.getAddress().getPort();
        Appodeal.show(activity, 4);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private boolean load(h network, String campaign) throws Exception {
        // Clearing first makes campaign 0, the id passed to the load below, the one just added.
        g_2.x.clear();
        g_2.x.add(new g_2(new JSONObject(campaign.replace("URL", url))));
        // Clearing the log keeps an earlier load's banner line from being read as this load's
        // report.
        ShadowLog.clear();
        network.b.a(activity, 0, 1);
        // Requests run on a real thread and their answers are posted to the main looper, so each
        // round idles the looper; 500 rounds of 10 ms give about five seconds.
        for (int i = 0; i < 500; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Appodeal"))
                if (item.msg.startsWith("banner"))
                    return item.msg.startsWith("banner loaded");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no report");
    }

    private static void assertBanner(String markup, int width, int height, ViewGroup banner) {
        WebView web = (WebView) banner.getChildAt(0);
        assertEquals(markup, shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals(width, web.getLayoutParams().width);
        assertEquals(height, web.getLayoutParams().height);
    }

    @Test
    public void aaLoadsRtbBannerAndKeepsSession() throws Exception {
        // Resetting the static cookie keeps an earlier test's session from satisfying the check
        // below.
        u.a = null;
        h network = aa.getInstance("rtb", new String[]{"org.nexage.sourcekit.mraid.MRAIDView"});
        assertTrue(load(network, "{url:'URL/aa'}"));
        assertBanner("<b>/aa</b>", 320, 50, network.b.c());
        assertEquals("session=1", u.a);
    }

    @Test
    public void gSizesBannerFromAnswer() throws Exception {
        h network = g.getInstance("json", new String[0]);
        assertTrue(load(network, "{url:'URL/json?width:300,height:60'}"));
        assertBanner("<b>json</b>", 300, 60, network.b.c());
    }

    @Test
    public void oLoadsMarkup() throws Exception {
        h network = o.getInstance("markup", new String[0]);
        assertTrue(load(network, "{url:'URL/o'}"));
        assertBanner("<b>/o</b>", 320, 50, network.b.c());
    }

    @Test
    public void pShowsInlineHtmlOrScaledMraidUrl() throws Exception {
        h network = p.getInstance("own", new String[0]);
        assertTrue(load(network, "{html:'<i>p</i>', width:'320', height:'50'}"));
        assertBanner("<i>p</i>", 320, 50, network.b.c());
        assertTrue(load(network, "{mraid_url:'URL/p', width:'600', height:'100'}"));
        // The 600x100 MRAID campaign is expected at 300x50, with d() reporting that 300 width.
        assertBanner("<b>/p</b>", 300, 50, network.b.c());
        assertEquals(300, network.b.d());
    }

    @Test
    public void failuresAreReported() throws Exception {
        assertFalse(load(aa.getInstance("rtb", new String[0]), "{url:'URL/aa', width:728, height:90}"));
        assertFalse(load(aa.getInstance("rtb", new String[0]), "{url:'URL/error'}"));
        assertFalse(load(g.getInstance("json", new String[0]), "{url:'URL/json?width:728,height:90'}"));
        assertFalse(load(o.getInstance("markup", new String[0]), "{url:'URL/o', speed_limit:-1}"));
        h own = p.getInstance("own", new String[0]);
        assertFalse(load(own, "{width:'320', height:'50'}"));
        assertFalse(load(own, "{html:'<i>p</i>', width:'2000', height:'100'}"));
        String capped = "{html:'<i>p</i>', width:'320', height:'50', freq:{count:1, period:3600}}";
        // With at most one impression per 3600 seconds, the first load passes, c() shows the
        // banner, and the same campaign is then expected to fail.
        assertTrue(load(own, capped));
        own.b.c();
        assertFalse(load(own, capped));
    }
}
