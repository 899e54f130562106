/*
 * Callback pair reporting an upload's failure message or stored path.
 */
package cn.bc.http;

public interface UploadResultListener {
    public void uploadFailed(String message);
    public void uploadSuccess(String path);
}
