package com.evvivex.tv.utils.lrc;

import com.evvivex.tv.entity.LrcRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads LRC lyrics: each "[mm:ss.xx]text" line gives one row per time tag, e.g.
 * "[00:12.50][01:02]la" gives rows at 12500 and 62000 ms. Lines without a time tag (title,
 * artist) are skipped. The rows come sorted by start time.
 */
public class DefaultLrcBuilder {

    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    public List<LrcRow> getLrcRows(String rawLrc) {
        List<LrcRow> rows = new ArrayList<>();
        if (rawLrc == null) {
            return rows;
        }
        for (String line : rawLrc.split("\\r?\\n")) {
            Matcher matcher = TIME_TAG.matcher(line);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                long millis = Long.parseLong(matcher.group(1)) * 60_000 + Long.parseLong(matcher.group(2)) * 1000;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    // ".5" is half a second, ".50" too, ".500" as well.
                    millis += Long.parseLong(fraction) * (long) Math.pow(10, 3 - fraction.length());
                }
                times.add(millis);
                end = matcher.end();
            }
            String content = line.substring(end).trim();
            for (long time : times) {
                LrcRow row = new LrcRow();
                row.startTime = time;
                row.content = content;
                rows.add(row);
            }
        }
        Collections.sort(rows, (a, b) -> Long.compare(a.startTime, b.startTime));
        return rows;
    }
}
