/*
 * Checks that FaxResponse and RIGV8StudyResponse keep their contents through Java serialization,
 * and that PersonMoniker normalises DICOM-style names. roundTrip writes a bean to bytes and reads
 * a new copy back, so every assertion sees deserialized state rather than the object that was
 * built.
 */
package com.obderia.mm2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BeansTest {

    /**
     * The cast is unchecked and returns the argument's static type; a class mismatch would show up
     * as ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    static <T> T roundTrip(T bean) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the output stream before reading flushes its buffered block data; without it the
        // copy could read from incomplete bytes.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bean);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    @Test
    void faxResponseSurvivesSerializationWithItsFaxes() throws Exception {
        FaxResponse response = new FaxResponse();
        FaxDataInfo pdf = new FaxDataInfo();
        pdf.setMimeType("application/pdf");
        pdf.setFaxHeader("@F211 5551234@");
        pdf.setFaxData(new byte[] {'%', 'P', 'D', 'F'});
        response.addFaxDataInfo(pdf);
        FaxDataInfo failed = new FaxDataInfo();
        // An ERROR entry carries only a message and no fax data, the shape the web server stub
        // uses for .err queue files.
        failed.setMimeType("ERROR");
        failed.setErrorMessage("Patient record not found");
        response.addFaxDataInfo(failed);

        FaxResponse back = roundTrip(response);
        // Order is kept: index 0 is the PDF and index 1 is the error.
        assertEquals(2, back.getQueuedFaxDataInfo().size());
        FaxDataInfo first = (FaxDataInfo) back.getQueuedFaxDataInfo().get(0);
        assertEquals("application/pdf", first.getMimeType());
        assertEquals("@F211 5551234@", first.getFaxHeader());
        assertArrayEquals(new byte[] {'%', 'P', 'D', 'F'}, first.getFaxData());
        assertEquals("Patient record not found", ((FaxDataInfo) back.getQueuedFaxDataInfo().get(1)).getErrorMessage());
    }

    @Test
    void studyResponseSurvivesSerializationWithItsContents() throws Exception {
        RIGV8StudyResponse study = new RIGV8StudyResponse();
        study.addStudy(4711L);
        study.setParseableOrder("CT HEAD");
        study.addPastReports(new long[] {11L, 12L});
        RIGV8MetaData meta = new RIGV8MetaData();
        meta.setFacilityName("North Clinic");
        study.setMetaData(meta);
        RIGV8StudyResponse prior = new RIGV8StudyResponse();
        prior.addStudy(4000L);
        // The compare list holds another RIGV8StudyResponse, so nested beans must serialize too;
        // getCompareStudies hands back an iterator.
        study.addCompareStudies(new ArrayList<>(List.of(prior)));
        study.setInfoMessage("ok");

        RIGV8StudyResponse back = roundTrip(study);
        assertEquals(4711L, back.getStudy());
        assertEquals("CT HEAD", back.getParseableOrder());
        assertArrayEquals(new long[] {11L, 12L}, back.getPastReports());
        assertEquals("North Clinic", back.getMetaData().getFacilityName());
        assertEquals(4000L, ((RIGV8StudyResponse) back.getCompareStudies().next()).getStudy());
        assertEquals("ok", back.getInfoMessage());
    }

    @Test
    void personMonikerFormatsDicomAndDisplayNames() {
        PersonMoniker name = new PersonMoniker();
        name.setPersonNameDicomFormat("O'Brien^John^A^Dr.^Jr.");
        // The apostrophe and the periods are dropped, so O'Brien^John^A^Dr.^Jr. becomes
        // OBrien^John^A^Dr^Jr, displayed as "family, given middle prefix suffix".
        assertEquals("OBrien^John^A^Dr^Jr", name.getPersonNameDicomFormat());
        assertEquals("OBrien, John A Dr Jr", name.getDisplayFormattedName());
        name.setPersonNameDicomFormat("Doe^Jane");
        // A two-part name is padded to five components with empty ones, and the display form
        // leaves the empty ones out.
        assertEquals("Doe^Jane^^^", name.getPersonNameDicomFormat());
        assertEquals("Doe, Jane", name.getDisplayFormattedName());
    }
}
