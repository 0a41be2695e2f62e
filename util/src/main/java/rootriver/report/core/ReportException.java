package rootriver.report.core;

/**
 * Error of a report's font measuring.
 */
public class ReportException extends Exception
{
    static final long serialVersionUID = 5318402730962255106L;

    public ReportException(String message)
    {
        super(message);
    }
}
