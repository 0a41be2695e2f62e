/*
 * Static helpers in one class that is never instantiated: string parsing and regex checks,
 * BigDecimal scale trimming and rounding, zlib and gzip byte compression, URL encoding, fiscal
 * month tables, path cleanup, and recursive directory walking, copying and age-based deletion.
 * Most methods stand alone. The shared pieces are the compiled Pattern constants behind the
 * validators, replaceTokens behind parseQuotes, and recurseDirectory. recurseDirectory feeds
 * findOnlyFiles and findOnlyDirs, which in turn feed the removal methods after normalizePath has
 * cleaned the starting path. No state is kept between calls.
 */
package com.brirotro.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.file.attribute.FileTime;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.Inflater;

public class GeneralUtils {
	private static final byte[] PARAGRAPH_BYTES = new byte[] { 0x0D, 0x0A,
			0x0D, 0x0A };

	private static final byte[] BULLET_BYTES = new byte[] { 0x0D, 0x0A };

	/**
	 * new String(byte[]) decodes the bytes with the platform default charset, so these delimiter
	 * strings are fixed when the class loads.
	 */
	public static final String DELIM_PARAGRAPH = new String(PARAGRAPH_BYTES);

	public static final String DELIM_BULLETS = new String(BULLET_BYTES);

	/**
	 * Direction codes for justify: LEFT keeps the text first and pads after it, RIGHT pads before
	 * it.
	 */
	public static final int JUSTIFY_LEFT = 0;
	public static final int JUSTIFY_RIGHT = 1;

	public static final Pattern PASSWORD_PATTERN = Pattern
			.compile("[a-zA-Z0-9]!@#$%^{6}");

	public static final Pattern EMAIL_PATTERN = Pattern
			.compile("^[a-zA-Z0-9][\\w\\.-]*[\\w]@[a-zA-Z0-9][\\w\\.-]*[\\w]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");

	/**
	 * An optional leading minus, then one or more digits; "+5", "" and "1.0" fail, and no length
	 * bound applies, so values beyond int range still match.
	 */
	public static final Pattern POS_NEG_INT = Pattern
			.compile("^-[0-9]+$|^[0-9]+$");

	/**
	 * Exactly one ASCII uppercase letter, used per character by validatePassword.
	 */
	public static final Pattern UPPER = Pattern.compile("^[A-Z]$");

	/**
	 * Exactly one ASCII letter of either case.
	 */
	public static final Pattern CHAR = Pattern.compile("^[a-zA-Z]$");

	public final static String PWD_ERROR = "Password must be at least 8 characters.<br> Password must contain one upper case letter. <br> Password must contain 1 number. EXAMPLES - barB3ann";

	/**
	 * The only constructor is private, so callers use the static methods without an instance.
	 */
	private GeneralUtils() {
	}

	/**
	 * Removes every single quote, so "it's" becomes "its"; replaceTokens treats the token as a
	 * regex, where a quote has no special meaning.
	 */
	public static String parseQuotes(final String string) {
		String[] token = { "'" };
		String[] replace = { "" };
		return replaceTokens(string, token, replace);
	}

	/**
	 * Splits on any of the characters in delim; StringTokenizer skips empty tokens, so runs of
	 * delimiters collapse. html is appended after every token, including the last: "a,,b" with ","
	 * and "<br>" gives "a<br>b<br>". Null or empty input comes back as is.
	 */
	public static String parseFreeForm(final String string,
			final String delim, final String html) {
		if (string == null || string.length() == 0) {
			return string;
		}
		StringTokenizer st = new StringTokenizer(string, delim, false);
		StringBuffer newString = new StringBuffer(string.length() + 10);
		while (st.hasMoreTokens()) {
			newString.append(st.nextToken());
			newString.append(html);
		}
		return newString.toString();
	}

	/**
	 * Blank input gives null. Otherwise the trimmed delimiter gets a leading backslash so a single
	 * regex metacharacter such as "|" splits literally.
	 */
	public static String[] parseStringToArray(final String string,
			final String delim) {
		if (string == null || string.trim().length() == 0) {
			return null;
		}
		Pattern p = Pattern.compile("\\" + delim.trim());
		return splitString(string, p);
	}

