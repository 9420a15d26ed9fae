/*
 * Stand-in helper for the Tencent LiteAV stand-ins (not a LiteAV class). With no camera or encoder here, a
 * recording is written as an MP4 file that holds no tracks, only its length (ISO base media file: an ftyp
 * box and a moov box with an mvhd). The same mvhd is read back to learn the length of any MP4 file when the
 * framework's MediaMetadataRetriever cannot tell it.
 */
package com.tencent.ugc;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class StandInMp4 {

    private static final int TIMESCALE = 1000;

    private StandInMp4() {
    }

    /** Writes an MP4 of the given length in milliseconds, making its folder when needed. */
    public static void write(File file, long durationMs) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot make " + parent);
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(24);
            out.writeBytes("ftyp");
            out.writeBytes("isom");
            out.writeInt(512);
            out.writeBytes("isom");
            out.writeBytes("mp41");
            out.writeInt(8 + 108);
            out.writeBytes("moov");
            out.writeInt(108);
            out.writeBytes("mvhd");
            out.writeInt(0);                        // version 0, no flags
            out.writeInt(0);                        // creation time
            out.writeInt(0);                        // modification time
            out.writeInt(TIMESCALE);
            out.writeInt((int) Math.max(0, Math.min(Integer.MAX_VALUE, durationMs)));
            out.writeInt(0x00010000);               // rate 1.0
            out.writeShort(0x0100);                 // volume 1.0
            out.write(new byte[10]);                // reserved
            int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
            for (int m : matrix) {
                out.writeInt(m);
            }
            out.write(new byte[24]);                // pre-defined
            out.writeInt(1);                        // next track id
        }
    }

    /** The length in milliseconds from the file's mvhd box, or -1 when it has none. */
    public static long readDuration(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            return findMvhd(in, 0, in.length());
        } catch (IOException e) {
            return -1;
        }
    }

    private static long findMvhd(RandomAccessFile in, long start, long end) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                return -1;
            }
            String name = new String(type, "ISO-8859-1");
            if ("moov".equals(name)) {
                return findMvhd(in, pos + header, pos + size);
            }
            if ("mvhd".equals(name)) {
                int version = in.readUnsignedByte();
                in.skipBytes(3);
                long timescale;
                long duration;
                if (version == 1) {
                    in.skipBytes(16);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readLong();
                } else {
                    in.skipBytes(8);
                    timescale = in.readInt() & 0xffffffffL;
                    duration = in.readInt() & 0xffffffffL;
                }
                return timescale == 0 ? -1 : duration * 1000 / timescale;
            }
            pos += size;
        }
        return -1;
    }
}
