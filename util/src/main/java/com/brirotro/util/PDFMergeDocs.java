/*
 * Merges several PDF sources into one PDF written to a caller-supplied byte stream. The
 * destination is set and sources are added first; mergeDocuments then reads each source in the
 * order added, copies every page onto the shared PdfCopy, and releases each reader. Read or copy
 * failures are rethrown as UtilsException.
 */
package com.brirotro.util;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class PDFMergeDocs {

    /**
     * Sources in the order added, which sets the page order of the merged output.
     */
    private ArrayList<java.io.InputStream> arrayDocList = null;
    private ByteArrayOutputStream baos = null;

    public PDFMergeDocs() {
        arrayDocList = new ArrayList<InputStream>();
    }

    public void setDestinationStream(ByteArrayOutputStream baos) {
        this.baos = baos;
    }

    public void addSource(ByteArrayInputStream baisDoc) {
        arrayDocList.add(baisDoc);
    } // Add one to the list

    public int getSourceCount() {
        return arrayDocList.size();
    } // How many?

    public void mergeDocuments() throws UtilsException {
        Document doc = new Document();
        PdfCopy copy = new PdfCopy(doc, baos);
        doc.open();
        try {
            for (java.io.InputStream is : arrayDocList) {
                PdfReader pdfreader = new PdfReader(is);
                int n = pdfreader.getNumberOfPages();
                // PdfReader numbers pages from 1, so the loop runs 1..n inclusive; a three-page
                // source adds pages 1, 2 and 3.
                for (int i = 1; i <= n; i++) {
                    PdfImportedPage page = copy.getImportedPage(pdfreader, i);
                    copy.addPage(page);
                }
                // Releases this reader from the copy once its pages are added.
                copy.freeReader(pdfreader);
            }
        } catch (DocumentException | IOException e) {
            throw new UtilsException("Count not merge all PDF documents. Reason: " + e.getMessage());
        } finally {
            // A document that got no page can not be closed, and that error would hide the one above.
            if (copy.getCurrentPageNumber() > 1) {
                doc.close();
                copy.close();
            }
        }
    }
}
