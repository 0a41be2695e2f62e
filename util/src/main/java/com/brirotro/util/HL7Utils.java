/*
 * Static helpers that convert date, time and timestamp text between dashed JDBC forms and the
 * compact digit forms used in HL7 fields. They also format zip codes, phone numbers and social
 * security numbers, and clean up or wrap free text. The HL7-to-JDBC path first strips fractional
 * seconds or a zone offset with parseOffMillsOrOffset, plus parseOffTime for dates, then hands the
 * remaining digits to a Dates or Timestamps object with a fixed pattern. Each converter catches
 * ParseException and returns "" or null instead. No state is shared between calls.
 */
package com.brirotro.util;

import java.text.ParseException;
import java.util.regex.Pattern;

import javax.swing.text.MaskFormatter;

public class HL7Utils {
    private HL7Utils() {
        super();
    }
    /**
     * Maps any value GeneralUtils.nullOrEmpty accepts to "" and returns other values unchanged, so
     * callers can concatenate without null checks.
     */
    public static String noNulls(String value){
        if (GeneralUtils.nullOrEmpty(value)) {
           return "";
        }
        return value;
    }
    public static String onlyNumbers(String value) {
        return GeneralUtils.onlyNumbers(value);
    }
    public static String onlyChars(String value) {
        return GeneralUtils.onlyChars(value);
    }
    public static String onlyCharsAndNumbers(String value) {
        return GeneralUtils.onlyCharsAndNumbers(value);
    }

    /**
     * Loads the class by fully qualified name and calls its no-argument constructor through
     * Class.newInstance, so the class needs an accessible no-argument constructor. Loading and
     * construction errors reach the caller.
     */
    public static Object getObjFromClass(String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Class appClass  =  Class.forName(className);
        Object appObject=  appClass.newInstance();
        return appObject;
    }



    /**
     * Reads a date in pattern yyyy-MM-dd and rewrites it as eight digits in yyyyMMdd. Text that
     * fails to parse yields "" because the ParseException is swallowed.
     */
    public static String jdbc2HL7DateStr(String dateVal){
        String retDate="";
        try {
            Dates dts = new Dates();
            dts.setDate(dateVal, "yyyy-MM-dd");
            retDate=dts.getDateTime("yyyyMMdd");
        } catch (ParseException e) {}
        return retDate;
    }

    /**
     * Parses HH:mm:ss, sets tz as the base zone after parsing, and formats as six digits HHmmss.
     * Unparseable input gives "".
     */
    public static String jdbc2HL7TimeStr(String timeVal,String tz){
        String retTime="";
        try {
            Times tm = new Times();
            tm.setTime(timeVal, "HH:mm:ss");
            tm.setBaseTimeZone(tz);
            retTime=tm.getDateTime("HHmmss");
        } catch (ParseException e) {}
        return retTime;
    }

    /**
     * Timestamps.setJDBCTimestamp decides which layout is accepted. The result is formatted as 14
     * digits, yyyyMMddHHmmss, or is "" on a ParseException.
     */
    public static String jdbc2HL7TimestampStr(String timestampVal,String tz){
        String retTimestamp="";
        try {
            Timestamps ts = new Timestamps();
            ts.setJDBCTimestamp(timestampVal);
            ts.setBaseTimeZone(tz);
            retTimestamp=ts.getDateTime("yyyyMMddHHmmss");
        } catch (ParseException e) {}
        return retTimestamp;
    }

    /**
     * Returns "" both for empty input and for input hl72JDBCDate cannot parse.
     */
    public static String hl72JDBCDateStr(String dateVal) {
        String retDate="";
        if(GeneralUtils.nullOrEmpty(dateVal)){
            return retDate;
        }
        Dates dt=hl72JDBCDate(dateVal);
        if (dt != null) {
            retDate=dt.getJDBCDate();
        }
        return retDate;
    }
    public static Dates hl72JDBCDate(String dateVal){
        Dates dt = null;
        if(GeneralUtils.nullOrEmpty(dateVal)){
            return dt;
        }
        // Keeps only the first eight characters after the fraction or offset is removed, so a full
        // 14-digit timestamp is read as its date part.
        String s=parseOffTime(dateVal);
        dt = new Dates();
        try {
            // A ParseException means the eight characters are not a valid yyyyMMdd date, and the
            // caller gets null.
            dt.setDate(s, "yyyyMMdd");
        } catch (ParseException ex) {
            return null;
        }
        return dt;
    }
    /**
     * Reverse of hl72JDBCDate: writes the Dates object as yyyyMMdd, or "" for null.
     */
    public static String datesHL7Date(Dates dt) {
        String retDate="";
        if(dt==null){
            return retDate;
        }
        retDate = dt.getDateTime("yyyyMMdd");
        return retDate;
    }
    /**
     * Both the value and a zone id are required; if either is missing, or parsing fails, the
     * result is "".
     */
    public static String hl72JDBCTimestampStr(String dateVal,String zoneid) {
        String retDate="";
        if(GeneralUtils.nullOrEmpty(dateVal) || GeneralUtils.nullOrEmpty(zoneid)){
            return retDate;
        }
        Timestamps ts=hl72JDBCTimestamp(dateVal,zoneid);
        if (ts != null) {
            retDate=ts.getJDBCTimestamp();
        }
        return retDate;
    }

