/*
 * Tests ClientConnection against an in-process HTTP server on a free loopback port, where /object
 * speaks Java serialization and /text echoes the request back as text. startServer runs once
 * before all tests and stopServer runs after them, so every test shares the static server and base
 * URL. The connection helper builds each client with secure validation off and 5-second timeouts,
 * and a test that needs validation turns it back on. form builds one-entry Properties, and read
 * drains and closes a reply stream.
 */
package com.brirotro.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientConnectionTest {

    static HttpServer server;
    static String base;

    @BeforeAll
    static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/object", ClientConnectionTest::objectReply);
        server.createContext("/text", ClientConnectionTest::textReply);
        server.start();
        // The URL is built from the port actually bound, which is only known after create.
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    /** Echoes a form as Properties, setting the session; answers an object with it and the cookies. */
    static void objectReply(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Object reply;
        // Only an exact form content type is parsed as a form; any other body is read as one
        // serialized object.
        if (exchange.getRequestHeaders().getFirst("Content-Type").equals("application/x-www-form-urlencoded")) {
            Properties form = new Properties();
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                // The split limit of 2 keeps any '=' inside a value, and URLDecoder turns an
                // encoded value such as fax+%26+co back into "fax & co", so the login round-trips
                // unchanged.
                String[] nameValue = pair.split("=", 2);
                form.setProperty(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
            // The session cookie is set only on a form reply, so the session the test checks comes
            // from the login call.
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s1; Path=/");
            reply = form;
        } else {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(body))) {
                Object request = in.readObject();
                // "refuse" returns a RemoteException as the reply object, which the client must
                // rethrow, and "file" returns a java.io.File, which the test expects the client to
                // refuse with InvalidClassException. Anything else echoes the request next to the
                // Cookie header as text, for example "[JSESSIONID=s1]", or "null" when no cookie
                // came.
                reply = "refuse".equals(request) ? new RemoteException("Request refused")
                        : "file".equals(request) ? new File("fax.pdf")
                        : new ArrayList<>(List.of(request, String.valueOf(exchange.getRequestHeaders().get("Cookie"))));
            } catch (ClassNotFoundException ex) {
                throw new IOException(ex);
            }
        }
        // Length 0 selects a chunked body of unknown size, which ends when the try-with-resources
        // below closes the stream.
        exchange.sendResponseHeaders(200, 0);
        try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
            out.writeObject(reply);
        }
    }

    /** Answers with the method, query, content type and body it got; the path /text/broken fails. */
    static void textReply(HttpExchange exchange) throws IOException {
        // getRawQuery keeps the encoding, so a GET for q = "fax 1" shows as q=fax+1.
        String text = exchange.getRequestMethod() + " query=" + exchange.getRequestURI().getRawQuery()
                + " type=" + exchange.getRequestHeaders().getFirst("Content-Type")
                + " body=" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean broken = exchange.getRequestURI().getPath().endsWith("broken");
        byte[] reply = (broken ? "server broke" : text).getBytes(StandardCharsets.UTF_8);
        // Unlike /object, this handler sends a fixed length, so the body must be exactly
        // reply.length bytes before close ends the exchange.
        exchange.sendResponseHeaders(broken ? 500 : 200, reply.length);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    static ClientConnection connection(String path) throws Exception {
        ClientConnection cc = new ClientConnection();
        // The test server is plain HTTP, which validation refuses, as the test at 149 shows.
        cc.setValidateSecureConnection(false);
        cc.setConnectionTimeout(5000);
        cc.setReadTimeout(5000);
        cc.setServerURL(base + path);
        return cc;
    }

    static String read(InputStream in) throws IOException {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static Properties form(String name, String value) {
        Properties form = new Properties();
        form.setProperty(name, value);
        return form;
    }

    @Test
    void serializedMessagesReturnTheReplyKeepTheSessionAndRethrowRemoteErrors() throws Exception {
        ClientConnection cc = connection("/object");
        Properties login = form("user", "fax & co");
        login.setProperty("msg_id", "fax_login");
        // The server echoes the form, so getting back an equal Properties shows that every entry,
        // msg_id included, survived encoding.
        assertEquals(login, cc.getHttpSerializedMessage().sendMessage(login));
        assertEquals("JSESSIONID=s1", cc.getServerSessionID());

        List<?> reply = (List<?>) cc.getHttpSerializedMessage().sendMessage((Serializable) "fax_getqueue");
        assertEquals("fax_getqueue", reply.get(0));
        // This reply holds the Cookie header the client sent, which proves the client returns the
        // session from the login.
        assertTrue(reply.get(1).toString().contains("JSESSIONID=s1"), reply.get(1).toString());

        RemoteException refused = assertThrows(RemoteException.class,
                () -> cc.getHttpSerializedMessage().sendMessage((Serializable) "refuse"));
        assertEquals("Request refused", refused.getMessage());

        assertThrows(java.io.InvalidClassException.class,
                () -> cc.getHttpSerializedMessage().sendMessage((Serializable) "file"));
    }

    @Test
    void secureValidationRefusesPlainHttp() throws Exception {
        ClientConnection cc = connection("/object");
        cc.setValidateSecureConnection(true);
        IOException refused = assertThrows(IOException.class, () -> cc.getHttpSerializedMessage().sendMessage(form("a", "1")));
        assertEquals("Secure Connection Needed.", refused.getMessage());
        // Validation also refuses a plain GET, even with a null form.
        assertThrows(IOException.class, () -> cc.getHttpTextMessage().sendGetMessage(null));
    }

    @Test
    void textMessagesSendGetFormAndXml() throws Exception {
        IHttpTextMessage text = connection("/text").getHttpTextMessage();
        // A GET carries the form only in the query, with no content type and an empty body.
        assertEquals("GET query=q=fax+1 type=null body=", read(text.sendGetMessage(form("q", "fax 1"))));
        assertEquals("POST query=null type=application/x-www-form-urlencoded body=msg_id=fax_logout",
                read(text.sendPostMessage(form("msg_id", "fax_logout"))));
        // The first argument becomes the raw query and the second becomes the text/xml body.
        assertEquals("POST query=msg_id=fax_xml type=text/xml body=<fax/>",
                read(text.sendPostXMLMessage("msg_id=fax_xml", "<fax/>")));
    }

    @Test
    void postWithResponseDataKeepsTheCodeAndTheErrorText() throws Exception {
        ResponseData ok = new ResponseData();
        read(connection("/text").getHttpTextMessage().sendPostMessage(form("a", "1"), ok));
        assertEquals(200, ok.getResponseCode());
        assertEquals(false, ok.getHasErrorStream());

        ResponseData failed = new ResponseData();
        assertThrows(IOException.class,
                () -> connection("/text/broken").getHttpTextMessage().sendPostMessage(form("a", "1"), failed));
        assertEquals(500, failed.getResponseCode());
        // The expected text ends in a newline that the server never sent.
        assertEquals("server broke\n", failed.getErrorResponseStream());
    }
}
