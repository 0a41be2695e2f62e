/*
 * Drives the file output of LogConfigurator through its singleton. The test seeds a temp folder
 * with dated files, configures a file log with a backlog of 2 and logs at two levels, then checks
 * that today's file was appended and only the oldest matching file was removed.
 */
package com.brirotro.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogConfiguratorTest {

    @TempDir
    Path dir;

    /**
     * The singleton keeps its handlers across tests; closing them releases the open file so the
     * temp folder can be deleted.
     */
    @AfterEach
    void shutDown() {
        LogConfigurator.getLogConfigurator().shutDownLoggers();
    }

    @Test
    void fileLogIsDatedTodayAndBacklogDeletesOnlyOlderFilesPastTheCount() throws Exception {
        // Three older fax files, plus one under another name that the cleanup pattern must not
        // match.
        for (String old : new String[] {"fax-20200101.log", "fax-20200102.log", "fax-20200103.log", "other-20200101.log"}) {
            Files.writeString(dir.resolve(old), "old");
        }
        String today = "fax-" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        // A file already present for today shows that the handler appends instead of truncating.
        Files.writeString(dir.resolve(today), "earlier today\n");

        LogConfigurator lc = LogConfigurator.getLogConfigurator();
        lc.createNewLog("test", "fax").configureFileLogging(dir.toString(),
                "com.brirotro.logging.formatter.GeneralFormatter", "INFO", 2);
        Logger logger = lc.getLog("test");
        logger.info("Fax Gateway Starting....");
        // FINE is below the handler's INFO level, so no line is written and the file ends with two
        // lines.
        logger.fine("not at INFO");

        List<String> lines = Files.readAllLines(dir.resolve(today));
        assertEquals("earlier today", lines.get(0));
        assertTrue(lines.get(1).endsWith("INFO Fax Gateway Starting...."), lines.get(1));
        assertEquals(2, lines.size());
        String[] left = dir.toFile().list();
        Arrays.sort(left);
        // Sorted because File.list gives no order.
        assertEquals(List.of("fax-20200102.log", "fax-20200103.log", today, "other-20200101.log"), Arrays.asList(left));
        assertNull(lc.getLog("unknown"));
    }
}
