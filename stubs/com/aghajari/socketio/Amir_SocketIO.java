// Replacement of the Amir_SocketIO library for this project (stubs/, not the library's code):
// handed on to io.socket's socket.io client, with its events raised on the main looper.
package com.aghajari.socketio;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

public class Amir_SocketIO {
    private Socket socket;

    public Amir_SocketIO Initializer() {
        return this;
    }

    public Amir_SocketIO WithOptions(String url, Amir_SocketOptions options) throws URISyntaxException {
        socket = IO.socket(url, options.options);
        return this;
    }

    /** Raises <prefix>_onCall(event, args) on the main looper each time the event arrives. */
    public void On(String event, BA ba, String prefix) {
        Handler main = new Handler(Looper.getMainLooper());
        socket.on(event, args -> main.post(() -> ba.raiseEvent(this, prefix + "_onCall", event, args)));
    }

    public void Connect() {
        socket.connect();
    }

    public void Disconnect() {
        if (socket != null)
            socket.disconnect();
    }

    public boolean getConnected() {
        return socket != null && socket.connected();
    }

    public void Emit(String event, Object data) {
        socket.emit(event, data);
    }
}
