/*
 * Sends UPnP control actions to a media renderer Device: play, set volume, seek, load-and-play,
 * and a playback position query. Each method looks up the AVTransport or RenderingControl service
 * and the named action on the device, fills in the arguments it declares, and posts it with
 * deviceUdn. A missing service or action ends the call with false, or null for the position query,
 * and nothing is sent. The only shared state is deviceUdn, which is set once in the constructor.
 */
package app.dlna.control;

import android.text.TextUtils;

import sdk.util.AppInfo;
import app.log.upload.ZenlerenLog;
import app.upnp.core.Action;
import app.upnp.core.Argument;
import app.upnp.core.Device;
import app.upnp.core.Service;

import java.util.HashMap;
import java.util.Vector;

public class AvTransportController {


    /**
     * Taken from the constructor argument and passed to every postControlAction call; no method
     * here changes it.
     */
    public String deviceUdn;

    public AvTransportController(String sourceIp) {
        deviceUdn = sourceIp;
    }

    /**
     * Starts playback on transport instance 0 at speed 1. Returns false when the device has no
     * AVTransport service or Play action, otherwise the result of the post.
     */
    public boolean play(Device dev) {
        Service serv = dev.getService
                ("urn:schemas-upnp-org:service:AVTransport:1");
        if (serv != null) {
            Vector list = serv.getActionList();
            ZenlerenLog.debug("MultiPointController", "actionList-->" + list.toString());
            Action act = serv.getAction
                    ("Play");
            if (act != null) {
                act.setArgumentValue
                        ("InstanceID", 0);
                Argument arg = act.getArgument
                        ("Speed");
                // Speed is set only when the action declares that argument, so a Play action
                // without it is still posted.
                if (arg != null) {
                    arg.setValue("1");
                }

                return act.postControlAction(deviceUdn);
            }
        }
        return false;
    }

    /**
     * Sets the Master channel volume on instance 0 through RenderingControl. vol is passed on
     * unchanged, with no range check here.
     */
    public boolean setVolume(Device dev, int vol) {
        Service serv = dev.getService
                ("urn:schemas-upnp-org:service:RenderingControl:1");

        if (serv != null) {
            Action act = serv.getAction
                    ("SetVolume");
            if (act != null) {
                Argument arg = act.getArgument
                        ("InstanceID");
                if (arg != null) {
                    arg.setValue("0");
                }
                arg = act.getArgument
                        ("Channel");
                if (arg != null) {
                    arg.setValue("Master");
                }
                act.setArgumentValue
                        ("DesiredVolume", vol);

                return act.postControlAction(deviceUdn);
            }
        }
        return false;
    }

    /**
     * Seeks to pos, sent first as a REL_TIME target and, only if that post fails, again as an
     * ABS_TIME target. pos is passed through unchanged in both attempts.
     */
    public boolean seek(Device dev, String pos) {
        Service serv = dev.getService
                ("urn:schemas-upnp-org:service:AVTransport:1");
        if (serv != null) {

            Action act = serv.getAction
                    ("Seek");
            if (act != null) {
                Argument arg = act.getArgument
                        ("InstanceID");
                if (arg != null) {
                    arg.setValue("0");
                }
                arg = act.getArgument
                        ("Unit");
                if (arg != null) {
                    arg.setValue("REL_TIME");
                }
                arg = act.getArgument
                        ("Target");
                if (arg != null) {
                    arg.setValue(pos);
                }

                // The retry reuses the same Action, so InstanceID keeps the value set above and
                // only Unit and Target are rewritten. The returned value is the result of
                // whichever post ran last.
                boolean result = act.postControlAction(deviceUdn);
                if (!result) {
                    // retry with absolute time
                    arg = act.getArgument
                            ("Unit");
                    if (arg != null) {
                        arg.setValue("ABS_TIME");
                    }
                    arg = act.getArgument
                            ("Target");
                    if (arg != null) {
                        arg.setValue(pos);
                    }

                    result = act.postControlAction(deviceUdn);
                }
                return result;
            }
        }
        return false;
    }

