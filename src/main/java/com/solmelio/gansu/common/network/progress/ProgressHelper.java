/*
 * Declares the callback HttpRequest.execute calls after each written chunk and once more when
 * done.
 */
package com.solmelio.gansu.common.network.progress;

public class ProgressHelper {
    public static class Progress {
        public interface ProgressListener {
            void onProgress(long currentBytes, long contentLength, boolean done);
        }
    }
}
