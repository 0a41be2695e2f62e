/*
 * Tests HL7Utils conversions of JDBC dates and timestamps to and from HL7 digit strings, its zip,
 * phone and social security number formatting, and how NormalizeName splits a last name into name,
 * suffix and degree under all-caps or title case.
 */
package com.brirotro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class HL7AndNamesTest {

    @Test
    void hl7DatesAndTimesConvertAndBadInputGivesEmpty() {
        assertEquals("20240305", HL7Utils.jdbc2HL7DateStr("2024-03-05"));
        // The expected HL7 time is five hours earlier than the input, the New York offset from UTC
        // in early March.
        assertEquals("20240305090309", HL7Utils.jdbc2HL7TimestampStr("2024-03-05 14:03:09", "America/New_York"));
        // Only the date digits of the HL7 timestamp are kept and the time part is dropped.
        assertEquals("2024-03-05", HL7Utils.hl72JDBCDateStr("20240305123000"));
        // Input that is not in the JDBC form gives an empty string, while HL7 input with
        // non-digits gives null.
        assertEquals("", HL7Utils.jdbc2HL7DateStr("03/05/2024"));
        assertNull(HL7Utils.hl72JDBCDate("2024XX05"));
    }

    @Test
    void zipPhoneAndSsnAreFormatted() {
        assertEquals("12345-6789", HL7Utils.formatZip("123456789"));
        // An all-zero extension is dropped, seven digits keep only the first five, and fewer than
        // five digits give an empty string.
        assertEquals("12345", HL7Utils.formatZip("12345-0000"));
        assertEquals("12345", HL7Utils.formatZip("1234567"));
        assertEquals("", HL7Utils.formatZip("1234"));
        assertEquals("555-123-4567", HL7Utils.formatPhone("(555) 123-4567"));
        // Input without enough digits to form a phone number is returned as given.
        assertEquals("12ab", HL7Utils.formatPhone("12ab"));
        assertEquals("123-45-6789", HL7Utils.formatSSNum("123 45 6789"));
    }

    @Test
    void normalizeSplitsSuffixAndDegreeOutOfTheLastName() {
        NormalizeName name = new NormalizeName();
        // The comma splits off "M.D.", which becomes degree MD once the dots are removed, and
        // "Jr." before it becomes suffix JR.
        name.setLastName("Smith Jr., M.D.");
        name.setFirstName("john");
        name.normalize(NormalizeName.ALL_CAPS);
        assertEquals("SMITH", name.getLastName());
        assertEquals("JOHN", name.getFirstName());
        assertEquals("JR", name.getSuffix());
        assertEquals("MD", name.getDegree());

        NormalizeName title = new NormalizeName();
        title.setLastName("o-neil iii, do");
        title.setFirstName("mary ann");
        title.normalize(NormalizeName.TITLE_CASE);
        assertEquals("O-Neil", title.getLastName());
        assertEquals("Mary Ann", title.getFirstName());
        assertEquals("III", title.getSuffix());
        assertEquals("DO", title.getDegree());
    }
}