    public static Timestamps hl72JDBCTimestamp(String dateVal,String zoneid) {
        Timestamps ts = null;
        if(GeneralUtils.nullOrEmpty(dateVal) || GeneralUtils.nullOrEmpty(zoneid)){
            return ts;
        }
        String s=parseOffMillsOrOffset(dateVal);
        ts=new Timestamps();
        // The base zone is set before the digits are parsed, which is the reverse of the order in
        // jdbc2HL7TimeStr.
        ts.setBaseTimeZone(zoneid);
        try {
            ts.setTimestamp(s, "yyyyMMddHHmmss");
        } catch (ParseException ex) {
            return null;
        }
        return ts;
    }
    /**
     * Same steps as the two-argument version but with the caller's pattern. The pattern is applied
     * after the fraction or offset is cut off, so it should not include them.
     */
    public static Timestamps hl72JDBCTimestamp(String dateVal,String zoneid, String dateFormat) {
        Timestamps ts = null;
        if(GeneralUtils.nullOrEmpty(dateVal) || GeneralUtils.nullOrEmpty(zoneid)){
            return ts;
        }
        String s=parseOffMillsOrOffset(dateVal);
        ts=new Timestamps();
        ts.setBaseTimeZone(zoneid);
        try {
            ts.setTimestamp(s, dateFormat);
        } catch (ParseException ex) {
            return null;
        }
        return ts;
    }
    /**
     * Maps a whole-hour offset to a zone id: -5, -6, -7 and -8 give US region ids and 0 gives
     * "GMT". Any other offset, e.g. +1 or -4, returns "". Region ids follow daylight saving, so
     * the zone's actual offset can differ from the number passed in.
     */
    public static String getTZFromOffset(int offset) {
        String retVal = "";
        switch (offset) {
           case -5:
                retVal="America/New_York";
                break;
            case -8:
                retVal="America/Los_Angeles";
                break;
             case -7:
                retVal="America/Denver";
                break;
            case -6:
                retVal="America/Chicago";
                break;
             case 0:
                retVal="GMT";
                break;
            default:
                retVal="";
        }

        return retVal;
    }
    /**
     * zip must be non-null. Hyphens are removed and the value trimmed before its length picks the
     * branch, so "12345-6789" is handled as nine characters.
     */
    public static String formatZip(String zip) {
        zip=zip.replaceAll("-", "");
        zip=zip.trim();
        String fZip = "";
        // Lengths 1 to 4 give "", 5 is kept, 6 to 8 keep the first five characters, and 0 or 9 and
        // more go through the mask.
        switch (zip.length()) {
            case 1:
                fZip ="";
                break;
            case 2:
                fZip ="";
                break;
            case 3:
                fZip ="";
                break;
            case 4:
                fZip ="";
                break;
            case 5:
                fZip =zip;
                break;
            case 6:
                fZip =zip.substring(0,5);
                break;
            case 7:
                fZip =zip.substring(0,5);
                break;
            case 8:
                fZip =zip.substring(0,5);
                break;
            default:
                try {
                    // With setValueContainsLiteralCharacters(false) the input carries no hyphen
                    // and the mask inserts it, so "123456789" becomes "12345-6789".
                    MaskFormatter formatter  = new MaskFormatter("#####-####");
                    formatter.setValueContainsLiteralCharacters(false);
                    fZip =formatter.valueToString(zip);
                    // An all-zero plus-four part is dropped, so "123450000" comes out as "12345".
                    if (fZip.contains("-0000")) fZip=fZip.replaceAll("-0000", "");
                } catch (ParseException ex) {
                      // A non-digit where the mask expects a digit raises ParseException, and the
                      // stripped, trimmed input is returned.
                      fZip =zip;
                }
        }

        return fZip;
    }
    /**
     * Removes hyphens, spaces and parentheses, then applies ###-###-####, so "(123) 456-7890"
     * becomes "1234567890" and then "123-456-7890". Input the mask rejects comes back in stripped
     * form.
     */
    public static String formatPhone(String phone) {
        if(GeneralUtils.nullOrEmpty(phone)) return "";
        phone=phone.replaceAll("-", "");
        phone=phone.replaceAll(" ", "");
        // replaceAll takes a regex, so each parenthesis has to be escaped.
        phone=phone.replaceAll("\\(", "");
        phone=phone.replaceAll("\\)", "");
        String fPhone = "";
        try {
            MaskFormatter formatter  = new MaskFormatter("###-###-####");
            formatter.setValueContainsLiteralCharacters(false);
            fPhone =formatter.valueToString(phone);
        } catch (ParseException ex) {
            fPhone =phone;
        }
        return fPhone;
    }
    /**
     * Same approach with ###-##-####, e.g. "123 45 6789" gives "123-45-6789".
     */
    public static String formatSSNum(String ssNUM) {
        if(GeneralUtils.nullOrEmpty(ssNUM)) return "";
        ssNUM=ssNUM.replaceAll("-", "");
        ssNUM=ssNUM.replaceAll(" ", "");
        String fSSNum = "";
        try {
            MaskFormatter formatter  = new MaskFormatter("###-##-####");
            formatter.setValueContainsLiteralCharacters(false);
            fSSNum =formatter.valueToString(ssNUM);
        } catch (ParseException ex) {
            fSSNum =ssNUM;
        }

        return fSSNum;
    }
    /**
     * Every carriage return becomes a line feed, so a CRLF pair becomes two line feeds. text must
     * be non-null.
     */
    public static String cleanReturns(String text){
        String retTxt=text;
        retTxt=retTxt.replace('\r','\n');
        return retTxt;
    }
    /**
     * Only line feeds are removed; carriage returns stay.
     */
    public static String cleanLineFeeds(String text){
        String retTxt=text;
        retTxt=retTxt.replace("\n","");
        return retTxt;
    }
    /**
     * Every carriage return and line feed ends up as a carriage return, so a CRLF pair becomes
     * two.
     */
    public static String lineFeedsToReturns(String text){
        String retTxt=cleanReturns(text);
        retTxt= retTxt.replace("\n", "\r");
        return retTxt;
    }
    /**
     * Splits on line feeds and wraps each piece with wrapLine, which ends every piece with a line
     * feed. String.split drops trailing empty pieces, while a CRLF in the input yields an empty
     * piece and so a blank line.
     */
    public static String wrap(String str, int lineLength) {
        str=cleanReturns( str);
        String linebreak="\n";
        StringBuilder b = new StringBuilder();
        for (String line : str.split(Pattern.quote(linebreak))) {
            b.append(wrapLine(line,lineLength,linebreak));
        }
       return b.toString();
    }
    /**
     * CRLF is replaced before lone CR and LF, so the pair becomes one space, not two.
     */
    public static String normalizeText(String text) {
        text =noNulls(text);
        text=text.replaceAll("\r\n"," ");
        text=text.replaceAll("\r"," ");
        text=text.replaceAll("\n"," ");
        text=text.replaceAll("\t"," ");
        return text;
    }

