/*
 * Starts the gateway in a separate JVM against an HTTPS web server stub, a raw fax socket stub and
 * a GreenMail SMTP server, then checks what it leaves behind: its dated log file, the files in the
 * out folder and the received mail. Before start-up, settings are written into a temp copy of the
 * shipped properties: slot 0 has a wrong password and slot 1 the right one, over a queue of four
 * files. The setup waits until the queue is handled, so the ordered tests only read results, and
 * the last ordered test stops the process.
 */
package com.brirotro.fax;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.sun.net.httpserver.HttpsServer;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.junit.jupiter.api.io.TempDir;

import stubs.FaxSocketStub;
import stubs.WebServerStub;
import ui.UIUtil;
import ui.des.DesEncrypt;

/**
 * Runs the gateway as its own process against the stand-ins, with a refusing server in slot 0 and
 * a queue of two failing faxes followed by a PDF and a JPEG fax in slot 1.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FaxServerGatewayTest {

    /**
     * One SMTP server for the whole class, not reset between tests, because every alert is sent
     * during setup before any test runs.
     */
    @RegisterExtension
    static GreenMailExtension mail = new GreenMailExtension(ServerSetupTest.SMTP).withPerMethodLifecycle(false);

    /**
     * Static, so the setup and every test share one temp folder.
     */
    @TempDir
    static Path dir;

    /**
     * The raw socket output must begin with exactly these bytes.
     */
    static final byte[] PDF = "%PDF-1.4\n%fax\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
    /**
     * Compared byte for byte with the .jpg file that reaches the out folder.
     */
    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 'J', 'F', 'I', 'F', (byte) 0xFF, (byte) 0xD9};

    static HttpsServer web;
    static Process gateway;
    static Path out;
    static Path log;

    /** A copy of the shipped data folder, its settings changed by the console's own UIUtil. */
    static Path appData(String name, String... settings) throws Exception {
        // Settings come as key, value pairs, so the array must have an even length.
        Path appData = dir.resolve(name);
        Files.createDirectories(appData.resolve("logs"));
        Files.createDirectories(appData.resolve("conf"));
        Files.copy(Path.of("appData/conf/faxgateway.properties"), appData.resolve("conf/faxgateway.properties"));
        // Set before UIUtil is built, so the helper edits this copy; it also changes the property
        // for the rest of this JVM.
        System.setProperty("appData", appData.toString());
        UIUtil util = new UIUtil();
        for (int i = 0; i < settings.length; i += 2) {
            util.setProperty(settings[i], settings[i + 1]);
        }
        return appData;
    }

    static Process gateway(Path appData) throws Exception {
        // Runs the same java binary and class path as the test, with the trust store passed on so
        // the child can reach the HTTPS stub. Output and errors are merged into gateway.out in the
        // data folder, which the missing-key test reads.
        return new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-DappData=" + appData, "-Dfax.out=" + out, "-Dmail.smtp.port=" + ServerSetupTest.SMTP.getPort(),
                "-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore"),
                "-Djavax.net.ssl.trustStorePassword=changeit",
                "-cp", System.getProperty("java.class.path"), "com.brirotro.fax.FaxServerGateway")
                .redirectErrorStream(true).redirectOutput(appData.resolve("gateway.out").toFile()).start();
    }

    static File[] out(String suffix) {
        // Lists only the names that end with the suffix, e.g. ".raw" for the PDF sent to the
        // socket.
        return out.toFile().listFiles((d, f) -> f.endsWith(suffix));
    }

    @BeforeAll
    static void startGateway() throws Exception {
        // The numeric prefixes put the two failing entries ahead of the PDF and JPEG faxes.
        Path queue = Files.createDirectories(dir.resolve("queue"));
        out = Files.createDirectories(dir.resolve("out"));
        // Its text is expected back in an alert body.
        Files.writeString(queue.resolve("1-fail.err"), "Patient record not found\n");
        // Plain text is expected to be rejected with an alert naming the mime type text/plain.
        Files.writeString(queue.resolve("2-note.txt"), "not a fax");
        Files.write(queue.resolve("3-report.pdf"), PDF);
        Files.write(queue.resolve("4-scan.jpg"), JPEG);
        // Port 0 lets the system pick a free port, which is read back for the URL below.
        web = WebServerStub.start(new WebServerStub("fax", "faxpass", "1234", queue.toFile()), 0);
        // Loopback only, with a backlog of 50; its free port becomes fax.pdf.print.port.
        ServerSocket faxSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        FaxSocketStub.start(faxSocket, out.toFile());

        String url = "https://localhost:" + web.getAddress().getPort();
        // Two server slots with the same URL, so only the credentials decide which slot is
        // refused.
        Path appData = appData("appData", "fax.medimatrix.servers", "2",
                "fax.web.server.url.0", url, "fax.web.user.0", "fax", "fax.web.pwd.0", DesEncrypt.encrypt("wrong"),
                "fax.web.pin.0", DesEncrypt.encrypt("1234"),
                "fax.web.server.url.1", url, "fax.web.user.1", "fax", "fax.web.pwd.1", DesEncrypt.encrypt("faxpass"),
                "fax.web.pin.1", DesEncrypt.encrypt("1234"),
                "fax.pdf.print.port", String.valueOf(faxSocket.getLocalPort()),
                "fax.mail.to.address", "admin@hospital.test,support@clinic.test");
        // Same yyyyMMdd pattern as DailyFileHandler, so this names the file the gateway writes
        // while the run stays within one day.
        log = appData.resolve("logs/fax-" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
        gateway = gateway(appData);
        // The gateway logs out once the whole queue is handled.
        for (int i = 0; i < 300 && (out(".raw").length == 0 || !Files.exists(log)
                || !Files.readString(log).contains("Logged out")); i++) {
            // At most 300 sleeps of 100 ms, about 30 s. The loop ends without failing, so a slow
            // run shows up as failed assertions in the tests.
            Thread.sleep(100);
        }
    }

    @AfterAll
    static void stopAll() {
        // The order-3 test has normally stopped the process already, in which case destroyForcibly
        // has nothing left to end.
        gateway.destroyForcibly();
        web.stop(0);
    }

    @Test
    @Order(1)
    void completeSettingsStartLoggingToTodaysLogFile() throws Exception {
        assertTrue(Files.readString(log).contains("INFO Fax Gateway Starting...."));
    }

    @Test
    void settingMissingARequiredKeyStopsTheStartNamingTheKey() throws Exception {
        // An empty host value must stop the start; appData() also moves the appData property to
        // this copy.
        Path appData = appData("badData", "fax.mail.smtp.host", "");
        Process bad = gateway(appData);
        // waitFor returns false when the process is still running after 30 s.
        assertTrue(bad.waitFor(30, TimeUnit.SECONDS));
        assertNotEquals(0, bad.exitValue());
        assertTrue(Files.readString(appData.resolve("gateway.out"))
                .contains("Check Config for Bad or Empty Property: Property Name= fax.mail.smtp.host"));
    }

    @Test
    @Order(2)
    void refusedServerIsSkippedAndTheNextIsPolledThroughLogout() throws Exception {
        String text = Files.readString(log);
        // indexOf gives -1 when absent, so refused > 0 proves the text is present; login > refused
        // proves slot 0 failed before slot 1 logged in.
        int refused = text.indexOf("Error getting fax data from remote server. Reason: Login refused for user fax");
        int login = text.indexOf("Logged in fax");
        assertTrue(refused > 0 && login > refused, text);
        assertTrue(text.indexOf("Logged out") > login, text);
    }

    @Test
    @Order(2)
    void pdfFaxReachesTheRawSocketFollowedByTheHeaderCodes() throws Exception {
        // On the raw socket the F211 code, carrying the file name without extension, comes first
        // and the header follows the PDF bytes directly.
        byte[] header = "@F211 3-report@@F501 0@@F307 Patient Report@@F311 MediMatrix@".getBytes(StandardCharsets.US_ASCII);
        byte[] expected = new byte[PDF.length + header.length];
        System.arraycopy(PDF, 0, expected, 0, PDF.length);
        System.arraycopy(header, 0, expected, PDF.length, header.length);
        assertEquals(1, out(".raw").length);
        assertArrayEquals(expected, Files.readAllBytes(out(".raw")[0].toPath()));
    }

    @Test
    @Order(2)
    void jpegFaxIsPrintedOnTheFaxDriverWithTheHeaderCodesAsJobName() throws Exception {
        File jpg = out(".jpg")[0];
        assertArrayEquals(JPEG, Files.readAllBytes(jpg.toPath()));
        // For the JPEG the same codes plus F313 are expected as the print job name, stored beside
        // the image with F211 last.
        assertEquals("@F501 0@@F307 Patient Report@@F311 MediMatrix@@F313 2@@F211 4-scan@",
                Files.readString(Path.of(jpg.getPath().replace(".jpg", ".txt"))));
    }

    @Test
    @Order(2)
    void failedFaxesAlertEveryRecipientAndTheGatewayGoesOn() throws Exception {
        MimeMessage[] alerts = mail.getReceivedMessages();
        // Four is two failed queue entries times two recipients, since GreenMail records one
        // message per delivered recipient.
        assertEquals(4, alerts.length);
        StringBuilder bodies = new StringBuilder();
        for (MimeMessage alert : alerts) {
            assertEquals("Fax Gateway or Active Fax Server Error", alert.getSubject());
            bodies.append(GreenMailUtil.getBody(alert));
        }
        assertTrue(bodies.toString().contains("Patient record not found"));
        assertTrue(bodies.toString().contains("Improper mime-type text/plain"));
        for (String to : new String[] {"admin@hospital.test", "support@clinic.test"}) {
            // Each address from the comma-separated setting receives both alerts.
            assertEquals(2, mail.getManagers().getImapHostManager()
                    .getInbox(mail.getUserManager().getUserByEmail(to)).getMessageCount(), to);
        }
        // The PDF and JPEG faxes come after the failures in the queue.
        assertEquals(1, out(".raw").length);
        assertEquals(1, out(".jpg").length);
    }

    @Test
    @Order(3)
    void stoppingTheProcessWritesShutDownComplete() throws Exception {
        // destroy, unlike destroyForcibly, may let the child run its shutdown handling, which is
        // what writes the final log line.
        gateway.destroy();
        assertTrue(gateway.waitFor(30, TimeUnit.SECONDS));
        // strip drops the trailing line separator, so the last line itself is compared.
        assertTrue(Files.readString(log).strip().endsWith("INFO Shut down complete"));
    }
}
