/*
 * Stand-in for Tencent LiteAV's TXUGCPartsManager (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification): the parts a camera recording is made of, each a file
 * with its length.
 */
package com.tencent.ugc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {

    private final List<String> paths = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();

    synchronized void addPart(String path, long durationMs) {
        paths.add(path);
        durations.add(durationMs);
    }

    public synchronized List<String> getPartsPathList() {
        return new ArrayList<>(paths);
    }

    /** Length of all parts in milliseconds. */
    public synchronized int getDuration() {
        long total = 0;
        for (long d : durations) {
            total += d;
        }
        return (int) total;
    }

    public synchronized void deleteLastPart() {
        if (!paths.isEmpty()) {
            new File(paths.remove(paths.size() - 1)).delete();
            durations.remove(durations.size() - 1);
        }
    }

    public synchronized void deleteAllParts() {
        for (String path : paths) {
            new File(path).delete();
        }
        paths.clear();
        durations.clear();
    }
}