	/**
	 * Checks whether a given email address seems valid. Doesn't support old
	 * RFC822 formats.
	 * 
	 * @param emailAddress
	 * @return true, if the address contains at least one '@' sign and a dot
	 *         separated type. Else false.
	 */
	public static boolean validateEmailAddress(final String emailAddress) {
		// Null is rejected here because Pattern.matcher throws on it.
		if (emailAddress == null) {
			return false;
		}

		return GeneralUtils.matchString(emailAddress, GeneralUtils.EMAIL_PATTERN);
	}

	/**
	 * matches() requires the whole input to fit the pattern, not just a substring of it.
	 */
	public static boolean matchString(final String strToMatch,
			final Pattern pattern) {
		Matcher m = pattern.matcher(strToMatch);
		return m.matches();
	}

	/**
	 * Compiles the pattern on every call; the Pattern overload avoids that for repeated checks.
	 */
	public static boolean matchString(final String strToMatch,
			final String pattern) {
		Pattern cp = Pattern.compile(pattern);

		Matcher m = cp.matcher(strToMatch);
		return m.matches();
	}

	/**
	 * Pattern.split drops trailing empty strings: "a,b,," split on "," gives ["a","b"].
	 */
	public static String[] splitString(final String strToSplit,
			final Pattern pattern) {
		String[] s = pattern.split(strToSplit);
		return s;
	}

	public static String[] splitString(final String strToSplit,
			final String pattern) {
		Pattern cp = Pattern.compile(pattern);
		String[] s = cp.split(strToSplit);
		return s;
	}

	public static String replaceTokens(final String strVal,
			final String[] tokens, final String[] replaceVals) {
		// Null input gives "", and arrays of different lengths return the input unchanged.
		if (strVal == null) {
			return "";
		}
		if (tokens.length != replaceVals.length) {
			return strVal;
		}
		StringBuffer sb = null;
		String str = strVal;
		Matcher m = null;
		// Each token is a regex applied in array order to the output of the previous step, so
		// later tokens see earlier replacements: tokens {"a","b"} with {"b","c"} turn "ab" into
		// "bb", then "cc".
		for (int z = 0; z < tokens.length; z++) {
			m = Pattern.compile(tokens[z]).matcher(str);
			sb = new StringBuffer();
			while (m.find()) {
				// appendReplacement treats "$" and "\" in the replacement value as special.
				m.appendReplacement(sb, replaceVals[z]);
			}
			m.appendTail(sb);
			str = sb.toString();
		}
		return str;
	}

