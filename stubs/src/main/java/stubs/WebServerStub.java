/*
 * For each POST, handle parses the form body and counts a caller as logged in when the raw Cookie
 * header text contains any known session id. It then chooses a reply by msg_id and writes exactly
 * one serialized object with status 200, so refusals travel as RemoteException objects, not HTTP
 * errors. The concurrent session set is shared by all handler threads, and takeQueue is
 * synchronized so two overlapping fax_getqueue calls never serve or delete the same file.
 */
package stubs;

import com.brirotro.client.RemoteException;
import com.obderia.mm2.FaxDataInfo;
import com.obderia.mm2.FaxResponse;
import com.obderia.mm2.GeneralServerResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the medical web server that queues faxes: an HTTPS server on localhost answering
 * the gateway's form POSTs to /provider/controller (fax_login, fax_getqueue, fax_logout) with
 * Java-serialized replies. Each file found in the queue folder is served once, then deleted:
 * .pdf as application/pdf, .jpg as image/jpeg, .err as mime ERROR with the file's text as error
 * message, any other file with its probed mime type. The fax header names the fax number
 * "@F211 name@" after the file name without its extension.
 * Its key comes from javax.net.ssl.keyStore (stubs/localhost.p12).
 * Arguments: user password PIN port queue-folder
 */
public class WebServerStub implements HttpHandler
{
    private final String user;
    private final String password;
    private final String pin;
    private final File queue;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();

    public WebServerStub(String user, String password, String pin, File queue)
    {
        this.user = user;
        this.password = password;
        this.pin = pin;
        this.queue = queue;
    }

    public static void main(String[] args) throws Exception
    {
        start(new WebServerStub(args[0], args[1], args[2], new File(args[4])), Integer.parseInt(args[3]));
    }

    public static HttpsServer start(WebServerStub stub, int port) throws Exception
    {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/provider/controller", stub);
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        Properties form = new Properties();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&"))
        {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2)
            {
                form.setProperty(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        String cookies = String.valueOf(exchange.getRequestHeaders().get("Cookie"));
        boolean loggedIn = sessions.stream().anyMatch(id -> cookies.contains("JSESSIONID=" + id));
        String msgId = form.getProperty("msg_id", "");
        Object reply;
        if (msgId.equals("fax_login"))
        {
            if (user.equals(form.getProperty("user")) && password.equals(form.getProperty("password"))
                    && pin.equals(form.getProperty("PIN")))
            {
                String id = UUID.randomUUID().toString();
                sessions.add(id);
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
                reply = info("Logged in " + user);
            }
            else
            {
                reply = new RemoteException("Login refused for user " + form.getProperty("user"));
            }
        }
        else if (msgId.equals("fax_getqueue"))
        {
            reply = loggedIn ? takeQueue() : new RemoteException("Not logged in");
        }
        else if (msgId.equals("fax_logout"))
        {
            sessions.removeIf(id -> cookies.contains("JSESSIONID=" + id));
            reply = info("Logged out");
        }
        else
        {
            reply = new RemoteException("Unknown msg_id " + msgId);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/javaobject");
        exchange.sendResponseHeaders(200, 0);
        try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody()))
        {
            out.writeObject(reply);
        }
    }

    private static GeneralServerResponse info(String message)
    {
        GeneralServerResponse rsp = new GeneralServerResponse();
        rsp.setInfoMessage(message);
        return rsp;
    }

    private synchronized FaxResponse takeQueue() throws IOException
    {
        FaxResponse rsp = new FaxResponse();
        File[] files = queue.listFiles(File::isFile);
        Arrays.sort(files);
        for (File file : files)
        {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
            byte[] data = Files.readAllBytes(file.toPath());
            FaxDataInfo fax = new FaxDataInfo();
            fax.setFaxHeader("@F211 " + (dot < 0 ? name : name.substring(0, dot)) + "@");
            if (ext.equals("err"))
            {
                fax.setMimeType("ERROR");
                fax.setErrorMessage(new String(data, StandardCharsets.UTF_8).trim());
            }
            else
            {
                String mime = Files.probeContentType(file.toPath());
                fax.setMimeType(ext.equals("pdf") ? "application/pdf" : ext.equals("jpg") ? "image/jpeg"
                        : mime == null ? "application/octet-stream" : mime);
                fax.setFaxData(data);
            }
            rsp.addFaxDataInfo(fax);
            Files.delete(file.toPath());
        }
        return rsp;
    }
}
