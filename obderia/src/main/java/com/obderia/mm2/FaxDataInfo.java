package com.obderia.mm2;

import java.io.Serializable;

/**
 * Serializable holder for one fax: its bytes, mime type, header image and failure text. Strings
 * start empty, faxData starts null.
 */
public class FaxDataInfo
  implements Serializable
{
    static final long serialVersionUID = 7391231362435553298L;

    // the mimetype of the fax data
    private String mimeType = "";

    // the data in bytes
    private byte[] faxData = null;

    // the image used as an extra header
    private String faxHeader = "";

    // any error message on why this fax failed
    private String errorMessage = "";

    public void setMimeType(String mime)
    {
        mimeType = mime;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public void setErrorMessage(String message)
    {
        errorMessage = message;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }


    public void setFaxHeader(String image)
    {
        faxHeader = image;

    }

    public String getFaxHeader()
    {
        return faxHeader;
    }


    /**
     * Stores the caller's array itself, so later changes to it show through here.
     */
    public void setFaxData(byte[] image)
    {
        faxData = image;

    }

    public byte[] getFaxData()
    {
        return faxData;
    }


}
