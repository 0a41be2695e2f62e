/*
 * Holds the shared property keys and network timeouts, plus checkProperty, which throws an
 * unchecked RuntimeException naming the property when its value is null or empty.
 */
package com.brirotro.fax.common;

import com.brirotro.util.GeneralUtils;

public class Defines
{

    public final static String MM_SERVER_URL = "server_url";

    /**
     * Key under which startApplicationLog stores the log handle and getAppLogger reads it back.
     */
    public final static String APP_LOGGER = "applogger";

    private Defines()
    {
    }

    public static void checkProperty(String propName, String propValue)
    {
	if (GeneralUtils.nullOrEmpty(propValue))
	{
	    throw new RuntimeException("Check Config for Bad or Empty Property: Property Name= " + propName);
	}
    }
    // Values in milliseconds.
    public static final int READ_TIMEOUT = 1000 * 60 * 1 + 1000 * 30;
    /**
     * 90000 ms, one and a half minutes; the socket timeout below is 60000 ms.
     */
    public static final int CONNECT_TIMEOUT = 1000 * 60 * 1 + 1000 * 30;
    public static final int SOCKET_TIMEOUT = 1000 * 60 * 1;
}
