package ui;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Compresses today's log file and mails it as an attachment over SMTPS on port 465, using the
 * configured host and addresses.
 */
public class EmailLog
{

    private String filename;
    private String gzipFilename;
    private GZIPOutputStream out;
    private InputStream in;
    private Properties prop;
    private UIUtil uiutil = new UIUtil();
    private Authenticator auth;
    private static String DATALOCATION = System.getProperty("appData");

    public EmailLog()
    {
	// The path is built for the current date when the object is created, so an instance kept past
	// midnight still points at the old day's file.
	this.gzipFilename = DATALOCATION + "/" + this.uiutil.getProperty("fax.log.location") + "/" + this.getLogFileName() + ".log.gz";

	//Get properties object
	this.prop = new Properties();
	this.prop.put("mail.smtps.host", this.uiutil.getProperty("fax.mail.smtp.host"));
	this.prop.put("mail.smtps.auth", this.uiutil.getProperty("fax.mail.smtp.useauth"));
	// Debug output from JavaMail is always on, so each session prints the SMTP exchange to the
	// console.
	this.prop.put("mail.debug", "true");
	this.prop.put("mail.smtps.port", "465");

	this.auth = new MailAuthenticator();
    }

    /**
     * Returns false, after showing the error, when either file can not be opened; other failures
     * are only printed.
     */
    public boolean createGZip()
    {
	// Create the GZIP output stream
	try
	{
	    out = new GZIPOutputStream(new FileOutputStream(this.gzipFilename));
	}
	catch (FileNotFoundException ex)
	{
	    ex.printStackTrace();
	    UIUtil.errorMessage(ex.getMessage());
	    return false;
	}
	catch (IOException ex)
	{
	    ex.printStackTrace();
	    UIUtil.errorMessage(ex.getMessage());
	    return false;
	}

	// Open the log file
	try
	{
	    in = new FileInputStream(DATALOCATION + "/" + this.uiutil.getProperty("fax.log.location") + "/" + this.getLogFileName() + ".log");
	}
	catch (FileNotFoundException ex)
	{
	    ex.printStackTrace();
	    UIUtil.errorMessage(ex.getMessage());
	    try
	    {
		out.close();
	    }
	    catch (IOException e)
	    {
		e.printStackTrace();
	    }
	    return false;
	}

	// Write the uncompressed data to the compressed file
	byte[] buf = new byte[1024];
	int len;
	try
	{
	    while ((len = in.read(buf)) > 0)
	    {
		out.write(buf, 0, len);
	    }
	}
	catch (IOException ex)
	{
	    ex.printStackTrace();
	}

	// Complete the GZIP file
	try
	{
	    in.close();
	}
	catch (IOException ex)
	{
	    ex.printStackTrace();
	}
	try
	{
	    // finish() writes the GZIP trailer; without it the file would not be a complete archive.
	    out.finish();
	}
	catch (IOException ex)
	{
	    ex.printStackTrace();
	}
	try
	{
	    out.close();
	}
	catch (IOException ex)
	{
	    ex.printStackTrace();
	}
	return true;
    }

    /**
     * Builds "fax-" followed by the date as yyyyMMdd, for example fax-20240305 for March 5. The
     * name is also saved in the filename field, which sendLogEmail uses in the subject line.
     */
    public final String getLogFileName()
    {
	GregorianCalendar cal = new GregorianCalendar();
	Integer m = cal.get(Calendar.MONTH);
	//Add 1 to the month, since January = 0
	m = m + 1;
	Integer d = cal.get(Calendar.DATE);
	String ms;
	String ds;

	// Check for month
	if (m.toString().length() < 2)
	{
	    ms = "0" + m.toString();
	}
	else
	{
	    ms = m.toString();
	}

	// Check for day
	if (d.toString().length() < 2)
	{
	    ds = "0" + d.toString();
	}
	else
	{
	    ds = d.toString();
	}

	this.filename = "fax-" + cal.get(Calendar.YEAR) + ms + ds;
	return this.filename;
    }

    public void sendLogEmail()
    {
	// The archive is rebuilt on every send, which also refreshes the filename field used for the
	// subject and attachment name. Nothing is sent when it could not be made.
	if (!createGZip())
	{
	    return;
	}
	//Get session
	Session sess = Session.getInstance(this.prop, this.auth);

	//Get Message
	Message message = new MimeMessage(sess);

	//Try to send message
	try
	{
	    // Set the from/to
	    message.setFrom(new InternetAddress(this.uiutil.getProperty("fax.mail.from.address")));

	    // Parses the list of addresses in the to field
	    String[] allTo = this.uiutil.getProperty("fax.mail.to.address").split(",");

	    // If there is only one to
	    if (allTo.length < 2)
	    {
		message.addRecipient(Message.RecipientType.TO, new InternetAddress(this.uiutil.getProperty("fax.mail.to.address")));
	    }
	    else
	    {
		for (int i = 0; i < allTo.length; i++)
		{
		    message.addRecipient(Message.RecipientType.TO, new InternetAddress(allTo[i]));
		}
	    }

	    //Set subject and text
	    message.setSubject("Sending Log: " + this.filename + ".log.gz");

	    // Create the message part
	    BodyPart messageBodyPart = new MimeBodyPart();

	    //Fill the message
	    messageBodyPart.setText("Sending Log: " + this.filename + ".log.gz");

	    Multipart multipart = new MimeMultipart();
	    multipart.addBodyPart(messageBodyPart);

	    // Part two is attachment
	    messageBodyPart = new MimeBodyPart();
	    DataSource source = new FileDataSource(this.gzipFilename);
	    messageBodyPart.setDataHandler(new DataHandler(source));
	    messageBodyPart.setFileName(filename + ".log.gz");
	    multipart.addBodyPart(messageBodyPart);

	    // Put parts in message
	    message.setContent(multipart);

	    //Get transport
	    Transport tr = sess.getTransport("smtps");

	    //Connect to mail server
	    tr.connect();

	    //Send email
	    message.saveChanges();
	    try
	    {
		tr.sendMessage(message, message.getAllRecipients());
	    }
	    finally
	    {
		tr.close();
	    }

	    UIUtil.infoMessage("Mail sent successfully");
	}
	catch (MessagingException ex)
	{
	    ex.printStackTrace();
	    UIUtil.errorMessage(ex.getMessage());
	}
    }
}
