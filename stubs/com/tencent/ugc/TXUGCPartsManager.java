/*
 * Stand-in for Tencent LiteAV's TXUGCPartsManager (the served AAR cannot run here: ARM-only native
 * libraries, classes that fail JVM verification): the files of the parts a recording is made of.
 */
package com.tencent.ugc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {

    private final List<String> parts = new ArrayList<>();

    /** Deletes every recorded part's file and forgets the parts. */
    public synchronized void deleteAllParts() {
        for (String path : parts) {
            new File(path).delete();
        }
        parts.clear();
    }
}
