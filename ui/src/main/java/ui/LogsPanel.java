/*
 * Shows the current log in a one-column JTable backed by LogTableModel, with Refresh and Email Log
 * buttons beneath. The model is built once in initComponents and rebuilt on Refresh, which reads
 * the log file again. Each time, the column's preferred width is set from the pixel width of the
 * model's longest line. Because auto-resize is off, the scroll pane then scrolls horizontally
 * instead of cutting lines.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class LogsPanel extends javax.swing.JPanel {
    private JTable logTable;
    private LogTableModel lm;

    public LogsPanel() {
        initComponents();
    }

    private void initComponents() {
        JPanel tablePanel = new JPanel();
        JScrollPane tableScrollPane = new JScrollPane();
        logTable = new JTable();
        JPanel buttonPanel = new JPanel();
        JButton btnRefresh = new JButton();
        JButton btnEmail = new JButton();

        setLayout(new BorderLayout());

        tablePanel.setLayout(new BorderLayout(5, 5));

        tableScrollPane.setAutoscrolls(true);

        // With auto-resize off, the column keeps the width set below instead of being squeezed to
        // the viewport.
        logTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        logTable.setCellSelectionEnabled(true);
        logTable.setFocusable(false);
        logTable.setIntercellSpacing(new Dimension(10, 1));
        lm = new LogTableModel();
        logTable.setModel(lm);
        FontMetrics fm = logTable.getFontMetrics(logTable.getFont());
        // Must follow setModel: setModel recreates the table's columns, which would drop a width
        // set earlier. The width is measured with the table's own font, so it matches how the text
        // is drawn.
        logTable.getColumnModel().getColumn(0).setPreferredWidth(fm.stringWidth(lm.getMaxString()));
        logTable.setRowHeight(20);
        tableScrollPane.setViewportView(logTable);
        logTable.getAccessibleContext().setAccessibleName("logTable");

        tablePanel.add(tableScrollPane, BorderLayout.CENTER);

        add(tablePanel, BorderLayout.CENTER);

        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

        btnRefresh.setIcon(new ImageIcon(getClass().getResource("/ui/images/cards/refresh.gif")));
        btnRefresh.setText("Refresh");
        btnRefresh.setToolTipText("Refresh Log");
        btnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRefreshActionPerformed(evt);
            }
        });
        buttonPanel.add(btnRefresh);

        btnEmail.setIcon(new ImageIcon(getClass().getResource("/ui/images/cards/email-logs.gif")));
        btnEmail.setText("Email Log");
        btnEmail.setToolTipText("Email Log");
        btnEmail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmailActionPerformed(evt);
            }
        });
        buttonPanel.add(btnEmail);

        add(buttonPanel, BorderLayout.SOUTH);

    }

    private void btnRefreshActionPerformed(ActionEvent evt) {
        // A fresh model takes the date again, so after midnight Refresh switches to the new day's
        // log file.
        lm = new LogTableModel();
        logTable.setModel(lm);
        FontMetrics fm = logTable.getFontMetrics(logTable.getFont());
        // Repeated because setModel rebuilt the column and lost the previous width.
        logTable.getColumnModel().getColumn(0).setPreferredWidth(fm.stringWidth(lm.getMaxString()));
    }

    private void btnEmailActionPerformed(ActionEvent evt) {
        // Runs on the event thread, so the window does not respond until sendLogEmail returns.
        new EmailLog().sendLogEmail();
    }

}
