package rootriver.report.core;

/**
 * Measures text in the font of a report; the caller of WebiTextWrap hands it in.
 */
public interface FontWidthProvider
{
    /**
     * @return the width of the string in deci-points (tenths of a point)
     */
    public int stringWidth(String text) throws ReportException;
}
