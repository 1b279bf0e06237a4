// Part of the stand-in host (not the game): collects what a frame showed, for Main to print.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

public final class Report {
    private static final List<String> LINES = new ArrayList<>();

    private Report() {
    }

    public static synchronized void add(String line) {
        LINES.add(line);
    }

    /** The lines collected since the last call. */
    public static synchronized List<String> drain() {
        List<String> lines = new ArrayList<>(LINES);
        LINES.clear();
        return lines;
    }

    public static String format(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", Math.round(value * 100) / 100.0 + 0.0);
    }
}
