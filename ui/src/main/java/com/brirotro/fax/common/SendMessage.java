/*
 * The setters only store settings, and dispatchMessage reads them all to build a mail session and
 * send one plain text message to every parsed address. The mail host must be set before dispatch,
 * because Properties rejects a null value. The user and password are read only when authentication
 * is on.
 */
package com.brirotro.fax.common;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * A plain text mail sent over SMTP to every address of a comma-separated list.
 */
public class SendMessage
{
    private String smtpUserName = null;
    private String smtpPWD = null;
    private String mailHost = null;
    private String fromAddress = null;
    private String addressList = null;
    private boolean useSMTPAuthentication = false;
    private String subject = null;
    private String message = null;

    public void setSMTPUserName(String smtpUserName)
    {
	this.smtpUserName = smtpUserName;
    }

    public void setSMTPPWD(String smtpPWD)
    {
	this.smtpPWD = smtpPWD;
    }

    public void setMailHost(String mailHost)
    {
	this.mailHost = mailHost;
    }

    public void setFromAddress(String fromAddress)
    {
	this.fromAddress = fromAddress;
    }

    public void setAddressList(String addressList)
    {
	this.addressList = addressList;
    }

    public void setUseSMTPAuthentication(boolean useSMTPAuthentication)
    {
	this.useSMTPAuthentication = useSMTPAuthentication;
    }

    public void setSubject(String subject)
    {
	this.subject = subject;
    }

    public void setMessage(String message)
    {
	this.message = message;
    }

    /**
     * Sends the mail through the mail host; user and password log in only when SMTP
     * authentication is on. Other mail.smtp settings come from the system properties.
     */
    public void dispatchMessage() throws MessagingException
    {
	// The system properties act only as defaults, so they are never changed, and the host and auth
	// set here override them.
	Properties props = new Properties(System.getProperties());
	props.setProperty("mail.smtp.host", mailHost);
	props.setProperty("mail.smtp.auth", String.valueOf(useSMTPAuthentication));
	Session session = Session.getInstance(props);

	MimeMessage mail = new MimeMessage(session);
	mail.setFrom(new InternetAddress(fromAddress));
	// parse splits the comma-separated list and throws AddressException when an entry is
	// malformed.
	mail.setRecipients(Message.RecipientType.TO, InternetAddress.parse(addressList));
	mail.setSubject(subject);
	mail.setText(message);

	Transport transport = session.getTransport("smtp");
	if (useSMTPAuthentication)
	{
	    // connect uses the host from mail.smtp.host in the session's properties.
	    transport.connect(smtpUserName, smtpPWD);
	}
	else
	{
	    transport.connect();
	}
	try
	{
	    // The finally block closes the connection even when the send throws.
	    transport.sendMessage(mail, mail.getAllRecipients());
	}
	finally
	{
	    transport.close();
	}
    }
}
