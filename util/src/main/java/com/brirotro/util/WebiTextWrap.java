package com.brirotro.util;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rootriver.report.core.FontWidthProvider;
import rootriver.report.core.ReportException;

public class WebiTextWrap
{
    /**
     * This will flow some text and return a Vector of strings.
     * String (text) must have the '\n' as the line break char
     * 
     * @throws ReportException
     */
    public Vector flowText (String text, FontWidthProvider fwp, int printableWidgetsWdithInPoints)  throws ReportException
    {
        // font width specs
        int printableLineSizeDeciPoints = printableWidgetsWdithInPoints * 10;
        text = normalizeLFOnly(text);
        Pattern pattern = Pattern.compile(".", Pattern.DOTALL);
        Matcher m = pattern.matcher(text);
        
        // Vector of resulting lines from text input
        Vector txt = new Vector();
        
        // line and word buffers
        StringBuffer line = new StringBuffer();
        StringBuffer word = new StringBuffer();
        
        // parse the incoming string char by char to define text flow
        while (m.find()) {
            int s = m.start();
            int e = m.end();
            
            // character
            String cc = text.substring(s,e);
            
            // explicit new line
            if (cc.equals("\n")) {
                // check if line and word fit in printable width
                int lineWidthDeciPoints = fwp.stringWidth(line.toString());
                int wordWidthDeciPoints = fwp.stringWidth(word.toString());
                // Widths from fwp are compared against points times 10, so stringWidth must report
                // deci-points.
                if( (lineWidthDeciPoints + wordWidthDeciPoints) <= printableLineSizeDeciPoints) {
                    // add word to line and put this on results list - new line, blank word
                    line.append(word.toString());
                    line.append("\n");
                    word = new StringBuffer();
                    txt.add(line.toString());
                    line = new StringBuffer();
                } else {
                    // start a new line, put line into results and add word
                    line.append("\n");
                    txt.add(line.toString());
                    line = new StringBuffer();
                    line.append(word.toString());
                    line.append("\n");
                    word = new StringBuffer();
                    txt.add(line.toString());
                    line = new StringBuffer();
                    
                    
                }
            } else if (!cc.equals(" ")) {
                // add char to word
                word.append(cc);
            } else {
                // end of a word - check if it fits in the line
                word.append(" ");
                int lineWidthDeciPoints = fwp.stringWidth(line.toString());
                int wordWidthDeciPoints = fwp.stringWidth(word.toString());
                if( (lineWidthDeciPoints + wordWidthDeciPoints) <= printableLineSizeDeciPoints) {
                    // add word to line
                    line.append(word.toString());
                    word = new StringBuffer();
                } else {
                    // start a new line, put line into results and add word
                    line.append("\n");
                    txt.add(line.toString());
                    line = new StringBuffer();
                    line.append(word.toString());
                    word = new StringBuffer();
                }
            }
            
        }
        
        // check if line and word fit in printable width
        int lineWidthDeciPoints = fwp.stringWidth(line.toString());
        int wordWidthDeciPoints = fwp.stringWidth(word.toString());
        if( (lineWidthDeciPoints + wordWidthDeciPoints) <= printableLineSizeDeciPoints) {
            // add word to line
            line.append(word.toString());
            word = new StringBuffer();
        } else {
            // start a new line, put line into results and add word
            line.append("\n");
            txt.add(line.toString());
            line = new StringBuffer();
            line.append(word.toString());
            word = new StringBuffer();
        }
        
        // The final line is always added, even when empty, so empty text returns one empty string.
        txt.add(line.toString());
        
        return txt;
    }
    
    public Object[] getLineCountAndText (String text, FontWidthProvider fwp, int printableWidgetsWdithInPoints, boolean normalizeText)  throws ReportException 
    {
        Object obj[] = new Object[2];
        
        int printableLineSizeDeciPoints = printableWidgetsWdithInPoints * 10;
        int offset = printableLineSizeDeciPoints;
        int lineWidthDeciPoints;
        int lines = 0;
        String newText = "";
        
        // count the wrapped lines of the text without line breaks
        if (normalizeText) {
            newText = normalizeText(text);
            lineWidthDeciPoints = fwp.stringWidth(newText);
            // This counts ceil(width / printable) lines, with a minimum of one. For example, width
            // 2500 at 1000 per line gives 3. A zero or negative width makes this loop never end if
            // text has any width.
            for(; offset < lineWidthDeciPoints; offset+=printableLineSizeDeciPoints) {
                lines ++;
            }
            lines++;
        } else {
            newText = normalizeText(text);
            lineWidthDeciPoints = fwp.stringWidth(newText);
            for(; offset < lineWidthDeciPoints; offset+=printableLineSizeDeciPoints) {
                lines ++;
            }
            lines++;
            
            // Each line feed adds one more line to the wrapped count from the text without breaks;
            // the returned text keeps its line feeds.
            newText = normalizeLFOnly(text);
            // get number of lines using line feed
            Pattern pattern = Pattern.compile("\\n");
            Matcher m = pattern.matcher(newText);
            while (m.find()) {
                lines++;
            }
        }
        
        obj[0] = new Integer(lines);
        obj[1] = newText;
        
        return obj;
    }
    
    
    private String normalizeText (String text)
    {
        // remove LF/CR/BS/FF/backslash, TAB becomes a space
        text = text.replaceAll("\\r\\n", "");
        text = text.replaceAll("\\r", "");
        text = text.replaceAll("\\n", "");
        text = text.replaceAll("\\t", " ");
        // In Java "\b" is a literal backspace char, not the regex word boundary.
        text = text.replaceAll("\b", "");
        text = text.replaceAll("\\f", "");
        // Backslashes are removed here but turned into "/" in normalizeLFOnly, so the two paths
        // differ.
        text = text.replaceAll("\\\\", "");
        return text;
    }
    
    private String normalizeLFOnly(String text)
    {
        // normalize LF only
        text = text.replaceAll("\\r\\n", "\n");
        // After this every "\r" is already gone, so the second "\r\n" replacement below never
        // matches. A lone CR counts as a line break.
        text = text.replace('\r', '\n');
        text = text.replaceAll("\\r\\n", "\n");
        text = text.replaceAll("\\t", " ");
        text = text.replaceAll("\b", "");
        text = text.replaceAll("\\f", "");
        text = text.replaceAll("\\\\", "/");
        return text;
    }
    
}