    /**
     * Loads url with its metadata through SetAVTransportURI and then sends Play at speed 1. Both
     * actions must exist on the service before anything is sent. An empty or null url returns
     * false without any request.
     */
    public boolean setUriAndPlay(Device dev, String url, String metaData) {
        Service serv = dev.getService
                ("urn:schemas-upnp-org:service:AVTransport:1");
        if (serv != null) {
            Vector list = serv.getActionList();
            ZenlerenLog.debug("MultiPointController", "actionList-->" + list.toString());
            Action act = serv.getAction
                    ("SetAVTransportURI");
            Action play = serv.getAction
                    ("Play");
            if (act != null && play != null) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                Argument arg = null;
                act.setArgumentValue
                        ("InstanceID", 0);
                arg = act.getArgument
                        ("CurrentURI");
                if (arg != null) {
                    arg.setValue(url);
                }
                arg = act.getArgument
                        ("CurrentURIMetaData");
                if (arg != null) {
                    arg.setValue(metaData);
                }

                // Play is posted only after SetAVTransportURI succeeds. If that first post fails,
                // Play is never sent and false is returned.
                if (act.postControlAction(deviceUdn)) {
                    play.setArgumentValue
                            ("InstanceID", 0);
                    arg = play.getArgument
                            ("Speed");
                    if (arg != null) {
                        arg.setValue("1");
                    }
                    return play.postControlAction(deviceUdn);
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Posts GetPositionInfo for instance 0 and returns a map with "position" and "duration" values
     * produced by AppInfo.parseTime. Returns null when the service or action is missing or the
     * post fails.
     */
    public HashMap<String, Long> getPositionInfo(Device dev){
        Service serv = dev.getService
                ("urn:schemas-upnp-org:service:AVTransport:1");
        ZenlerenLog.debug("MultiPointController", " start get positionInfo "+ (serv == null));
        if(serv != null){
            Action act = serv.getAction
                    ("GetPositionInfo");
            ZenlerenLog.debug("MultiPointController", "action is null "+ (act == null));
            if(act != null) {
                Argument arg = act.getArgument
                        ("InstanceID");
                if (arg != null) {
                    arg.setValue("0");
                }

                boolean result = act.postControlAction(deviceUdn);
                ZenlerenLog.debug("MultiPointController", "uis get successful " + result );

                if(result){
                    HashMap<String, Long> map = new HashMap<String, Long>();
                    // These values are read back from the same Action object after the post.
                    String position = act.getArgumentValue("AbsTime");
                    String relPosition = act.getArgumentValue("RelTime");
                    String durationStr = act.getArgumentValue("TrackDuration");
                    ZenlerenLog.debug("MultiPointController", " position is  "+position + " relTime "+relPosition);
                    long positionTime = 0;
                    // When both AbsTime and RelTime are usable, AbsTime wins if it parses above
                    // zero and its string differs from TrackDuration. Otherwise RelTime is used if
                    // it parses above zero, and if neither applies the position stays 0. For
                    // example, AbsTime "0:00:00" with RelTime "0:01:10" falls through to RelTime.
                    // When AbsTime is empty or NOT_IMPLEMENTED, RelTime is parsed without further
                    // checks.
                    if(!TextUtils.isEmpty(position) && !TextUtils.equals(position, "NOT_IMPLEMENTED")){
                        // prefer the absolute time unless it is zero or equals the track duration
                        if(!TextUtils.isEmpty(relPosition) && !TextUtils.equals(relPosition, "NOT_IMPLEMENTED")){
                            long relPositionL = AppInfo.parseTime(relPosition);
                            long absPositionL = AppInfo.parseTime(position);
                            if(absPositionL>0 && !TextUtils.equals(position, durationStr)){
                                positionTime = absPositionL;
                            }else if(relPositionL>0){
                                positionTime = relPositionL;
                            }
                        }
                    }else {
                        positionTime = AppInfo.parseTime(relPosition);
                        ZenlerenLog.debug("MultiPointController", "use reltime "+ positionTime);
                    }

                    ZenlerenLog.debug("MultiPointController", "dlna call back time : position :   "+ positionTime + " TrackDuration:  "+durationStr);
                    // The two puts store the smaller value as position and the larger as duration.
                    // For example, if position parses to 130 and duration to 120, the map holds
                    // position 120 and duration 130.
                    long durationTime = AppInfo.parseTime(durationStr);
                    map.put("position", positionTime>durationTime ?durationTime:positionTime );
                    map.put("duration", positionTime<=durationTime ?durationTime:positionTime);
                    return map;
                }
            }
        }
        return null;
    }
}
