/*
 * Editor for three fax server settings: the polling value, the PDF print port and the server
 * timezone. When the panel is built, the fields are filled from UIUtil.getProperty. Save writes
 * all three back through UIUtil.setProperty and then disposes of the owning dialog, while Cancel
 * only disposes of it. The dialog passed in must be the one hosting this panel, since both buttons
 * close it.
 */
package ui;

import java.awt.BorderLayout;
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

public class FaxServerDialogPanel extends JPanel
{

	/** Creates new form FaxServerDialogPanel */
	public FaxServerDialogPanel(JDialog dialog)
	{
		// Kept so the Save and Cancel handlers can close the window this panel lives in.
		this.dialog = dialog;
		this.initComponents();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		JPanel inputPanel = new JPanel();
		JLabel lblFaxPolling = new JLabel();
		txtFaxPolling = new JTextField();
		JLabel lblFaxPdfPrintPort = new JLabel();
		txtFaxPdfPrintPort = new JTextField();
		JLabel lblFaxServerTimezone = new JLabel();
		cmbFaxServerTimezone = new JComboBox();
		JPanel buttonPanel = new JPanel();
		JButton btnSave = new JButton();
		JButton btnCancel = new JButton();

		this.setLayout(new BorderLayout(10, 10));

		// This must be created before the fields are filled, since those reads go through it.
		uiUtil = new UIUtil();

		inputPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		this.txtFaxPolling.setText(uiUtil.getProperty("fax.polling"));
		this.txtFaxPdfPrintPort.setText(uiUtil.getProperty("fax.pdf.print.port"));

		lblFaxPolling.setHorizontalAlignment(SwingConstants.LEFT);
		lblFaxPolling.setText("fax.polling");

		lblFaxPdfPrintPort.setHorizontalAlignment(SwingConstants.LEFT);
		lblFaxPdfPrintPort.setText("fax.pdf.print.port");

		lblFaxServerTimezone.setHorizontalAlignment(SwingConstants.LEFT);
		lblFaxServerTimezone.setText("fax.server.timezone");

		// The combo box offers only the six zones in the timezone array. If the stored value is
		// not one of them, setSelectedItem on this non-editable combo leaves the first zone
		// selected, and Save would then write that zone back.
		this.cmbFaxServerTimezone.setModel(new DefaultComboBoxModel(this.timezone));
		this.cmbFaxServerTimezone.setSelectedItem(uiUtil.getProperty("fax.server.timezone"));

		GroupLayout inputPanelLayout = new GroupLayout(inputPanel);
		inputPanel.setLayout(inputPanelLayout);
		// The labels share one column and the inputs another. The label group is created
		// non-resizable (false), so extra width goes to the inputs, which prefer 241 pixels, while
		// the timezone label prefers 114.
		inputPanelLayout.setHorizontalGroup(
			inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(inputPanelLayout.createSequentialGroup()
			.addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
			.addComponent(lblFaxServerTimezone, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
			.addComponent(lblFaxPdfPrintPort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(lblFaxPolling, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			.addGap(15, 15, 15)
			.addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(txtFaxPdfPrintPort, GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
			.addComponent(txtFaxPolling, GroupLayout.DEFAULT_SIZE, 241, Short.MAX_VALUE)
			.addComponent(cmbFaxServerTimezone, 0, 241, Short.MAX_VALUE))
			.addContainerGap())
		);
		// Each row aligns its label and input on the text baseline, with a related-size gap
		// between rows. Inputs keep their preferred height.
		inputPanelLayout.setVerticalGroup(
			inputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(inputPanelLayout.createSequentialGroup()
			.addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(lblFaxPolling)
			.addComponent(txtFaxPolling, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(lblFaxPdfPrintPort)
			.addComponent(txtFaxPdfPrintPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(inputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(lblFaxServerTimezone)
			.addComponent(cmbFaxServerTimezone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
		);

		this.add(inputPanel, BorderLayout.CENTER);

		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

		btnSave.setIcon(new ImageIcon(getClass().getResource("/ui/images/dialogs/save.gif")));
		btnSave.setText("Save");
		btnSave.setToolTipText("Save");
		btnSave.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent evt)
			{
				btnSaveActionPerformed(evt);
			}
		});

		buttonPanel.add(btnSave);

		btnCancel.setIcon(new ImageIcon(getClass().getResource("/ui/images/dialogs/cancel.gif")));
		btnCancel.setText("Cancel");
		btnCancel.setToolTipText("Cancel");
		btnCancel.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent evt)
			{
				btnCancelActionPerformed(evt);
			}
		});

		buttonPanel.add(btnCancel);

		this.add(buttonPanel, BorderLayout.SOUTH);

	}

	//User presses save button
	private void btnSaveActionPerformed(ActionEvent evt)
	{
		// The text is stored exactly as typed, with no parsing, so an empty field saves an empty
		// string. All three keys are written even when unchanged.
		uiUtil.setProperty("fax.polling", this.txtFaxPolling.getText());
		uiUtil.setProperty("fax.pdf.print.port", this.txtFaxPdfPrintPort.getText());
		// The model holds only Strings, so the cast holds, and getSelectedItem returns null only
		// for an empty list.
		uiUtil.setProperty("fax.server.timezone", (String) this.cmbFaxServerTimezone.getSelectedItem());

		// Disposing of the modal dialog returns control to the setVisible call that opened it.
		this.dialog.dispose();
	}

	//User presses cancel button
	private void btnCancelActionPerformed(ActionEvent evt)
	{
		this.dialog.dispose();
	}

	private JComboBox cmbFaxServerTimezone;
	private JTextField txtFaxPdfPrintPort;
	private JTextField txtFaxPolling;
	private JDialog dialog;
	private UIUtil uiUtil;
	/**
	 * Field initializers run before the constructor body, so this array is filled by the time
	 * initComponents builds the combo model from it.
	 */
	private String timezone[] =
	{
		// Eastern Time
		"America/New_York",
		// Central Time
		"America/Chicago",
		// Mountain Time
		"America/Denver",
		// Pacific Time
		"America/Los_Angeles",
		// Alaska Time
		"America/Anchorage",
		// Hawaii Time
		"Pacific/Honolulu"
	};
}
