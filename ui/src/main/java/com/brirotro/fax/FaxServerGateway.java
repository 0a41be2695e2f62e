/*
 * Runs the fax gateway process. main loads the properties file from the appData directory into the
 * shared ApplicationProperties object, starts logging, sets the JVM timezone and checks the mail
 * and fax settings, in that order. It then builds the gateway, whose constructor starts a
 * WebFaxClient, and registers a shutdown hook that stops the client and the loggers.
 * emailNotifyOnError is a static helper that pollers call to report delivery failures by SMTP,
 * using the same properties.
 */
package com.brirotro.fax;

import com.brirotro.fax.common.ApplicationProperties;
import com.brirotro.fax.common.Defines;
import com.brirotro.fax.common.FaxException;
import com.brirotro.fax.common.SendMessage;
import com.brirotro.logging.LogConfigurator;
import com.brirotro.logging.Logger;
import com.brirotro.util.GeneralUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import ui.des.DesEncrypt;

/**
 * Fax Server Gateway for MediMatrix to send and receive faxes
 */
public class FaxServerGateway
{

    /**
     * Set only by init and used by shutdown, which stops polling through it.
     */
    private WebFaxClient webFaxClient = null;
    /**
     * Read once, when the class loads, from the appData system property; the config file path is
     * built relative to it.
     */
    private final static String DATALOCATION = System.getProperty("appData");
    private final static String CONFIG       = "conf/faxgateway.properties";

    public FaxServerGateway()
    {
        init();
    }

    public static void main(String [] args)
    {

        String installDir = System.getProperty("appDir");
        installDir = GeneralUtils.normalizePath(installDir);
        String configDir = DATALOCATION;
        configDir = GeneralUtils.normalizePath(configDir);
        // For example, an appData of "/data" gives "/data/conf/faxgateway.properties" before the
        // final normalizePath call.
        configDir = configDir + "/" + CONFIG;
        configDir = GeneralUtils.normalizePath(configDir);
        System.out.println("Configuration Properties  - " + configDir);
        ApplicationProperties appProps = null;
        Logger logger = null;
        // The shared ApplicationProperties object must be loaded before anything calls
        // getAppLogger.
        try
        {
            // A missing or unreadable file ends startup with a RuntimeException; this happens
            // before the logger exists, so the reason goes only to the console.
            FileInputStream fis = new FileInputStream(configDir);
            appProps = ApplicationProperties.getApplicationProperties();
            appProps.load(fis);
            fis.close();
        }
        catch(FileNotFoundException ex)
        {
            System.out.println("Configuration property file not found.");
            throw new RuntimeException("Need location of properties file");
        }
        catch(IOException ex)
        {
            System.out.println("Configuration property file not found or can not be opened.");
            throw new RuntimeException("Need location of properties file");
        }
        
        //Setup logging
        try
        {
            //Start logger(s)
            appProps.startApplicationLog();
            //Access logger and log
            logger = appProps.getAppLogger();
            logger.info("Application logger started");
        }
        catch(IOException ex)
        {
            System.out.println("Log Dir =" + DATALOCATION + appProps.getProperty("fax.log.location"));
            System.out.println("No application logger");
            throw new RuntimeException("Log Dir =" + DATALOCATION + appProps.getProperty("fax.log.location"));
        }
        catch(FaxException ex)
        {
            System.out.println("Log Dir =" + DATALOCATION + appProps.getProperty("fax.log.location"));
            System.out.println("No application logger");
            throw new RuntimeException("Log Dir =" + DATALOCATION + appProps.getProperty("fax.log.location"));
        }
        String value = appProps.getProperty("fax.server.timezone");
        // Each Defines.checkProperty call runs before its value is used; the timezone is then
        // applied JVM-wide through the user.timezone system property.
        Defines.checkProperty("fax.server.timezone", value);
        System.setProperty("user.timezone",value);
        //Check email notification properties
        value = appProps.getProperty("fax.mail.smtp.host");
        Defines.checkProperty("fax.mail.smtp.host", value);
        value = appProps.getProperty("fax.mail.smtp.useauth");
        Defines.checkProperty("fax.mail.smtp.useauth", value);
        // Boolean.parseBoolean is true only for "true" in any case, so a value such as "yes" turns
        // off authentication and skips the user and password checks.
        boolean smtpUsesAuth = Boolean.parseBoolean(value);
        if(smtpUsesAuth)
        {
            value = appProps.getProperty("fax.mail.smtp.user");
            Defines.checkProperty("fax.mail.smtp.user", value);
            value = appProps.getProperty("fax.mail.smtp.pwd");
            Defines.checkProperty("fax.mail.smtp.pwd", value);
        }
        value = appProps.getProperty("fax.mail.from.address");
        Defines.checkProperty("fax.mail.from.address", value);
        value = appProps.getProperty("fax.mail.to.address");
        Defines.checkProperty("fax.mail.to.address", value);
        //check fax service executables
        value = appProps.getProperty("fax.service.executable");
        Defines.checkProperty("fax.service.executable", value);
        value = appProps.getProperty("fax.service.count");
        Defines.checkProperty("fax.service.count", value);
        //start fax server
        logger.info("Fax Gateway Starting....");
        // The constructor starts the gateway; the shutdown hook stops it when the JVM stops.
        new FaxServerGateway().shutdownHook();
    }

