// Stand-in for the printer maker's Wi-Fi SDK (com.hoin.wfsdk), which no registry serves: a raw
// TCP connection to a network printer, with its results posted to the caller's Handler.
package com.hoin.wfsdk;

import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Connects, sends and closes in order on a worker thread of its own, and reports to the handler
 * with these message codes: 0 connected, 1 disconnected by the printer, 2 connection failed,
 * 4 sending failed. Nothing is posted once close() has been called.
 */
public class WifiCommunication
{
    private static final int MSG_CONNECTED = 0;
    private static final int MSG_DISCONNECTED = 1;
    private static final int MSG_CONNECT_FAILED = 2;
    private static final int MSG_SEND_FAILED = 4;

    // Within the 3 seconds after which the callers judge the connection.
    private static final int CONNECT_TIMEOUT_MS = 2500;
    private static final int READ_TIMEOUT_MS = 5;

    private final Handler handler;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory()
    {
        @Override
        public Thread newThread(Runnable runnable)
        {
            Thread thread = new Thread(runnable, "WifiCommunication");
            thread.setDaemon(true);
            return thread;
        }
    });
    private volatile Socket socket;
    private volatile boolean closed;
    private volatile boolean disconnected;

    public WifiCommunication(Handler handler)
    {
        this.handler = handler;
    }

    public void initSocket(final String ip, final int port)
    {
        if (closed)
            return;
        worker.execute(new Runnable()
        {
            @Override
            public void run()
            {
                if (ip == null || ip.isEmpty())
                {
                    post(MSG_CONNECT_FAILED);
                    return;
                }
                Socket newSocket = new Socket();
                try
                {
                    newSocket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
                    newSocket.setSoTimeout(READ_TIMEOUT_MS);
                    socket = newSocket;
                    disconnected = false;
                    post(MSG_CONNECTED);
                } catch (IOException | IllegalArgumentException e)
                {
                    closeQuietly(newSocket);
                    post(MSG_CONNECT_FAILED);
                }
            }
        });
    }

    public void sendMsg(String text, String charset)
    {
        if (closed)
            return;
        final byte[] data;
        try
        {
            data = text.getBytes(charset);
        } catch (UnsupportedEncodingException e)
        {
            post(MSG_SEND_FAILED);
            return;
        }
        worker.execute(new Runnable()
        {
            @Override
            public void run()
            {
                Socket current = socket;
                if (current == null)
                {
                    post(MSG_SEND_FAILED);
                    return;
                }
                try
                {
                    OutputStream out = current.getOutputStream();
                    out.write(data);
                    out.flush();
                } catch (IOException e)
                {
                    post(MSG_SEND_FAILED);
                }
            }
        });
    }

    /**
     * Returns the next status byte the printer has sent, or -1 when there is none.
     */
    public int revByte()
    {
        Socket current = socket;
        if (current == null || closed)
            return -1;
        try
        {
            int value = current.getInputStream().read();
            if (value == -1 && !disconnected)
            {
                disconnected = true;
                post(MSG_DISCONNECTED);
            }
            return value;
        } catch (SocketTimeoutException e)
        {
            return -1;
        } catch (IOException e)
        {
            return -1;
        }
    }

    /**
     * Closes the connection after what was sent before it has gone out.
     */
    public void close()
    {
        if (closed)
            return;
        closed = true;
        worker.execute(new Runnable()
        {
            @Override
            public void run()
            {
                Socket current = socket;
                socket = null;
                if (current != null)
                    closeQuietly(current);
            }
        });
        worker.shutdown();
    }

    private void post(int what)
    {
        if (!closed)
            handler.obtainMessage(what).sendToTarget();
    }

    private static void closeQuietly(Socket socket)
    {
        try
        {
            socket.close();
        } catch (IOException e)
        {
            // Nothing more to release.
        }
    }
}
