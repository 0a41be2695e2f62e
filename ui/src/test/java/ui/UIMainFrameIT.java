/*
 * Drives the Swing console end to end in this JVM. It copies the shipped settings into the folder
 * named by the appData property, seeds a 305-line log for today, runs an HTTPS stub on 8443, a fax
 * socket on 7501 and GreenMail on SMTP 25 and SMTPS 465, then opens UIMainFrame. Tests run in
 * @Order and share this state; later ones depend on what earlier ones left in the settings file.
 * Helpers find components by type and text, read private fields by reflection, and click buttons
 * that open modal dialogs with invokeLater, so the test thread can wait for the dialog among the
 * open windows.
 */
package ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpsServer;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.zip.GZIPInputStream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

import stubs.FaxSocketStub;
import stubs.WebServerStub;
import ui.des.DesEncrypt;

/**
 * Opens the console on a copy of the shipped data folder, with the stand-ins of the shipped
 * settings running in this JVM and the service control stand-in on the PATH.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UIMainFrameIT {

    @RegisterExtension
    static GreenMailExtension mail = new GreenMailExtension(new ServerSetup[] {
        new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP),
        new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS)}).withPerMethodLifecycle(false);

    /**
     * The appData property must be set before the class loads; Path.of throws NullPointerException
     * on a null string.
     */
    static Path appData = Path.of(System.getProperty("appData"));
    static Path settings = appData.resolve("conf/faxgateway.properties");
    /**
     * Same yyyyMMdd naming as the gateway's file log, so the console reads this seeded file as
     * today's log.
     */
    static Path log = appData.resolve("logs/fax-" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
    static HttpsServer web;
    static UIMainFrame frame;

    @BeforeAll
    static void openConsole() throws Exception {
        Files.createDirectories(appData.resolve("conf"));
        Files.createDirectories(appData.resolve("logs"));
        // REPLACE_EXISTING lets a rerun start again from the shipped settings.
        Files.copy(Path.of("appData/conf/faxgateway.properties"), settings, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        StringBuilder lines = new StringBuilder();
        for (int i = 1; i <= 305; i++) {
            lines.append("line ").append(i).append('\n');
        }
        Files.writeString(log, lines);
        Path queue = Files.createDirectories(appData.resolve("queue"));
        // Port 8443 is expected as fax.web.server.url.0 in the configure test.
        web = WebServerStub.start(new WebServerStub("fax", "faxpass", "1234", queue.toFile()), 8443);
        // Port 7501 is the value the splash card is expected to show.
        ServerSocket faxSocket = new ServerSocket(7501, 50, InetAddress.getLoopbackAddress());
        FaxSocketStub.start(faxSocket, appData.toFile());
        // Swing components are built and shown on the event thread.
        frame = onEdt(() -> {
            UIMainFrame f = new UIMainFrame();
            f.setVisible(true);
            return f;
        });
    }

    @AfterAll
    static void closeConsole() throws Exception {
        // Stops the gateway service through its control executable and waits for that command to
        // exit.
        new ProcessBuilder("faxgateway_1.exe", "/stop").start().waitFor();
        SwingUtilities.invokeAndWait(frame::dispose);
        web.stop(0);
    }

    /**
     * Runs the call on the event thread and waits. Exceptions are caught inside, because
     * invokeAndWait would wrap them; the original is rethrown on the test thread. This must not be
     * called from the event thread, where invokeAndWait throws an Error.
     */
    static <T> T onEdt(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(call.call());
            } catch (Exception ex) {
                failure.set(ex);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls up to 300 times every 100 ms, about 30 s.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        // Checks once more, so a timeout fails on the final state.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth first in component order, returning the first match. A matching container is returned
     * before its children are searched, and null means no match anywhere below root.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads a declared field of the runtime class only, so a field inherited from a superclass
     * throws NoSuchFieldException.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    static <T extends Component> T card(Class<T> type) {
        // The first component of that type under the content pane, visible or not.
        return find(frame.getContentPane(), type, c -> true);
    }

    /** Clicks later, for a button that opens a modal window. */
    static void click(Container root, String text) {
        // Matches on visible text or tooltip. When nothing matches, button is null and the method
        // reference throws NullPointerException at once.
        AbstractButton button = find(root, AbstractButton.class, b -> text.equals(b.getText()) || text.equals(b.getToolTipText()));
        // A direct doClick on a button that opens a modal dialog would block this thread until the
        // dialog closed.
        SwingUtilities.invokeLater(button::doClick);
    }

    static void menu(String menu, String item) throws Exception {
        // Clicks every item with that text in every menu with that name. Clicks are only queued,
        // so this returns before they run.
        onEdt(() -> {
            for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
                JMenu m = frame.getJMenuBar().getMenu(i);
                for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
                    if (m.getItem(j).getText().equals(item)) {
                        SwingUtilities.invokeLater(m.getItem(j)::doClick);
                    }
                }
            }
            return null;
        });
    }

    /**
     * When several showing dialogs pass the test, the last one in Window.getWindows order is
     * returned.
     */
    static JDialog dialog(Predicate<JDialog> test) throws Exception {
        AtomicReference<JDialog> found = new AtomicReference<>();
        waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && test.test((JDialog) w)) {
                    found.set((JDialog) w);
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** Waits for the message box that is showing, closes it and returns its message. */
    static String message() throws Exception {
        // A message box is recognised by the JOptionPane inside it; dispose closes it without
        // choosing any option.
        JDialog box = dialog(d -> find(d.getContentPane(), JOptionPane.class, p -> true) != null);
        String text = String.valueOf(find(box.getContentPane(), JOptionPane.class, p -> true).getMessage());
        SwingUtilities.invokeAndWait(box::dispose);
        return text;
    }

    /** Opens an edit dialog of the Configure card and returns its panel. */
    static <T> T edit(String entry, Class<T> panel) throws Exception {
        // The combo is set through its private field, and the dialog is found by the title "Edit "
        // plus the entry, e.g. "Edit Logs". The cast fails unless that panel is the dialog's
        // content pane.
        ConfigurePanel configure = card(ConfigurePanel.class);
        JComboBox<?> combo = field(configure, "cmbEdit");
        onEdt(() -> {
            combo.setSelectedItem(entry);
            return null;
        });
        click(configure, "Edit");
        return panel.cast(dialog(d -> d.getTitle().equals("Edit " + entry)).getContentPane());
    }

    static void save(Container panel, String button) throws Exception {
        // Finds the button on the event thread, then clicks it directly, so the click finishes
        // before save returns; used for buttons that open no message box.
        onEdt(() -> find(panel, AbstractButton.class, b -> b.getText().equals(button))).doClick();
    }

    /**
     * Arguments alternate field name and value. Combos get the value as their selected item; any
     * other field must be a text component.
     */
    static void type(Object panel, String... fieldsAndValues) throws Exception {
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            Object component = field(panel, fieldsAndValues[i]);
            String value = fieldsAndValues[i + 1];
            onEdt(() -> {
                if (component instanceof JComboBox) {
                    ((JComboBox<?>) component).setSelectedItem(value);
                } else {
                    ((JTextComponent) component).setText(value);
                }
                return null;
            });
        }
    }

    /**
     * Reads the file fresh each time, so assertions see what the console last wrote to disk.
     */
    static Properties settings() throws Exception {
        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(settings.toFile())) {
            props.load(in);
        }
        return props;
    }

    /**
     * String.valueOf turns a null cell into the text "null".
     */
    static List<String> column(TableModel model, int column) {
        List<String> values = new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            values.add(String.valueOf(model.getValueAt(row, column)));
        }
        return values;
    }

    @Test
    @Order(1)
    void opensOnTheSplashCardAndSwitchesCards() throws Exception {
        assertTrue(card(SplashPanel.class).isVisible());
        // The fax port from the shipped settings is shown as a plain label.
        assertTrue(find(card(SplashPanel.class), JLabel.class, l -> "7501".equals(l.getText())) != null);
        click(frame.getContentPane(), "Services");
        waitFor(() -> card(ServicePanel.class).isVisible());
        menu("Tasks", "Logs");
        waitFor(() -> card(LogsPanel.class).isVisible());
        menu("Tasks", "Configure");
        waitFor(() -> card(ConfigurePanel.class).isVisible());
        assertFalse(card(LogsPanel.class).isVisible());
        menu("Help", "About Us");
        // The About box is a message box, so message() closes it for the next test.
        assertTrue(message().contains("Version: 20.3.0"));
    }

    @Test
    @Order(2)
    void logsCardListsTheLast300LinesInFileOrderAndRefreshShowsNewOnes() throws Exception {
        LogsPanel logs = card(LogsPanel.class);
        JTable table = field(logs, "logTable");
        List<String> lines = column(table.getModel(), 0);
        assertEquals(300, lines.size());
        assertEquals("line 6", lines.get(0));
        assertEquals("line 305", lines.get(299));
        Files.writeString(log, "line 306\n", java.nio.file.StandardOpenOption.APPEND);
        save(logs, "Refresh");
        lines = column(table.getModel(), 0);
        assertEquals("line 7", lines.get(0));
        assertEquals("line 306", lines.get(299));
    }

    @Test
    @Order(3)
    void emailLogMailsTodaysLogGzippedToEveryRecipient() throws Exception {
        // Moving today's log away first checks that a missing file is reported and nothing is
        // mailed.
        Path keep = Files.move(log, log.resolveSibling("kept.log"));
        click(card(LogsPanel.class), "Email Log");
        assertTrue(message().contains("No such file"));
        assertEquals(0, mail.getReceivedMessages().length);
        Files.move(keep, log);

        byte[] logBytes = Files.readAllBytes(log);
        click(card(LogsPanel.class), "Email Log");
        assertEquals("Mail sent successfully", message());
        MimeMessage[] received = mail.getReceivedMessages();
        // The log goes once to each of the two addresses in the shipped settings.
        assertEquals(2, received.length);
        MimeMultipart parts = (MimeMultipart) received[0].getContent();
        String name = log.getFileName() + ".gz";
        // The attachment is the second body part, named after the log file with .gz added, and it
        // unzips to the exact log bytes.
        assertEquals(name, parts.getBodyPart(1).getFileName());
        try (GZIPInputStream in = new GZIPInputStream(parts.getBodyPart(1).getInputStream())) {
            assertEquals(new String(logBytes), new String(in.readAllBytes()));
        }
        for (String to : new String[] {"admin@localhost", "support@localhost"}) {
            assertEquals(1, mail.getManagers().getImapHostManager()
                    .getInbox(mail.getUserManager().getUserByEmail(to)).getMessageCount(), to);
        }
    }

    @Test
    @Order(4)
    void servicesCardShowsTheStatusAndStartsAndStopsTheGateway() throws Exception {
        // The shipped state has the service stopped; Start and Stop are then checked against the
        // gateway's own log lines.
        JTextArea status = field(card(ServicePanel.class), "txtStatus");
        assertTrue(status.getText().contains("Status is - Stopped"), status.getText());
        click(card(ServicePanel.class), "Start");
        waitFor(() -> status.getText().contains("Status is - Running"));
        waitFor(() -> {
            try {
                return Files.readString(log).contains("Fax Gateway Starting....");
            } catch (Exception ex) {
                return false;
            }
        });
        click(card(ServicePanel.class), "Stop");
        waitFor(() -> status.getText().contains("Status is - Stopped"));
        assertTrue(Files.readString(log).strip().endsWith("INFO Shut down complete"));

        // A missing executable name makes a fresh ServicePanel keep its placeholder text; the
        // finally block restores the shipped name.
        new UIUtil().setProperty("fax.service.executable", "nofaxgateway");
        try {
            JTextArea none = field(onEdt(ServicePanel::new), "txtStatus");
            assertEquals("Status......", none.getText());
        } finally {
            new UIUtil().setProperty("fax.service.executable", "faxgateway");
        }
    }

    @Test
    @Order(5)
    void configureCardListsSettingsMaskedAndReloadsOnActivation() throws Exception {
        JTable table = field(card(ConfigurePanel.class), "propTable");
        List<String> keys = column(table.getModel(), 0);
        List<String> values = column(table.getModel(), 1);
        // Passwords and PINs are shown as six ¤ characters, whatever their value.
        assertEquals("¤¤¤¤¤¤", values.get(keys.indexOf("fax.mail.smtp.pwd")));
        assertEquals("https://localhost:8443", values.get(keys.indexOf("fax.web.server.url.0")));
        assertEquals("fax", values.get(keys.indexOf("fax.web.user.0")));
        assertEquals("¤¤¤¤¤¤", values.get(keys.indexOf("fax.web.pwd.0")));
        assertEquals("¤¤¤¤¤¤", values.get(keys.indexOf("fax.web.pin.0")));
        // Four fax.web keys means the shipped settings hold one server row.
        assertEquals(4, keys.stream().filter(k -> k.startsWith("fax.web.")).count());
        assertEquals("60", values.get(keys.indexOf("fax.polling")));

        // Edits the file by hand with spaces around =, drops the timezone line and adds an unknown
        // key, then changes a value through UIUtil.
        Files.writeString(settings, Files.readString(settings).replace("fax.mail.smtp.pwd=", "fax.mail.smtp.pwd = " + DesEncrypt.encrypt("s3cret"))
                .replaceAll("fax.server.timezone=.*\n", "") + "fax.polling.note=kept\n");
        new UIUtil().setProperty("fax.polling", "90");
        // Sent on the event thread, so the table is reloaded before the model is read back.
        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_ACTIVATED)));
        JTable reloaded = field(card(ConfigurePanel.class), "propTable");
        keys = column(reloaded.getModel(), 0);
        assertEquals("90", column(reloaded.getModel(), 1).get(keys.indexOf("fax.polling")));
        assertEquals("¤¤¤¤¤¤", column(reloaded.getModel(), 1).get(keys.indexOf("fax.mail.smtp.pwd")));
        // The unknown key must survive the console's own write above.
        assertEquals("kept", settings().getProperty("fax.polling.note"));
    }

    @Test
    @Order(6)
    void logsAndFaxServerDialogsSaveTheEditedValues() throws Exception {
        LogsDialogPanel logs = edit("Logs", LogsDialogPanel.class);
        // Combo values must match one of the combo's entries, such as FINEST among the levels.
        type(logs, "txtFaxLogBacklog", "3", "cmbFaxLogFileLevel", "FINEST");
        save(logs, "Save");
        FaxServerDialogPanel fax = edit("Fax Server", FaxServerDialogPanel.class);
        type(fax, "txtFaxPolling", "120", "txtFaxPdfPrintPort", "7601", "cmbFaxServerTimezone", "America/Chicago");
        save(fax, "Save");
        Properties props = settings();
        assertEquals("3", props.getProperty("fax.log.backlog"));
        assertEquals("FINEST", props.getProperty("fax.log.file.level"));
        assertEquals("120", props.getProperty("fax.polling"));
        assertEquals("7601", props.getProperty("fax.pdf.print.port"));
        assertEquals("America/Chicago", props.getProperty("fax.server.timezone"));
    }

    @Test
    @Order(7)
    void cancelWritesNothing() throws Exception {
        // The whole file is compared, so Cancel may not rewrite it even with equal values.
        byte[] before = Files.readAllBytes(settings);
        MailDialogPanel mailPanel = edit("Email Info", MailDialogPanel.class);
        type(mailPanel, "txtFaxMailSmtpHost", "mail.example.test");
        save(mailPanel, "Cancel");
        assertEquals(new String(before), Files.readString(settings));
    }

    @Test
    @Order(8)
    void emailInfoWithAuthenticationNeedsUserAndSavesThePasswordEncrypted() throws Exception {
        byte[] before = Files.readAllBytes(settings);
        MailDialogPanel mailPanel = edit("Email Info", MailDialogPanel.class);
        type(mailPanel, "cmbSmtpUseAuth", "true", "txtSmtpUser", "", "txtSmtpPwd", "p4ss");
        // Save opens a message box here, so it is clicked later instead of through save().
        click(mailPanel, "Save");
        assertEquals("Please enter SMTP User/Password", message());
        // The failed check must leave the file untouched.
        assertEquals(new String(before), Files.readString(settings));

        // The dialog is still open after the message, so the same panel is completed and saved.
        type(mailPanel, "txtSmtpUser", "mailer", "txtFaxMailToAddress", "ops@localhost");
        save(mailPanel, "Save");
        Properties props = settings();
        assertEquals("true", props.getProperty("fax.mail.smtp.useauth"));
        assertEquals("mailer", props.getProperty("fax.mail.smtp.user"));
        assertEquals("p4ss", DesEncrypt.decrypt(props.getProperty("fax.mail.smtp.pwd")));
        assertEquals("ops@localhost", props.getProperty("fax.mail.to.address"));
    }

    @Test
    @Order(9)
    void webAccessPacksFilledServerRowsFirstAndCountsThem() throws Exception {
        WebAccessDialogPanel webPanel = edit("Web Access", WebAccessDialogPanel.class);
        // Clearing row 0 and filling rows 2 and 4 should pack them into slots 0 and 1 and set the
        // count to 2. Slots left over are saved blank, e.g. url.2 and pwd.4.
        type(webPanel, "txtUrl0", "",
                "txtUrl2", "https://localhost:9443", "txtUser2", "second", "txtPwd2", "pw2", "txtPin2", "22",
                "txtUrl4", "https://localhost:9444", "txtUser4", "fourth", "txtPwd4", "pw4", "txtPin4", "44");
        save(webPanel, "Save");
        Properties props = settings();
        assertEquals("2", props.getProperty("fax.medimatrix.servers"));
        assertEquals("https://localhost:9443", props.getProperty("fax.web.server.url.0"));
        assertEquals("second", props.getProperty("fax.web.user.0"));
        assertEquals("pw2", DesEncrypt.decrypt(props.getProperty("fax.web.pwd.0")));
        assertEquals("22", DesEncrypt.decrypt(props.getProperty("fax.web.pin.0")));
        assertEquals("https://localhost:9444", props.getProperty("fax.web.server.url.1"));
        assertEquals("pw4", DesEncrypt.decrypt(props.getProperty("fax.web.pwd.1")));
        assertEquals("", props.getProperty("fax.web.server.url.2"));
        assertEquals("", props.getProperty("fax.web.pwd.4"));
    }

    @Test
    @Order(10)
    void aMissingSettingsFileIsReportedLeftEmptyAndNotWritten() throws Exception {
        // Points appData at a folder that has conf but no settings file; the finally block points
        // it back.
        Path none = Files.createDirectories(appData.resolveSibling("noSettings").resolve("conf"));
        System.setProperty("appData", none.getParent().toString());
        try {
            // Built off the event thread, because it shows blocking message boxes that this thread
            // must close.
            CompletableFuture<PropTableModel> model = CompletableFuture.supplyAsync(PropTableModel::new);
            // Two message boxes are expected per missing-file access, and each one is closed in
            // turn.
            assertTrue(message().contains("faxgateway.properties"));
            assertTrue(message().contains("faxgateway.properties"));
            assertEquals(0, model.get(30, TimeUnit.SECONDS).getRowCount());
            // setProperty also reports the missing file twice, then returns without creating it.
            CompletableFuture<Void> set = CompletableFuture.runAsync(() -> new UIUtil().setProperty("fax.polling", "90"));
            message();
            message();
            set.get(30, TimeUnit.SECONDS);
            assertFalse(Files.exists(none.resolve("faxgateway.properties")));
        } finally {
            System.setProperty("appData", appData.toString());
        }
    }
}
