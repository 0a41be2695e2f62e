package com.brirotro.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NormalizeName {

    public static boolean ALL_CAPS = true;
    public static boolean TITLE_CASE = false;

    public final static String[] MEDICAL_DEGREE_PATTERNS = {"MD", "DO", "ANP", "APNP", "APRN", "ARRT", "AUD", "CLT", "CNM",
        "CNP", "CRNA", "DC", "DON", "DNP", "DPM", "DPT", "ENT", "FNP", "GNP", "LPN", "MT", "MP", "MS", "MRT", "NP",
        "GYM", "OD", "PA", "PAC", "PHD", "PT", "RD", "RN", "RPN", "RT"};

    public final static String[] MEDICAL_ORG_PATTERNS = {"ABIM", "ABR", "ABS", "AAOS", "ABEM", "ACCP", "ACEP", "ACP", "ACR",
        "ACS", "AMBS", "ARRT", "ARNA", "ASRT", "FAAFP", "FAAO", "FAAOS", "FACC", "FACEP", "FACP", "FACR", "FACS",
        "FACSP", "FAHA", "CCM", "CCA", "DACR", "MSC"};

    public final static String[] SUFFIX_PATTERNS = {"JR", "SR", "I", "II", "III", "IV", "V", "VI", "ESQ", "RET"};

    public static void main(String[] args) {

    }

    private void debug() {
        System.out.println("First=" + firstName);
        System.out.println("Middle=" + middleName);
        System.out.println("LastName=" + lastName);
        System.out.println("Suffix=" + suffix);
        System.out.println("Degree=" + degree);
        System.out.println("");
    }

    // Object state variables
    private String lastName = "";
    private String firstName = "";
    private String middleName = "";
    private String suffix = "";
    private String degree = "";

    /**
     * Sets a last name.
     *
     * @param s the input String.
     */
    public void setLastName(String s) {
        lastName = HL7Utils.noNulls(s);
    }

    /**
     * Accesses the last name.
     *
     * @return String -- the result.
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the first name.
     *
     * @param s the input String.
     */
    public void setFirstName(String s) {
        firstName = HL7Utils.noNulls(s);
    }

    /**
     * Accesses the first name.
     *
     * @return String -- the result.
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the middle name.
     *
     * @param s the input String.
     */
    public void setMiddleName(String s) {
        middleName = HL7Utils.noNulls(s);
    }

    /**
     * Accesses the middle name.
     *
     * @return String -- the result.
     */
    public String getMiddleName() {
        return middleName;
    }

    /**
     * Sets the suffix name.
     *
     * @param s the input String.
     */
    public void setSuffix(String s) {
        suffix = HL7Utils.noNulls(s);
    }

    /**
     * Accesses the suffix name.
     *
     * @return String -- the result.
     */
    public String getSuffix() {
        return suffix;
    }

    /**
     * Sets a degree.
     *
     * @param s the input String
     */
    public void setDegree(String s) {
        degree = HL7Utils.noNulls(s);
    }

    /**
     * Gets a degree (if set)
     *
     * @return String -- the degree.
     */
    public String getDegree() {
        return degree;
    }

    /**
     * Reorders name parts in place: case is converted first, then suffix and degree tokens are
     * pulled out of the last name into the suffix and degree fields, and leftover punctuation is
     * stripped. The StringBuilder assembled at the end is never returned or stored, so callers
     * read the result through the getters.
     */
    public void normalize(boolean nameCaseUpper) {

        /**
         * First: Convert The Case
         */
        firstName = convertCase(firstName, nameCaseUpper);
        middleName = convertCase(middleName, nameCaseUpper);

        /**
         * Second: Pattern asset the last name for suffix style items
         */
        String suffixItems = findSuffixFrom(lastName);
        // Removal goes through prepIt, so from here on the last name is upper-cased with periods
        // dropped and commas and slashes turned into spaces, whatever case was requested.
        lastName = removeItem(suffixItems, lastName);
        String sTemp = removeItem(suffix, suffixItems);
        // Appending with a space keeps earlier suffix text; if both parts are empty this yields "
        // ", which the cleanup in step seven trims back to "".
        suffix = suffix + " " + sTemp;

        /**
         * Third: Pattern assert possible medical degrees from the last name
         */
        String degreeItems = findDegreeFrom(lastName);
        lastName = removeItem(degreeItems, lastName);
        // Tokens already present in degree are dropped from the new items, so a degree found again
        // is not added twice.
        sTemp = removeItem(degree, degreeItems);
        degree = degree + " " + sTemp;

        /**
         * Fourth: Remove and parse out any degrees from the suffix from step 1
         *
         */
        degreeItems = findDegreeFrom(suffix);
        suffix = removeItem(degreeItems, suffix);
        sTemp = removeItem(degree, degreeItems);
        degree = degree + " " + sTemp;

        /**
         * Fifth: Now plug out all the pure suffix items from the suffix
         */
        StringBuilder bb = new StringBuilder();
        // Builds a space-separated list of every suffix token so removeItem can subtract them all
        // from the suffix in one call.
        for (String s : SUFFIX_PATTERNS) {
            bb.append(s);
            bb.append(" ");
        }
        // What remains after removing known suffixes is treated as degree text and moved to
        // degree; the same remainder is then removed from suffix, leaving only recognised suffixes
        // there.
        sTemp = removeItem(bb.toString(), suffix);
        degree = degree + " " + sTemp;
        suffix = removeItem(sTemp, suffix);

        // Now plug out the degrees in the last name
        lastName = removeItem(degree, lastName);

        /**
         * Sixth: Mask the lastName with special characters to donate a space
         */
        lastName = lastName.replaceAll("[^a-zA-Z-]+", " ").trim();
        lastName = convertCase(lastName, nameCaseUpper);

        /**
         * Seventh: Mask out special characters in any of the tricky fields
         */
        suffix = suffix.replaceAll("[^a-zA-Z]+", " ").trim();
        degree = degree.replaceAll("[^a-zA-Z]+", " ").trim();

        /**
         * Step last: Rebuilt the names
         */
        StringBuilder b = new StringBuilder();
        b.append(lastName);
        b.append(" ");
        if (suffix != null) {
            b.append(suffix);
            b.append(" ");
        }
        if (degree != null) {
            b.append(degree);
            b.append(" ");
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise trims and upper-cases, deletes periods so
     * "M.D." matches "MD", and turns commas and slashes into spaces so they act as word breaks.
     */
    private String prepIt(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }

        // Start preparing the string
        str = str.trim().toUpperCase();
        String pattern;
        pattern = "[\\.]";
        str = str.replaceAll(pattern, "");
        pattern = "[\\,]";
        str = str.replaceAll(pattern, " ");
        pattern = "[\\/]";
        str = str.replaceAll(pattern, " ");
        return str;
    }

    private String findSuffixFrom(String str) {
        StringBuilder b = new StringBuilder();

        // Prep string
        str = prepIt(str);

        // Begin to search for matches
        for (String suffixPattern : SUFFIX_PATTERNS) {
            // Word boundaries stop short tokens from matching inside longer words, e.g. "I" does
            // not match inside "SMITH" but does match in "SMITH I". Only the first occurrence of
            // each pattern is recorded.
            Pattern p = Pattern.compile("\\b" + suffixPattern + "\\b");
            Matcher m = p.matcher(str);
            boolean s = m.find();
            if (s) {
                String ss = m.group();
                b.append(ss);
                b.append(" ");
            }
        }
        return b.toString();
    }

    private String findDegreeFrom(String str) {
        StringBuilder b = new StringBuilder();

        // Prep string
        str = prepIt(str);

        // Begin to search for matches
        for (String degreePattern : MEDICAL_DEGREE_PATTERNS) {
            Pattern p = Pattern.compile("\\b" + degreePattern + "\\b");
            Matcher m = p.matcher(str);
            boolean s = m.find();
            if (s) {
                String ss = m.group();
                b.append(ss);
                b.append(" ");
            }
        }
        // Organisation tokens are collected into the same result as degrees, so both end up in the
        // degree field; a token in both lists is kept once.
        for (String degreePattern : MEDICAL_ORG_PATTERNS) {
            Pattern p = Pattern.compile("\\b" + degreePattern + "\\b");
            Matcher m = p.matcher(str);
            boolean s = m.find();
            if (s && !(" " + b).contains(" " + m.group() + " ")) {
                String ss = m.group();
                b.append(ss);
                b.append(" ");
            }
        }
        return b.toString();
    }

    /**
     * Always runs prepIt first, so title-case output also loses periods and has commas and slashes
     * replaced by spaces.
     */
    private String convertCase(String str, boolean nameCaseUpper) {

        // Prep string
        str = prepIt(str);
        if (nameCaseUpper) {
            str = str.toUpperCase();
        } else {
            // .. need to do a Title Case type conversion routine.
            str = convertToTitleCaseIteratingChars(str);   // Implementation using iteration
        }
        return str;
    }

    private String convertToTitleCaseIteratingChars(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }

        StringBuilder converted = new StringBuilder();

        // iterate over every character in the text and make it uppercase if it's
        // the first character of a word (denoted by being preceded by a space).
        boolean convertNext = true;
        // A space or a hyphen starts a new word, so "O-NEIL" becomes "O-Neil"; every other letter
        // is lower-cased.
        for (char ch : text.toCharArray()) {
            
            // Check for spaces to figure out where the next word should begin
            if ( Character.isSpaceChar(ch) ) {
                convertNext = true;
            }
            
            // Check for dashes
            else if ( ch == '-' ) {
                convertNext = true;
            }
            
            // Do the case conversion here
            else if (convertNext) {
                ch = Character.toTitleCase(ch);
                convertNext = false;
            } else {
                ch = Character.toLowerCase(ch);
            }
            converted.append(ch);
        }

        return converted.toString();
    }
    
    /**
     * Removes the first word-bounded occurrence of each space-separated token of item from str.
     * When item preps to empty, str is returned unchanged and not prepped; otherwise the result is
     * upper-cased by prepIt. Tokens are matched as plain text.
     */
    private String removeItem(String item, String str) {
        // Prep strings
        item = prepIt(item);
        if (item.isEmpty()) {
            return str;
        }
        str = prepIt(str);

        // Break items into a string list
        String[] sa = item.split("\\s");

        // Subtracting the items from tehe main string
        for (String s : sa) {
            Pattern p = Pattern.compile("\\b" + Pattern.quote(s) + "\\b");
            Matcher m = p.matcher(str);
            boolean ss = m.find();
            if (ss) {
                str = m.replaceFirst("");
            }
        }
        return str;
    }

}
