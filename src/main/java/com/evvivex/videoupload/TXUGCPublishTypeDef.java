package com.evvivex.videoupload;

/**
 * Parameters, result and listener of a TXUGCPublish upload.
 */
public class TXUGCPublishTypeDef {
    public static final int PUBLISH_RESULT_OK = 0;
    public static final int PUBLISH_RESULT_FAILED = -1;

    public static final class TXPublishParam {
        /**
         * The upload signature the app server handed out (Common.getQcludSign).
         */
        public String signature;
        public String videoPath;
        /**
         * May be empty: the video then goes up without a cover.
         */
        public String coverPath;
    }

    public static final class TXPublishResult {
        /**
         * PUBLISH_RESULT_OK or PUBLISH_RESULT_FAILED
         */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;

        @Override
        public String toString() {
            return "TXPublishResult{retCode=" + retCode + ", descMsg=" + descMsg + ", videoId=" + videoId
                    + ", videoURL=" + videoURL + ", coverURL=" + coverURL + "}";
        }
    }

    public interface ITXVideoPublishListener {
        /**
         * Bytes of the video and cover sent so far, out of the total.
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
