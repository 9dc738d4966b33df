/*
 * Turns balances into display strings with thousand-based suffixes from the config, and parses
 * typed amounts with K, M, B or T shorthands back into doubles.
 */
package SelvoRa.utils;

import SelvoRa.SelvoRa_2;

import java.text.DecimalFormat;
import java.util.List;

public class NumberFormatter {

    private final boolean useSuffix;
    private final double minValue;
    private final List<String> suffixes;

    public NumberFormatter(SelvoRa_2 plugin) {
        this.useSuffix = plugin.getConfig().getBoolean("format.use", true);
        this.minValue = plugin.getConfig().getDouble("format.minValue", 1000);
        this.suffixes = plugin.getConfig().getStringList("format.suffixes");
    }

    public String format(double value) {
        // Plain formatting with up to two decimals applies when suffixes are off, the value is
        // below format.minValue, or no suffixes are configured.
        if (!useSuffix || value < minValue || suffixes.isEmpty()) {
            return new DecimalFormat("#,##0.##").format(value);
        }

        int index = 0;
        // Suffix entry i stands for 1000^i, and division stops at the last entry: 2,500,000 with
        // three suffixes becomes 2.5 plus the third.
        while (value >= 1000 && index < suffixes.size() - 1) {
            value /= 1000;
            index++;
        }

        DecimalFormat df = new DecimalFormat("#,##0.##");
        String formatted = df.format(value);

        return formatted + suffixes.get(index);
    }

    public double parse(String input) {
        if (input == null || input.isEmpty()) return 0.0;

        // Commas count as decimal points, so "1,5k" becomes "1.5K" and then 1500.
        input = input.trim().toUpperCase().replace(",", ".");
        double multiplier = 1;
        if (input.endsWith("K")) multiplier = 1_000;
        else if (input.endsWith("M")) multiplier = 1_000_000;
        else if (input.endsWith("B")) multiplier = 1_000_000_000;
        else if (input.endsWith("T")) multiplier = 1_000_000_000_000L;

        // Everything but digits and dots is stripped, including a minus sign; input with no number
        // or several dots parses as 0.
        input = input.replaceAll("[^0-9.]", "");
        try {
            return Double.parseDouble(input) * multiplier;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
