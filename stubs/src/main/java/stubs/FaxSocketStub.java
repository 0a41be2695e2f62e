package stubs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

/**
 * Stand-in for the fax server's raw socket that takes PDF faxes: a TCP listener on the loopback
 * address writing the bytes of each connection to fax-<time>-<n>.raw in the out folder.
 * Arguments: port out-folder
 */
public class FaxSocketStub
{
    public static void main(String[] args) throws Exception
    {
        start(new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress()), new File(args[1])).join();
    }

    /**
     * Serves the socket on a daemon thread until the socket is closed.
     */
    public static Thread start(ServerSocket server, File out)
    {
        Thread thread = new Thread(() -> {
            try
            {
                serve(server, out);
            }
            catch (IOException closed)
            {
            }
        });
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private static void serve(ServerSocket server, File out) throws IOException
    {
        for (int n = 1; ; n++)
        {
            try (Socket socket = server.accept(); InputStream in = socket.getInputStream())
            {
                File part = new File(out, "fax-" + System.currentTimeMillis() + "-" + n + ".part");
                Files.copy(in, part.toPath());
                // Renamed once complete, so a reader never sees half a fax; a connection that
                // sent nothing, such as a check that the port answers, leaves no file.
                if (part.length() == 0)
                {
                    part.delete();
                }
                else
                {
                    part.renameTo(new File(out, part.getName().replace(".part", ".raw")));
                }
            }
        }
    }
}
