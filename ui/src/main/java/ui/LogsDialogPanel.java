/*
 * Edits two logging settings through UIUtil: the log backlog as free text and the log file level
 * picked from a fixed list. initComponents fills both inputs from their current property values,
 * lays them out, and wires Save and Cancel. Save writes both values back and closes the owning
 * dialog; Cancel only closes it. The dialog passed in is never shown or sized here; the caller
 * owns it, and this panel only disposes it.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class LogsDialogPanel extends javax.swing.JPanel {

    private JComboBox cmbFaxLogFileLevel;
    private JTextField txtFaxLogBacklog;
    private UIUtil uiUtil;
    /**
     * Owning dialog, closed by both buttons; it must be non-null before either button is pressed.
     */
    private JDialog dialog;
    public LogsDialogPanel(JDialog dialog) {
        this.dialog = dialog;
        initComponents();
    }
    private void initComponents() {
        JPanel inputPanel = new JPanel();
        JLabel lblFaxLogBacklog = new JLabel();
        txtFaxLogBacklog = new JTextField();
        JLabel lblFaxLogFileLevel = new JLabel();
        cmbFaxLogFileLevel = new JComboBox();
        JPanel btnPanel = new JPanel();
        JButton btnSave = new JButton();
        JButton btnCancel = new JButton();

        setLayout(new BorderLayout(10, 10));

        // Created before any input is filled, since the text field and combo box take their first
        // values through it.
        uiUtil = new UIUtil();

        inputPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
        inputPanel.setPreferredSize(new Dimension(404, 150));

        // The backlog is loaded as raw text; nothing here or in Save checks that it is a number.
        txtFaxLogBacklog.setText(uiUtil.getProperty("fax.log.backlog"));

        lblFaxLogBacklog.setHorizontalAlignment(SwingConstants.LEFT);
        // Labels show the property keys themselves, so each label names exactly the key its input
        // is saved under.
        lblFaxLogBacklog.setText("fax.log.backlog");

        lblFaxLogFileLevel.setHorizontalAlignment(SwingConstants.LEFT);
        lblFaxLogFileLevel.setText("fax.log.file.level");

        // The entries are the java.util.logging level names. If the stored level is not one of
        // them, setSelectedItem on this non-editable combo box leaves the selection unchanged, so
        // the first item, ALL, stays shown and is what Save would write.
        cmbFaxLogFileLevel.setModel(new DefaultComboBoxModel(new String[] { "ALL","OFF","SEVERE", "WARNING", "INFO", "CONFIG", "FINE", "FINER", "FINEST" }));
        cmbFaxLogFileLevel.setSelectedItem(uiUtil.getProperty("fax.log.file.level"));

        // Horizontal layout: labels in a left column, then a fixed 46-pixel gap, then a column
        // holding the text field and combo box, which prefers 136 pixels, followed by a 59-pixel
        // right gap.
        GroupLayout inputPanelLayout = new GroupLayout(inputPanel);
        inputPanel.setLayout(inputPanelLayout);
        inputPanelLayout.setHorizontalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblFaxLogBacklog)
                .addComponent(lblFaxLogFileLevel,GroupLayout.PREFERRED_SIZE,88,GroupLayout.PREFERRED_SIZE))
                .addGap(46, 46, 46)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(txtFaxLogBacklog)
                .addComponent(cmbFaxLogFileLevel,0,136,Short.MAX_VALUE))
                .addGap(59, 59, 59))
        );
        // Vertical layout: the backlog row, an unrelated-sized gap, then the level row aligned on
        // baseline; the 185-pixel trailing gap pads the bottom.
        inputPanelLayout.setVerticalGroup(
            inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(inputPanelLayout.createSequentialGroup()
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblFaxLogBacklog)
                .addComponent(txtFaxLogBacklog,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cmbFaxLogFileLevel,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addComponent(lblFaxLogFileLevel))
                .addGap(185, 185, 185))
        );
        add(inputPanel, BorderLayout.CENTER);

        btnPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

        // getResource returns null when the image is not on the classpath, and the ImageIcon
        // constructor then throws, so these image paths must be packaged with the classes.
        btnSave.setIcon(new ImageIcon(getClass().getResource("/ui/images/dialogs/save.gif")));
        btnSave.setText("Save");
        btnSave.setToolTipText("Save");
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });
        btnPanel.add(btnSave);

        btnCancel.setIcon(new ImageIcon(getClass().getResource("/ui/images/dialogs/cancel.gif")));
        btnCancel.setText("Cancel");
        btnCancel.setToolTipText("Cancel");
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        btnPanel.add(btnCancel);

        add(btnPanel, BorderLayout.SOUTH);
    }

    private void btnSaveActionPerformed(ActionEvent evt) {
        // Both values are written exactly as shown, with no validation; the backlog may be empty.
        uiUtil.setProperty("fax.log.backlog", txtFaxLogBacklog.getText());
        uiUtil.setProperty("fax.log.file.level", (String)cmbFaxLogFileLevel.getSelectedItem());
        // Closes only after both writes have run.
        dialog.dispose();
    }

    private void btnCancelActionPerformed(ActionEvent evt) {
        // Discards edits: nothing is written, so the properties keep their earlier values.
        dialog.dispose();
    }

}
