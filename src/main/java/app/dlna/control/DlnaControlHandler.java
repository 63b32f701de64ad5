/*
 * Drives a DLNA media renderer over UPnP. Messages posted to this handler play, pause, resume,
 * stop, seek and set the volume, and query duration, position, transport state and volume
 * information. Each does so by posting a control action on the renderer's AVTransport or
 * RenderingControl service, or through AvTransportController. Results leave through
 * PlaybackCallback.onResult as a numeric code plus a value, for example 1 or 13 after a play, 6
 * for position and 7 for duration. State carries across messages: the play case stores the player
 * info and resets the duration retry counter, and the position case later uses that info to queue
 * a single seek message back onto this same handler. device and callback are never assigned in
 * this class, and a null device makes most cases log and return without any result.
 */
package app.dlna.control;

import android.content.ContentResolver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.LelinkPlayerInfo;

import sdk.util.AppInfo;
import zenleren.device.DeviceInfo;
import app.log.upload.ZenlerenLog;
import app.upnp.util.DidlBuilder;
import app.upnp.core.Action;
import app.upnp.core.Argument;
import app.upnp.core.Device;
import app.upnp.core.Service;
import app.upnp.util.UrlFormatter;

import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Runs DLNA control calls on the looper it is given, selected by msg.what. Each case reads the
 * current device into a local variable and reports the outcome through callback.
 */
public class DlnaControlHandler extends Handler {

  /**
   * Counts duration retries shared across recursive refreshMediaDuration calls; only the play case
   * (what 2) resets it to 0, so after three failed retries a later what 9 gets no retries until
   * the next play.
   */
  public int retryCount;
  /**
   * Its deviceUdn is passed to every postControlAction in this class, and it also performs play,
   * seek, volume and position calls itself.
   */
  public AvTransportController config;
  /**
   * Receives every result; each case checks it for null, so with no callback the actions still run
   * but nothing is reported.
   */
  public PlaybackCallback callback;
  /** The id of the cast in progress, which the player gives each start. */
  public String resourceId;
  /**
   * Target renderer, read once at the start of each case; it is never assigned in this class.
   */
  public Device device;
  /**
   * Set by the play case and read by the position case (what 8), which clears it or zeroes its e
   * once the seek message has been queued.
   */
  public LelinkPlayerInfo playerInfo;
  public String mediaUrl;
  /**
   * Last duration parsed by refreshMediaDuration, in seconds, and 0 when the query or the parse
   * fails.
   */
  public int mediaDuration;

  /**
   * config starts out null, so each new handler builds its own controller from the shared control
   * point.
   */
  public DlnaControlHandler(Looper looper) {
    super(looper);
    if (config == null)
      config = new AvTransportController(DeviceInfo.getInstance().getControlPoint());
  }

  /**
   * Converts "H:M:S" or "M:S" to seconds: "01:02:03" gives 3600 + 120 + 3 = 3723 and "02:30" gives
   * 150. Any other number of colon-separated parts, and null or empty input, give 0.
   */
  public static int parseDuration(String durationStr) {
    if (TextUtils.isEmpty(durationStr))
      return 0;
    int durationSec = 0;
    String[] durataions = durationStr.split(":");
    try {
      if (durataions.length == 3) {
        durationSec = durationSec +
                Integer.parseInt(durataions[0]) * 60 * 60;
        durationSec = durationSec +
                Integer.parseInt(durataions[1]) * 60;
        durationSec = durationSec +
                Integer.parseInt(durataions[2]);


      } else if (durataions.length == 2) {
        durationSec = durationSec +
                Integer.parseInt(durataions[0]) * 60;
        durationSec = durationSec +
                Integer.parseInt(durataions[1]);
      }
    } catch (NumberFormatException e) {
      // Parts summed before the bad one are kept: "01:xx:03" returns 3600, because the hour part
      // was added before the parse failed.
      ZenlerenLog.error("DLNAControlHandler", e);
    }
    return durationSec;
  }

