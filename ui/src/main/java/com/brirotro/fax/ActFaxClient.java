/*
 * Delivers one fax record to a local fax service, choosing the route by the record's MIME type.
 * JPEG data is printed through javax.print: a print service is looked up by its configured name
 * and the JPEG flavor, and the fax header text travels as the print job name. PDF data is joined
 * with a header trailer by mergeFax and written raw over a TCP socket to the loopback address on a
 * configured port. An ERROR type, any other type, and any lookup, print or socket failure become a
 * FaxException, so the caller can report the problem and carry on. The constructor fetches the
 * shared properties and logger, and every later call uses them.
 */
package com.brirotro.fax;

import com.obderia.mm2.FaxDataInfo;
import com.brirotro.fax.common.ApplicationProperties;
import com.brirotro.fax.common.Defines;
import com.brirotro.fax.common.FaxException;
import com.brirotro.logging.Logger;
import com.brirotro.util.GeneralUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Random;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.DocAttribute;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttribute;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.DocumentName;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.PrinterName;
import javax.print.attribute.standard.Sides;

public class ActFaxClient
{
    /**
     * Both fields are set once in the constructor from the shared ApplicationProperties object and
     * are never reassigned.
     */
    private ApplicationProperties appProps = null;
    private Logger       logger    = null;

    /**
     * This relies on ApplicationProperties having been loaded and its logger started, which
     * FaxServerGateway.main does before any client is built.
     */
    public ActFaxClient()
    {
        //get properties
        appProps = ApplicationProperties.getApplicationProperties();
        //Set up logger
        logger   = appProps.getAppLogger();
    }

