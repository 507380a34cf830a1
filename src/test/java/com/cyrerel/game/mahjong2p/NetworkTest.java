/*
 * Tests network time and web image download against an HttpServer on the loopback address, which
 * is started before and stopped after each test. The server answers /face.png with a 4 by 3 PNG,
 * /time with an empty 204 and any other path with 404. GetPublicNetServerTime is used in three
 * modes: 2 fetches at once, 1 starts a background fetch, and 0 polls that fetch's result.
 */
package com.cyrerel.game.mahjong2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Network time and web images against a server on this machine's loopback address. */
public class NetworkTest extends GameTestBase {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean image = exchange.getRequestURI().getPath().equals("/face.png");
            boolean time = exchange.getRequestURI().getPath().equals("/time");
            // A length of -1 means no body, so only the image response writes one.
            exchange.sendResponseHeaders(image ? 200 : time ? 204 : 404, image ? png.size() : -1);
            if (image) {
                try (OutputStream body = exchange.getResponseBody()) {
                    png.writeTo(body);
                }
            }
            // Closing ends the exchange for every path, including those with no body.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static int poll() {
        return InterfaceMjApi.GetPublicNetServerTime(0, "");
    }

    @Test
    public void serverTimeDirectlyAndPolledAfterABackgroundFetch() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // Mode 2 fetches on the calling thread and returns seconds since the epoch, within 5 of
        // this machine's time.
        assertTrue(Math.abs(InterfaceMjApi.GetPublicNetServerTime(2, url("/time")) - now) <= 5);

        // Robolectric's clock starts 100 ms after boot: let the device be up a while first
        advanceSeconds(10);
        // Mode 1 returns 0 at once and fetches in the background, and polling stays 0 until that
        // fetch ends.
        assertEquals(0, InterfaceMjApi.GetPublicNetServerTime(1, url("/time")));
        waitFor(() -> poll() != 0);
        int fetched = poll();
        assertTrue(Math.abs(fetched - now) <= 5);
        advanceSeconds(30);
        // The polled value moves with the device clock, so 30 s later it is exactly fetched + 30.
        assertEquals(fetched + 30, poll());
        advanceSeconds(31);
        // After 61 s in all, the fetched time is no longer given and polling returns -1.
        assertEquals(-1, poll());
    }

    @Test
    public void badTimeUrlGivesZeroDirectlyAndMinusOneWhenPolled() throws Exception {
        // A URL that cannot be fetched gives 0 from mode 2 and, after a background try, -1 from
        // polling.
        assertEquals(0, InterfaceMjApi.GetPublicNetServerTime(2, "not a url"));
        advanceSeconds(10);
        InterfaceMjApi.GetPublicNetServerTime(1, "not a url");
        waitFor(() -> poll() != 0);
        assertEquals(-1, poll());
    }

    @Test
    public void webImageIsSavedUnderTheWritablePathAndABadUrlSavesNothing() throws Exception {
        InterfaceMjApi.GetWebImgAndSaveIt(url("/missing.png"), "missing.png");
        // There is nothing to wait for when a file should never appear, so a fixed 300 ms pause
        // comes before checking that it is absent.
        Thread.sleep(300);
        assertFalse(new File(Cocos2dxHelper.getCocos2dxWritablePath(), "missing.png").exists());

        File saved = new File(Cocos2dxHelper.getCocos2dxWritablePath(), "face.png");
        InterfaceMjApi.GetWebImgAndSaveIt(url("/face.png"), "face.png");
        waitFor(() -> saved.length() > 0);
        assertTrue(saved.length() > 0);
        // The writable path resolves to the app's files directory.
        assertEquals(activity.getFilesDir(), saved.getParentFile());

        // two requests in quick succession: each thread keeps its own url and name
        File first = new File(Cocos2dxHelper.getCocos2dxWritablePath(), "first.png");
        InterfaceMjApi.GetWebImgAndSaveIt(url("/face.png"), "first.png");
        // The 404 request started right after the first must not change the first thread's URL or
        // file name.
        InterfaceMjApi.GetWebImgAndSaveIt(url("/missing.png"), "second.png");
        waitFor(() -> first.length() > 0);
        assertTrue(first.length() > 0);
    }

    @Test
    public void openUrlStartsAViewIntentAndABadOneIsSwallowed() {
        InterfaceMjApi.OpenURL("https://example.org/rules");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/rules"), started.getData());

        // A null URL starts no activity, and nothing is thrown out of OpenURL.
        InterfaceMjApi.OpenURL(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
