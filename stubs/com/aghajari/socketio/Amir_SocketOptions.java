// Replacement of the Amir_SocketIO library's options for this project (stubs/, not the
// library's code): handed on to io.socket's IO.Options.
package com.aghajari.socketio;

import io.socket.client.IO;

public class Amir_SocketOptions {
    IO.Options options;

    public void Initialize() {
        options = new IO.Options();
    }

    public void setTimestampRequests(boolean value) {
        options.timestampRequests = value;
    }

    public void setForceNew(boolean value) {
        options.forceNew = value;
    }

    public void setReconnection(boolean value) {
        options.reconnection = value;
    }

    public void setReconnectionAttempts(int value) {
        options.reconnectionAttempts = value;
    }

    public void setReconnectionDelay(long value) {
        options.reconnectionDelay = value;
    }

    public void setReconnectionDelayMax(long value) {
        options.reconnectionDelayMax = value;
    }

    public void setSecure(boolean value) {
        options.secure = value;
    }

    public void setUpgrade(boolean value) {
        options.upgrade = value;
    }

    public void setTimeOut(long value) {
        options.timeout = value;
    }

    public void setQuery(String value) {
        options.query = value;
    }
}
