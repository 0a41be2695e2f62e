/*
 * Polls one or more remote servers for queued faxes and hands each one to ActFaxClient for
 * delivery. startWebFax reads the numbered server settings, registers them in MMConnectionInfo,
 * starts WebGateway, and launches a Scheduler thread. The Scheduler starts a ProcessFaxes thread
 * every polling interval. Each run logs into every server in turn, fetches its queue, sends each
 * fax, and logs out. The volatile _isScheduling flag links stopWebFax to the scheduler loop, and
 * the connection map is shared by startWebFax, ProcessFaxes and stopWebFax.
 */
package com.brirotro.fax;

import com.obderia.mm2.FaxDataInfo;
import com.obderia.mm2.FaxResponse;
import com.obderia.mm2.GeneralServerResponse;
import com.brirotro.client.ClientConnection;
import com.brirotro.client.ClientConnectionsMap;
import com.brirotro.client.RemoteException;
import com.brirotro.fax.common.ApplicationProperties;
import com.brirotro.fax.common.Defines;
import com.brirotro.fax.common.FaxException;
import com.brirotro.fax.common.WebGateway;
import com.brirotro.logging.Logger;
import com.brirotro.util.GeneralUtils;

import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import ui.des.DesEncrypt;

/**
 * The web fax client connects to MediMatrix and retrieves faxes
 */
public class WebFaxClient
{

    /**
     * Lower bound, in seconds, for the polling interval.
     */
    private final int POLLING_MINIMUM = 60;

    private final ApplicationProperties _appProps;
    private final Logger            _logger;
    private final MMConnectionInfo  _mmConnectionInfo;

    /**
     * Volatile so the scheduler thread sees the false written by stopWebFax; it is set true in the
     * Scheduler constructor, before the thread starts.
     */
    private volatile boolean   _isScheduling = false;

    public WebFaxClient()
    {
        _appProps = ApplicationProperties.getApplicationProperties();
        _logger = _appProps.getAppLogger();
        _mmConnectionInfo = new MMConnectionInfo();
    }

    public void startWebFax() throws FaxException
    {
        // An unparsable count falls back to 1 server; a value of "2" reads the keys ending in .0
        // and .1, and a value of 0 or less registers no server.
        String serverCount = _appProps.getProperty("fax.medimatrix.servers");
        Defines.checkProperty("fax.medimatrix.servers", serverCount);
        int servers = 1;
        try
        {    
            servers = Integer.parseInt(serverCount);
        }
        catch(NumberFormatException nfe)
        {
            //Bad property assume 1
            servers = 1;
        }
        for(int x = 0 ; x < servers; x++){
            String serverURL = _appProps.getProperty("fax.web.server.url." + x);
            Defines.checkProperty("fax.web.server.url." + x, serverURL);
            String serverUser = _appProps.getProperty("fax.web.user." + x);
            Defines.checkProperty("fax.web.user." + x, serverUser);
            String serverPwd = _appProps.getProperty("fax.web.pwd." + x);
            Defines.checkProperty("fax.web.pwd." + x, serverPwd);
            // The password and PIN are stored decrypted in serverProps because login sends them as
            // they are.
            serverPwd = DesEncrypt.decrypt(serverPwd);
            String serverPin = _appProps.getProperty("fax.web.pin." + x);
            Defines.checkProperty("fax.web.pin." + x, serverPin);
            serverPin = DesEncrypt.decrypt(serverPin);
            //Add properties to MMConnectionInfo
            Properties serverProps = new Properties();
            // Each configured base URL gets "/provider/controller" appended, and that full URL is
            // what the connection uses.
            serverProps.setProperty("fax.web.server.url", serverURL + "/provider/controller");
            serverProps.setProperty("fax.web.user", serverUser);
            serverProps.setProperty("fax.web.pwd", serverPwd);
            serverProps.setProperty("fax.web.pin", serverPin);
            _mmConnectionInfo.addMMInfo(String.valueOf(x),serverProps);
        }
        // Every server is registered and WebGateway is started before the polling thread exists;
        // if addMMInfo throws, no scheduler is started.
        WebGateway.startWebGateway();
        //Start fax scheduling
        Scheduler scheduler = new Scheduler();
        // The thread is non-daemon when created from main's thread, so it keeps the JVM alive
        // after main returns until the shutdown hook runs.
        Thread thread = new Thread(scheduler);
        thread.start();
    }

    public void stopWebFax()
    {
        // Scheduler only checks this flag between sleeps, so one more polling run may start.
        _isScheduling = false;
        //close connections
        ClientConnectionsMap ccm = _mmConnectionInfo.getWebConnectionManager();
        // The connections are closed and removed from the map, and then WebGateway is stopped.
        ccm.removeAll();
        WebGateway.stopWebGateway();
    }

    private final class Scheduler implements Runnable
    {

        /**
         * Holds seconds until the constructor ends and milliseconds after that.
         */
        int polling = POLLING_MINIMUM;

        Scheduler()
        {
            // For example, "30" is raised to 60 and gives 60000 ms, "abc" gives 60000 ms, and
            // "120" gives 120000 ms.
            String s = _appProps.getProperty("fax.polling", Integer.toString(POLLING_MINIMUM));
            try
            {
                polling = Integer.parseInt(s);
            }
            catch(Exception e)
            {
                polling = POLLING_MINIMUM;
            }

            if(polling < POLLING_MINIMUM)
            {
                polling = POLLING_MINIMUM;
            }
            polling *= 1000;
            _isScheduling = true;
        }

