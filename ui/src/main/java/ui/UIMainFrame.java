/*
 * Builds the application's main window: a toolbar of three icon buttons and a Tasks menu both
 * switch a CardLayout panel among the service, logs and configure cards, with a splash card shown
 * first. Each of the six switch handlers enables the two other toolbar buttons, disables the
 * button of the target card and shows that card by name. Every activation of the window refreshes
 * the configure panel's table, which is why configurePanel is the one card kept in a field. main
 * creates and shows the frame on the event dispatch thread, and the JVM ends on window close or
 * through File > Exit.
 */
package ui;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;

/**
 * Main window: a toolbar and menus switch a CardLayout between the splash, service, logs and
 * configure panels.
 */
public class UIMainFrame extends JFrame {

    /**
     * Not final, but ABOUT_US_MSG is concatenated once when the class is initialised, so assigning
     * VERSION later would not change the About text.
     */
    public static String VERSION = "20.3.0";
    /**
     * The HTML markup lets the JOptionPane render the line breaks and font.
     */
    public static String ABOUT_US_MSG = "<html><p align='left'><font face='Arial' size='4'>Example Corp.<br>Fax Gateway - V2  <br>Version: " + VERSION + " </font></p></html>";

    /**
     * The toolbar buttons are fields because every switch handler changes their enabled state.
     */
    private JButton configureTool;
    private JButton logsTool;
    /**
     * The CardLayout container. Its cards are added once in initComponents and never removed.
     */
    private JPanel mainPanel;
    private JButton servicesTool;

    /**
     * Null until the first card switch. Each handler casts mainPanel's layout into it before
     * calling show, so it needs no setting elsewhere.
     */
    private CardLayout mainPanelLayout;

    /**
     * Kept as a field so formWindowActivated can call refreshTable on it.
     */
    private ConfigurePanel configurePanel;

    /**
     * Creates new form UIMainFrame
     */
    public UIMainFrame() {

        initComponents();

    }

