package com.brirotro.util;

/**
 * <p>
 * Generic class defining a range</p>
 *
 *
 */
public class Range {

    private long lStartRange;
    private long lEndRange;
    private int iStartRange;
    private int iEndRange;
    private String sStartRange;
    private String sEndRange;

    /**
     * Each public constructor sets only its own pair of bounds; the others stay at 0 or null.
     */
    private Range() { /* not used */

    }

    /**
     * Creates a new range with the given start and end (both inclusive)
     */
    public Range(long start, long end) {
        lStartRange = start;
        lEndRange = end;
    }

    /**
     * Creates a new range with the given start and end (both inclusive)
     */
    public Range(int start, int end) {
        iStartRange = start;
        iEndRange = end;
    }

    /**
     * Creates a new range with the given start and end (both inclusive)
     */
    public Range(String start, String end) {
        sStartRange = start;
        sEndRange = end;
    }

    /**
     * Checks if the value is in the specified range
     *
     * @return true if value is in the range, false if not in range.
     */
    public boolean contains(int number) {
        // Both ends are inclusive. The int and long checks read separate bounds, so a range built
        // with ints answers long queries against 0..0.
        return number >= iStartRange && number <= iEndRange;
    }

    /**
     * Checks if the value is in the specified range
     *
     * @return true if value is in the range, false if not in range.
     */
    public boolean contains(long number) {
        return number >= lStartRange && number <= lEndRange;
    }

    /**
     * Checks if the value is in the specified non-numeric range in case-insensitive lexicographic order.
     *      - true if value is between the range, false if not in range.
     */
    public boolean contains(String value) {
        // Case is ignored, so "b" lies within "A".."C". Throws if the range was not built from
        // strings, since the bounds are then null.
        int start = value.compareToIgnoreCase(sStartRange);
        int end = value.compareToIgnoreCase(sEndRange);
        return start >= 0 && end <= 0;
    }

}
