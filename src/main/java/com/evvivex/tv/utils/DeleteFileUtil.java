package com.evvivex.tv.utils;

import java.io.File;

/**
 * Deletes a file, or a directory with its contents.
 */
public class DeleteFileUtil {

    private DeleteFileUtil() {
    }

    private static class DeleteFileUtilHolder {
        private static final DeleteFileUtil INSTANCE = new DeleteFileUtil();
    }

    public static DeleteFileUtil getInsatance() {
        return DeleteFileUtilHolder.INSTANCE;
    }

    public boolean delete(String path) {
        return path != null && FileUtils.deleteFolder(new File(path));
    }
}