	/**
	 * Strings of only whitespace count as empty.
	 */
	public static boolean nullOrEmpty(final String s) {
		if (s == null || s.trim().length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * A value with non-blank content is returned untrimmed.
	 */
	public static String getValue(final String value) {
		return GeneralUtils.nullOrEmpty(value) ? "" : value;
	}

	/**
	 * Lowers the scale one step at a time until setScale without a rounding mode throws, because a
	 * nonzero digit would be lost; the last value that did not throw is returned. 1.500 becomes
	 * 1.5, and 1200 (scale 0) goes below zero to 1.2E+3 with scale -2.
	 */
	public static BigDecimal trim(BigDecimal n) {
		// Zero never needs rounding, so it would never stop lowering its scale.
		if (n.signum() == 0) {
			return BigDecimal.ZERO;
		}
		try {
			for (;;) {
				n = n.setScale(n.scale() - 1);
			}
		} catch (ArithmeticException e) {
			return n;
		}
	}

	/**
	 * Rounds to prec decimal places with halves going away from zero: 2.345 with prec 2 gives
	 * 2.35, and -2.345 gives -2.35. A negative prec rounds to tens, hundreds and so on.
	 */
	public static BigDecimal format(final BigDecimal n, final int prec) {
		return n.setScale(prec, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Trims first; trimmed text that already reaches size is returned as is, never cut. "ab" with
	 * size 5, JUSTIFY_RIGHT and '*' gives "***ab". A null str throws on trim.
	 */
	public static String justify(final String str, final int size,
			final int direction, final char padChar) {

		String retStr = "";

		String s = str.trim();

		int strSize = s.length();
		final int padding = size - strSize;
		if (padding <= 0) {
			return s;
		}
		StringBuffer buff = new StringBuffer(size);
		for (int x = 0; x < padding; x++) {
			buff.append(padChar);
		}

		// A direction matching neither case leaves retStr as the empty string.
		switch (direction) {
		case JUSTIFY_LEFT: // filling right side with pad char
			retStr = s + buff.toString();
			break;

		case JUSTIFY_RIGHT: // filling left side with pad char
			buff.append(s);

			retStr = buff.toString();

		}

		return retStr;
	}

	/**
	 * Produces zlib-format data at best compression, which explodeIt reverses. finish() must come
	 * before the loop; without it, finished() never turns true once the input is consumed.
	 */
	public static byte[] compressIt(final byte[] rawData) throws IOException {
		// Compress the bytes
		Deflater compressor = new Deflater();
		compressor.setLevel(Deflater.BEST_COMPRESSION);
		compressor.setInput(rawData);
		compressor.finish();
		// The buffer starts at the input size and grows as needed. Closing a ByteArrayOutputStream
		// has no effect, and end() frees the Deflater's native memory.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(rawData.length);
		byte[] buf = new byte[1024];
		while (!compressor.finished()) {
			int count = compressor.deflate(buf);
			bos.write(buf, 0, count);
		}
		try {
			bos.close();
			compressor.end();
		} catch (IOException e) {
		}
		byte[] compressedData = bos.toByteArray();

		return compressedData;
	}

	/**
	 * Inverse of compressIt: inflates in 1024-byte chunks until the end of the zlib stream.
	 */
	public static byte[] explodeIt(final byte[] compressedData)
			throws IOException {

		// Decompress the bytes
		Inflater decompressor = new Inflater();
		decompressor.setInput(compressedData);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(
				compressedData.length);
		byte[] buf = new byte[1024];
		while (!decompressor.finished()) {
			try {
				int count = decompressor.inflate(buf);
				// Zero output while the inflater wants more input means the data stopped before
				// the stream's end; without this check the loop would spin forever.
				if (count == 0 && decompressor.needsInput()) {
					throw new IOException("The compressed data is incomplete.");
				}
				bos.write(buf, 0, count);
			} catch (DataFormatException e) {
				// Malformed data surfaces as an IOException that keeps only the message.
				throw new IOException(e.getMessage());
			}
		}
		try {
			bos.close();
			decompressor.end();
		} catch (IOException e) {
		}
		byte[] decompressedData = bos.toByteArray();
		return decompressedData;
	}

	/**
	 * Decompresses like the byte-array overload, but first drains the stream into memory and
	 * returns the result as a new ByteArrayInputStream.
	 */
	public static ByteArrayInputStream explodeIt(
			final ByteArrayInputStream compressedData) throws IOException {
		// Read the compressed stream fully, then decompress the bytes

		int bufferSize = 4096;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(bufferSize);

		byte[] buffer = new byte[bufferSize];
		// bufferSize is reused to hold each read count, so later reads ask for at most the
		// previous count. A ByteArrayInputStream returns a short count only at its end, and the
		// next read gives -1, ending the loop.
		while ((bufferSize = compressedData.read(buffer, 0, bufferSize)) != -1) {
			bos.write(buffer, 0, bufferSize);
		}

		bos.flush();
		bos.close();

		Inflater decompressor = new Inflater();
		decompressor.setInput(bos.toByteArray());
		// toByteArray returns a copy; here it only sizes the output buffer from the compressed
		// length.
		bos = new ByteArrayOutputStream(bos.toByteArray().length);
		byte[] buf = new byte[1024];
		while (!decompressor.finished()) {
			try {
				int count = decompressor.inflate(buf);
				if (count == 0 && decompressor.needsInput()) {
					throw new IOException("The compressed data is incomplete.");
				}
				bos.write(buf, 0, count);
			} catch (DataFormatException e) {
				throw new IOException(e.getMessage());
			}
		}
		try {
			bos.close();
			decompressor.end();
		} catch (IOException e) {
		}
		byte[] decompressedData = bos.toByteArray();
		return new ByteArrayInputStream(decompressedData);
	}

	/**
	 * Writes inData as gzip to the named file, creating or replacing it. Closing the
	 * GZIPOutputStream writes the gzip trailer and closes the file stream.
	 */
	public static void compressToFile(final String filePathAndName,
			final byte[] inData) throws IOException {

		int buffSize = 1024;

		ByteArrayInputStream baRawIn = new ByteArrayInputStream(inData);

		// Create the GZIP output stream
		FileOutputStream fout = new FileOutputStream(filePathAndName);
		GZIPOutputStream gzip = new GZIPOutputStream(fout);

		// Transfer bytes from the input data to the GZIP output stream
		int len = 0;
		byte[] buff = new byte[buffSize];
		// ByteArrayInputStream.read returns -1 only at the end, so the >= 0 test stops there.
		while ((len = baRawIn.read(buff)) >= 0) {
			gzip.write(buff, 0, len);
		}
		gzip.flush();

		gzip.close();

	}

	/**
	 * Reads the gzip file named by filePathAndName, decompresses all of it and returns the bytes.
	 */
	public static byte[] explodeFromFile(final String filePathAndName,
			final byte[] compressedData) throws IOException {

		int buffSize = 1024;

		ByteArrayOutputStream baOut = new ByteArrayOutputStream(buffSize);
		ByteArrayInputStream bain = new ByteArrayInputStream(compressedData);

		FileInputStream fin = new FileInputStream(filePathAndName);
		GZIPInputStream zipIn = new GZIPInputStream(fin);

		int len = 0;

		byte[] buff = new byte[buffSize];
		while ((len = zipIn.read(buff, 0, buffSize)) > 0) {
			baOut.write(buff, 0, len);
		}

		zipIn.close();

		return baOut.toByteArray();
	}

	/**
	 * Builds a long key from the current date and time (year, month, day,
	 * hour, minute, second, millisecond) and adds a random offset derived from
	 * the seed.
	 **/
	public static long getUniqueKey(final long seed) {
		GregorianCalendar cal = (GregorianCalendar) Calendar.getInstance();
		final int y = cal.get(Calendar.YEAR) - 2000;
		byte yearByte = (byte) y;
		byte month = (byte) cal.get(Calendar.MONTH);
		byte day = (byte) cal.get(Calendar.DAY_OF_MONTH);
		byte hour = (byte) cal.get(Calendar.HOUR_OF_DAY);
		byte minute = (byte) cal.get(Calendar.MINUTE);
		byte second = (byte) cal.get(Calendar.SECOND);
		int millis = cal.get(Calendar.MILLISECOND);
		// Fields are packed from the year down. month (0 to 11 in Calendar) fits its 4 bits, day,
		// hour, minute and second get 7 bits each, and the 0 to 999 milliseconds get 10 bits.
		long key = 0;
		key |= yearByte;
		key <<= 4;
		key |= month;
		key <<= 7;
		key |= day;
		key <<= 7;
		key |= hour;
		key <<= 7;
		key |= minute;
		key <<= 7;
		key |= second;
		key <<= 10;
		key |= millis;
		// leave room in the low bits for the random offset
		key <<= 15;
		// A Random built from the same seed always yields the same first nextInt, so two calls
		// with one seed in the same millisecond return the same key.
		Random random = new Random(seed);
		int randomOffset = random.nextInt(10000);
		key += randomOffset;
		return key;
	}

	/** Sums the byte values of the string in the platform charset */
	public static int getStringByteVal(final String strVal) {

		// getBytes uses the platform default charset, and Java bytes are signed, so bytes above
		// 0x7F lower the sum; "A" adds 65.
		byte[] bytes = strVal.getBytes();
		int sum = 0;
		for (int i = 0; i < bytes.length; i++) {
			sum += bytes[i];
		}
		return sum;
	}

	/**
	 * Provided an array of strings, this will return the position of the
	 * "message". So we may compare a returned string to a status in an array
	 */
	public static int messageNum(final String[] messages, final String message) {
		// Compares each trimmed entry with the untrimmed message and returns the first match's
		// index, or -1. {"OK ","FAIL"} with "OK" gives 0; a null entry throws
		// NullPointerException.
		int msg = -1;
		for (int i = 0; i < messages.length; i++) {
			if (messages[i].trim().equals(message)) {
				return i;
			}
		}
		return msg;
	}

	public static boolean isNumber(final String num) {
		return matchString(num, GeneralUtils.POS_NEG_INT);
	}

	public static boolean isChar(final String achar) {
		return matchString(achar, GeneralUtils.CHAR);
	}

	public static boolean isUpper(final String achar) {
		return matchString(achar, GeneralUtils.UPPER);
	}

	/**
	 * Keeps only digit characters: "(555) 12-3" gives "555123".
	 */
	public static String onlyNumbers(final String str) {
		if (nullOrEmpty(str)) {
			return "";
		}
		return str.replaceAll("[^\\d]", "");
	}

	/**
	 * First keeps ASCII letters and spaces, then drops the spaces: "a1 b!" gives "ab".
	 */
	public static String onlyChars(String str) {
		if (nullOrEmpty(str)) {
			return "";
		}
		str = str.replaceAll("[^a-z A-Z]", ""); // Removes everything except
												// letters and spaces
		return str.replaceAll("\\s+", ""); // Removes whitespace
	}

	/**
	 * Same two passes with digits kept too: "x-1 y" gives "x1y".
	 */
	public static String onlyCharsAndNumbers(String str) {
		if (nullOrEmpty(str)) {
			return "";
		}
		str = str.replaceAll("[^a-z A-Z 0-9]", ""); // Removes non-alphanumeric
													// characters
		return str.replaceAll("\\s+", ""); // Removes whitespace
	}

	/**
	 * Requires at least 8 characters, at least one A-Z letter and at least one digit, each
	 * character tested as a one-character string. "barB3ann" passes, "barbeann" fails, and null
	 * throws.
	 */
	public static boolean validatePassword(final String password) {
		if (password.length() < 8) {
			return false;
		}
		int upper = 0;
		int number = 0;
		for (int z = 0; z < password.length(); z++) {
			String c = password.substring(z, z + 1);
			if (isUpper(c)) {
				upper++;
			}
			if (isNumber(c)) {
				number++;
			}
		}
		if (upper < 1) {
			return false;
		}
		if (number < 1) {
			return false;
		}
		return true;
	}

	/**
	 * Builds a URL-encoded name=value query string from the properties.
	 */
	public static String encodedString(final Properties args) {
		// propertyNames includes defaults, and pair order follows the enumeration. UTF-8 URL
		// encoding turns spaces into "+" and "&" into "%26", so a name "a b" with value "x&y"
		// gives "a+b=x%26y".
		StringBuilder buf = new StringBuilder();
		Enumeration names = args.propertyNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			String value = args.getProperty(name);
			try {
				String nm = URLEncoder.encode(name, "UTF-8");
				String val = URLEncoder.encode(value, "UTF-8");
				buf.append(nm + "=" + val);
				if (names.hasMoreElements()) {
					buf.append("&");
				}
			} catch (UnsupportedEncodingException e) {
			}
		}
		return buf.toString();
	}

	/**
	 * Null gives ""; if encoding fails, the raw string is returned.
	 */
	public static String encodedString(final String str2Encode) {
		if (str2Encode == null) {
			return "";
		}
		String val = str2Encode;
		try {
			val = URLEncoder.encode(str2Encode, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			val = str2Encode;
		}
		return val;
	}

	/**
	 * Builds 12 {month, year} rows starting at startMonth and wrapping through January. A current
	 * month before startMonth moves the start back one calendar year, then yearType is subtracted.
	 * With startMonth 7, currentMonth 3 in year Y and yearType 0, the rows run {7,Y-1} to
	 * {12,Y-1}, then {1,Y} to {6,Y}.
	 */
	public static int[][] getFiscalMonths(final int yearType, final int startMonth) {
		int[][] returnFiscalMonths = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
				{ 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
				{ 0, 0 }, { 0, 0 } };

		DateTime dt = new DateTime();
		int currentMonth = dt.getMonth() + 1;
		int currentYear = dt.getYear();
		int fiscalStartYear = currentYear;
		if ((startMonth != 1) && (currentMonth < startMonth)) {
			fiscalStartYear--;
		}
		fiscalStartYear -= yearType;
		int index = 0;
		for (int i = startMonth; i <= 12; i++) {
			returnFiscalMonths[index][0] = i;
			returnFiscalMonths[index][1] = fiscalStartYear;
			index++;
		}
		int fiscalEndYear = fiscalStartYear + 1;
		for (int i = 1; i < startMonth; i++) {
			returnFiscalMonths[index][0] = i;
			returnFiscalMonths[index][1] = fiscalEndYear;
			index++;
		}

		return returnFiscalMonths;
	}

	/**
	 * Index 0 is an empty placeholder, so 1 maps to "January"; values outside 0 to 12 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getMonthName(final int month) {
		String[] months = new String[] { "", "January", "February", "March",
				"April", "May", "June", "July", "August", "September",
				"October", "November", "December" };

		return months[month];
	}

	/**
	 * Captures printStackTrace output in memory and decodes it with the platform charset; the
	 * Throwable overload below does the same.
	 */
	public static String dumpStack(final Exception ex) {
		String exDump = "";
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			ex.printStackTrace(new PrintStream(bos));
			exDump = bos.toString();
			bos.close();
			bos = null;
		} catch (IOException e) {
		}
		return exDump;
	}

	public static String dumpStack(final Throwable ex) {
		String exDump = "";
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			ex.printStackTrace(new PrintStream(bos));
			exDump = bos.toString();
			bos.close();
			bos = null;
		} catch (IOException e) {
		}
		return exDump;
	}

	/**
	 * Joins path and name with one "/". One trailing separator is cut from path and one leading
	 * separator from name, and path's backslashes become "/" while name's stay. "C:\data\" with
	 * "\x.txt" gives "C:/data/x.txt". A null path or one of length 0 or 1, such as "/", returns
	 * name alone.
	 */
	public static String normalizePath(final String path, String name) {
		if ((path == null) || (path.length() <= 1)) {
			return name;
		} else {
			String normalizedPath = "";
			if (path.endsWith("/") || path.endsWith("\\")) {
				normalizedPath = path.substring(0, path.length() - 1);
			} else {
				normalizedPath = path;
			}
			if (name.startsWith("/") || name.startsWith("\\")) {
				name = name.substring(1);
			}
			String sep = "/";
			normalizedPath = normalizedPath.replace('\\', sep.charAt(0));
			return (normalizedPath + sep + name);
		}
	}

	/**
	 * Same cleanup without a name; a null path or one of length 0 or 1 returns "".
	 */
	public static String normalizePath(final String path) {
		if ((path == null) || (path.length() <= 1)) {
			return "";
		} else {
			String normalizedPath = "";
			if (path.endsWith("/") || path.endsWith("\\")) {
				normalizedPath = path.substring(0, path.length() - 1);
			} else {
				normalizedPath = path;
			}
			String sep = "/";
			normalizedPath = normalizedPath.replace('\\', sep.charAt(0));
			return normalizedPath;
		}
	}

	/**
	 * Null or empty gives null. Otherwise both separators become commas, the result is split, and
	 * the last piece is returned: "dir/sub\f.txt" gives "f.txt", and "dir/" gives "dir" because
	 * split drops trailing empty pieces. When every piece is empty, as for "/", the input comes
	 * back with commas turned to spaces and trimmed.
	 */
	public static String parseFileNameFromPath(final String pathAndFile) {
		if ((pathAndFile == null) || (pathAndFile.length() <= 0)) {
			return null;
		} else {
			String s = pathAndFile.replace('/', ',');
			s = s.replace('\\', ',');
			String[] sa = s.split(",");
			int len = sa.length;
			if (len == 0) {
				s = pathAndFile.replace(',', ' ');
				return s.trim();
			} else {
				return (sa[len - 1]);
			}
		}
	}

	/**
	 * position may run from 0 to str.length(): "abc", '-', 1 gives "a-bc", and position 3 appends.
	 * Outside that range getChars throws.
	 */
	public static String insertChar(final String str, final char ch,
			final int position) {
		int len = str.length();
		char[] updatedArr = new char[len + 1];

		str.getChars(0, position, updatedArr, 0);
		updatedArr[position] = ch;
		str.getChars(position, len, updatedArr, position + 1);
		return new String(updatedArr);
	}

	/**
	 * Recursively walk a directory tree and return a List of all Files found;
	 * the list is sorted by the natural order of File.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List recurseDirectory(final File aStartingDir)
			throws FileNotFoundException {
		// Validation comes first, so a missing start directory fails with FileNotFoundException
		// before listFiles runs.
		validateDirectory(aStartingDir);
		List result = new ArrayList();

		File[] filesAndDirs = aStartingDir.listFiles();
		List filesDirs = Arrays.asList(filesAndDirs);
		Iterator filesIter = filesDirs.iterator();
		File file = null;
		while (filesIter.hasNext()) {
			file = (File) filesIter.next();
			result.add(file); // always add, even if directory
			// Anything that is not a regular file is recursed into, so an entry that
			// validateDirectory rejects aborts the whole walk with its exception.
			if (!file.isFile()) {
				// must be a directory
				// recursive call!
				List deeperList = recurseDirectory(file);
				result.addAll(deeperList);
			}
		}
		// Each level is sorted, and the top-level sort orders the merged result by File's pathname
		// comparison.
		Collections.sort(result);
		return result;
	}

	/**
	 * Directory is valid if it exists, does not represent a file, and can be
	 * read.
	 */
	public static void validateDirectory(final File aDirectory)
			throws FileNotFoundException {
		// Checks run in order: null gives IllegalArgumentException, a missing path
		// FileNotFoundException, and a non-directory or unreadable path IllegalArgumentException.
		if (aDirectory == null) {
			throw new IllegalArgumentException("Directory should not be null.");
		}
		if (!aDirectory.exists()) {
			throw new FileNotFoundException("Directory does not exist: "
					+ aDirectory);
		}
		if (!aDirectory.isDirectory()) {
			throw new IllegalArgumentException("Is not a directory: "
					+ aDirectory);
		}
		if (!aDirectory.canRead()) {
			throw new IllegalArgumentException("Directory cannot be read: "
					+ aDirectory);
		}
	}

	/**
	 * Deletes children depth-first, then path itself. Because of &&, once one child fails the rest
	 * are skipped and path is kept; a missing path returns false.
	 */
	public static boolean deleteDir(final File path) {
		if (path.exists()) {
			boolean ret = true;
			if (path.isDirectory()) {
				for (File f : path.listFiles()) {
					ret = ret && deleteDir(f);
				}
			}
			return ret && path.delete();
		} else {
			return false;
		}
	}

	/**
	 * A missing start directory is swallowed and gives an empty list; other validation errors
	 * still propagate. The result keeps the walk's sorted order.
	 */
	public static ArrayList<File> findOnlyDirs(final String startingDir)
			throws IOException {
		File f = new File(startingDir);
		ArrayList<File> dirList = new ArrayList<File>();
		try {
			@SuppressWarnings("rawtypes")
			List lst = recurseDirectory(f);
			@SuppressWarnings("rawtypes")
			Iterator itLst = lst.iterator();
			while (itLst.hasNext()) {
				File file = (File) itLst.next();
				if (file.isDirectory()) {
					dirList.add(file);
				}
			}
		} catch (FileNotFoundException e) {
			/** no-op **/
		}
		return dirList;
	}

	/**
	 * Same walk, keeping every entry that is not a directory.
	 */
	public static ArrayList<File> findOnlyFiles(final String startingDir)
			throws IOException {
		File f = new File(startingDir);
		ArrayList<File> fileList = new ArrayList<File>();
		try {
			@SuppressWarnings("rawtypes")
			List lst = recurseDirectory(f);
			@SuppressWarnings("rawtypes")
			Iterator itLst = lst.iterator();
			while (itLst.hasNext()) {
				File file = (File) itLst.next();
				if (!file.isDirectory()) {
					fileList.add(file);
				}
			}
		} catch (FileNotFoundException e) {
			/** no-op **/
		}
		return fileList;
	}

	/**
	 * Opens or truncates destFile and copies in 1024-byte chunks until read returns -1.
	 */
	public static void copyFile(final File sourceFile, final File destFile)
			throws IOException {
		InputStream in = new FileInputStream(sourceFile);
		OutputStream out = new FileOutputStream(destFile);

		// Transfer bytes from in to out
		byte[] buffer = new byte[1024];
		int length;
		while ((length = in.read(buffer)) > 0) {
			out.write(buffer, 0, length);
		}
		in.close();
		out.flush();
		out.close();
	}

	/**
	 * Recreates src under dest: directories are made with mkdirs and walked by name, and files go
	 * through copyFile, which overwrites existing targets.
	 */
	public static void copyFolder(final File src, final File dest)
			throws IOException {
		if (src.isDirectory()) {
			// if directory not exists, create it
			if (!dest.exists()) {
				dest.mkdirs();
			}
			// list all the directory contents
			String[] files = src.list();
			for (String file : files) {
				// construct the src and dest file structure
				File srcFile = new File(src, file);
				File destFile = new File(dest, file);
				// recursive copy
				copyFolder(srcFile, destFile);
			}
		} else {
			// if file, then copy it
			// Use bytes stream to support all file types
			copyFile(src, dest);
		}
	}

	/* this will take a collection of some object and return a delimited string */
	public static String join(final Collection<? extends Object> objs,
			final String delimiter) {
		// Elements go through StringBuilder.append(Object), so null shows as "null"; [1, 2, 3]
		// with ", " gives "1, 2, 3".
		if (objs.isEmpty()) {
			return "";
		}
		Iterator<? extends Object> iter = objs.iterator();
		StringBuilder buffer = new StringBuilder();
		buffer.append(iter.next());
		while (iter.hasNext()) {
			buffer.append(delimiter).append(iter.next());
		}
		return buffer.toString();
	}

	/**
	 * Age is measured between two instants, so the clock's zone does not affect it. toDays
	 * truncates, so 47 hours count as 1 day. File.lastModified returns 0 for a missing file,
	 * making its age count from the epoch.
	 */
	public static long getFileAgeDaysDefaultTZ(final File f) {
		FileTime fileTime = FileTime.fromMillis(f.lastModified());
		Instant fileInstant = fileTime.toInstant();

		Clock clock = Clock.systemDefaultZone();
		Instant now = clock.instant();
		Duration difference = Duration.between(fileInstant, now);
		long days = difference.toDays();
		return days;
	}

	/**
	 * Same as the day version in truncated whole hours, so 90 minutes count as 1 hour.
	 */
	public static long getFileAgeHoursDefaultTZ(final File f) {
		FileTime fileTime = FileTime.fromMillis(f.lastModified());
		Instant fileInstant = fileTime.toInstant();

		Clock clock = Clock.systemDefaultZone();
		Instant now = clock.instant();
		Duration difference = Duration.between(fileInstant, now);
		long hours = difference.toHours();
		return hours;
	}

	/**
	 * normalizePath turns "/" or any single-character path into "", which findOnlyFiles treats as
	 * missing, so nothing is removed. Files at or past the threshold are deleted, and failed
	 * deletions are ignored.
	 */
	public static void removeFilesHoursOldFromPath(String startingDir,
			final long hours) throws IOException {
		startingDir = normalizePath(startingDir);
		ArrayList<File> fList = findOnlyFiles(startingDir);
		for (File f : fList) {
			long fileOldHours = getFileAgeHoursDefaultTZ(f);
			if (fileOldHours >= hours) {
				f.delete();
			}
		}
	}

	/**
	 * Each subdirectory is judged by its own modification age, and a qualifying one is deleted
	 * with all its contents whatever their age. The start directory is never listed, so it is
	 * kept; nested directories already removed with a parent make deleteDir return false.
	 */
	public static void removeSubdirAndFilesHoursOldFromPath(
			String startingDir, final long hours) throws IOException {
		startingDir = normalizePath(startingDir);
		ArrayList<File> dirList = findOnlyDirs(startingDir);
		for (File f : dirList) {
			long dirOldHours = getFileAgeHoursDefaultTZ(f);
			if (dirOldHours >= hours) {
				deleteDir(f.getAbsoluteFile());
			}
		}
	}

	/**
	 * Days are truncated durations, so with days 1 a file 23 hours old stays.
	 */
	public static void removeFilesDaysOldFromPath(String startingDir, final long days)
			throws IOException {
		startingDir = normalizePath(startingDir);
		ArrayList<File> fList = findOnlyFiles(startingDir);
		for (File f : fList) {
			long fileOldDays = getFileAgeDaysDefaultTZ(f);
			if (fileOldDays >= days) {
				f.delete();
			}
		}
	}

	/**
	 * Day-based twin of the hour version; a qualifying subdirectory goes with everything inside
	 * it.
	 */
	public static void removeSubdirAndFilesDaysOldFromPath(String startingDir,
			final long days) throws IOException {
		startingDir = normalizePath(startingDir);
		ArrayList<File> dirList = findOnlyDirs(startingDir);
		for (File f : dirList) {
			long dirOldDays = getFileAgeDaysDefaultTZ(f);
			if (dirOldDays >= days) {
				deleteDir(f.getAbsoluteFile());
			}
		}
	}

	/**
	 * Follows getCause until a Throwable has no cause or names itself as its cause; ex itself is
	 * returned when it has no cause.
	 */
	public static Throwable findRootExceptionCause(final Exception ex) {
		Throwable rootCause = ex.getCause();
		if (rootCause != null) {
			while ((rootCause.getCause() != null) && (rootCause.getCause() != rootCause)) {
				rootCause = rootCause.getCause();
			}
		} else {
			return ex;
		}
		return rootCause;
	}
}
