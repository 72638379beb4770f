// Stand-in for the ticket printer, a device: a network printer's raw TCP port (9100) on
// 127.0.0.1 that keeps every byte it receives, so that a run or a test can read the tickets.
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * start(port) listens on 127.0.0.1 and returns the port it got (0 asks for a free one);
 * getReceived() and getReceivedText(charset) give all bytes received so far, from every
 * connection, in order of arrival; clear() forgets them; stop() closes the port and the
 * connections. Run alone (main, optional argument: the port), it prints each ticket on stdout
 * when its connection ends, decoded as GBK, the charset the app's Wi-Fi printing uses.
 */
public class PrinterStandIn
{
    public static final int DEFAULT_PORT = 9100;
    public static final String TICKET_CHARSET = "GBK";

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final List<Socket> connections = new ArrayList<Socket>();
    private ServerSocket serverSocket;
    private boolean echo;

    public static void main(String[] args) throws IOException
    {
        PrinterStandIn printer = new PrinterStandIn();
        printer.echo = true;
        int port = printer.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Printer stand-in listening on 127.0.0.1:" + port);
    }

    public synchronized int start(int port) throws IOException
    {
        if (serverSocket != null)
            return serverSocket.getLocalPort();
        final ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        // Only the loopback address is bound, so only programs on this machine can connect,
        // whereas a real network printer takes its port 9100 connections from other hosts on the
        // network.
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        serverSocket = server;
        Thread acceptThread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                while (!server.isClosed())
                {
                    try
                    {
                        receive(server.accept());
                    } catch (IOException e)
                    {
                        // Closed by stop().
                    }
                }
            }
        }, "printer-stand-in");
        // Run alone, this thread keeps the program alive; in a test or the launcher it does not.
        acceptThread.setDaemon(!echo);
        acceptThread.start();
        return server.getLocalPort();
    }

    public synchronized int getPort()
    {
        return serverSocket != null ? serverSocket.getLocalPort() : -1;
    }

    public byte[] getReceived()
    {
        synchronized (received)
        {
            return received.toByteArray();
        }
    }

    public String getReceivedText(String charset)
    {
        try
        {
            return new String(getReceived(), charset);
        } catch (UnsupportedEncodingException e)
        {
            throw new IllegalArgumentException(charset, e);
        }
    }

    public void clear()
    {
        synchronized (received)
        {
            received.reset();
        }
    }

    public synchronized void stop()
    {
        if (serverSocket == null)
            return;
        try
        {
            serverSocket.close();
        } catch (IOException e)
        {
            // Already closed.
        }
        serverSocket = null;
        synchronized (connections)
        {
            for (Socket socket : connections)
            {
                try
                {
                    socket.close();
                } catch (IOException e)
                {
                    // Already closed.
                }
            }
            connections.clear();
        }
    }

    private void receive(final Socket socket)
    {
        synchronized (connections)
        {
            connections.add(socket);
        }
        Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                ByteArrayOutputStream ticket = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                try
                {
                    InputStream in = socket.getInputStream();
                    int count;
                    while ((count = in.read(buffer)) != -1)
                    {
                        // The bytes are only stored here, and shown as text when echo is on and
                        // the connection ends; a real printer carries out the printer commands in
                        // the data as it prints, which never happens here.
                        synchronized (received)
                        {
                            received.write(buffer, 0, count);
                        }
                        ticket.write(buffer, 0, count);
                    }
                } catch (IOException e)
                {
                    // The connection was closed by stop().
                } finally
                {
                    synchronized (connections)
                    {
                        connections.remove(socket);
                    }
                    try
                    {
                        socket.close();
                    } catch (IOException e)
                    {
                        // Already closed.
                    }
                }
                if (echo && ticket.size() > 0)
                {
                    try
                    {
                        System.out.println("----- ticket (" + ticket.size() + " bytes) -----");
                        System.out.println(ticket.toString(TICKET_CHARSET));
                    } catch (UnsupportedEncodingException e)
                    {
                        System.out.println(ticket.toString());
                    }
                }
            }
        }, "printer-stand-in-connection");
        thread.setDaemon(true);
        thread.start();
    }
}
