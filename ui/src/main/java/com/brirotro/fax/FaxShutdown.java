/*
 * Shutdown-hook thread that calls shutdown on the gateway it was given when the JVM exits.
 */
package com.brirotro.fax;

public class FaxShutdown extends Thread
{
    private FaxServerGateway faxGateway = null;
        
    public FaxShutdown(FaxServerGateway faxGateway)
    {
        this.faxGateway = faxGateway;
    }
        
    public void run()
    {
        faxGateway.shutdown();
    }
}
