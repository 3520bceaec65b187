/*
 * Round-trips disabled key lists through DisableKeyXMLParserRE: keys written to a file read back
 * in the same order by path and by URL, and a missing path raises FileNotFoundException.
 */
package com.ti.eps.ngiexamcalc.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DisableKeyXMLParserRETest {

    @TempDir
    File dir;

    @Test
    void writtenKeysReadBackFromPathAndUrl() throws Exception {
        // SIN-1 and 10X check that identifiers with digits and a minus sign come back from the XML
        // text unchanged and in order.
        List<String> keys = Arrays.asList("SIN", "10X", "SIN-1");
        File file = new File(dir, "keys.xml");
        DisableKeyXMLParserRE.keyListToXML(keys, file.getAbsolutePath());

        assertEquals(keys, DisableKeyXMLParserRE.xmlToDisableKeyListAdv(file.getAbsolutePath()));
        assertEquals(keys, DisableKeyXMLParserRE.xmlToDisableKeyListAdv(file.toURI().toURL()));
    }

    @Test
    void missingFileIsNotFound() {
        String missing = new File(dir, "missing.xml").getAbsolutePath();
        // The path form opens a FileInputStream, so a missing file fails with
        // FileNotFoundException rather than a parse error.
        assertThrows(FileNotFoundException.class, () -> DisableKeyXMLParserRE.xmlToDisableKeyListAdv(missing));
    }
}
