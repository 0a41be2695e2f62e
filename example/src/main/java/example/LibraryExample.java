/*
 * Runs each utility library once on values that main builds itself and prints what comes back. It
 * converts dates and timestamps in New York time, renders a small bean as JSON and XML, wraps text
 * by a width function, merges two one-page PDFs made in memory, and writes an encrypted zip of a
 * temporary file.
 */
package example;

import com.brirotro.util.Dates;
import com.brirotro.util.GZipAndEncrypt;
import com.brirotro.util.JSONWebiHelper;
import com.brirotro.util.PDFMergeDocs;
import com.brirotro.util.Timestamps;
import com.brirotro.util.WebiTextWrap;
import com.brirotro.util.XMLWebiHelper;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.obderia.mm2.PersonMoniker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Calls the libraries on values it makes itself and prints each result.
 */
public class LibraryExample
{
    /** A bean holding a Dates and a PersonMoniker. */
    public static class Patient
    {
        /**
         * These fields have no setters; main assigns them directly, which the enclosing class may
         * do.
         */
        private Dates birthDate;
        private PersonMoniker name;

        public Dates getBirthDate()
        {
            return birthDate;
        }

        public PersonMoniker getName()
        {
            return name;
        }
    }

    public static void main(String[] args) throws Exception
    {
        // The same zone id goes to Timestamps, Dates and both helpers, so the printed values share
        // one time zone.
        String tz = "America/New_York";
        Timestamps ts = new Timestamps(tz);
        ts.setJDBCTimestamp("2024-03-05 14:03:09");
        System.out.println("Timestamp JDBC 2024-03-05 14:03:09 as UI: " + ts.getUITimestamp());
        Dates birth = new Dates(tz);
        birth.setUIDate("07/04/1961");
        System.out.println("Date UI 07/04/1961 as JDBC: " + birth.getJDBCDate());

        Patient patient = new Patient();
        patient.birthDate = birth;
        patient.name = new PersonMoniker();
        // A DICOM person name holds family, given, middle, prefix and suffix separated by '^'.
        patient.name.setPersonNameDicomFormat("Doe^John^A^Dr.^Jr.");
        JSONWebiHelper json = new JSONWebiHelper();
        json.setJavaClass(patient, tz);
        json.setRootName("patient");
        System.out.println("JSON: " + json.jsonToString());
        XMLWebiHelper xml = new XMLWebiHelper();
        xml.setJavaClass(patient, tz);
        xml.setRootName("patient");
        System.out.println("XML: " + xml.toXMLString());

        // Every character is 6 points wide, 60 deci-points.
        WebiTextWrap wrap = new WebiTextWrap();
        System.out.println("Wrapped at 60 points: " + wrap.flowText(
                "The quick brown fox jumps over the lazy dog", text -> text.length() * 60, 60));

        PDFMergeDocs merge = new PDFMergeDocs();
        merge.addSource(new ByteArrayInputStream(pdf("First page")));
        merge.addSource(new ByteArrayInputStream(pdf("Second page")));
        ByteArrayOutputStream merged = new ByteArrayOutputStream();
        merge.setDestinationStream(merged);
        merge.mergeDocuments();
        // The merged bytes are parsed again with PdfReader, so the page count printed is the one
        // in the written output.
        System.out.println("Merged PDF pages: " + new PdfReader(merged.toByteArray()).getNumberOfPages());

        File scratch = Files.createTempDirectory("example").toFile();
        File report = new File(scratch, "report.txt");
        Files.writeString(report.toPath(), "Patient report");
        ArrayList<File> files = new ArrayList<File>();
        files.add(report);
        // The temporary folder is handed to GZipAndEncrypt, and the File it returns is printed
        // with its size.
        File zip = new GZipAndEncrypt(scratch.getPath()).createGZipFile("s3cret", "report", "zip", files);
        System.out.println("Encrypted zip: " + zip + " (" + zip.length() + " bytes)");
    }

    private static byte[] pdf(String text)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document doc = new Document();
        // The writer must be attached before open so that the paragraph reaches out, and
        // toByteArray comes only after close has finished the file.
        PdfWriter.getInstance(doc, out);
        doc.open();
        doc.add(new Paragraph(text));
        doc.close();
        return out.toByteArray();
    }
}