    private static String parseOffTime(String hl7Date) {
        hl7Date=parseOffMillsOrOffset(hl7Date);
        String retStr=hl7Date;
        // The trimmed length decides whether to cut, but the untrimmed text is cut. Text of 8
        // characters or fewer comes back as it is, without its fraction or offset.
        if(hl7Date.trim().length()>8){
            retStr=hl7Date.substring(0, 8);
        }
        return retStr;
    }
    // Strips fractional seconds, or else a trailing +/- zone offset, from an HL7 date/time.
    private static String parseOffMillsOrOffset(String hl7Date) {
        String retVal="";
        retVal=hl7Date;
        // A dot takes precedence, and cutting there also drops any offset after it. Requiring
        // index>0 leaves a dot, plus or minus in the first position alone.
        int index=hl7Date.indexOf('.');
        if(index>0){
            retVal=hl7Date.substring(0, index);
        }else{
            index=hl7Date.indexOf('+');
            if(index<0){
               // A minus is looked for only when there is no plus, and any hyphen after the first
               // character is read as the start of an offset. Input is therefore expected as
               // compact HL7 digits.
               index=hl7Date.indexOf('-');
            }
            if(index>0){
                retVal=hl7Date.substring(0, index);
            }
        }
        return retVal;
    }

    /**
     * Greedy packing that appends each word with a trailing space and starts a new line when the
     * next word would pass lineLength. With lineLength 10 and words aaaa, bbbb, cc: 0+1+4 fits,
     * 5+1+4=10 fits, and 10+1+2=13 does not. The result is "aaaa bbbb " then "cc ", each followed
     * by linebreak. A word longer than lineLength sits alone on its line, unsplit.
     */
    private static String wrapLine(String line, int lineLength,String linebreak) {
        // An empty piece still yields a linebreak, which keeps blank lines.
        if (line.length() == 0) return linebreak;
        if (line.length() <= lineLength) return line+linebreak;
        String[] words = line.split(" ");
        StringBuilder allLines = new StringBuilder();
        StringBuilder trimmedLine = new StringBuilder();
        for (String word : words) {
            if (trimmedLine.length() + 1 + word.length() <= lineLength) {
                trimmedLine.append(word).append(" ");
            } else {
                // Avoids emitting an empty line when the first word is already too long.
                if (trimmedLine.length() > 0) {
                    allLines.append(trimmedLine).append(linebreak);
                }
                trimmedLine = new StringBuilder();
                trimmedLine.append(word).append(" ");
            }
        }
        if (trimmedLine.length() > 0) {
            allLines.append(trimmedLine);
        }
        allLines.append(linebreak);
        return allLines.toString();
    }
}