    /**
     * Shutdown the gateway
     */
    public void shutdown()
    {
        webFaxClient.stopWebFax();
        ApplicationProperties appProps = ApplicationProperties.getApplicationProperties();
        Logger logger = appProps.getAppLogger();
        logger.info("Shut down complete");
        LogConfigurator lc = LogConfigurator.getLogConfigurator();
        lc.shutDownLoggers();
        System.out.println("Shut down complete");
    }

    /**
     * The hook thread runs shutdown when the JVM exits normally or is terminated by a signal.
     */
    public void shutdownHook()
    {
        FaxShutdown sh = new FaxShutdown(this);
        Runtime.getRuntime().addShutdownHook(sh);
    }

    /**
     * Builds a new SendMessage from the current properties on every call. The stored SMTP password
     * is decrypted with DesEncrypt.decrypt, and the user and password are set even when
     * authentication is off. A send failure is only logged, so the calling fax loop keeps going.
     */
    public static void emailNotifyOnError(String subject, String msg)
    {
        ApplicationProperties appProps = ApplicationProperties.getApplicationProperties();
        SendMessage sendMessage = new SendMessage();
        String value = appProps.getProperty("fax.mail.smtp.useauth");
        boolean smtpUsesAuth = Boolean.parseBoolean(value);
        value = appProps.getProperty("fax.mail.smtp.user");
        sendMessage.setSMTPUserName(value);
        value = appProps.getProperty("fax.mail.smtp.pwd");
        value = DesEncrypt.decrypt(value);
        sendMessage.setSMTPPWD(value);
        sendMessage.setMailHost(appProps.getProperty("fax.mail.smtp.host"));
        sendMessage.setFromAddress(appProps.getProperty("fax.mail.from.address"));
        sendMessage.setAddressList(appProps.getProperty("fax.mail.to.address"));
        sendMessage.setUseSMTPAuthentication(smtpUsesAuth);
        sendMessage.setSubject(subject);
        sendMessage.setMessage(msg);
        try
        {    
            sendMessage.dispatchMessage();
        }
        catch(Exception ignore)
        {
            appProps.getAppLogger().info("Could not send error message via email.");
        }
    }
        
    /**
     * If startWebFax fails, the failure is logged and shutdown runs at once, which also shuts down
     * the loggers.
     */
    private void init()
    {
        webFaxClient = new WebFaxClient();
        try
        {    
            webFaxClient.startWebFax();
        }
        catch(FaxException ex)
        {
            ApplicationProperties.getApplicationProperties().getAppLogger().info(
                             "Could not start fax gateway. " + ex.getMessage());
            shutdown();
        }
    }
}
