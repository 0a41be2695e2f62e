/*
 * Configuration screen that shows a property table above a combo box and an Edit button. Pressing
 * Edit compares the selected combo entry with four fixed labels and opens the matching editor
 * panel in a modal dialog centred on the screen. The table rows come from PropTableModel and the
 * choices from EditComboModel. refreshTable installs a new PropTableModel so the table is rebuilt
 * from it.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class ConfigurePanel extends JPanel
{

	/** Creates new form ConfigurePanel */
	public ConfigurePanel()
	{
		initComponents();
	}

	public void refreshTable()
	{
		// Setting a new model makes the JTable drop its old rows and redraw from the newly built
		// PropTableModel.
		propTable.setModel(new PropTableModel());
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{
		JPanel propTablePanel = new JPanel();
		JScrollPane propTabScroll = new JScrollPane();
		propTable = new JTable();
		JPanel buttonListPanel = new JPanel();
		cmbEdit = new JComboBox();
		JButton btnEdit = new JButton();

		setLayout(new BorderLayout());

		propTablePanel.setLayout(new BorderLayout());

		propTable.setModel(new DefaultTableModel(
			new Object[][]
			{
			{null, null, null, null},
			{null, null, null, null},
			{null, null, null, null},
			{null, null, null, null}
			},
			new String []
			{
			"Title 1", "Title 2", "Title 3", "Title 4"
			}));
		propTable.setFocusable(false);
		propTable.setIntercellSpacing(new Dimension(10, 1));
		// Cells cannot take focus and rows cannot be selected, so clicks on the table have no
		// visible effect.
		propTable.setRowSelectionAllowed(false);
		propTable.setModel(new PropTableModel());
		propTable.setRowHeight(20);
		propTabScroll.setViewportView(propTable);

		propTablePanel.add(propTabScroll, BorderLayout.CENTER);

		add(propTablePanel, BorderLayout.CENTER);

		buttonListPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

		cmbEdit.setModel(new EditComboModel());
		buttonListPanel.add(cmbEdit);

		// ImageIcon cannot be built from a null URL, so the image must be on the classpath at this
		// path or building the panel fails.
		btnEdit.setIcon(new ImageIcon(getClass().getResource("/ui/images/cards/edit.gif")));
		btnEdit.setText("Edit");
		btnEdit.setToolTipText("Edit");
		btnEdit.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent evt)
			{
				btnEditActionPerformed(evt);
			}
		});

		buttonListPanel.add(btnEdit);

		add(buttonListPanel, BorderLayout.SOUTH);

	}

	private void btnEditActionPerformed(ActionEvent evt)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// With nothing selected, an error is shown and no dialog opens.
		if (cmbEdit.getSelectedItem() == null)
		{
			UIUtil.errorMessage("Please select an item to edit.");
		}
		else
		{
			// The selection is matched with equals against fixed labels, and an entry matching
			// none of the four does nothing. Each branch casts getTopLevelAncestor to Frame, which
			// needs the panel to sit inside a Frame.
			if (cmbEdit.getSelectedItem().equals("Logs"))
			{
				JDialog logDialog = new JDialog((Frame) this.getTopLevelAncestor(), "Edit Logs", true);
				LogsDialogPanel ldPanel = new LogsDialogPanel(logDialog);
				logDialog.setContentPane(ldPanel);
				logDialog.setResizable(false);
				Dimension labelSize = ldPanel.getPreferredSize();
				// The position comes from the panel's preferred size before pack. On a 1920x1080
				// screen with a 400x200 panel, the top-left corner is at 960 - 200 = 760 and 540 -
				// 100 = 440.
				logDialog.setLocation(screenSize.width / 2 - labelSize.width / 2, screenSize.height / 2 - labelSize.height / 2);
				logDialog.pack();
				// The dialog is modal, so this call blocks until the editor panel disposes of the
				// dialog.
				logDialog.setVisible(true);
			}
			else if (cmbEdit.getSelectedItem().equals("Fax Server"))
			{
				JDialog faxDialog = new JDialog((Frame) this.getTopLevelAncestor(), "Edit Fax Server", true);
				FaxServerDialogPanel faxPanel = new FaxServerDialogPanel(faxDialog);
				faxDialog.setContentPane(faxPanel);
				faxDialog.setResizable(false);
				Dimension labelSize = faxPanel.getPreferredSize();
				faxDialog.setLocation(screenSize.width / 2 - labelSize.width / 2, screenSize.height / 2 - labelSize.height / 2);
				faxDialog.pack();
				faxDialog.setVisible(true);
			}
			else if (cmbEdit.getSelectedItem().equals("Email Info"))
			{
				JDialog mailDialog = new JDialog((Frame) this.getTopLevelAncestor(), "Edit Email Info", true);
				MailDialogPanel mailPanel = new MailDialogPanel(mailDialog);
				mailDialog.setContentPane(mailPanel);
				mailDialog.setResizable(false);
				Dimension labelSize = mailPanel.getPreferredSize();
				mailDialog.setLocation(screenSize.width / 2 - labelSize.width / 2, screenSize.height / 2 - labelSize.height / 2);
				mailDialog.pack();
				mailDialog.setVisible(true);
			}
			else if (cmbEdit.getSelectedItem().equals("Web Access"))
			{
				JDialog webDialog = new JDialog((Frame) this.getTopLevelAncestor(), "Edit Web Access", true);
				WebAccessDialogPanel webPanel = new WebAccessDialogPanel(webDialog);
				webDialog.setContentPane(webPanel);
				webDialog.setResizable(false);
				Dimension labelSize = webPanel.getPreferredSize();
				webDialog.setLocation(screenSize.width / 2 - labelSize.width / 2, screenSize.height / 2 - labelSize.height / 2);
				webDialog.pack();
				webDialog.setVisible(true);
			}
		}
	}

	private JComboBox cmbEdit;
	private JTable propTable;
}
