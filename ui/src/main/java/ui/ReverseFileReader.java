/*
 * Returns a file's lines last to first: the first readLine scans the file once, mapping each line
 * index to its start offset, and later calls seek to the previous start and read one line.
 */
package ui;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

public class ReverseFileReader {
    private Map<Integer, Long> lineToPosition;
    private final RandomAccessFile file;
    private int line;

    public ReverseFileReader(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
    }

    private void init() throws IOException {
        lineToPosition = new HashMap<>();
        lineToPosition.put(0, 0L);
        line = 0;
        while (true) {
            String s = file.readLine();
            if (s == null) break;
            line++;
            lineToPosition.put(line, file.getFilePointer());
        }
        lineToPosition.remove(line);
        line--;
    }

    public String readLine() throws IOException {
        if (lineToPosition == null) init();
        Long position = lineToPosition.get(line);
        if (position == null) return null;
        file.seek(position);

        line--;
        assert line >= -1 : line;

        return file.readLine();
    }

    public void close()  throws IOException {

        file.close();
    }
}
