/*
 * Lets the user edit up to five web-server entries, each a URL, user name, password and PIN kept
 * in the properties file under keys ending in the row index 0 to 4. The constructor creates a
 * UIUtil, which loads that file once, and initComponents fills each field from it, passing
 * password and PIN through DesEncrypt.decrypt. Save packs the rows that have a URL to the front,
 * encrypts their password and PIN, writes all twenty keys plus the server count back through
 * UIUtil.setProperty, and disposes the dialog. Cancel disposes the dialog without writing
 * anything.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import ui.des.DesEncrypt;

/*
 * This dialog is used for displaying the web-access settings.
 *
 */
public class WebAccessDialogPanel extends JPanel {

    // Variables declaration
    private JPasswordField txtPin0;
    /**
     * The twenty input fields form five rows numbered 0 to 4; the digit in each name is the row
     * index, which is also the last part of the property key the field is read from and saved to.
     */
    private JPasswordField txtPin1;
    private JPasswordField txtPin2;
    private JPasswordField txtPin3;
    private JPasswordField txtPin4;
    private JPasswordField txtPwd0;
    private JPasswordField txtPwd1;
    private JPasswordField txtPwd2;
    private JPasswordField txtPwd3;
    private JPasswordField txtPwd4;
    /**
     * A row's URL field decides whether the row is kept on save: if it is empty, that row's user,
     * password and PIN are dropped even when they are filled in.
     */
    private JTextField txtUrl0;
    private JTextField txtUrl1;
    private JTextField txtUrl2;
    private JTextField txtUrl3;
    private JTextField txtUrl4;
    private JTextField txtUser0;
    private JTextField txtUser1;
    private JTextField txtUser2;
    private JTextField txtUser3;
    private JTextField txtUser4;
    // End of variables declaration
    private JDialog dialog;
    /**
     * Holds the properties loaded when the panel is built; initComponents reads from this
     * snapshot, and setProperty updates both the file on disk and the snapshot.
     */
    private UIUtil uiUtil;

