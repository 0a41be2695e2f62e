package ui;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of key/value rows read from faxgateway.properties under the appData directory,
 * followed by four generated rows per configured web server.
 */
public class PropTableModel extends AbstractTableModel {

    private InputStream in;

    private int rows;

    private String[][] data;


    public PropTableModel() {


        String pwd = "¤¤¤¤¤¤";
        // Fixed capacity of 200 rows: the file's non-web keys plus four rows per server must fit,
        // or the fill loops throw ArrayIndexOutOfBoundsException.
        data = new String[200][2];
        int row = 0;
        rows = 0;
        UIUtil uiUtil = new UIUtil();
        // Throws NumberFormatException if the property is not a number, before any file is read. A
        // missing property, as when the file is missing, counts no server.
        String servers = uiUtil.getProperty("fax.medimatrix.servers");
        int serverCount = servers == null ? 0 : Integer.parseInt(servers);

        String appData = System.getProperty("appData");

        try {

            in = new FileInputStream(appData + "/conf/faxgateway.properties");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            UIUtil.errorMessage(e.getMessage());
            // With no file the table stays empty.
            return;
        }

        StreamTokenizer st = new StreamTokenizer(new BufferedReader(new InputStreamReader(in)));
        st.resetSyntax();
        st.commentChar('#');
        // Space is a word character, so "a = b" comes back as one token; the split below then
        // drops the spaces around the key and value.
        st.wordChars(36, 126);  //ASCII 36($) to 126(~)
        st.wordChars(32, 32);   //ASCII 32(' ')

        try {

            // here we extract only “Key” value pairs.
            // Comments are skipped by the tokenizer, so only key=value words are processed.

            while (st.nextToken() != StreamTokenizer.TT_EOF) {

                if (st.ttype == StreamTokenizer.TT_WORD) {


                    // Splits on the first '=' only, so a value may itself contain '='.
                    String[] parts = st.sval.trim().split("\\s*=\\s*", 2);

                    data[row][0] = parts[0];

                    if (parts[0].equals("fax.mail.smtp.pwd")) {

                        // The SMTP password is never shown; the masking string stands in for the
                        // real value.
                        data[row][1] = pwd;

                    } else if (parts.length > 1) {

                        data[row][1] = parts[1];

                    } else {

                        data[row][1] = "";

                    }


                    row++;

                    // File entries starting with "fax.web." are overwritten by the next row,
                    // because the per-server rows below rebuild them from UIUtil.
                    if (parts[0].length() >= 8 && parts[0].substring(0, 8).equals("fax.web.")) {

                        row--;

                    }

                }


            }
            in.close();

        } catch (IOException e) {

            e.printStackTrace();
            UIUtil.errorMessage(e.getMessage());

        }


        for (int server = 0; server < serverCount; server++) {

            // Each server takes four consecutive rows: url, user, pwd, pin. With serverCount 2 and
            // 10 file rows, rows 10-17 are filled and the total is 18.
            data[row][0] = "fax.web.server.url." + server;    // web url

            data[row][1] = uiUtil.getProperty("fax.web.server.url." + server);


            data[row + 1][0] = "fax.web.user." + server;     // web user

            data[row + 1][1] = uiUtil.getProperty("fax.web.user." + server);


            data[row + 2][0] = "fax.web.pwd." + server;      // web password

            data[row + 2][1] = pwd;


            data[row + 3][0] = "fax.web.pin." + server;      // web pin

            data[row + 3][1] = pwd;


            row += 4;

        }

        rows = row;

    }


    public int getRowCount() {

        return rows;
    }


    public int getColumnCount() {

        return 2;
    }


    public Object getValueAt(int rowIndex, int columnIndex) {

        return data[rowIndex][columnIndex];
    }

    public String getColumnName(int c) {

        String[] prop = {"<html><b>Key</b></html>", "<html><b>Value</b></html>"};

        return prop[c];

    }


}
