/*
 * Checks number formatting and parsing under the default config and under two edits: suffixes
 * switched off, and the suffix list emptied.
 */
package SelvoRa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import SelvoRa.utils.NumberFormatter;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class NumberFormatterTest {

    @Test
    void formatAddsASuffixFromMinValueOnUpToTheLast() {
        SelvoRa_2 plugin = TestServer.enableEmpty();
        NumberFormatter formatter = plugin.getFormatter();
        // 999.5 stays plain, 1500 becomes 1.5K, and 5e15 is 5000 of T, the last suffix, shown with
        // a grouping comma.
        assertEquals(List.of("999.5", "1.5K", "5,000T"),
                Stream.of(999.5, 1500.0, 5e15).map(formatter::format).toList());
        TestServer.disable(plugin);
    }

    @Test
    void formatIsPlainWhenSuffixesAreOffOrNoneAreListed() {
        // Each edit relies on the default config holding that exact text.
        SelvoRa_2 plugin = TestServer.enableEmpty("use: true", "use: false");
        assertEquals("1,500", plugin.getFormatter().format(1500));
        TestServer.disable(plugin);
        plugin = TestServer.enableEmpty("[\"\", \"K\", \"M\", \"B\", \"T\"]", "[]");
        assertEquals("1,500", plugin.getFormatter().format(1500));
        TestServer.disable(plugin);
    }

    @Test
    void parseReadsCommaDecimalsAndEachSuffix() {
        SelvoRa_2 plugin = TestServer.enableEmpty();
        NumberFormatter formatter = plugin.getFormatter();
        assertEquals(List.of(1500.0, 2e3, 2e6, 2e9, 2e12, 0.0, 0.0),
                Stream.of("1,5k", "2K", "2m", "2B", "2t", "", "abc").map(formatter::parse).toList());
        TestServer.disable(plugin);
    }
}
