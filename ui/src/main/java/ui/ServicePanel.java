/*
 * Builds a Swing panel that reports the gateway service's start type and run state, with Start and
 * Stop buttons. The constructor derives an executable name from two UIUtil properties, then
 * initComponents runs that executable with /status and writes the parsed result into txtStatus.
 * Each button handler runs the executable with /start or /stop through doExec, sleeps five
 * seconds, then repeats the same /status read and parse, so txtStatus shows the new state. All
 * process work happens on the calling thread, so the constructor and both handlers block until the
 * status command closes its output.
 */
package ui;

import com.brirotro.util.GeneralUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Panel that shows the status of the fax gateway service and starts or stops it by running the
 * service executable with a /start, /stop or /status switch.
 */
public class ServicePanel extends JPanel {

    /**
     * Holds the raw fax.service.count value, or the empty string when GeneralUtils.nullOrEmpty
     * accepts it. It is both the suffix in the executable name and the number printed in the
     * status text.
     */
    private String serviceID;
    /**
     * Completed with an .exe suffix in the constructor and used as the first element of every
     * command array. A missing fax.service.executable property gives "null.exe", since string
     * concatenation renders null as text.
     */
    private String serviceName;

    /**
     * The one component shared by initComponents and both button handlers. Each successful status
     * read replaces its whole text.
     */
    private JTextArea txtStatus;

    public ServicePanel() {

        UIUtil uiUtil = new UIUtil();
        serviceID = uiUtil.getProperty("fax.service.count");
        serviceName = uiUtil.getProperty("fax.service.executable");

        // With no service count the plain "<executable>.exe" is used. Otherwise the count is added
        // as a suffix, e.g. "fax_2.exe" for count 2.
        if (GeneralUtils.nullOrEmpty(serviceID)) {

            serviceID = "";
            serviceName = serviceName + ".exe";

        } else {

            serviceName = serviceName + "_" + serviceID + ".exe";

        }

        // Must run after serviceName is complete, because initComponents immediately launches
        // serviceName with /status.
        initComponents();

    }

    /**
     * Creates the widgets and fills txtStatus from one blocking /status run. It then lays out the
     * status area above a row of Start and Stop buttons. If the status run fails, the placeholder
     * "Status......" stays in place.
     */
    private void initComponents() {

        JPanel textPanel = new JPanel();
        JLabel lblServiceStatus = new JLabel();
        JScrollPane statusScrollPane = new JScrollPane();
        txtStatus = new JTextArea();
        JPanel buttonPanel = new JPanel();
        JButton btnStart = new JButton();
        JButton btnStop = new JButton();

        setLayout(new BorderLayout(5, 10));

        lblServiceStatus.setHorizontalAlignment(SwingConstants.CENTER);
        lblServiceStatus.setText("Service Status");

        txtStatus.setColumns(20);
        txtStatus.setForeground(new Color(204, 102, 0));
        txtStatus.setLineWrap(true);
        txtStatus.setRows(4);
        txtStatus.setTabSize(4);
        txtStatus.setText("Status......");
        txtStatus.setToolTipText("Status");
        txtStatus.setDisabledTextColor(new Color(204, 0, 0));
        // Disabled so the user cannot edit the text, which is then painted in the disabled colour
        // set just above rather than the foreground colour.
        txtStatus.setEnabled(false);
        txtStatus.setMargin(new Insets(5, 5, 5, 5));


        // ---------- fetch the service status


        String[] statusCommand = {serviceName, "/status"};
        // doExec returns null if the start fails; that is reported like a failed read.
        Process process = doExec(statusCommand);

        try {

            if (process == null) {
                throw new IOException("Could not run " + serviceName);
            }
            // getInputStream is the child's standard output, decoded with the platform default
            // charset. Standard error is not read here.
            InputStreamReader inputStream = new InputStreamReader(process.getInputStream());
            StringBuffer inString = new StringBuffer(1024);
            int c = 0;

            // Reads until the child process closes its stdout; the constructor blocks here until
            // /status exits.
            while ((c = inputStream.read()) != -1) {

                char ch = (char) c;
                inString.append(ch);

            }
            inputStream.close();

            String output = inString.toString();

            // CR becomes a space and LF a comma. Output "Running\r\nAuto\r\n" becomes "Running
            // ,Auto ,", and split drops the trailing empty field, leaving exactly two parts.
            output = output.replace('\r', ' ');
            output = output.replace('\n', ',');

            String[] outputParts = output.split(",");

            String status = "Not Running";
            String startType = "Manual";

            // Any other shape of output, including empty output, keeps the defaults shown.
            if (outputParts.length == 2) {

                status = outputParts[0];
                startType = outputParts[1];

            }

            // Both lines are rebuilt from scratch. When serviceID is empty, the text reads with a
            // double space where the number would be.
            txtStatus.setText("The MediMatrix Fax Gateway Service " + serviceID + " is set to - " + startType + "\n\n" +
                    "The MediMatrix Fax Gateway Service " + serviceID + " Status is - " + status);

        } catch (IOException e) {

            // Only logged to standard output, so the text area keeps whatever it showed before.
            System.out.println(e.getMessage());

        }


        statusScrollPane.setViewportView(txtStatus);

        // The label spans the full width, and the scroll pane keeps a 10-pixel gap on each side.
        // Vertically the label is fixed at 38 pixels, and the container gap below can grow without
        // limit, so extra height goes under the text area.
        GroupLayout textPanelLayout = new GroupLayout(textPanel);

        textPanel.setLayout(textPanelLayout);


        textPanelLayout.setHorizontalGroup(
                textPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(lblServiceStatus, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                        .addGroup(textPanelLayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(statusScrollPane, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                                .addGap(10, 10, 10))
        );

        textPanelLayout.setVerticalGroup(
                textPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(textPanelLayout.createSequentialGroup()
                                .addComponent(lblServiceStatus, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(statusScrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(113, Short.MAX_VALUE))
        );


        add(textPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

        // The image must be on the classpath. getResource returns null for a missing resource, and
        // the ImageIcon constructor then throws while the panel is being built.
        btnStart.setIcon(new ImageIcon(getClass().getResource("/ui/images/cards/start.gif"))); // NOI18N
        btnStart.setText("Start");
        btnStart.setToolTipText("Start Service");
        btnStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnStartActionPerformed(evt);
            }
        });
        buttonPanel.add(btnStart);

        btnStop.setIcon(new ImageIcon(getClass().getResource("/ui/images/cards/stop.gif"))); // NOI18N
        btnStop.setText("Stop");
        btnStop.setToolTipText("Stop Service");
        btnStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnStopActionPerformed(evt);
            }
        });
        buttonPanel.add(btnStop);

