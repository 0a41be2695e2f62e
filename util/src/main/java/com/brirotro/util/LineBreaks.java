package com.brirotro.util;

import java.text.BreakIterator;

public class LineBreaks {
    /**
     * Can be changed only through the constructor. The break state is reset from it for every
     * input string.
     */
    private int LINE_LENGTH=70;
    private int amount=LINE_LENGTH;
    private int lastBreak=0;
    private int nextBreak=lastBreak+amount;
    public LineBreaks() {
      super();
    }

    /**
     * You get to set the line Length. defaults to 70
     * @param lineLength
     */
    public LineBreaks(int lineLength) {
      super();
      this.LINE_LENGTH=lineLength;
    }
   

    /**
     * Takes a list of Strings ( Normally passed in as TEXT )
     * @param textData String []
     * @return String Parsed text
     */
   public String getParsedTextData(String[] textData){
        StringBuffer textBuff= new StringBuffer();
        // Each string's leftover text after its last break point at or past a limit is not
        // appended, and no "\r\n" is added between strings.
        for (int x=0;x<textData.length; x++) {
            lastBreak=0;
            amount=LINE_LENGTH;
            nextBreak=lastBreak+amount;
            BreakIterator breakIterator = BreakIterator.getLineInstance();
            // pass in a string to break on.
            breakIterator. setText(textData[x]);
            for (int index= breakIterator.first(); index!=BreakIterator.DONE; index= breakIterator.next()) {
                process(index,textData[x],textBuff);
            }
        }
        return textBuff.toString();
    }
    private void process(int index,String textData,StringBuffer textBuff){
        // Clamps the target so the final break point, which equals the text length, can still
        // trigger an append.
        if (nextBreak>textData.length()){
            nextBreak=textData.length();
        }
        // Cuts at the first break point at or past the target, so a line can be longer than
        // LINE_LENGTH. The next target is counted from the old target, not from the cut.
        if (index>=nextBreak) {
            nextBreak=nextBreak+amount;
            textBuff.append(textData.substring(lastBreak,index));
            textBuff.append("\r\n");
            lastBreak=index;
        }
    }
}
