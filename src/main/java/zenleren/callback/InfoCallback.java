/*
 * Callback receiving playback details, all as strings: error_code, oldftid, cur_pos, duration and
 * url.
 */
package zenleren.callback;

public interface InfoCallback {
    public void onInfoReceived(String error_code, String oldftid, String cur_pos, String duration
            , String url);
}
