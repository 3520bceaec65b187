package com.ti.eps.ngiexamcalc.socket;

import com.ti.eps.ngiexamcalc.calcs.Calculator;
import com.ti.eps.ngiexamcalc.calcs.exceptions.CalculatorException;
import com.ti.eps.ngiexamcalc.calcs.ti30.CalculatorTI30;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.java_websocket.util.Base64;

/**
 * WebSocket server that gives each connection its own TI-30 calculator.
 * Each message is pressed as a key and the resulting screen is sent back
 * as a PNG data URI.
 */
public class CalcSocketServer extends WebSocketServer {

	private static final Logger LOGGER = Logger.getLogger(CalcSocketServer.class.getCanonicalName());
	private static final int DEFAULT_PORT = 8070;
	
	/**
	 * One calculator per open connection, keyed by the socket; entries are removed in onClose. The
	 * library's worker threads open, use and close connections at the same time.
	 */
	AbstractMap<WebSocket, Calculator> calcs = new ConcurrentHashMap<WebSocket, Calculator>();

	public CalcSocketServer(int port) {
		// Binds on all interfaces at the given port; listening only begins after start().
		super(new InetSocketAddress(port));
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
		LOGGER.log(Level.INFO, new StringBuilder("Hey! Welcome, '")
				.append(handshake.getResourceDescriptor()).append("'!").toString());
		try {
			// If construction fails, onClose runs with code -1 and nothing is registered for this
			// connection.
			CalculatorTI30 c = new CalculatorTI30();
			calcs.put(conn, c);
		} catch (CalculatorException ce) {
			// Calling onClose directly only does local cleanup, so the WebSocket is closed as well.
			onClose(conn, -1, "Cannot start", false);
			conn.close(CloseFrame.UNEXPECTED_CONDITION, "Cannot start");
		}
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
		LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
	}

	@Override
	public void onMessage(WebSocket conn, String command) {
		// A null command does not return here; the lookup and key press still run with it.
		if (command == null) {
			onClose(conn, -2, "Cannot get command", false);
		}
		// The cast holds because onOpen only ever stores CalculatorTI30 instances.
		CalculatorTI30 c = (CalculatorTI30)calcs.get(conn);
		if (c == null) {
			onClose(conn, -2, "Cannot get calc", false);
			return;
		}
		BufferedImage bi = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			bi = c.pressKeyByString(command);
			ImageIO.write(bi, "PNG", out);
		} catch (CalculatorException ce) {
			// A calculator failure answers with a status text instead of an image; the connection
			// stays open.
			conn.send("503 Unavailable");
			return;
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, e.getMessage(), e);
			conn.send("500 Internal error");
			return;
		}
		// The PNG bytes are sent as a data URI that a browser can use as an image source directly.
		String src = new StringBuilder("data:image/png;base64,").append(
				Base64.encodeBytes(out.toByteArray())).toString();
		conn.send(src);
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
		LOGGER.log(Level.INFO,
				new StringBuilder(Integer.toString(code)).append("?").toString());
		LOGGER.log(Level.INFO,
				new StringBuilder("You mean, ").append(reason.isEmpty() ? "[empty]" : reason).append("?").toString());

		// Removing before destroy means a second onClose for the same connection finds nothing and
		// does no harm.
		CalculatorTI30 c = (CalculatorTI30)calcs.remove(conn);
		// No calculator is registered if it failed to start or was already removed
		if (c != null)
			c.destroy();
		LOGGER.log(Level.FINE, "See ya!");
	}

	public static void main(String[] argv)  {
		CalcSocketServer css = new CalcSocketServer(DEFAULT_PORT);
		// start() runs the server on its own thread, so main returns right after logging.
		css.start();
		LOGGER.log(Level.INFO, new StringBuilder("Server is listening on port ")
				.append(css.getPort()).toString());
	}
}