    /**
     * Send a fax information.
     * The FaxDataInfo structure object must have all of the following 
     * fields set:
     *      MimeType
     *      FaxData
     * @param faxDataInfo Information to send
     */
    public void sendFax(FaxDataInfo faxDataInfo) throws FaxException
    {
        // mimeType must be non-null because equalsIgnoreCase is called on it; matching ignores
        // case, so "Application/PDF" also selects pdfFax.
        String mimeType = faxDataInfo.getMimeType();
        logger.fine("Sending fax of type " + mimeType);
        
        if(mimeType.equalsIgnoreCase("application/pdf"))
        {
            pdfFax(faxDataInfo);
        }
        else if(mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/pjpeg"))
        {
            jpegFax(faxDataInfo);
        }
        else if(mimeType.equalsIgnoreCase("ERROR"))
        {
            String mess = faxDataInfo.getErrorMessage();
            logger.info("Processing error on MediMatrix Server: " + mess);
            throw new FaxException(mess);
        }
        else
        {
            // Any other type is rejected before a print service or socket is touched.
            String m = "Fax Gateway can not process the Fax Data. " +
                                         "Improper mime-type " + mimeType;
            logger.info(m);
            throw new FaxException(m);
        }
    }

    /**
     * Prints the JPEG bytes as one document on the first print service that matches the configured
     * printer name and accepts the JPEG input-stream flavor. The header text is not part of the
     * data; it is passed in the JobName attribute.
     */
    private void jpegFax(FaxDataInfo faxDataInfo) throws FaxException
    {
        logger.fine("FAX is JPEG Graphic");
        ByteArrayInputStream baisDocument = new ByteArrayInputStream(faxDataInfo.getFaxData());
        String faxHeader = faxDataInfo.getFaxHeader();
        // The fixed fields are placed before the record's header here, while pdfFax appends its
        // fixed fields after the header; the two routes therefore build different header strings.
        faxHeader = "@F501 0@@F307 Patient Report@@F311 MediMatrix@@F313 2@"+
                                                              faxHeader;
        logger.fine("Preparing document to print");
        //Set Document Attributes
        HashDocAttributeSet  docattr = new HashDocAttributeSet();
        // The document name comes from getUniqueName, so each print job gets a "webifax" name
        // built from a fresh random key.
        String    name = getUniqueName();      
        DocAttribute    da    = new DocumentName(name, Locale.US);
        docattr.add(da);
        //Set Doc Flavor
        DocFlavor theFlavor = DocFlavor.INPUT_STREAM.JPEG;
        //Create document
        Doc myDoc = new SimpleDoc(baisDocument, theFlavor, docattr);
        //Set the active fax driver name in the attribute set.
        String printDriver = appProps.getProperty("fax.driver.name");
        // When GeneralUtils.nullOrEmpty returns true for the property, the fixed default printer
        // name is used instead.
        if(GeneralUtils.nullOrEmpty(printDriver))
            printDriver = "ActiveFax";
        PrintServiceAttributeSet psSet = new HashPrintServiceAttributeSet();
        psSet.add(new PrinterName(printDriver, Locale.US));
        //Lookup service
        PrintService[] services = PrintServiceLookup.lookupPrintServices(theFlavor, psSet);
        //Set Print Attributes
        PrintRequestAttributeSet prSet = new HashPrintRequestAttributeSet();
        prSet.add(Sides.ONE_SIDED);
        prSet.add(PrintQuality.HIGH);
        PrintRequestAttribute pra = new JobName(faxHeader, Locale.US);
        prSet.add(pra);
        //check to see if we found the attribute
        if(services.length > 0)
        {
            logger.fine("Found Active Fax Print Driver");

            // When several services match, only the first one is used.
            DocPrintJob job = services[0].createPrintJob();
            logger.fine("Creating print job");
            try
            {
                logger.fine("Print fax");
                // print consumes baisDocument; a PrintException is logged and rethrown as a
                // FaxException carrying the same message.
                job.print(myDoc, prSet);
                logger.fine("Fax Printed");
            }
            catch(PrintException pe)
            {
                logger.fine(pe.getMessage());
                throw new FaxException(pe.getMessage());
            }
        }
        else
        {
            logger.info("Could not find the active fax print driver by name.");
            throw new FaxException("Could not find the active fax print driver by name.");
        }
    }//end jpegFax

    /**
     * Sends the PDF bytes followed by the header text as one raw byte stream to a socket server on
     * this host, then closes the socket; no reply is read.
     */
    private void pdfFax(FaxDataInfo faxDataInfo) throws FaxException
    {
        logger.fine("FAX is pdf");
        String faxHeader = faxDataInfo.getFaxHeader();
        // If getFaxHeader returns null, string concatenation turns it into the text "null"
        // followed by the fixed fields.
        faxHeader += "@F501 0@@F307 Patient Report@@F311 MediMatrix@";
        logger.fine("FAX header is " + faxHeader);
        //The header fields are appended after the document data.
        ByteArrayInputStream baisHeader =
            new ByteArrayInputStream(faxHeader.getBytes());
        ByteArrayInputStream baisData =
            new ByteArrayInputStream(faxDataInfo.getFaxData());
        // Order matters: mergeFax writes the data first and the header last, so the header ends
        // up as a trailer after the PDF.
        byte [] ba = mergeFax(baisHeader, baisData);
        ByteArrayInputStream baisDocument = new ByteArrayInputStream(ba);
        logger.fine("Preparing document to print");
        // Integer.parseInt throws NumberFormatException for a null property too, so both an unset
        // and an unparsable value fall back to 7501; for example "7600" gives 7600 and "abc" gives
        // 7501.
        String faxPort = appProps.getProperty("fax.pdf.print.port");
        int iFaxPort = 7501;
        try
        {
            iFaxPort = Integer.parseInt(faxPort);
        }
        catch(NumberFormatException nfe)
        {
            iFaxPort = 7501;
        }
        DataOutputStream dos = null;
        Socket socket = null;
        try
        {    
            // The receiving service must listen on the same host, because the loopback address is
            // fixed.
            InetAddress address = InetAddress.getByName("127.0.0.1");
            socket = new Socket(address, iFaxPort);
            // The stream is only written, never read.
            socket.setSoTimeout(Defines.SOCKET_TIMEOUT);
            OutputStream os = socket.getOutputStream();
            dos = new DataOutputStream(os);
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte document is written as
            // 1024, 1024 and 452 bytes.
            int buffSize = 1024;
            int len = 0;
            byte [] buff = new byte [buffSize];
            while((len=baisDocument.read(buff,0,buffSize))>0)
                dos.write(buff, 0, len);
        }
        catch (UnknownHostException ex)
        {
            logger.info("Could not write fax information to Active Fax Raw " +
                             "Socket Server on port " + iFaxPort);
            throw new FaxException("Could not write fax information to Active Fax Raw " +
                                  "Socket Server on port " + iFaxPort);
        }
        catch (SocketException ex)
        {
            logger.info("Could not write fax information to Active Fax Raw " +
                             "Socket Server on port " + iFaxPort);
            throw new FaxException("Could not write fax information to Active Fax Raw " +
                                  "Socket Server on port " + iFaxPort);
        }
        catch (IOException ex)
        {
            logger.info("Could not write fax information to Active Fax Raw " +
                             "Socket Server on port " + iFaxPort);
            throw new FaxException("Could not write fax information to Active Fax Raw " +
                                  "Socket Server on port " + iFaxPort);
        }
        finally
        {
            // Flushing before close pushes any remaining bytes to the socket; errors here are
            // swallowed, so a FaxException thrown in the try still reaches the caller.
            if(dos != null)
            {
                try
                {
                    dos.flush();
                    dos.close();
                }
                catch(Exception ignore)
                {
                }
            }
            // The socket is closed separately because dos is still null if getOutputStream failed,
            // and the socket would otherwise stay open.
            if(socket != null)
            {
                try
                {
                    socket.close();
                }
                catch(Exception ignore)
                {
                }
            }
        }
    }

    /**
     * Returns the data bytes followed by the header bytes in a single array; note that the
     * parameter order, header first, is the reverse of the write order.
     */
    private byte [] mergeFax(
                ByteArrayInputStream baisHeader,
                                     ByteArrayInputStream baisData) throws FaxException
    {
        ByteArrayOutputStream baos = null;
        try
        {
            baos = new ByteArrayOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(baos);
            int buffSize = 1024;
            int len = 0;
            byte [] buff = new byte [buffSize];
            while((len=baisData.read(buff,0,buffSize))>0)
                bos.write(buff, 0, len);
            // The flush after each part moves the buffered bytes into baos before the next part;
            // the close at the end flushes again before toByteArray reads baos.
            bos.flush();
            len = 0;
            buff = new byte [buffSize];
            while((len=baisHeader.read(buff,0,buffSize))>0)
                bos.write(buff, 0, len);
            bos.flush();
            bos.close();
            baos.close();
        }
        catch(IOException ex)
        {
            // An IOException is logged but not rethrown, and the method returns whatever bytes
            // baos already holds.
            logger.info(GeneralUtils.dumpStack(ex));
        }
        return baos.toByteArray();
    }

    /**
     * Builds "webifax" followed by the decimal form of the key that GeneralUtils.getUniqueKey
     * derives from a random int.
     */
    private String getUniqueName()
    {
        Random  ran = new Random();
        int     e   = ran.nextInt();
        long    key = GeneralUtils.getUniqueKey(e);
        String  name= String.valueOf(key);
        return "webifax" + name;
    }            
}
