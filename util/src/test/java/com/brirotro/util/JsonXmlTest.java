/*
 * Tests turning a bean into JSON and XML and back. JSONWebiHelper wraps the bean under a root name
 * together with a success flag, extra properties and errors. JSONSimpleHelper writes a plain bean
 * and reads it back in a given zone, DatesXMLConverter round-trips a Dates through XStream, and
 * XMLWebiHelper writes the root, properties and errors with exclusions and class aliases.
 * Timestamps and Dates values are converted using the zone passed to each helper.
 */
package com.brirotro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.thoughtworks.xstream.XStream;
import com.brirotro.util.xml.DatesXMLConverter;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JsonXmlTest {

    public static class Note {
        private String text = "Bring films";

        public String getText() {
            return text;
        }
    }

    /**
     * Visit has getters only for secret and notes, and ignoreUnknown keeps reading JSON back from
     * failing on properties that do not map to a settable member.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Visit {
        private Timestamps arrived = new Timestamps("America/New_York");
        private Dates born = new Dates();
        private String room = "MRI 2";
        private String secret = "hidden";
        private List<Note> notes = new ArrayList<>(List.of(new Note()));

        public Timestamps getArrived() {
            return arrived;
        }

        public void setArrived(Timestamps arrived) {
            this.arrived = arrived;
        }

        public Dates getBorn() {
            return born;
        }

        public void setBorn(Dates born) {
            this.born = born;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getSecret() {
            return secret;
        }

        public List<Note> getNotes() {
            return notes;
        }
    }

    /**
     * Sets the fixed timestamp and birth date directly on the fields, which the outer class can
     * reach; the other fields keep their starting values.
     */
    static Visit visit() throws Exception {
        Visit visit = new Visit();
        visit.arrived.setJDBCTimestamp("2024-03-05 14:03:09");
        visit.born.setJDBCDate("1961-07-04");
        return visit;
    }

    @Test
    void jsonWrapsTheBeanUnderItsRootWithSuccessTimestampTwinsAndExcludes() throws Exception {
        JSONWebiHelper helper = new JSONWebiHelper();
        helper.setJavaClass(visit(), "America/New_York");
        helper.setRootName("visit");
        helper.addExcludes("secret");
        helper.addJsonProperties("total", 1);
        JsonNode json = new ObjectMapper().readTree(helper.jsonToString());
        assertTrue(json.get("success").asBoolean());
        assertEquals(1, json.get("total").asInt());
        JsonNode visit = json.get("visit");
        // The timestamp is written in the UI form under its own name, with a twin ending in
        // "_jdbc" that holds the JDBC form.
        assertEquals("03/05/2024 02:03:09 PM", visit.get("arrived").asText());
        assertEquals("2024-03-05 14:03:09", visit.get("arrived_jdbc").asText());
        assertEquals("MRI 2", visit.get("room").asText());
        // addExcludes("secret") keeps that property out of the JSON even though Visit has a public
        // getter for it.
        assertFalse(visit.has("secret"));
    }

    @Test
    void jsonErrorStringCarriesTheErrorsAndFailure() throws Exception {
        JSONWebiHelper helper = new JSONWebiHelper();
        helper.addPropertyErrors("FirstName", "maxLength 75 support.");
        helper.setErrorMsg("Patient not saved");
        JsonNode json = new ObjectMapper().readTree(helper.jsonToErrorString());
        assertFalse(json.get("success").asBoolean());
        // Each property error is written under "errors" by property name, with success false and
        // the message under "errorMsg".
        assertEquals("maxLength 75 support.", json.get("errors").get("FirstName").asText());
        assertEquals("Patient not saved", json.get("errorMsg").asText());
    }

    @Test
    void simpleJsonWritesAndReadsBackABean() throws Exception {
        String json = JSONSimpleHelper.toPlainJSON(visit(), "GMT");
        // The TypeReference gives the target type, so the result can be cast to Visit.
        Visit back = (Visit) JSONSimpleHelper.JSONToObject(json, "GMT", new TypeReference<Visit>() {});
        assertEquals("MRI 2", back.getRoom());
        assertEquals("1961-07-04", back.getBorn().getJDBCDate());

        String zoned = JSONSimpleHelper.toPlainJSON(visit(), "America/New_York");
        Visit zonedBack = (Visit) JSONSimpleHelper.JSONToObject(zoned, "America/New_York", new TypeReference<Visit>() {});
        // Writing and reading in the same non-UTC zone must give back the same instant, so the
        // zone is applied the same way in both directions.
        assertEquals(visit().getArrived().getMillis(), zonedBack.getArrived().getMillis());
    }

    @Test
    void xmlDatesConverterReadsBackWhatItWrote() throws Exception {
        XStream xstream = new XStream();
        // XStream refuses to read types it has not been told to allow, so Dates is allowed before
        // fromXML.
        xstream.allowTypes(new Class[] {Dates.class});
        xstream.registerConverter(new DatesXMLConverter("America/New_York"));
        Dates back = (Dates) xstream.fromXML(xstream.toXML(visit().getBorn()));
        assertEquals("1961-07-04", back.getJDBCDate());
    }

    @Test
    void xmlWritesRootPropertiesAndErrorsAsElementsWithAliasesAndOmittedFields() throws Exception {
        XMLWebiHelper helper = new XMLWebiHelper();
        helper.setJavaClass(visit(), "America/New_York");
        helper.setRootName("visit");
        helper.addProperty("total", 2);
        helper.addError("room", "Room is closed");
        helper.addExcludes("secret", Visit.class);
        helper.addClassAlias("note", Note.class);
        // Whitespace between tags is removed so the checks below do not depend on how the output
        // is indented.
        String xml = helper.toXMLString().replaceAll(">\\s+<", "><");
        assertTrue(xml.startsWith("<map>"), xml);
        // The timestamp and date are written in their UI forms, secret is left out, and each Note
        // is written under the alias "note" inside notes.
        assertTrue(xml.contains("<visit><arrived>03/05/2024 02:03:09 PM</arrived><born>07/04/1961</born>"
                + "<room>MRI 2</room><notes><note><text>Bring films</text></note></notes></visit>"), xml);
        assertTrue(xml.contains("<total>2</total>"), xml);
        // Errors come out as an "errors" element holding one child per property.
        assertTrue(xml.contains("<errors><room>Room is closed</room></errors>"), xml);
        assertFalse(xml.contains("secret"), xml);
    }
}
