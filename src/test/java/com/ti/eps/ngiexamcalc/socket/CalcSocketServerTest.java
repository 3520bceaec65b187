/*
 * Starts CalcSocketServer on a free port and talks to it with the JDK WebSocket client. A key name
 * sent as text comes back as the screen, a 192 by 80 PNG in a base64 data URL, and an unknown key
 * comes back as 503 Unavailable. Cleanup closes the client and waits for the server to drop the
 * connection before stopping it.
 */
package com.ti.eps.ngiexamcalc.socket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class CalcSocketServerTest {

    @Test
    void answersKeysWithScreensAndUnknownKeysWithUnavailable() throws Exception {
        int port;
        // Binding port 0 picks a free port; closing the socket releases that port so the server
        // can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        CalcSocketServer server = new CalcSocketServer(port);
        server.start();
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        WebSocket.Listener listener = new WebSocket.Listener() {
            @Override
            public CompletionStage<?> onText(WebSocket socket, CharSequence data, boolean last) {
                // Queues each text message, then asks for one more, since the client delivers only
                // as many messages as have been requested.
                answers.add(data.toString());
                socket.request(1);
                return null;
            }
        };
        WebSocket client = null;
        // Retries the connection every 100 ms and gives up after about 50 tries, because the
        // server may not be listening yet right after start.
        for (int tries = 0; client == null; tries++) {
            try {
                client = HttpClient.newHttpClient().newWebSocketBuilder()
                        .buildAsync(URI.create("ws://localhost:" + port + "/"), listener).join();
            } catch (Exception notListeningYet) {
                if (tries > 50) {
                    throw notListeningYet;
                }
                Thread.sleep(100);
            }
        }
        try {
            client.sendText("7", true).join();
            // If no answer arrives within 10 seconds, poll returns null and the startsWith check
            // below fails the test.
            String screen = answers.poll(10, TimeUnit.SECONDS);
            String prefix = "data:image/png;base64,";
            assertTrue(screen.startsWith(prefix), screen);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(
                    Base64.getDecoder().decode(screen.substring(prefix.length()))));
            // Decodes the PNG after the prefix and checks that it is 192 by 80.
            assertEquals(192, image.getWidth());
            assertEquals(80, image.getHeight());

            client.sendText("NO_SUCH_KEY", true).join();
            assertEquals("503 Unavailable", answers.poll(10, TimeUnit.SECONDS));
        } finally {
            // Stopping the server while a connection closes can deadlock this server version, so
            // the connection is closed and gone first.
            client.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
            // Waits up to 5 seconds for the server's connection list to empty before stopping it.
            for (int tries = 0; !server.connections().isEmpty() && tries < 50; tries++) {
                Thread.sleep(100);
            }
            server.stop();
        }
    }
}
