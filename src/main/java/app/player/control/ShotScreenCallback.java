/*
 * Once a protocol connection attempt reports back, requests a screenshot and saves the image that
 * comes back. On the result "success" it posts /shot-screen with an empty body and the control's
 * resource id through the control's screenSender. The data callback closes that sender, writes the
 * returned bytes to picturePath and reports through onBufferUpdate(300002, …): 300003 when the
 * file was written, 300004 otherwise. Any other connect result reports 300004 at once.
 */
package app.player.control;

import android.text.TextUtils;

import zenleren.callback.PlayerEventCallback;
import app.zenleren.passthrough.HeaderBuilder;
import app.zenleren.passthrough.ProtocolClient;
import app.zenleren.passthrough.ResponseDataCallback;
import app.log.upload.ZenlerenLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ShotScreenCallback implements ProtocolClient.ConnectCallback {

    final public ZenlerenPlayerController control;
    /**
     * The destination file, created if absent and overwritten with the received bytes.
     */
    final public String picturePath;

    public ShotScreenCallback(ZenlerenPlayerController control, String picturePath) {
        this.control = control;
        this.picturePath = picturePath;
    }


    @Override
    public void onConnectResult(String result) {
        ZenlerenLog.debug("ZenlerenPlayerControl", "connect successful ");
        // Only the exact string "success" counts; any other text, null included, takes the failure
        // branch.
        if (TextUtils.equals(result, "success")) {
            HeaderBuilder header = new HeaderBuilder();
            header.headers = header.headers + "POST /shot-screen HTTP/1.1\r\n";
            // Content length is 0 because only headers are sent.
            header.setContentLength("0");
            header.setUserAgent("HappyCast3,1");
            header.setResourceId(control.resourceId);
            byte[] data0 = header.buildBytes(true);
            control.screenSender.send(new ResponseDataCallback() {
                @Override
                public void onData(int i, byte[] bytes) {
                    // The sender is closed before anything else on every data callback, whatever
                    // the status or data.
                    control.screenSender.close();
                    ZenlerenLog.debug("ZenlerenPlayerControl", "data call back " + (bytes == null));
                    // Only status 1 is handled; any other value closes the sender and tells the
                    // listener nothing.
                    if (i == 1) {
                        if (bytes != null && bytes.length > 0) {
                            // write the received screenshot to the picture path
                            BufferedOutputStream stream = null;
                            FileOutputStream fileStream = null;
                            // Starts true and is cleared by a failed write or a failed close of
                            // the buffered stream; a failed close of the file stream is only
                            // logged.
                            boolean saved = true;
                            try {
                                File file = new File(picturePath);
                                // createNewFile throws if the parent directory does not exist,
                                // which lands in the catch and reports the save as failed.
                                if (!file.exists()) {
                                    file.createNewFile();
                                }
                                fileStream = new FileOutputStream(file);
                                stream = new BufferedOutputStream(fileStream);
                                stream.write(bytes);
                                ZenlerenLog.debug("PictureUtil", "picture save success path: " + picturePath);
                            } catch (Exception e) {
                                saved = false;
                                ZenlerenLog.error("PictureUtil", e);
                            } finally {
                                // Closing the buffered stream flushes its buffer into the file,
                                // which is why a failure here also counts as not saved.
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (Exception e) {
                                        saved = false;
                                        ZenlerenLog.error("PictureUtil", e);
                                    }
                                }
                                // Closed separately for the case where the buffered stream was
                                // never created; after a successful buffered close, closing again
                                // has no effect.
                                if (fileStream != null) {
                                    try {
                                        fileStream.close();
                                    } catch (Exception e) {
                                        ZenlerenLog.error("PictureUtil", e);
                                    }
                                }
                            }
                            // The listener is told the screenshot is ready only when the write
                            // succeeded; otherwise it is told the screenshot failed.
                            PlayerEventCallback eventListener = control.eventListener;
                            if (eventListener != null) {
                                eventListener.onBufferUpdate(300002, saved ? 300003 : 300004);
                            }
                        } else {
                            // Null or empty data is reported as a failed screenshot.
                            PlayerEventCallback eventListener = control.eventListener;
                            if (eventListener != null) {
                                eventListener.onBufferUpdate(300002, 300004);
                            }
                        }
                    }
                }
            }, data0);

        } else {
            // A failed connection is reported with the same failure code as a failed save.
            PlayerEventCallback eventListener = control.eventListener;
            if (eventListener != null) {
                eventListener.onBufferUpdate(300002, 300004);
            }
            ZenlerenLog.debug("ZenlerenPlayerControl", "connect failed ");

        }
    }
}
