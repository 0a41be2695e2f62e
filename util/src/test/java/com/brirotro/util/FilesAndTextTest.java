/*
 * Tests the file and text helpers of the utility package. It covers compressing bytes and
 * expanding them back, trimming BigDecimal, inspecting fields, merging PDFs, writing
 * password-protected zips and files, and wrapping text by measured width or by length. Text
 * wrapping is measured through FontWidthProvider, and the PDFs are built in memory so no fixture
 * files are needed.
 */
package com.brirotro.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import rootriver.report.core.FontWidthProvider;

class FilesAndTextTest {

    /** Every character is 6 points wide. */
    static final FontWidthProvider SIX_POINTS = text -> text.length() * 60;

    /**
     * Builds a PDF in memory with one page for each string, each page holding that string as a
     * paragraph, so the merge test can count pages.
     */
    static byte[] pdf(String... pages) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Document doc = new Document();
        PdfWriter.getInstance(doc, out);
        doc.open();
        for (String page : pages) {
            doc.newPage();
            doc.add(new Paragraph(page));
        }
        doc.close();
        return out.toByteArray();
    }

    @Test
    void compressedBytesExplodeBackAndOtherBytesAreRefused() throws Exception {
        // The repeated phrase compresses well, so the packed form must come out shorter than the
        // raw bytes.
        byte[] raw = "fax fax fax fax fax fax".repeat(50).getBytes(StandardCharsets.UTF_8);
        byte[] packed = GeneralUtils.compressIt(raw);
        assertEquals(true, packed.length < raw.length);
        assertArrayEquals(raw, GeneralUtils.explodeIt(packed));
        // Raw bytes are not compressed data, so expanding them must raise IOException rather than
        // return something.
        assertThrows(IOException.class, () -> GeneralUtils.explodeIt(raw));
        byte[] truncated = Arrays.copyOf(packed, packed.length / 2);
        // Half of the packed bytes ends the stream early. Running under a preemptive 5-second
        // timeout makes a loop that waits forever for more input fail the test instead of hanging
        // it, for both the byte-array and the stream forms of explodeIt.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> {
            assertThrows(IOException.class, () -> GeneralUtils.explodeIt(truncated));
            assertThrows(IOException.class, () -> GeneralUtils.explodeIt(new ByteArrayInputStream(truncated)));
        });
    }

    @Test
    void trimDropsTrailingZerosAndZeroBecomesZero() {
        assertEquals(new BigDecimal("1.23"), GeneralUtils.trim(new BigDecimal("1.2300")));
        // BigDecimal.equals also compares scale, so 0.00 must come back as scale-0 ZERO. The
        // timeout catches a trailing-zero loop that never ends on a zero value.
        assertEquals(BigDecimal.ZERO, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> GeneralUtils.trim(new BigDecimal("0.00"))));
    }

    @Test
    void inspectingFieldsOfAPlatformValueDoesNotFail() {
        // Boolean.TRUE is a platform class, and the output is expected to list its TRUE field
        // followed by "=" rather than fail.
        assertEquals(true, ObjectUtil.inspect(Boolean.TRUE, true).contains("TRUE="));
    }

    @Test
    void pdfMergeKeepsEveryPageAndRefusesANonPdfSource() throws Exception {
        PDFMergeDocs merge = new PDFMergeDocs();
        merge.addSource(new ByteArrayInputStream(pdf("one")));
        merge.addSource(new ByteArrayInputStream(pdf("two", "three")));
        ByteArrayOutputStream merged = new ByteArrayOutputStream();
        merge.setDestinationStream(merged);
        merge.mergeDocuments();
        // Sources of one and two pages must give a three-page result, so no page is dropped across
        // sources.
        assertEquals(3, new PdfReader(merged.toByteArray()).getNumberOfPages());

        PDFMergeDocs bad = new PDFMergeDocs();
        bad.addSource(new ByteArrayInputStream("not a pdf".getBytes(StandardCharsets.US_ASCII)));
        bad.setDestinationStream(new ByteArrayOutputStream());
        // A source that is not a PDF must make mergeDocuments raise UtilsException rather than
        // write a partial result.
        assertThrows(UtilsException.class, bad::mergeDocuments);
    }

    @Test
    void encryptedZipOpensOnlyWithItsPassword(@TempDir Path dir) throws Exception {
        Path report = Files.writeString(dir.resolve("report.txt"), "Patient report");
        ArrayList<File> files = new ArrayList<>(List.of(report.toFile()));
        // Zips the one file into report.zip inside the temp folder, encrypted with the given
        // password.
        File zip = new GZipAndEncrypt(dir.toString()).createGZipFile("s3cret", "report", "zip", files);

        ZipFile wrong = new ZipFile(zip);
        wrong.setPassword("guess");
        // Extracting with the wrong password must fail with ZipException, while the right one
        // below gives back the original text.
        assertThrows(ZipException.class, () -> wrong.extractAll(dir.resolve("wrong").toString()));
        ZipFile right = new ZipFile(zip);
        right.setPassword("s3cret");
        right.extractAll(dir.resolve("out").toString());
        assertEquals("Patient report", Files.readString(dir.resolve("out/report.txt")));

        // Adding a file that does not exist must make the whole zip call fail with UtilsException.
        files.add(dir.resolve("missing.txt").toFile());
        assertThrows(UtilsException.class, () -> new GZipAndEncrypt(dir.toString()).createGZipFile("s3cret", "report", "zip", files));
        // Writing into a folder that does not exist must also raise UtilsException.
        assertThrows(UtilsException.class,
                () -> new GZipAndEncrypt(dir.resolve("missing").toString()).writeContent2File("Patient report", "report", "txt"));
    }

    @Test
    void flowTextBreaksAtThePrintableWidth() throws Exception {
        // At 6 points per character a 60-point line holds 10 characters, so "The quick " and
        // "brown fox " fill a line each. The input newline ends "jumps" early, and each line but
        // the last keeps a trailing "\n".
        Vector lines = new WebiTextWrap().flowText("The quick brown fox jumps\nover the lazy dog", SIX_POINTS, 60);
        assertEquals(List.of("The quick \n", "brown fox \n", "jumps\n", "over the \n", "lazy dog"), lines);
    }

    @Test
    void lineCountCountsWrappedLinesAndLineFeeds() throws Exception {
        WebiTextWrap wrap = new WebiTextWrap();
        // The 24-character text is 144 points wide, which at 60 points per line wraps into 10 + 10
        // + 4 characters, so 3 lines; the flag also drops the trailing CRLF from the returned
        // text.
        Object[] flat = wrap.getLineCountAndText("twenty five characters..\r\n", SIX_POINTS, 60, true);
        assertEquals(3, flat[0]);
        assertEquals("twenty five characters..", flat[1]);
        // With the flag off the line feeds are kept and CRLF becomes a plain "\n"; the expected
        // count for this text is 4.
        Object[] kept = wrap.getLineCountAndText("one\ntwo\r\nthree", SIX_POINTS, 60, false);
        assertEquals(4, kept[0]);
        assertEquals("one\ntwo\nthree", kept[1]);
    }

    @Test
    void lineBreaksWrapsByLength() {
        // With a length of 8 the words are split into two lines, each ended by CRLF.
        assertEquals("aaaa bbbb \r\ncccc dddd\r\n",
                new LineBreaks(8).getParsedTextData(new String[] {"aaaa bbbb cccc dddd"}));
    }
}
