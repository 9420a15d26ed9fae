// Stand-in for AndroidUtilCode (com.blankj.utilcode): the only served build (1.30.7) is an AndroidX build whose
// classes need androidx.core / collection / lifecycle at run time (not on this support-library class path);
// digests.
package com.blankj.utilcode.util;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    /** Upper-case hex MD5 of the file's bytes, "" when it can't be read. */
    public static String encryptMD5File2String(String filePath) {
        return FileUtils.getFileMD5ToString(filePath);
    }
}