  /**
   * 刷新影片总时长
   */
  public final synchronized void refreshMediaDuration(final Device device) {
    if (device == null) {
      ZenlerenLog.warn("DLNAControlHandler",
              "getMediaDuration device is null");
      return;
    }

    String durationStr = null;
    Service service = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
    if (service != null) {
      Action action = service.getAction("GetMediaInfo");
      if (action != null) {
        Argument instanceId = action.getArgument("InstanceID");
        if (instanceId != null) {
          instanceId.setValue("0");
        }
        // The duration string is read only when the post succeeds, so a failed post leaves it null
        // and counts as a failure below.
        if (action.postControlAction(config.deviceUdn)) {
          durationStr = action.getArgumentValue("MediaDuration");
        }
      }
    }
    // A reply such as "NOT_IMPLEMENTED" has no colon, so it parses to 0 and also takes the retry
    // path.
    mediaDuration = parseDuration(durationStr);
    ZenlerenLog.info("DLNAControlHandler", "Get media duration and the value is " + mediaDuration);
    /**
     * 返回时长异常，进行重试操作；最多重试3次
     */
    if (TextUtils.isEmpty(durationStr) ||
            "NOT_IMPLEMENTED".equals(durationStr) ||
            mediaDuration <= 0) {
      try {
        ZenlerenLog.warn("DLNAControlHandler",
                "Get media duration failed, retry later."
                        + "Duration:" + durationStr + "intLength:" + mediaDuration);
        // Retries recursively at once, with no delay; the method is synchronized and Java locks
        // are reentrant, so the nested call does not deadlock.
        if (retryCount < 3) {
          retryCount++;
          refreshMediaDuration(device);
        }
      } catch (Exception e) {
        ZenlerenLog.error("DLNAControlHandler", e);
      }


    }
    // Fires once per attempt, innermost first. Because it reads the field after the recursion,
    // every attempt in one chain reports the final value: a 0 followed by a retry that gets 3723
    // produces two code-7 results, both 3723.
    if (callback != null) {
      callback.onResult(
              7,
              mediaDuration);
    }


  }

  /**
   * 获取目标当前播放状态
   */
  public final synchronized String getTransportState(Device device) {
    if (device == null) {
      ZenlerenLog.warn("DLNAControlHandler", "getTransportState device is null");
      // A null device returns "" with no callback, while a failed query returns null and is still
      // reported as code 11.
      return "";
    }
    String transportState = null;
    Service service = device.getService("urn:schemas-upnp-org:service:AVTransport:1");
    if (service != null) {
      Action action = service.getAction("GetTransportInfo");
      if (action != null) {
        Argument instanceId = action.getArgument("InstanceID");
        if (instanceId != null) {
          instanceId.setValue("0");
        }
        if (action.postControlAction(config.deviceUdn)) {
          transportState = action.getArgumentValue("CurrentTransportState");
        }
      }
    }
    ZenlerenLog.info("DLNAControlHandler", "Get transportState :" + transportState);
    if (callback != null) {
      callback.onResult(
              11,
              transportState);
    }
    return transportState;
  }