        add(buttonPanel, BorderLayout.SOUTH);

    }

    /**
     * Runs /stop without waiting for it or reading its output. Success is judged only from the
     * later /status output, and the stop process reference is dropped when process is reassigned.
     */
    private void btnStopActionPerformed(ActionEvent evt) {

        String[] stopCommand = {serviceName, "/stop"};
        Process process = doExec(stopCommand);

        try {

            // Waits a fixed 5 seconds on the event thread, so the window freezes while the service
            // stops before its status is read.
            Thread.sleep(5000);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // This status read and parse repeats the one in initComponents and btnStartActionPerformed
        // line for line. A change to the status output format has to be made in all three places.
        String[] statusCommand = {serviceName, "/status"};
        process = doExec(statusCommand);

        try {

            if (process == null) {
                throw new IOException("Could not run " + serviceName);
            }
            InputStreamReader inputStream = new InputStreamReader(process.getInputStream());
            StringBuilder inString = new StringBuilder(1024);
            int c = 0;

            while ((c = inputStream.read()) != -1) {

                char ch = (char) c;
                inString.append(ch);

            }
            inputStream.close();

            String output = inString.toString();

            output = output.replace('\r', ' ');
            output = output.replace('\n', ',');

            String[] outputParts = output.split(",");

            String status = "Not Running";
            String startType = "Manual";

            if (outputParts.length == 2) {

                status = outputParts[0];
                startType = outputParts[1];

            }

            txtStatus.setText("The MediMatrix Fax Gateway Service " + serviceID + " is set to - " + startType + "\n\n" +
                    "The MediMatrix Fax Gateway Service " + serviceID + " Status is - " + status);


        } catch (IOException e) {

            System.out.println(e.getMessage());

        }


    }

    /**
     * Mirror of the stop handler using /start. The start process is never waited on, so txtStatus
     * reflects whatever /status reports five seconds later.
     */
    private void btnStartActionPerformed(ActionEvent evt) {

        String[] startCommand = {serviceName, "/start"};
        Process process = doExec(startCommand);

        try {

            // Same fixed 5-second wait on the event thread, here while the service starts.
            Thread.sleep(5000);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        String[] statusCommand = {serviceName, "/status"};
        process = doExec(statusCommand);

        try {

            if (process == null) {
                throw new IOException("Could not run " + serviceName);
            }
            InputStreamReader inputStream = new InputStreamReader(process.getInputStream());
            StringBuilder inString = new StringBuilder(1024);
            int c = 0;

            while ((c = inputStream.read()) != -1) {

                char ch = (char) c;
                inString.append(ch);

            }
            inputStream.close();

            String output = inString.toString();

            output = output.replace('\r', ' ');
            output = output.replace('\n', ',');

            String[] outputParts = output.split(",");

            // Defaults to "Not Running", as the stop path does, when the status output does not
            // split into two parts.
            String status = "Not Running";
            String startType = "Manual";

            if (outputParts.length == 2) {

                status = outputParts[0];
                startType = outputParts[1];

            }

            txtStatus.setText("The MediMatrix Fax Gateway Service " + serviceID + " is set to - " + startType + "\n\n" +
                    "The MediMatrix Fax Gateway Service " + serviceID + " Status is - " + status);


        } catch (IOException e) {

            System.out.println(e.getMessage());

        }

    }

    /**
     * Logs each argument, then launches the command. Returns null when the process cannot be
     * started.
     */
    private Process doExec(String[] arg) {

        Process process = null;

        for (int i = 0; i < arg.length; i++) {

            // Index and argument are printed with no separator, so index 1 with "/status" prints
            // "Exec arguments: 1/status".
            System.out.println("Exec arguments: " + i + arg[i]);

        }

        // ProcessBuilder passes each array element as a separate argument, so no shell parses or
        // splits the command.
        ProcessBuilder processBuilder = new ProcessBuilder(arg);

        try {

            // start returns without waiting for the child to finish. Each caller decides whether
            // to read its output.
            process = processBuilder.start();

        } catch (IOException ex) {

            System.out.println("Exec failed: " + ex.getMessage());

        }

        return process;
    }


}
