/*
 * Edits the SMTP mail settings stored through UIUtil: host, sender and recipient addresses,
 * whether authentication is used, and the user and password. initComponents loads each input from
 * its property, decrypting the stored password for display, then lays the inputs out in two
 * label-and-field blocks and wires the buttons. Save requires a user and password when
 * authentication is on, stores only the encrypted password, writes the other settings and closes
 * the dialog; Cancel closes it without writing. The useauth combo box switches whether the user
 * and password fields can be edited.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import ui.des.DesEncrypt;

public class MailDialogPanel extends javax.swing.JPanel {

    private JComboBox cmbSmtpUseAuth;
    private JTextField txtFaxMailFromAddress;
    private JTextField txtFaxMailSmtpHost;
    private JTextField txtFaxMailToAddress;
    /**
     * Its contents are written to the properties only after DesEncrypt.encrypt, never as plain
     * text.
     */
    private JPasswordField txtSmtpPwd;
    private JTextField txtSmtpUser;
    private UIUtil uiUtil;

    /**
     * Owning dialog, closed by Save on success and by Cancel; it must be non-null before either
     * button is pressed.
     */
    private JDialog dialog;

    public MailDialogPanel(JDialog dialog) {
        this.dialog = dialog;
        initComponents();
    }
    private void initComponents() {
        JPanel inputPanel = new JPanel();
        JLabel lblFaxMailSmtpHost = new JLabel();
        txtFaxMailSmtpHost = new JTextField();
        JLabel lblFaxMailFromAddress = new JLabel();
        txtFaxMailFromAddress = new JTextField();
        JLabel lblFaxMailToAddress = new JLabel();
        txtFaxMailToAddress = new JTextField();
        JLabel lblSmtpUseAuth = new JLabel();
        cmbSmtpUseAuth = new JComboBox();
        JLabel lblSmtpUser = new JLabel();
        txtSmtpUser = new JTextField();
        JLabel lblSmtpPwd = new JLabel();
        txtSmtpPwd = new JPasswordField();
        JPanel buttonPanel = new JPanel();
        JButton btnSave = new JButton();
        JButton btnCancel = new JButton();

        setLayout(new BorderLayout(10, 10));

        // Created before the fields are filled, because every initial value is read through it.
        uiUtil = new UIUtil();

        inputPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));

        txtFaxMailSmtpHost.setText(uiUtil.getProperty("fax.mail.smtp.host"));

        txtFaxMailFromAddress.setText(uiUtil.getProperty("fax.mail.from.address"));

        txtFaxMailToAddress.setText(uiUtil.getProperty("fax.mail.to.address"));

        lblFaxMailSmtpHost.setHorizontalAlignment(SwingConstants.LEFT);
        lblFaxMailSmtpHost.setText("fax.mail.smtp.host");

        lblFaxMailFromAddress.setHorizontalAlignment(SwingConstants.LEFT);
        lblFaxMailFromAddress.setText("fax.mail.from.address");

        lblFaxMailToAddress.setHorizontalAlignment(SwingConstants.LEFT);
        lblFaxMailToAddress.setText("fax.mail.to.address");

        lblSmtpUseAuth.setHorizontalAlignment(SwingConstants.LEFT);
        // Labels show the property keys themselves, so each label names the key its field is saved
        // under.
        lblSmtpUseAuth.setText("fax.mail.smtp.useauth");

        cmbSmtpUseAuth.setModel(new DefaultComboBoxModel(new String[] { "true", "false" }));
        // If the stored value is neither "true" nor "false", this non-editable combo box keeps its
        // first item, "true", selected.
        cmbSmtpUseAuth.setSelectedItem(uiUtil.getProperty("fax.mail.smtp.useauth"));
        // Registered after the initial selection, so loading does not trigger it, and the user and
        // password fields start editable whatever value was stored.
        cmbSmtpUseAuth.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbSmtpUseAuthItemStateChanged(evt);
            }
        });

        lblSmtpUser.setHorizontalAlignment(SwingConstants.LEFT);
        lblSmtpUser.setText("fax.mail.smtp.user");

        txtSmtpUser.setText(uiUtil.getProperty("fax.mail.smtp.user"));

        lblSmtpPwd.setHorizontalAlignment(SwingConstants.LEFT);
        lblSmtpPwd.setText("fax.mail.smtp.pwd");

        // This placeholder is replaced at once by the next line.
        txtSmtpPwd.setText("jPasswordField1");
        // The password is stored encrypted, so it is decrypted to show in the field; Save encrypts
        // it again before writing.
        txtSmtpPwd.setText(DesEncrypt.decrypt(uiUtil.getProperty("fax.mail.smtp.pwd")));

        GroupLayout inputPanelLayout = new GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        // Two blocks placed in parallel, each a label column beside a field column: first host,
        // from and to, then useauth, user and password. Each block sizes its own label column, so
        // the two field columns can start at different x positions.
        inputPanelLayout.setHorizontalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(lblFaxMailToAddress,GroupLayout.Alignment.LEADING,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                .addComponent(lblFaxMailFromAddress,GroupLayout.Alignment.LEADING,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)
                .addComponent(lblFaxMailSmtpHost,GroupLayout.Alignment.LEADING,GroupLayout.DEFAULT_SIZE,109,Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(txtFaxMailToAddress,GroupLayout.DEFAULT_SIZE,267,Short.MAX_VALUE)
                .addComponent(txtFaxMailFromAddress,GroupLayout.DEFAULT_SIZE,267,Short.MAX_VALUE)
                .addComponent(txtFaxMailSmtpHost,GroupLayout.DEFAULT_SIZE,267,Short.MAX_VALUE)))
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblSmtpUseAuth)
                .addComponent(lblSmtpUser)
                .addComponent(lblSmtpPwd))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(txtSmtpPwd,GroupLayout.DEFAULT_SIZE,268,Short.MAX_VALUE)
                .addComponent(cmbSmtpUseAuth,0,268,Short.MAX_VALUE)
                .addComponent(txtSmtpUser,GroupLayout.DEFAULT_SIZE,268,Short.MAX_VALUE)))
        );
        // All six rows in one vertical sequence separated by related gaps; five rows align on
        // baseline, and the user row aligns on its leading edge.
        inputPanelLayout.setVerticalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(txtFaxMailSmtpHost,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addComponent(lblFaxMailSmtpHost))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblFaxMailFromAddress)
                .addComponent(txtFaxMailFromAddress,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblFaxMailToAddress)
                .addComponent(txtFaxMailToAddress,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblSmtpUseAuth)
                .addComponent(cmbSmtpUseAuth,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblSmtpUser)
                .addComponent(txtSmtpUser,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblSmtpPwd)
                .addComponent(txtSmtpPwd,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                )
        );
        add(inputPanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

        btnSave.setIcon(new ImageIcon(getClass().getResource("/ui/images/dialogs/save.gif")));
        btnSave.setText("Save");
        btnSave.setToolTipText("Save");
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });
        buttonPanel.add(btnSave);

        btnCancel.setIcon(new ImageIcon(getClass().getResource("/ui/images/dialogs/cancel.gif")));
        btnCancel.setText("Cancel");
        btnCancel.setToolTipText("Cancel");
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        buttonPanel.add(btnCancel);

        add(buttonPanel, BorderLayout.SOUTH);

    }

    /**
     * A change of selection fires both a deselect and a select event, so this runs twice; it reads
     * the current selection rather than the event, so both runs give the same result. Fields made
     * non-editable keep their text, and Save ignores them while auth is "false".
     */
    private void cmbSmtpUseAuthItemStateChanged(ItemEvent evt) {
        if(cmbSmtpUseAuth.getSelectedItem().equals("false")){
            txtSmtpUser.setEditable(false);
            txtSmtpPwd.setEditable(false);
        }else{
            txtSmtpUser.setEditable(true);
            txtSmtpPwd.setEditable(true);
        }
    }

    private void btnCancelActionPerformed(ActionEvent evt) {
        dialog.dispose();
    }

    private void btnSaveActionPerformed(ActionEvent evt) {
        // With auth on, the credentials are checked and stored first. With auth off, the stored
        // user and password are left as they were, not cleared.
        if(cmbSmtpUseAuth.getSelectedItem().equals("true")){
            // An empty user or password stops the save before any property is written, so there is
            // no partial update and the dialog stays open.
            if(txtSmtpUser.getText().equals("")||new String(txtSmtpPwd.getPassword()).equals("")){
                UIUtil.errorMessage("Please enter SMTP User/Password");
                // Focus goes to the user field even when only the password is empty.
                txtSmtpUser.requestFocusInWindow();
                return;
            }
            uiUtil.setProperty("fax.mail.smtp.user", txtSmtpUser.getText());
            // Only the encrypted form is stored; MailAuthenticator decrypts it when javax.mail
            // asks for credentials.
            uiUtil.setProperty("fax.mail.smtp.pwd", DesEncrypt.encrypt(new String(txtSmtpPwd.getPassword())));
        }
        // These four settings are written whatever the auth choice; host and addresses are not
        // checked for emptiness or format.
        uiUtil.setProperty("fax.mail.smtp.useauth", (String)cmbSmtpUseAuth.getSelectedItem());
        uiUtil.setProperty("fax.mail.smtp.host", txtFaxMailSmtpHost.getText());
        uiUtil.setProperty("fax.mail.from.address", txtFaxMailFromAddress.getText());
        uiUtil.setProperty("fax.mail.to.address", txtFaxMailToAddress.getText());

        // Reached only after every write, so a failed credential check never closes the dialog.
        dialog.dispose();
    }
}
