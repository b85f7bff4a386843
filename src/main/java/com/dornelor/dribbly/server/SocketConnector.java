/*
 * Opens a Socket.IO connection to a URL taken from the "dribbly.socket" system property, emits one
 * named payload, and passes "test_node" replies to a SocketConnectionListner along with the
 * caller's request code. connectSocket registers its handlers through on, which keeps one listener
 * per event for this connector and swaps out the previous one, so repeated calls don't stack
 * handlers. disconnectSocket removes those handlers and disconnects.
 */
package com.dornelor.dribbly.server;

import android.content.Context;
import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class SocketConnector {

	/**
	 * Read once per instance when the field is set, before the constructor body uses it.
	 */
	public final String SOCKET_PORT = System.getProperty("dribbly.socket", "http://beta.socket-host.example:3000/");

	private Context mContext;
	private SocketConnectionListner mSocketListner;

	private Socket mSocket;
	private final Map<String, Emitter.Listener> mListeners = new HashMap<String, Emitter.Listener>();

	public SocketConnector(Context mContext, SocketConnectionListner mScoketLis) {
		this.mContext = mContext;
		this.mSocketListner = mScoketLis;

		try {
			// On a malformed URL mSocket stays null, and connectSocket tries again.
			mSocket = IO.socket(SOCKET_PORT);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	private Runnable runnable;

	/**
	 * The payload is emitted under mMethodName at once if the socket is already connected, otherwise
	 * whenever it connects, including reconnects.
	 * Only "test_node" events reach the listener, with their first argument as text, tagged with
	 * this reqCode.
	 */
	public void connectSocket(final int reqCode, final String mMethodName,
			final String mJson) {
		if (mSocket == null) {
			try {
				mSocket = IO.socket(SOCKET_PORT);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}

		on(Socket.EVENT_CONNECT, new Emitter.Listener() {
			@Override
			public void call(Object... args) {
				Log.d("Socket", "Connect:" + args.toString());
				// Uses the values captured from this call; a later connectSocket replaces this
				// listener, so only the newest payload is sent on connect.
				mSocket.emit(mMethodName, mJson);
			}

		});

		on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
			@Override
			public void call(Object... args) {

				Log.d("Socket", "Error:" + args.toString());
			}

		});

		on(Socket.EVENT_MESSAGE, new Emitter.Listener() {
			@Override
			public void call(Object... args) {
				Log.d("Socket", "Message:" + args.toString());
			}

		});

		on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
			@Override
			public void call(Object... args) {
				Log.d("Socket", "Disconnect:" + args.toString());
			}

		});

		on("test_node", new Emitter.Listener() {
			@Override
			public void call(Object... args) {
				Log.d("Socket", "Message:" + args.toString());
				// A reply with no arguments still reaches the listener, as an empty string.
				if (args != null && args.length > 0) {
					mSocketListner.onSocketResponse(reqCode, String.valueOf(args[0]));
				} else {
					mSocketListner.onSocketResponse(reqCode, "");
				}

			}

		});

		// When already connected, EVENT_CONNECT won't fire again until a reconnect, so the payload
		// is emitted directly.
		if (mSocket.connected()) {
			mSocket.emit(mMethodName, mJson);
		} else {
			mSocket.connect();
		}
	}

	/**
	 * IO.socket hands every connector of one URL the same socket, so each connector keeps its own
	 * listeners to take them off again.
	 */
	private void on(String event, Emitter.Listener listener) {
		// Example: a second connectSocket puts a new EVENT_CONNECT listener, gets the first one
		// back, and takes it off the socket.
		Emitter.Listener previous = mListeners.put(event, listener);
		if (previous != null) {
			mSocket.off(event, previous);
		}
		mSocket.on(event, listener);
	}

	/**
	 * Takes this connector's listeners off and leaves mSocket set so a later connectSocket reuses it.
	 */
	public void disconnectSocket() {
		if (mSocket != null) {
			// The map keeps its entries after this, so a later on() call takes off listeners that
			// are already gone, which is harmless.
			for (Map.Entry<String, Emitter.Listener> listener : mListeners.entrySet()) {
				mSocket.off(listener.getKey(), listener.getValue());
			}
			mSocket.disconnect();
		}
	}

	/**
	 * Appends a newline after every line, so "a\r\nb" becomes "a\nb\n"; on a read error it returns
	 * what was read so far, and it closes the stream in every case.
	 */
	private String readStreamFully(InputStream inputStream) {

		if (inputStream == null) {
			System.out.println("inputStream null, returning blank");
			return "";
		}

		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));

		StringBuilder builder = new StringBuilder();
		try {

			String strCurrentLine;
			while ((strCurrentLine = reader.readLine()) != null) {

				builder.append(strCurrentLine + "\n");

			}
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		return builder.toString();

	}

	public interface SocketConnectionListner {
		public void onSocketResponse(int reqCode, String resJson);

	}

}
