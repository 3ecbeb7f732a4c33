// Stand-in for the Tencent LiteAV SDK, not served by any registry: LiveTranscoding, only its TranscodingCallback.
package com.tencent.liteav;

public class LiveTranscoding {

    /**
     * Results of the stream-mixing and CDN-relay requests: code 0 is success, msg the server's
     * description.
     */
    public interface TranscodingCallback {

        void onStreamPublished(int code, String msg);

        void onStreamUnpublished(int code, String msg);

        void onTranscodingUpdated(int code, String msg);

        void onCancelTranscoding(int code, String msg);
    }
}
