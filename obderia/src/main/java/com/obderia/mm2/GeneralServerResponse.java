/*
 * Base response that adds a text message to AbstractObjectResponse; the message starts as an empty
 * string rather than null.
 */
package com.obderia.mm2;

import com.brirotro.client.AbstractObjectResponse;

public class GeneralServerResponse extends AbstractObjectResponse
{
    static final long serialVersionUID = -2508369488765277670L;
    /**
     * Package-private, so subclasses and other classes in this package can read it directly.
     */
    String infoMessage = "";

    public GeneralServerResponse()
    {
        super();
    }

    public void setInfoMessage(String message)
    {
        infoMessage = message;
    }

    public String getInfoMessage()
    {
        return infoMessage;
    }
}
