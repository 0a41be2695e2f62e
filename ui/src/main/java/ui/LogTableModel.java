/*
 * Builds a one-column Swing table model over today's fax log. The constructor derives the file
 * name from the current date and creates the file under the logs folder of the appData system
 * property if it is absent. It then reads up to 300 non-empty lines through ReverseFileReader and
 * stores them in reverse read order in cData, which every accessor serves.
 */
package ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.table.AbstractTableModel;

public class LogTableModel extends AbstractTableModel{
	private String[] columnNames = {"Logs"};
    private ArrayList data  = new ArrayList();
    private ArrayList cData = new ArrayList();
    private ReverseFileReader in;
    private String filename;
    private String c;
    private Calendar cal = new GregorianCalendar();

	public LogTableModel()
	{
		Integer m = cal.get(Calendar.MONTH);
		m = m+1;
		Integer d = cal.get(Calendar.DAY_OF_MONTH);

		String ms;
		String ds;

		if(m.toString().length() < 2){
			ms = "0" + m.toString();
		}else{
			ms = m.toString();
		}

		if(d.toString().length() < 2){
			ds = "0" + d.toString();
		}else{
			ds = d.toString();
		}
		// Calendar months are zero-based, hence the +1; both parts are zero-padded, so month 3 and
		// day 7 become "03" and "07".
		filename = "fax-" + cal.get(Calendar.YEAR) + ms + ds + ".log";
		String installData = System.getProperty("appData");
		File logFile = new File(installData + "/logs/" + filename);
		try {
			logFile.createNewFile();
		} catch (IOException exp) {
			exp.printStackTrace();
			UIUtil.errorMessage(exp.getMessage());
		}
		try {
			in = new ReverseFileReader(new File(installData+"/logs/" + filename));
		} catch (IOException ex) {
			ex.printStackTrace();
			// If the reader cannot open, the model stays empty rather than failing.
			return;
		}
		// max is the count of stored lines plus one: the 300th non-empty line raises it to 301 and
		// ends the loop, and blank lines are skipped without counting.
		int max = 1;
		try {
			while ((c = in.readLine()) != null) {
				if(c.length()>0){
					data.add(c);
					max++;
					if(max <= 300){continue;}
					else{break;}
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			UIUtil.errorMessage(ex.getMessage());
		} finally {
			try {
				in.close();
			} catch (IOException ex) {
				ex.printStackTrace();
				UIUtil.errorMessage(ex.getMessage());
			}
		}
		// Reverses the read order into cData, the list the table rows come from.
		for(int i = data.size()-1; i >= 0; i--){
			cData.add(data.get(i));
		}
	}

	// override inherited abstract methods
	public int getRowCount() {
		return cData.size();
	}

	public int getColumnCount() {
		return 1;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return cData.get(rowIndex);
	}

	@Override
	public String getColumnName(int index) {
		return "<html><b>Logs<b></html>";
	}

	@Override
    public Class getColumnClass(int c) {
		// With no rows, String is reported, since row 0 cannot be read.
		return cData.isEmpty() ? String.class : getValueAt(0, c).getClass();
	}

	public String getMaxString() {
		//Find out the widest string in the data list
		int max = 0;
		String strMax = "";
		for (int i = 0; i<cData.size();i++) {
			String l = (String)cData.get(i);
			if(max<l.length()){
				strMax = l;
				max = l.length();
			}
		}
		// Longest line by character count, plus ten spaces of margin; with no rows only the spaces
		// are returned.
		return strMax + "          ";
	}
}