    /**
     * Adds the window listener first, then the toolbar, cards, menus and layout. Position and size
     * are fixed last, so the zero rectangle passed to setBounds earlier is overridden by the final
     * setBounds call.
     */
    private void initComponents() {

        JToolBar uiToolBar = new JToolBar();
        configureTool = new JButton();
        servicesTool = new JButton();
        logsTool = new JButton();
        mainPanel = new JPanel();
        JMenuBar uiMenuBar = new JMenuBar();
        JMenu fileMenu = new JMenu();
        JMenuItem exitMenu = new JMenuItem();
        JMenu tasksMenu = new JMenu();
        JMenuItem configureMenu = new JMenuItem();
        JMenuItem servicesMenu = new JMenuItem();
        JMenuItem logsMenu = new JMenuItem();
        JMenu helpMenu = new JMenu();
        JMenuItem aboutMenu = new JMenuItem();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("UI Fax Gateway");
        setBounds(new Rectangle(0, 0, 0, 0));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        setName("UIMainFrame"); // NOI18N
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                formWindowActivated(evt);
            }
        });

        // Non-floating toolbar with a preferred height of 33 pixels. The vertical layout keeps it
        // at that height, and the card area gets the rest.
        uiToolBar.setFloatable(false);
        uiToolBar.setRollover(true);
        uiToolBar.setPreferredSize(new Dimension(100, 33));

        // Each tool button has a separate disabled icon, which is what shows while its card is
        // active, because the handlers disable that button. Setting the minimum, maximum and
        // preferred sizes to the same value pins the button at 26x26.
        configureTool.setIcon(new ImageIcon(getClass().getResource("/ui/images/toolbar/configure.gif"))); // NOI18N
        configureTool.setToolTipText("Configure");
        configureTool.setAlignmentY(0.0F);
        configureTool.setDisabledIcon(new ImageIcon(getClass().getResource("/ui/images/toolbar/_configure.gif"))); // NOI18N
        configureTool.setFocusPainted(false);
        // Not focusable, so clicking a tool does not take keyboard focus away from the visible
        // card.
        configureTool.setFocusable(false);
        configureTool.setMaximumSize(new Dimension(26, 26));
        configureTool.setMinimumSize(new Dimension(26, 26));
        configureTool.setPreferredSize(new Dimension(26, 26));
        configureTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                configureToolActionPerformed(evt);
            }
        });
        uiToolBar.add(configureTool);

        servicesTool.setIcon(new ImageIcon(getClass().getResource("/ui/images/toolbar/services.gif"))); // NOI18N
        servicesTool.setToolTipText("Services");
        servicesTool.setAlignmentY(0.0F);
        servicesTool.setDisabledIcon(new ImageIcon(getClass().getResource("/ui/images/toolbar/_services.gif"))); // NOI18N
        servicesTool.setFocusPainted(false);
        servicesTool.setFocusable(false);
        servicesTool.setMaximumSize(new Dimension(26, 26));
        servicesTool.setMinimumSize(new Dimension(26, 26));
        servicesTool.setPreferredSize(new Dimension(26, 26));
        servicesTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                servicesToolActionPerformed(evt);
            }
        });
        uiToolBar.add(servicesTool);

        logsTool.setIcon(new ImageIcon(getClass().getResource("/ui/images/toolbar/logs.gif"))); // NOI18N
        logsTool.setToolTipText("Logs");
        logsTool.setAlignmentY(0.0F);
        logsTool.setDisabledIcon(new ImageIcon(getClass().getResource("/ui/images/toolbar/_logs.gif"))); // NOI18N
        logsTool.setFocusPainted(false);
        logsTool.setFocusable(false);
        logsTool.setMaximumSize(new Dimension(26, 26));
        logsTool.setMinimumSize(new Dimension(26, 26));
        logsTool.setPreferredSize(new Dimension(26, 26));
        logsTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                logsToolActionPerformed(evt);
            }
        });
        uiToolBar.add(logsTool);

        // Card names given here must match the strings passed to show() below; an unknown name
        // leaves the current card shown.
        mainPanel.setLayout(new CardLayout());

        // Splash is added first, so it is the card visible at startup.
        SplashPanel splashPanel = new SplashPanel();
        // At startup every toolbar button is enabled, because no switch handler has run yet while
        // the splash card is showing.
        mainPanel.add(splashPanel, "SPLASHPANEL");

        // ServicePanel runs the /status command and blocks until it exits, all while the frame is
        // still being built.
        ServicePanel servicePanel = new ServicePanel();
        mainPanel.add(servicePanel, "SERVICEPANEL");

        LogsPanel logPanel = new LogsPanel();
        mainPanel.add(logPanel, "LOGPANEL");

        configurePanel = new ConfigurePanel();
        mainPanel.add(configurePanel, "CONFIGUREPANEL");

        fileMenu.setMnemonic('f');
        fileMenu.setText("File");

        exitMenu.setMnemonic('x');
        exitMenu.setLabel("Exit");
        exitMenu.setName("Exit"); // NOI18N
        exitMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitMenuActionPerformed(evt);
            }
        });

        fileMenu.add(exitMenu);
        uiMenuBar.add(fileMenu);

        tasksMenu.setMnemonic('t');
        tasksMenu.setText("Tasks");

        configureMenu.setMnemonic('c');
        configureMenu.setLabel("Configure");
        configureMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                configureMenuActionPerformed(evt);
            }
        });
        tasksMenu.add(configureMenu);

        servicesMenu.setMnemonic('s');
        servicesMenu.setLabel("Services");
        servicesMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                servicesMenuActionPerformed(evt);
            }
        });
        tasksMenu.add(servicesMenu);

        logsMenu.setMnemonic('l');
        logsMenu.setLabel("Logs");
        logsMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                logsMenuActionPerformed(evt);
            }
        });
        tasksMenu.add(logsMenu);

        uiMenuBar.add(tasksMenu);

        helpMenu.setMnemonic('h');
        helpMenu.setText("Help");

        aboutMenu.setMnemonic('a');
        aboutMenu.setLabel("About Us");
        aboutMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aboutMenuActionPerformed(evt);
            }
        });
        helpMenu.add(aboutMenu);

        uiMenuBar.add(helpMenu);

        setJMenuBar(uiMenuBar);

        // Both the toolbar and the card panel stretch to the full width. Vertically the card
        // panel, with a preferred height of 240, takes all space left below the toolbar.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(uiToolBar, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                        .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(uiToolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE))
        );

        // getScreenSize reports the default screen. On a screen smaller than 800x600 the offsets
        // go negative: a 640x480 screen gives (-80, -60), so the window starts partly off screen.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Centres an 800x600 window on the primary screen. On 1920x1080 it is placed at (560,
        // 240).
        setBounds((screenSize.width - 800) / 2, (screenSize.height - 600) / 2, 800, 600);
    }

    /**
     * Runs on every window activation, including focus coming back from dialogs, so the configure
     * table is reloaded each time.
     */
    private void formWindowActivated(WindowEvent evt) {

        // configurePanel is set during construction, and activation only follows setVisible in
        // main, so it is never null here.
        configurePanel.refreshTable();

    }

    /**
     * Disabling the button of the current card marks which panel is showing. Toolbar and menu
     * handlers set the same state for each card.
     */
    private void logsToolActionPerformed(ActionEvent evt) {

        configureTool.setEnabled(true);
        logsTool.setEnabled(false);
        servicesTool.setEnabled(true);

        // The cast relies on mainPanel keeping the CardLayout set in initComponents. Replacing
        // that layout would make every handler throw ClassCastException.
        mainPanelLayout = (CardLayout) mainPanel.getLayout();
        mainPanelLayout.show(mainPanel, "LOGPANEL");

    }

    /**
     * Shows the service card as last built. Its status text is not re-read on switching, only by
     * its own buttons.
     */
    private void servicesToolActionPerformed(ActionEvent evt) {

        configureTool.setEnabled(true);
        logsTool.setEnabled(true);
        servicesTool.setEnabled(false);

        mainPanelLayout = (CardLayout) mainPanel.getLayout();
        mainPanelLayout.show(mainPanel, "SERVICEPANEL");

    }

    /**
     * Disables the configure button while its card shows. The table itself is reloaded by window
     * activation, not by this switch.
     */
    private void configureToolActionPerformed(ActionEvent evt) {

        configureTool.setEnabled(false);
        logsTool.setEnabled(true);
        servicesTool.setEnabled(true);


        mainPanelLayout = (CardLayout) mainPanel.getLayout();
        mainPanelLayout.show(mainPanel, "CONFIGUREPANEL");

    }

    /**
     * A modal dialog centred on this frame. Closing it reactivates the frame and so triggers
     * another table refresh.
     */
    private void aboutMenuActionPerformed(ActionEvent evt) {

        JOptionPane.showMessageDialog(this, ABOUT_US_MSG, "About Us", JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * The menu handlers repeat the toolbar handlers line for line. A new card needs a matching
     * toolbar and menu handler, plus a button-state line in every other handler.
     */
    private void logsMenuActionPerformed(ActionEvent evt) {

        configureTool.setEnabled(true);
        logsTool.setEnabled(false);
        servicesTool.setEnabled(true);

        mainPanelLayout = (CardLayout) mainPanel.getLayout();
        mainPanelLayout.show(mainPanel, "LOGPANEL");


    }

    private void servicesMenuActionPerformed(ActionEvent evt) {

        configureTool.setEnabled(true);
        logsTool.setEnabled(true);
        servicesTool.setEnabled(false);

        mainPanelLayout = (CardLayout) mainPanel.getLayout();
        mainPanelLayout.show(mainPanel, "SERVICEPANEL");


    }

    private void configureMenuActionPerformed(ActionEvent evt) {

        configureTool.setEnabled(false);
        logsTool.setEnabled(true);
        servicesTool.setEnabled(true);

        mainPanelLayout = (CardLayout) mainPanel.getLayout();
        mainPanelLayout.show(mainPanel, "CONFIGUREPANEL");


    }

    private void exitMenuActionPerformed(ActionEvent evt) {

        // Exits with status 0, as closing the window through EXIT_ON_CLOSE does.
        System.exit(0);

    }


    /**
     * The command-line arguments are ignored.
     */
    public static void main(String args[]) {

        // Builds the Swing UI on the event dispatch thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {

                // setVisible runs only after the whole constructor, including the blocking /status
                // run, so the window appears only once that command has finished.
                new UIMainFrame().setVisible(true);

            }
        });

    }

}
