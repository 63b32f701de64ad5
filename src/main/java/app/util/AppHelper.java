/*
 * Static helpers shared across the app. They cover image loading with Glide, request parameters
 * and the stored user kept in MMKV, a side dialog and WeChat sharing, size, phone and date
 * formatting, and file operations on the download folders. The signed-in state rests on two MMKV
 * keys that saveUser and clearUser keep together: KEY_USER holds the user as JSON, and KEY_TOKEN
 * holds its token, which commonParams adds to every request map. The two Observable helpers defer
 * their work until subscription, so callers choose the thread.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.ad.xxx.mainapp.R;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import app.base.BaseApplication;
import app.data.timing.TimestampHolder;
import app.ucenter.common.LogoBitmapTask;
import io.reactivex.Observable;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * The app's shared static helpers (the members that the decompiled code calls on the merged helper
 * bag AppCompatDelegateImpl.j_2 / AppCompatDelegateImpl.AppUtils), written once.
 */
public final class AppHelper {
    /** MMKV key of the signed-in user's token. */
    public static final String KEY_TOKEN = "token";

    private AppHelper() {
    }

    /** Loads an image URL into the view with corners rounded by radiusDp (j_2.M0). */
    public static void loadImage(Context context, String url, ImageView imageView, int radiusDp) {
        // CenterCrop runs before RoundedCorners, so the image fills the view first and the corners
        // are cut from the cropped result; radiusDp is converted to pixels for the device's
        // density.
        Glide.with(context).load(url)
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(radiusDp)))
                .into(imageView);
    }

    /** Loads a drawable resource into the view with corners rounded by radiusDp (j_2.L0). */
    public static void loadImage(Context context, int resId, ImageView imageView, int radiusDp) {
        Glide.with(context).load(resId)
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(radiusDp)))
                .into(imageView);
    }

    /** Adds the parameters every request carries (j_2.p0): the platform and, when signed in, the token. */
    public static Map<String, Object> commonParams(Map<String, Object> params) {
        // Fills the caller's map in place and returns that same map; an existing platform entry is
        // overwritten.
        params.put("platform", "android");
        String token = MMKV.defaultMMKV().decodeString(KEY_TOKEN, "");
        // A signed-out user has an empty stored token, so no token key is added and any token the
        // caller put in stays as it was.
        if (!TextUtils.isEmpty(token)) {
            params.put(KEY_TOKEN, token);
        }
        return params;
    }

    /** The site's address, a setting (string resource site_url). */
    public static String siteUrl() {
        // Reads through the application context, so no activity is needed.
        return BaseApplication.appContext.getString(R.string.site_url);
    }

    /** The QR code of the site URL with the logo in its middle, sizeDp wide (j_2.x0). */
    public static Observable<Bitmap> logoQrCode(Context context, int sizeDp) {
        // fromCallable defers the task until subscription and then emits its single result or
        // error.
        return Observable.fromCallable(new LogoBitmapTask(sizeDp, context));
    }

    /**
     * A side panel around view (j_2.f0): a dialog without title on a transparent background,
     * at the right edge, as high as the screen. It is built, not shown.
     */
    public static Dialog sideDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window can be null, in which case the dialog keeps its default look and size.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.END);
            // The width wraps the content while the height fills the screen, giving a full-height
            // strip at the end edge.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    /**
     * Shares the app's site to WeChat (j_2.n1) through the WeChat OpenSDK: to a friend, or to
     * Moments when timeline is true; the app id is the setting wechat_app_id. Without WeChat on the
     * device it says so.
     */
    public static void shareToWeChat(Activity activity, boolean timeline) {
        String appId = activity.getString(R.string.wechat_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
        // The app id is registered with WeChat before the install check and the request.
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信");
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = siteUrl();
        WXMediaMessage message = new WXMediaMessage(page);
        // The title is the app's label from the package manager.
        message.title = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction string differ between requests.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** MMKV key of the signed-in user, as JSON. */
    public static final String KEY_USER = "user";

    /** The stored user, or null when nobody is signed in. */
    public static TimestampHolder storedUser() {
        String json = MMKV.defaultMMKV().decodeString(KEY_USER, "");
        // An empty or missing value means signed out; otherwise Gson rebuilds the TimestampHolder
        // from the JSON.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, TimestampHolder.class);
    }

    /** Stores the user; its token becomes the one every request carries. */
    public static void saveUser(TimestampHolder user) {
        MMKV.defaultMMKV().encode(KEY_USER, new Gson().toJson(user));
        // The token key is written only when the user carries a non-empty token.
        if (!TextUtils.isEmpty(user.token)) {
            MMKV.defaultMMKV().encode(KEY_TOKEN, user.token);
        }
    }

    /** Forgets the signed-in user and its token. */
    public static void clearUser() {
        // Both keys are removed, so commonParams stops adding the token at once.
        MMKV.defaultMMKV().removeValueForKey(KEY_USER);
        MMKV.defaultMMKV().removeValueForKey(KEY_TOKEN);
    }

    /** Whether the user is a signed-in one, that is one with a token (j_2.Q / AppUtils.isLoggedIn). */
    public static boolean isLoggedIn(TimestampHolder user) {
        // A stored user without a token counts as signed out.
        return user != null && !TextUtils.isEmpty(user.token);
    }

    /** The phone number with its middle four digits masked: 138****5678 (AppUtils.formatPhone). */
    public static String formatPhone(String phone) {
        // Null gives "", and anything shorter than 7 characters is returned as it is.
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        // The mask goes between the first three and the last four characters, so an 11-digit
        // number loses its middle four and longer input loses more.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The size in bytes of the files under dir; 0 for a missing one (AppUtils.getFolderSize). */
    public static long getFolderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        // A plain file returns its own length, which is also the base case of the recursion.
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or for an unreadable folder, which then adds 0.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getFolderSize(file);
            }
        }
        return size;
    }

    /** A size as text: "0 KB", "12.50 KB", "3.20 MB", "1.05 GB" (AppUtils.formatSize). */
    public static String formatSize(long bytes) {
        // Zero and negative sizes both show as "0 KB".
        if (bytes <= 0) {
            return "0 KB";
        }
        // Example: 1536 bytes give 1.5 KB, shown as "1.50 KB"; 5242880 bytes give 5120 KB, so the
        // MB branch shows "5.00 MB".
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            // Locale.ROOT keeps the dot as the decimal separator whatever the device language.
            return String.format(Locale.ROOT, "%.2f KB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.ROOT, "%.2f MB", mb);
        }
        return String.format(Locale.ROOT, "%.2f GB", mb / 1024.0);
    }

    /** A time (ms) as its date, yyyy-MM-dd (j_2.C). */
    public static String formatDate(long time) {
        // The pattern keeps only the calendar day, so times within one day give the same text.
        return TimeUtils.millis2String(time, "yyyy-MM-dd");
    }

    /** Saves the bitmap to the photo album as a PNG; false when it could not (j_2.W0). */
    public static boolean saveToAlbum(Context context, Bitmap bitmap) {
        // save2Album returns null when saving fails, which becomes false.
        return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null;
    }

    /** The folder under the app's storage that downloads go to, one folder per video (a setting). */
    public static final String DOWNLOAD_DIR = "download";
    /** The folder under the app's storage that the old version downloaded to (a setting). */
    public static final String OLD_DOWNLOAD_DIR = "xbvideo_old";

    /** The download root: <app files>/download. */
    public static File downloadRoot(Context context) {
        // Lies inside the app's internal storage from getFilesDir.
        return new File(context.getFilesDir(), DOWNLOAD_DIR);
    }

    /** The old version's download root, whose folders the old-version screen lists. */
    public static File oldDownloadRoot(Context context) {
        return new File(context.getFilesDir(), OLD_DOWNLOAD_DIR);
    }

    /** Deletes the file, or the folder with all it holds (j_2.h0); true when nothing is left. */
    public static boolean deleteRecursively(File file) {
        // Children are deleted first because a folder can only be deleted once empty; a plain file
        // has null children and skips the loop.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Counts as success when the file is already gone, so deleting a missing path returns
        // true.
        return file.delete() || !file.exists();
    }

    /** The free space of the download storage as the list screens show it (j_2.y0), e.g. "剩余空间：1.2GB". */
    public static Observable<String> freeSpaceText() {
        // Runs on subscription, reading the free space at that moment rather than when the
        // Observable is built.
        return Observable.fromCallable(() -> {
            File root = downloadRoot(BaseApplication.appContext);
            // Before the first download the folder may not exist, so the free space of its parent,
            // the app files folder, is measured instead.
            File existing = root.exists() ? root : root.getParentFile();
            // byte2FitMemorySize picks the unit and keeps one decimal place.
            return "剩余空间：" + ConvertUtils.byte2FitMemorySize(FileUtils.getFsAvailableSize(existing.getAbsolutePath()), 1);
        });
    }
}
