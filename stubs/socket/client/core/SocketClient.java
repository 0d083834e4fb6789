// Stand-in for the device's TCP client (maker code the tree lacks): one java.net.Socket with a reader thread.
package socket.client.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketClient {
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final SocketClient INSTANCE = new SocketClient();

    private final List<OnReceiveListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<OnErrorListener> errorListeners = new CopyOnWriteArrayList<>();
    private final List<OnReconnectListener> reconnectListeners = new CopyOnWriteArrayList<>();

    private volatile Socket socket;
    private boolean connectedBefore;

    public static SocketClient getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    /**
     * Blocks until connected or failed; a failure goes to the OnErrorListeners. A connection made
     * after an earlier one is reported to the OnReconnectListeners.
     */
    public void connect(String host, int port) {
        boolean reconnected = false;
        IOException failure = null;
        Socket s = new Socket();
        synchronized (this) {
            close();
            try {
                s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                socket = s;
                reconnected = connectedBefore;
                connectedBefore = true;
            } catch (IOException e) {
                closeQuietly(s);
                failure = e;
            }
        }
        if (failure != null) {
            notifyError(failure);
            return;
        }
        Thread reader = new Thread(new Reader(s), "SocketClient-reader");
        reader.setDaemon(true);
        reader.start();
        if (reconnected) {
            for (OnReconnectListener l : reconnectListeners) {
                l.onReconnected();
            }
        }
    }

    /** Closes the connection; the reader thread ends without reporting an error. */
    public synchronized void close() {
        Socket s = socket;
        socket = null;
        if (s != null) {
            closeQuietly(s);
        }
    }

    public void register(OnReceiveListener listener) {
        receiveListeners.add(listener);
    }

    public void register(OnErrorListener listener) {
        errorListeners.add(listener);
    }

    public void register(OnReconnectListener listener) {
        reconnectListeners.add(listener);
    }

    private void notifyError(IOException e) {
        for (OnErrorListener l : errorListeners) {
            l.onError(e);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private class Reader implements Runnable {
        final Socket s;

        Reader(Socket s) {
            this.s = s;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[4096];
            try {
                InputStream in = s.getInputStream();
                int n;
                while ((n = in.read(buffer)) != -1) {
                    byte[] bytes = Arrays.copyOf(buffer, n);
                    for (OnReceiveListener l : receiveListeners) {
                        l.onReceive(bytes);
                    }
                }
                throw new EOFException("connection closed by peer");
            } catch (IOException e) {
                synchronized (SocketClient.this) {
                    if (socket != s) {
                        return; // closed on purpose or replaced by a newer connection
                    }
                    socket = null;
                    closeQuietly(s);
                }
                notifyError(e);
            }
        }
    }

    public interface OnReceiveListener {
        void onReceive(byte[] bytes);
    }

    public interface OnErrorListener {
        void onError(IOException e);
    }

    public interface OnReconnectListener {
        void onReconnected();
    }
}