        public void run()
        {
            // Each cycle starts a new thread. A run that takes longer than the interval is waited
            // for, so two runs never share a connection.
            while(_isScheduling)
            {
                ProcessFaxes processFaxes = new ProcessFaxes();
                processFaxes.start();
                try
                {
                    Thread.sleep(polling);
                    processFaxes.join();
                }
                catch(InterruptedException ex)
                {
                    // An interrupt is only logged; the loop continues while _isScheduling stays
                    // true.
                    _logger.info(ex.getMessage());
                }
            }
        }
    }

    //End class

    private class ProcessFaxes  extends Thread
    {

        ProcessFaxes()
        {
        }

        //Check all MM connections for faxes to send
        @Override
        public void run()
        {
        	
            // The servers are handled one after another in this thread, using the same decimal ids
            // that startWebFax assigned.
            for(int x = 0; x < _mmConnectionInfo.size(); x++)
            {
                Properties serverProps = _mmConnectionInfo.get(String.valueOf(x));
                ClientConnectionsMap ccm = _mmConnectionInfo.getWebConnectionManager();
                ClientConnection cc = (ClientConnection)ccm.getClientConnection(String.valueOf(x));
                // Each server's connection is opened for this cycle and closed again in the
                // finally block, whether or not an error occurs.
                cc.openConnection();

                String serveURL = serverProps.getProperty("fax.web.server.url");
                try
                {
                    _logger.fine("Checking MM2 Fax Queue for " + serveURL);
                    login(cc, serverProps);
                    Properties requestProps = new Properties();
                    _logger.fine("before request to get faxes");
                    requestProps.setProperty("msg_id", "fax_getqueue");
                    FaxResponse faxResponse = (FaxResponse)WebGateway.sendMessage(cc, requestProps);
                    _logger.fine("after request to get faxes");
                    // A null response means there is nothing to deliver, but logout still runs.
                    if(faxResponse != null)
                    {    
                        Vector queuedFaxes = faxResponse.getQueuedFaxDataInfo();
                        if(queuedFaxes.size() > 0)
                        {
                            _logger.fine("Faxes where found in the queue for " + serveURL);
                            // Each fax gets its own ActFaxClient; a failure on one fax sends an
                            // email and moves to the next, so one bad fax does not stop the rest
                            // of the queue.
                            for(int i = 0; i < queuedFaxes.size(); i++)
                            {
                                FaxDataInfo faxDataInfo = (FaxDataInfo)queuedFaxes.elementAt(i);
                                ActFaxClient faxClient = new ActFaxClient();
                                try
                                {    
                                    faxClient.sendFax(faxDataInfo);
                                }
                                //Notify wherever there is a problem on the gateway
                                catch(FaxException ex)
                                {
                                    _logger.info(ex.getMessage());
                                    StringBuilder bu = new StringBuilder(ex.getMessage());
                                    bu.append("\n\n");
                                    bu.append("The Fax Gateway, or the Active Fax server is having problems.");
                                    bu.append(" Faxes are most likely not being delivered. Please check the Active Fax");
                                    bu.append(" server delivery logs to see the last successful delivery.");
                                    bu.append("\n\nSupport Information follows:\n" + ex.getMessage());
                                    FaxServerGateway.emailNotifyOnError("Fax Gateway or Active Fax Server Error",
                                                                                       bu.toString());
                                }
                            }
                        }
                    }
                    // Logout is skipped when an earlier step throws; in that case only
                    // closeConnection runs.
                    logout(cc);
                }
                catch(IOException ex)
                {
                    _logger.fine(GeneralUtils.dumpStack(ex));
                    _logger.info("Error getting fax data from remote server. Reason: " + ex.getMessage());
                }
                catch(RemoteException ex)
                {
                    _logger.fine(GeneralUtils.dumpStack(ex));
                    _logger.info("Error getting fax data from remote server. Reason: " + ex.getMessage());
                }
                finally
                {
                    cc.closeConnection();
                }
            }
        }//end run

        /**
         * Sends a fax_login message with the stored user, the decrypted password and the PIN; the
         * reply is cast to GeneralServerResponse, and only its info message is logged.
         */
        private void login(ClientConnection cc, Properties serverProps) throws RemoteException, IOException
        {
            String user = serverProps.getProperty("fax.web.user");
            String password = serverProps.getProperty("fax.web.pwd");
            String PIN = serverProps.getProperty("fax.web.pin");
            Properties requestProps = new Properties();
            requestProps.setProperty("msg_id", "fax_login");
            requestProps.setProperty("user", user);
            requestProps.setProperty("password", password);
            requestProps.setProperty("PIN", PIN);
            _logger.fine("before login response");
            GeneralServerResponse rsp = (GeneralServerResponse)WebGateway.sendMessage(cc, requestProps);
            _logger.fine(rsp.getInfoMessage());
        }

        /**
         * Ends the session opened by login on the same connection; the reply's info message is
         * logged at fine level.
         */
        private void logout(ClientConnection cc) throws RemoteException, IOException
        {
            Properties requestProps = new Properties();
            requestProps.setProperty("msg_id", "fax_logout");
            GeneralServerResponse rsp = (GeneralServerResponse)WebGateway.sendMessage(cc, requestProps);
            _logger.fine(rsp.getInfoMessage());
        }
    }//end class

        
}//end class
