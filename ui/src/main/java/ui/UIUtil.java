package ui;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

/**
 * This class contains some utilities like showing message dialogs and reading
 * property files.
 *
 */
public class UIUtil {

    private Properties prop;
    private InputStream in;
    private String PROP_FILE;

    public UIUtil() {
        PROP_FILE = System.getProperty("appData") + "/conf/faxgateway.properties";

        prop = new Properties();
        try {
            // Read properties
            in = new FileInputStream(PROP_FILE);
            prop.load(in);
            in.close();
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            UIUtil.errorMessage(ex.getMessage());
        } catch (IOException ex) {
            ex.printStackTrace();
            UIUtil.errorMessage(ex.getMessage());
        }
    }

    /**
     * Questions the given property of the properties file.
     */
    public String getProperty(String key) {
        return prop.getProperty(key);
    }

    /**
     * Sets the given property to the given value and saves it in the properties
     * file.
     */
    public void setProperty(String key, String value) {
        BufferedReader read = null;
        BufferedWriter write = null;
        String text = "";
        boolean found = false;

        try {
            // Read the old file into a string
            read = new BufferedReader(new FileReader(PROP_FILE));
            String line;
            try {
                while ((line = read.readLine()) != null) {
                    // Only the line of this very key, whatever spaces stand around its '='.
                    if (line.trim().matches(Pattern.quote(key) + "([=:\\s].*)?")) {
                        line = key + "=" + value;
                        found = true;
                    }
                    text += line + "\n";
                }
                read.close();
            } catch (IOException ex) {
                ex.printStackTrace();
                UIUtil.errorMessage(ex.getMessage());
                // A file that was not read whole is not written over.
                return;
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            UIUtil.errorMessage(ex.getMessage());
            return;
        }
        if (!found) {
            text += key + "=" + value + "\n";
        }

        try {
            // Write the string to the file
            write = new BufferedWriter(new FileWriter(PROP_FILE));
            write.write(text, 0, text.length());
            write.flush();
            write.close();
            prop.setProperty(key, value);
        } catch (FileNotFoundException ex) {
            UIUtil.errorMessage(ex.getMessage());
            ex.printStackTrace();
        } catch (IOException ex) {
            UIUtil.errorMessage(ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Opens a dialog and shows the given error msg.
     */
    public static void errorMessage(String msg) {
        JOptionPane.showMessageDialog(null,
                msg,
                "Error",
                JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Opens a dialog and shows the given msg.
     */
    public static void infoMessage(String msg) {
        JOptionPane.showMessageDialog(null,
                msg,
                "Information",
                JOptionPane.INFORMATION_MESSAGE);
    }
}
