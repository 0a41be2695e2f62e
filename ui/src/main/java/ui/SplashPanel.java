/*
 * Builds a splash panel with a centred picture loaded from the classpath and, above it, a two-cell
 * row showing a "Service Port :" label beside the port read from the application properties.
 */
package ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SplashPanel extends JPanel {

    public SplashPanel() {

        initComponents();
    }

    private void initComponents() {

        JLabel splashPicture = new JLabel();
        JPanel statusPanel = new JPanel();
        JLabel lblServicePort = new JLabel();
        JLabel servicePort = new JLabel();

        setLayout(new BorderLayout(5, 10));

        splashPicture.setHorizontalAlignment(SwingConstants.CENTER);
        // The image is looked up from the classpath root, so it must be packaged at
        // /ui/images/splash/fax-splash.jpg.
        splashPicture.setIcon(new ImageIcon(getClass().getResource("/ui/images/splash/fax-splash.jpg"))); // NOI18N
        splashPicture.setVerticalAlignment(SwingConstants.TOP);
        splashPicture.setHorizontalTextPosition(SwingConstants.CENTER);
        add(splashPicture, BorderLayout.CENTER);

        // One row of two equal cells makes the right-aligned label and the left-aligned value meet
        // at the centre, with a 10-pixel gap between them.
        statusPanel.setLayout(new GridLayout(1, 2, 10, 5));
        statusPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        lblServicePort.setHorizontalAlignment(SwingConstants.RIGHT);
        lblServicePort.setText("Service Port :");
        statusPanel.add(lblServicePort);

        servicePort.setForeground(new Color(204, 102, 0));
        servicePort.setHorizontalAlignment(SwingConstants.LEFT);
        servicePort.setText(new UIUtil().getProperty("fax.pdf.print.port"));
        statusPanel.add(servicePort);

        add(statusPanel, BorderLayout.NORTH);

    }

}
