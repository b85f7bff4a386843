/*
 * Checks when BaseParser reports success and what it keeps: the result follows the response code
 * alone, and on failure the code and message stay readable while the data object stays null.
 */
package com.dornelor.dribbly.Parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseParserTest {
    @Test
    public void successDependsOnTheResponseCodeOnly() {
        BaseParser parser = new BaseParser();
        // Status is false here with code 200, and the parse still succeeds, so Status plays no
        // part in the result.
        assertTrue(parser.parse("{\"ResponseCode\":\"200\",\"Status\":false,\"Message\":\"ok\",\"TotalRecords\":7,\"Data\":{\"a\":\"1\"}}"));
        assertEquals("1", parser.getDataObject().optString("a"));
        assertEquals(7, parser.getmTotalrecords());
        assertTrue(new BaseParser().parse("{\"ResponseCode\":200}"));
    }

    @Test
    public void failuresKeepTheServerMessage() {
        BaseParser parser = new BaseParser();
        assertFalse(parser.parse("{\"ResponseCode\":\"500\",\"Status\":true,\"Message\":\"Contraseña incorrecta\"}"));
        assertEquals("500", parser.getResponseCode());
        assertEquals("Contraseña incorrecta", parser.getMessage());
        assertNull(parser.getDataObject());

        BaseParser noCode = new BaseParser();
        assertFalse(noCode.parse("{\"Message\":\"x\"}"));
        // Without a ResponseCode field the code reads as the word failure rather than null.
        assertEquals("failure", noCode.getResponseCode());
        assertFalse(new BaseParser().parse("<html>502</html>"));
        assertFalse(new BaseParser().parse(null));
    }
}
