/*
 * Sends GET, form POST or XML POST requests and returns the raw reply stream; one POST variant
 * also fills a ResponseData with the status and error body.
 */
package com.brirotro.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public interface IHttpTextMessage
{

        public InputStream sendGetMessage(Properties args)
        throws IOException;

        public InputStream sendPostMessage(Properties args)
        throws IOException;

        public InputStream sendPostXMLMessage(String msg_id,String xml_string)
        throws IOException;

        public InputStream sendPostMessage(Properties args,ResponseData responseData)
		throws IOException;
}