    /** Creates new form WebAccessDialogPanel */
    public WebAccessDialogPanel(JDialog dialog) {
        // The dialog is kept only so that Save and Cancel can dispose it; the panel never shows or
        // sizes it.
        this.dialog = dialog;
        // UIUtil has to exist before initComponents runs, because every field takes its starting
        // text from it; if the properties file cannot be read, UIUtil shows an error dialog and
        // its properties stay empty.
        uiUtil = new UIUtil();
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Labels, panels and buttons stay local variables; only the text fields are kept as
        // instance fields, because the save handler reads them later.
        JPanel inputPanel = new JPanel();
        JLabel lblUrl0 = new JLabel();
        txtUrl0 = new JTextField();
        JLabel lblUser0 = new JLabel();
        txtUser0 = new JTextField();
        JLabel lblPwd0 = new JLabel();
        txtPwd0 = new JPasswordField();
        JLabel lblPin0 = new JLabel();
        txtPin0 = new JPasswordField();
        JLabel lblUrl1 = new JLabel();
        txtUrl1 = new JTextField();
        JLabel lblUser1 = new JLabel();
        txtUser1 = new JTextField();
        JLabel lblPwd1 = new JLabel();
        txtPwd1 = new JPasswordField();
        JLabel lblPin1 = new JLabel();
        txtPin1 = new JPasswordField();
        JLabel lblUrl2 = new JLabel();
        txtUrl2 = new JTextField();
        JLabel lblUser2 = new JLabel();
        txtUser2 = new JTextField();
        JLabel lblPwd2 = new JLabel();
        txtPwd2 = new JPasswordField();
        JLabel lblPin2 = new JLabel();
        txtPin2 = new JPasswordField();
        JLabel lblUrl3 = new JLabel();
        txtUrl3 = new JTextField();
        JLabel lblUser3 = new JLabel();
        txtUser3 = new JTextField();
        JLabel lblPwd3 = new JLabel();
        txtPwd3 = new JPasswordField();
        JLabel lblPin3 = new JLabel();
        txtPin3 = new JPasswordField();
        JLabel lblUrl4 = new JLabel();
        txtUrl4 = new JTextField();
        JLabel lblUser4 = new JLabel();
        txtUser4 = new JTextField();
        JLabel lblPwd4 = new JLabel();
        txtPwd4 = new JPasswordField();
        JLabel lblPin4 = new JLabel();
        txtPin4 = new JPasswordField();
        JPanel buttonPanel = new JPanel();
        JButton btnSave = new JButton();
        JButton btnCancel = new JButton();

        // The input grid goes in the center and the button row at the south, with 10-pixel gaps
        // between them.
        setLayout(new BorderLayout(10, 10));

        // A 10-pixel empty border keeps the labels and fields away from the dialog's edges.
        inputPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // Row n shows the values stored under keys ending in .n, so the field order on screen
        // matches the order the save handler writes back.
        txtUrl0.setText(uiUtil.getProperty("fax.web.server.url.0"));

        txtUser0.setText(uiUtil.getProperty("fax.web.user.0"));

        // Password and PIN are kept encrypted in the file and pass through DesEncrypt.decrypt
        // before display, while URL and user are shown exactly as read.
        txtPwd0.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pwd.0")));

        txtPin0.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pin.0")));

        txtUrl1.setText(uiUtil.getProperty("fax.web.server.url.1"));

        txtUser1.setText(uiUtil.getProperty("fax.web.user.1"));

        txtPwd1.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pwd.1")));

        txtPin1.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pin.1")));

        txtUrl2.setText(uiUtil.getProperty("fax.web.server.url.2"));

        txtUser2.setText(uiUtil.getProperty("fax.web.user.2"));

        txtPwd2.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pwd.2")));

        txtPin2.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pin.2")));

        txtUrl3.setText(uiUtil.getProperty("fax.web.server.url.3"));

        txtUser3.setText(uiUtil.getProperty("fax.web.user.3"));

        txtPwd3.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pwd.3")));

        txtPin3.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pin.3")));

        txtUrl4.setText(uiUtil.getProperty("fax.web.server.url.4"));

        txtUser4.setText(uiUtil.getProperty("fax.web.user.4"));

        txtPwd4.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pwd.4")));

        txtPin4.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.web.pin.4")));

        // Each label shows the raw property key of the field beside it, so the grid uses the same
        // names as the properties file.
        lblUrl0.setText("fax.web.server.url.0");

        lblUser0.setText("fax.web.user.0");

        lblPwd0.setText("fax.web.pwd.0");

        lblPin0.setText("fax.web.pin.0");

        lblUrl1.setText("fax.web.server.url.1");

        lblUser1.setText("fax.web.user.1");

        lblPwd1.setText("fax.web.pwd.1");

        lblPin1.setText("fax.web.pin.1");

        lblUrl2.setText("fax.web.server.url.2");

        lblUser2.setText("fax.web.user.2");

        lblPwd2.setText("fax.web.pwd.2");

        lblPin2.setText("fax.web.pin.2");

        lblUrl3.setText("fax.web.server.url.3");

        lblUser3.setText("fax.web.user.3");

        lblPwd3.setText("fax.web.pwd.3");

        lblPin3.setText("fax.web.pin.3");

        lblUrl4.setText("fax.web.server.url.4");

        lblUser4.setText("fax.web.user.4");

        lblPwd4.setText("fax.web.pwd.4");

        lblPin4.setText("fax.web.pin.4");

        // GroupLayout needs both a horizontal and a vertical group, and each component must be
        // placed in both, or the layout fails when the panel is laid out.
        GroupLayout inputPanelLayout = new GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        // Horizontally, rows 0 to 2 share one label column and one field column, while rows 3 and
        // 4 each have their own pair; fields start at 404 pixels wide and may stretch, except
        // txtUser4, which is held at its preferred width.
        inputPanelLayout.setHorizontalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(inputPanelLayout.createSequentialGroup()
                        .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblUrl3)
                            .addComponent(lblUser3)
                            .addComponent(lblPwd3)
                            .addComponent(lblPin3))
                        .addGap(12, 12, 12)
                        .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtPin3, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtPwd3, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtUser3, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtUrl3, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, inputPanelLayout.createSequentialGroup()
                        .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblUrl0)
                            .addComponent(lblUser0)
                            .addComponent(lblPwd0)
                            .addComponent(lblPin0)
                            .addComponent(lblUrl1)
                            .addComponent(lblUser1)
                            .addComponent(lblPwd1)
                            .addComponent(lblPin1)
                            .addComponent(lblUrl2)
                            .addComponent(lblUser2)
                            .addComponent(lblPwd2)
                            .addComponent(lblPin2))
                        .addGap(12, 12, 12)
                        .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtPin2, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtPwd2, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtPin1, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtPwd1, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtPin0, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtPwd0, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtUser2, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtUrl2, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtUser1, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtUrl1, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtUser0, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtUrl0, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)))
                    .addGroup(inputPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblUser4)
                            .addComponent(lblUrl4)
                            .addComponent(lblPwd4)
                            .addComponent(lblPin4))
                        .addGap(10, 10, 10)
                        .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(txtPin4, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtPwd4, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE)
                            .addComponent(txtUser4, GroupLayout.PREFERRED_SIZE, 404, GroupLayout.PREFERRED_SIZE)
                            .addComponent(txtUrl4, GroupLayout.DEFAULT_SIZE, 404, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertically, the twenty label and field pairs are stacked in order 0 to 4 with related
        // spacing; most pairs line up on their text baseline, pin 3 and the row-4 pairs line up by
        // their top edge, and the password labels are fixed at 14 pixels high.
        inputPanelLayout.setVerticalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUrl0)
                    .addComponent(txtUrl0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUser0)
                    .addComponent(txtUser0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPwd0)
                    .addComponent(txtPwd0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPin0)
                    .addComponent(txtPin0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUrl1)
                    .addComponent(txtUrl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUser1)
                    .addComponent(txtUser1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPwd1, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtPwd1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPin1)
                    .addComponent(txtPin1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUrl2)
                    .addComponent(txtUrl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtUser2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblUser2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPwd2, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtPwd2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPin2)
                    .addComponent(txtPin2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUrl3)
                    .addComponent(txtUrl3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtUser3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblUser3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPwd3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtPwd3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(txtPin3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPin3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblUrl4)
                    .addComponent(txtUrl4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblUser4)
                    .addComponent(txtUser4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblPwd4, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtPwd4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblPin4)
                    .addComponent(txtPin4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Only these two labels get an explicit accessible name, set to the same key text they
        // already display.
        lblUrl4.getAccessibleContext().setAccessibleName("fax.web.server.url.4");
        lblPin4.getAccessibleContext().setAccessibleName("fax.web.pin.4");

        // The input grid fills the center region and takes any extra space when the dialog is
        // resized.
        add(inputPanel, BorderLayout.CENTER);

        // The buttons sit centered in one row with 10-pixel gaps around them.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

        // The icon image is loaded from the classpath, so it must be packaged under that resource
        // path.
        btnSave.setIcon(new ImageIcon(getClass().getResource("/ui/images/dialogs/save.gif"))); // NOI18N
        btnSave.setText("Save");
        btnSave.setToolTipText("Save");
        // The listener only forwards to btnSaveActionPerformed, which keeps the save logic in a
        // named method.
        btnSave.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });
        // Save is added before Cancel, so it appears to the left in the flow layout.
        buttonPanel.add(btnSave);

        btnCancel.setIcon(new ImageIcon(getClass().getResource("/ui/images/dialogs/cancel.gif"))); // NOI18N
        btnCancel.setText("Cancel");
        btnCancel.setToolTipText("Cancel");
        // As with Save, the listener forwards to a named handler.
        btnCancel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        buttonPanel.add(btnCancel);

        // The button row goes at the south, below the input grid.
        add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Runs when Save is clicked: it packs the filled rows to the front, writes the twenty web keys
     * and the server count to the properties file, and then closes the dialog.
     */
    private void btnSaveActionPerformed(ActionEvent evt) {
        // Serves as the next free row in value and, once the five checks are done, as the number
        // of servers written; the Integer is unboxed and reboxed on each increment.
        Integer servers = 0;
        // One row per server; columns hold URL, user, encrypted password and encrypted PIN, in
        // that order.
        String[][] value = new String[5][4];

        // Every cell starts as an empty string, so rows left over after packing are written as
        // empty values and clear whatever was stored under those indexes before.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 4; j++) {
                value[i][j] = "";
            }
        }
        // Filled-in servers are stored consecutively, empty rows move to the end
        if (!txtUrl0.getText().equals("")) {
            // Rows are packed, not copied by position: with URLs in rows 0 and 2 and row 1 empty,
            // row 0 goes to value[0], row 2 goes to value[1], servers ends at 2, and value[2] to
            // value[4] stay empty.
            value[servers][0] = txtUrl0.getText();
            value[servers][1] = txtUser0.getText();
            // getPassword returns a char array, which is turned into a String before encryption;
            // an empty password in a kept row is still passed through encrypt.
            value[servers][2] = DesEncrypt.encrypt(new String(txtPwd0.getPassword()));
            value[servers][3] = DesEncrypt.encrypt(new String(txtPin0.getPassword()));
            // Advancing only after a kept row means each of the five checks raises servers by at
            // most one, so the index used here never goes past 4.
            servers++;
        }
        if (!txtUrl1.getText().equals("")) {
            value[servers][0] = txtUrl1.getText();
            value[servers][1] = txtUser1.getText();
            value[servers][2] = DesEncrypt.encrypt(new String(txtPwd1.getPassword()));
            value[servers][3] = DesEncrypt.encrypt(new String(txtPin1.getPassword()));
            servers++;
        }
        if (!txtUrl2.getText().equals("")) {
            value[servers][0] = txtUrl2.getText();
            value[servers][1] = txtUser2.getText();
            value[servers][2] = DesEncrypt.encrypt(new String(txtPwd2.getPassword()));
            value[servers][3] = DesEncrypt.encrypt(new String(txtPin2.getPassword()));
            servers++;
        }
        if (!txtUrl3.getText().equals("")) {
            value[servers][0] = txtUrl3.getText();
            value[servers][1] = txtUser3.getText();
            value[servers][2] = DesEncrypt.encrypt(new String(txtPwd3.getPassword()));
            value[servers][3] = DesEncrypt.encrypt(new String(txtPin3.getPassword()));
            servers++;
        }
        // This is the last check, so servers ends between 0 and 5 and equals the number of rows
        // whose URL is not empty.
        if (!txtUrl4.getText().equals("")) {
            value[servers][0] = txtUrl4.getText();
            value[servers][1] = txtUser4.getText();
            value[servers][2] = DesEncrypt.encrypt(new String(txtPwd4.getPassword()));
            value[servers][3] = DesEncrypt.encrypt(new String(txtPin4.getPassword()));
            servers++;
        }

        // Every index is written, filled or not; each setProperty call rereads and rewrites the
        // whole file, so one save means twenty-one full rewrites.
        for (int i = 0; i < 5; i++) {
            // Keys are built from the packed index i, so a server shown in row 2 may be stored
            // under .1 and will appear in row 1 the next time the dialog opens.
            uiUtil.setProperty("fax.web.server.url." + i, value[i][0]);
            uiUtil.setProperty("fax.web.user." + i, value[i][1]);
            // Empty rows are stored as plain empty strings, while kept rows store the encrypt
            // output.
            uiUtil.setProperty("fax.web.pwd." + i, value[i][2]);
            uiUtil.setProperty("fax.web.pin." + i, value[i][3]);
        }

        // The count is written after the rows, as the decimal text of servers, for example "2" in
        // the packing case above.
        uiUtil.setProperty("fax.medimatrix.servers", servers.toString());

        // The dialog closes even if a write failed; setProperty reports its own errors in a dialog
        // and does not throw, so no failure reaches this point.
        dialog.dispose();
    }

    /**
     * Closes the dialog without writing; edits exist only in the fields, so they are lost, and the
     * file keeps its earlier values.
     */
    private void btnCancelActionPerformed(ActionEvent evt) {
        dialog.dispose();
    }
}