  @Override
  public void handleMessage(Message msg) {
    int what = msg.what;
    switch (what) {
      case 2:
        Device
                playDevice = device;
        LelinkPlayerInfo
                playerInfo1 = (LelinkPlayerInfo) msg.obj;
        // break inside this block leaves the switch and releases the lock, so a null device or
        // empty c ends the play request with no result reported.
        synchronized (DlnaControlHandler.this) {
          this.playerInfo = playerInfo1;
          // Each new play gives refreshMediaDuration a fresh budget of three retries.
          retryCount = 0;
          if (playDevice == null) {
            ZenlerenLog.warn("DLNAControlHandler", "play device is null");

            break;
          }
          if (playerInfo1 != null && !TextUtils.isEmpty(playerInfo1.c)) {
            String title = "DLNA-Video";
            // Strips one trailing '&' and writes the result back into the caller's object, so the
            // shortened value is also what setUriAndPlay receives below.
            if (playerInfo1.c.endsWith("&")) {
              playerInfo1.c = playerInfo1.c.substring(0, playerInfo1.c.length() - 1);
            }
            if (playerInfo1.m != null && !TextUtils.isEmpty(playerInfo1.m.e)) {
              title = URLDecoder.decode(playerInfo1.m.e);
            }
            String playUrl = playerInfo1.c.trim();
            // Stays "0" when f is none of 101, 102 or 103, and is then sent as the metadata
            // unchanged.
            String metaData = "0";
            // 102 builds video DIDL, using the decoded title as item id and title and the
            // formatted, trimmed URL.
            if (playerInfo1.f == 102) {
              DidlBuilder videoBuilder = new DidlBuilder();
              String sid = DeviceInfo.getInstance().sessionId;
              videoBuilder.itemId = title;
              videoBuilder.title = title;
              videoBuilder.parentId = "1";
              videoBuilder.restricted = "0";
              videoBuilder.upnpClass = "object.item.videoItem";
              videoBuilder.protocolInfo = "\"http-get:*:video/mp4:*;DLNA.ORG_OP=01;\" ";
              videoBuilder.url = UrlFormatter.format(playUrl);
              videoBuilder.buildVideo();
              metaData = videoBuilder.toMetaData(false);
            } else if (playerInfo1.f == 103) {
              long imageSize = 0;
              try {
                // The size comes from the file length when d_4 is set and w is null, otherwise
                // from the content resolver stream; any failure leaves it at 0 and is logged.
                if (!TextUtils.isEmpty(playerInfo1.d_4) && playerInfo1.w == null) {
                  imageSize = new File(playerInfo1.d_4).length();
                } else if (playerInfo1.w != null) {
                  ContentResolver cr = AppInfo.getContext().getContentResolver();
                  InputStream inputStream = cr.openInputStream(playerInfo1.w);
                  // InputStream.available() only estimates the bytes readable without blocking, so
                  // this may be smaller than the full content length.
                  imageSize = inputStream.available();

                }
              } catch (Exception e) {
                ZenlerenLog.error("DLNAControlHandler", e);
              }
              DidlBuilder imageBuilder = new DidlBuilder();
              String sid = DeviceInfo.getInstance().sessionId;
              imageBuilder.url = playUrl;
              // The cast to int truncates sizes above Integer.MAX_VALUE.
              imageBuilder.size = (int) imageSize;
              imageBuilder.buildImage();
              metaData = imageBuilder.toMetaData(false);
            } else if (playerInfo1.f == 101) {
              String audioTitle = "DLNA-Audio";
              // Defaults apply per field: only non-empty values in m replace them, and the title
              // and singer are URL-decoded while the album is used as it is.
              String singer = "unkown";
              String album = "";
              if (playerInfo1.m != null) {
                if (!TextUtils.isEmpty(playerInfo1.m.e))
                  audioTitle = URLDecoder.decode(playerInfo1.m.e);
                if (!TextUtils.isEmpty(playerInfo1.m.g))
                  singer = URLDecoder.decode(playerInfo1.m.g);
                if (!TextUtils.isEmpty(playerInfo1.m.h))
                  album = playerInfo1.m.h;
              }
              DidlBuilder audioBuilder = new DidlBuilder();
              String sid = DeviceInfo.getInstance().sessionId;
              audioBuilder.title = audioTitle;
              audioBuilder.artist = singer;
              audioBuilder.album = album;
              audioBuilder.url = UrlFormatter.format(playUrl);
              audioBuilder.buildAudio();
              String value = audioBuilder.toMetaData(false);
              metaData = value;
            }

            ZenlerenLog.debug("DLNAControlHandler", "metaData---> " + metaData);
            // The URI sent is c itself, not the trimmed playUrl; the trimmed copy only goes into
            // the metadata.
            boolean isSuccess = config.setUriAndPlay(playDevice, playerInfo1.c, metaData);
            if (isSuccess) {
              ZenlerenLog.debug("DLNAControlHandler", "play success");
            } else {
              ZenlerenLog.debug("DLNAControlHandler", "play failed");
              // Only video retries, once, with a fixed title and the unformatted URL in the
              // metadata; the second outcome replaces isSuccess.
              if (playerInfo1.f == 102) {
                DidlBuilder videoBuilder = new DidlBuilder();
                String sid = DeviceInfo.getInstance().sessionId;
                videoBuilder.itemId = "DLNA-Video";
                videoBuilder.title = "DLNA-Video";
                videoBuilder.parentId = "1";
                videoBuilder.restricted = "0";
                videoBuilder.upnpClass = "object.item.videoItem";
                videoBuilder.protocolInfo = "\"http-get:*:video/mp4:*;DLNA.ORG_OP=01;\" ";
                videoBuilder.url = playUrl;
                videoBuilder.buildVideo();
                metaData = videoBuilder.toMetaData(false);
                isSuccess = config.setUriAndPlay(playDevice, playerInfo1.c, metaData);
              }
              ZenlerenLog.debug("DLNAControlHandler", "play agin " + isSuccess);
            }
            if (callback != null) {
              // Images report under code 13 and every other kind under code 1.
              if (playerInfo1.f != 103)
                callback.onResult(
                        1,
                        isSuccess);
              else if (playerInfo1.f == 103)
                callback.onResult(
                        13,
                        isSuccess);
            }
          }
        }

        break;
      case 12:
        if (callback != null)
          callback.onResult(14, msg);
        break;
      case 8:
        ZenlerenLog.debug("DLNAControlHandler", "---- start get positionn ---");
        Device
                device1 = device;
        synchronized (DlnaControlHandler.this) {
          if (device1 == null) {
            ZenlerenLog.debug("DLNAControlHandler", "getPositionInfo device is null");
            break;
          }
          try {
            HashMap<String, Long> info = config.getPositionInfo(device1);
            if (callback != null && info != null) {
              ZenlerenLog.debug("DLNAControlHandler", "Get position info and the value is " + info.size());
              // Seek to the requested start position once the media reports a duration
              if (playerInfo != null && playerInfo.e > 0 && info.get("duration") > 0) {
                Message message = Message.obtain();
                message.what = 7;
                // The seek case formats arg1 with AppInfo.formatTime, so e = 90 becomes 90000
                // here; sendMessage queues it behind the current message on the same looper.
                message.arg1 = playerInfo.e * 1000;
                DlnaControlHandler.this.sendMessage(message);
                ZenlerenLog.debug("DLNAControlHandler", "start seek to startPosition : " + playerInfo.e);
                // Clearing playerInfo makes later polls skip this block, so the start seek is
                // queued only once.
                playerInfo = null;
              }
              callback.onResult(6, info);
            } else {
              // When the position query returns null, the seek is still attempted; zeroing e
              // afterwards stops later polls from queuing it again.
              if (info == null && playerInfo != null && playerInfo.e > 0) {
                ZenlerenLog.debug("DLNAControlHandler", "-- send seek to startPosition msg --");
                Message message = Message.obtain();
                message.what = 7;
                message.arg1 = playerInfo.e * 1000;
                playerInfo.e = 0;
                DlnaControlHandler.this.sendMessage(message);
              } else {
                ZenlerenLog.debug("DLNAControlHandler", "start seek to startPosition : " + (info == null) + "  " + (callback == null));
              }
            }
          } catch (Exception e) {
            ZenlerenLog.error("DLNAControlHandler", e);
          }
        }
        break;
      case 3:
        Device
                pauseDevice = device;
        boolean pauseSuccess = false;
        synchronized (DlnaControlHandler.this) {
          if (pauseDevice == null) {
            ZenlerenLog.warn("DLNAControlHandler", "pause device is null");
            break;
          }
          Service service = pauseDevice.getService("urn:schemas-upnp-org:service:AVTransport:1");
          if (service != null) {
            Action action = service.getAction("Pause");
            if (action != null) {
              // Pause is posted directly on the AVTransport service; a missing service or action
              // reports false.
              action.setArgumentValue("InstanceID", 0);
              pauseSuccess = action.postControlAction(config.deviceUdn);
            }
          }
          ZenlerenLog.debug("DLNAControlHandler", "pause isSucess-->" + pauseSuccess);
          if (callback != null)
            callback.onResult(2,
                    pauseSuccess);
        }
        break;
      case 5:
        Device
                resumeDevice = device;
        boolean resumeSuccess = false;
        synchronized (DlnaControlHandler.this) {
          if (resumeDevice == null) {
            ZenlerenLog.warn("DLNAControlHandler", "resume device is null");
            break;
          }
          // Resume goes through the controller's play rather than a direct action post.
          resumeSuccess = config.play(resumeDevice);
          if (callback != null)
            callback.onResult(
                    3,
                    resumeSuccess);
        }
        break;
      case 6:
        Device
                stopDevice = device;
        boolean stopSuccess = false;
        synchronized (DlnaControlHandler.this) {
          if (stopDevice == null) {
            ZenlerenLog.warn("DLNAControlHandler", "stop device is null");
            break;
          }
          Service service = stopDevice.getService("urn:schemas-upnp-org:service:AVTransport:1");
          if (service != null) {
            Action action = service.getAction("Stop");
            if (action != null) {
              action.setArgumentValue("InstanceID", 0);
              // A missing service or action leaves stopSuccess false, which is still reported
              // under code 4.
              stopSuccess = action.postControlAction(config.deviceUdn);
            }
          }
          if (callback != null)
            callback.onResult(4,
                    stopSuccess);
        }
        break;
      case 7:
        Device seekDevice = device;
        int seekProgress = msg.arg1;
        boolean seekSetSuccess = false;


        synchronized (DlnaControlHandler.this) {

          if (seekDevice == null) {
            ZenlerenLog.warn("DLNAControlHandler", "seek device is null");
            break;
          }
          // seekProgress is the raw arg1; the controller receives the string that
          // AppInfo.formatTime produces from it.
          String strTarget = AppInfo.formatTime(seekProgress);
          ZenlerenLog.info("seek", "seek target p " + strTarget);
          seekSetSuccess = config.seek(seekDevice, strTarget);
          if (seekSetSuccess) {
            ZenlerenLog.info("DLNAControlHandler", "seek success");
          } else {
            ZenlerenLog.info("DLNAControlHandler", "seek failed..");
          }

          if (callback != null)
            callback.onResult(
                    5,
                    seekSetSuccess);
        }
        break;
      case 9:
        // Does not reset retryCount, unlike the play case.
        refreshMediaDuration(device);
        break;
      case 10:
        try {
          Device setVoiceDevice = device;
          // A null obj or a non-numeric string throws here; the catch logs it and no code-12
          // result is sent.
          int voice = Integer.valueOf(msg.obj.toString());
          boolean isSuccess = false;
          synchronized (DlnaControlHandler.this) {
            if (setVoiceDevice == null) {
              ZenlerenLog.warn("DLNAControlHandler", "setVoice device is null");
              break;
            }
            isSuccess = config.setVolume(setVoiceDevice, voice);
            if (callback != null)
              callback.onResult(
                      12,
                      isSuccess ? voice : -1);
          }
        } catch (Exception e) {
          ZenlerenLog.error("DLNAControlHandler", e);
        }
        break;
      case 11:
        getTransportState(device);
        break;
      case 1:
        // Unlike the other device cases, this one runs without taking the handler lock.
        Device volumnDevice = device;
        int maxVolumn = 100;
        String maxVolumnStr;
        if (volumnDevice != null) {
          maxVolumnStr = null;
          Service service = volumnDevice.getService("urn:schemas-upnp-org:service:RenderingControl:1");
          if (service != null) {
            Action action = service.getAction("GetVolumeDBRange");
            if (action != null) {
              Argument instanceId = action.getArgument("InstanceID");
              if (instanceId != null) {
                instanceId.setValue("0");
              }
              Argument channel = action.getArgument("Channel");
              if (channel != null) {
                channel.setValue("Master");
              }
              if (action.postControlAction(config.deviceUdn)) {
                // The max volume is read from the MaxValue output of GetVolumeDBRange; an empty or
                // missing value falls back to 100.
                maxVolumnStr = action.getArgumentValue("MaxValue");
              }
            }
          }
          if (TextUtils.isEmpty(maxVolumnStr)) {
            maxVolumn = 100;
          } else {
            // A non-numeric MaxValue is logged and falls back to 100.
            try {
              maxVolumn = Integer.parseInt(maxVolumnStr);
            } catch (NumberFormatException e) {
              ZenlerenLog.error("DLNAControlHandler", e);
              maxVolumn = 100;
            }
          }
          if (maxVolumn <= 0) {
            ZenlerenLog.debug("DLNAControlHandler", "get Max Volumn Value failed..");
            maxVolumn = 100;
          }
        } else {
          ZenlerenLog.warn("DLNAControlHandler", "getMaxVolumn Device is null");
          // Only a null device reports -1; every query or parse failure reports 100 instead.
          maxVolumn = -1;
        }
        // Three results follow in this order: 10 for max volume, 8 for current volume and 9 for
        // mute. With a null device only code 10 is sent.
        if (callback != null)
          callback.onResult(
                  10,
                  maxVolumn);
        int currentVolumn = 0;
        Device getVoiceDevice = volumnDevice;
        if (getVoiceDevice == null) {
          ZenlerenLog.warn("DLNAControlHandler", "updateVoice device is null");
        } else {
          Service service = getVoiceDevice.getService("urn:schemas-upnp-org:service:RenderingControl:1");
          if (service != null) {
            Action action = service.getAction("GetVolume");
            if (action != null) {
              Argument instanceId = action.getArgument("InstanceID");
              if (instanceId != null) {
                instanceId.setValue("0");
              }
              Argument channel = action.getArgument("Channel");
              if (channel != null) {
                channel.setValue("Master");
              }
              if (action.postControlAction(config.deviceUdn)) {
                Argument volumeArgument = action.getArgument("CurrentVolume");
                if (volumeArgument != null) {
                  String volumnStr = volumeArgument.getValue();
                  try {
                    // A missing CurrentVolume argument or an unparsable value leaves 0, which
                    // differs from the -1 used when the service, action or post fails.
                    currentVolumn = Integer.parseInt(volumnStr);
                  } catch (Exception ignored) {
                  }
                }
              } else {
                currentVolumn = -1;
              }
            } else {
              currentVolumn = -1;
            }
          } else {
            currentVolumn = -1;
          }
          ZenlerenLog.debug("DLNAControlHandler", "currentVoice-->" + currentVolumn);

          if (callback != null) {
            callback.onResult(
                    8,
                    currentVolumn);
          }
          if (currentVolumn == -1) {
            ZenlerenLog.info("DLNAControlHandler", "get current voice failed");
          } else {
            ZenlerenLog.info("DLNAControlHandler", "get current voice success");
          }
        }
        String muteStatus = null;
        Device muteDevice = volumnDevice;
        if (muteDevice == null) {
          ZenlerenLog.warn("DLNAControlHandler", "getMute device is null");
        } else {
          Service service = muteDevice.getService("urn:schemas-upnp-org:service:RenderingControl:1");
          if (service != null) {
            Action action = service.getAction("GetMute");
            if (action != null) {
              Argument instanceId = action.getArgument("InstanceID");
              if (instanceId != null) {
                instanceId.setValue("0");
              }
              Argument channel = action.getArgument("Channel");
              if (channel != null) {
                channel.setValue("Master");
              }
              // The post's result is ignored, and CurrentMute is read regardless of whether it
              // succeeded.
              action.postControlAction(config.deviceUdn);
              muteStatus = action.getArgumentValue("CurrentMute");
            }
          }
          if (muteStatus == null) {
            ZenlerenLog.info("DLNAControlHandler", "get mute failed...");
          } else {
            ZenlerenLog.info("DLNAControlHandler", "get mute success");
          }
          if (callback != null)
            callback.onResult(9, muteStatus);
        }
        break;
      default:
        break;
    }
    // Runs after every case, including those that exited early through break.
    super.handleMessage(msg);
  }
}
