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

public class SocketConnector {

	public final String SOCKET_PORT = System.getProperty("dribbly.socket", "http://beta.socket-host.example:3000/");

	private Context mContext;
	private SocketConnectionListner mSocketListner;

	private Socket mSocket;

	/**
	 * IO.socket only builds the socket; nothing connects until connectSocket. If the URI is
	 * rejected, mSocket stays null and connectSocket tries again.
	 */
	public SocketConnector(Context mContext, SocketConnectionListner mScoketLis) {
		this.mContext = mContext;
		this.mSocketListner = mScoketLis;

		try {
			mSocket = IO.socket(SOCKET_PORT);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

	private Runnable runnable;

	/**
	 * The payload is emitted under mMethodName whenever the socket connects, including reconnects.
	 * Only "test_node" events reach the listener, tagged with this reqCode.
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

		mSocket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
			@Override
			public void call(Object... args) {
				Log.d("Socket", "Connect:" + args.toString());
				mSocket.emit(mMethodName, mJson);
			}

		});

		mSocket.on(Socket.EVENT_CONNECT_ERROR, new Emitter.Listener() {
			@Override
			public void call(Object... args) {

				Log.d("Socket", "Error:" + args.toString());
			}

		});

		mSocket.on(Socket.EVENT_MESSAGE, new Emitter.Listener() {
			@Override
			public void call(Object... args) {
				Log.d("Socket", "Message:" + args.toString());
			}

		});

		mSocket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
			@Override
			public void call(Object... args) {
				Log.d("Socket", "Disconnect:" + args.toString());
			}

		});

		mSocket.on("test_node", new Emitter.Listener() {
			@Override
			public void call(Object... args) {
				Log.d("Socket", "Message:" + args.toString());
				if (args != null) {
					mSocketListner.onSocketResponse(reqCode, args.toString());
				} else {
					mSocketListner.onSocketResponse(reqCode, "");
				}

			}

		});

		mSocket.connect();

		mSocket.emit(mMethodName, mJson);
	}

	/**
	 * Leaves mSocket set so a later connectSocket reuses it.
	 */
	public void disconnectSocket() {
		if (mSocket != null) {
			mSocket.disconnect();
		}
	}

	/**
	 * Returns "" for a null stream. Each line gets a trailing "\n", so original line endings are
	 * replaced. The stream is closed even after a read error.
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

	/**
	 * Receives "test_node" payloads as text along with the request code.
	 */
	public interface SocketConnectionListner {
		public void onSocketResponse(int reqCode, String resJson);

	}

}
