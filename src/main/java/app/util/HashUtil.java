/*
 * Static helpers covering several unrelated jobs: per-config string storage through
 * TncConfigManager, MD5 hex digests, AES string encryption, theme attribute lookup, locale-aware
 * date formatting, argument checks, cache-directory and zip file handling, plist format sniffing,
 * a combinatorial counter, process and network queries, HTTP method rules, and Material animation
 * and shape helpers. Most methods stand alone, but a few form chains. encrypt and decrypt share
 * swapHalves and a fixed "3"+key+IV+ciphertext layout, and wrapEncryptedMessage builds on encrypt.
 * formatSmartDate picks between the two locale formatters, unzip drives extractEntry and
 * ensureDirectoryExists, and countValidSequences relies on combinations. Shared mutable state is
 * limited to the static fields: logger, cacheInitialized, currentProcessName and the two lazily
 * filled cipher transformation names.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.danikula.videocache.HttpProxyCacheDebuger;
import com.dd.plist.NSObject;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import sdk.util.AppInfo;
import app.common.FileComparator;
import app.common.HexEncoder;
import app.common.ResultCallback;
import app.common.TraceLog;
import app.core.Logger;
import app.core.cache.CacheManager;
import app.core.cache.Caches;
import app.core.cache.key.CacheKeys;
import app.network.log.DebugLog;
import app.network.tnc.TncConfigManager;
import app.video.log.VideoLog;
import device.soap.SoapDocument;
import device.soap.SoapElement;
import device.util.LogUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.HttpUrl;

import org.json.JSONObject;
import org.xml.sax.SAXException;

import sample.widget.SideTextView;

public final class HashUtil {
	/**
	 * Stays null until something assigns it; while it is null, logMessage drops every message.
	 */
	public static Logger logger;
	/**
	 * Volatile, so a value set on one thread is seen by getCachedImageStream on another; while
	 * false, that method always returns null.
	 */
	public static volatile boolean cacheInitialized;
	/**
	 * Filled lazily by isMainProcess; once it holds a non-empty name, later calls reuse it and
	 * skip every lookup.
	 */
	public static String currentProcessName;
	public static SoapDocument soapDocument;

	/**
	 * Only cipher 1 produces an entry, keyed "tnc_config" + configId (for example "tnc_config7"
	 * for configId 7). Any other cipher passes an empty map to putAll. Every exception, including
	 * one from getConfig, is swallowed, so callers get no sign of failure.
	 */
	public static void saveMultiProcessData(Context context, int cipher, String info, int configId) {
		try {
			Map<String, String> data = new LinkedHashMap<>();
			switch (cipher) {
			case 1:
				data.put("tnc_config" + configId, info);
				break;
			}
			DebugLog.print("MultiProcessFileUtils", "saveData = " + info);
			// A config without a dataStore silently stores nothing.
			if (TncConfigManager.getInstance().getConfig(configId).dataStore != null) {
				TncConfigManager.getInstance().getConfig(configId).dataStore.putAll(context, data);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads back the key that saveMultiProcessData writes for cipher 1. Any other cipher, a
	 * missing dataStore or any exception yields an empty string.
	 */
	public static String getMultiProcessData(Context context, int cipher, int configId) {
		String info = "";
		switch (cipher) {
		case 1:
			try {
				if (TncConfigManager.getInstance().getConfig(configId).dataStore != null) {
					info = TncConfigManager.getInstance().getConfig(configId).dataStore
							.getString(context, "tnc_config" + configId, "");
				}
			} catch (Exception e) {
				info = "";
			}
			break;
		}

		// info is declared String, so this test fails only when the store returned null; that case
		// becomes "".
		if (info instanceof String)
			return String.valueOf(info);
		return "";
	}

	/**
	 * Downscales only when both targets are strictly smaller than the source. The axes are scaled
	 * independently, so the aspect ratio can change. For example, 200x100 to 100x50 scales by 0.5
	 * on both axes, while a target of 100x150 returns the input unchanged. Non-positive targets
	 * also return the input. Any Throwable, such as a null bitmap or an out-of-memory error, is
	 * logged and gives null.
	 */
	public static Bitmap scaleBitmap(Bitmap b, int width, int height) {
		if (width <= 0 || height <= 0) {
			return b;
		}
		try {
			int bw = b.getWidth();
			int bh = b.getHeight();
			if (width < bw && height < bh) {
				Matrix matrix = new Matrix();
				matrix.postScale((float) width / bw, (float) height / bh);
				b = Bitmap.createBitmap(b, 0, 0, bw, bh, matrix, true);
			}
			return b;
		} catch (Throwable localThrowable1) {
			TraceLog.printVerbose(localThrowable1.getMessage());
		}
		return null;
	}

	/**
	 * Flag 0 is Base64.DEFAULT. The result is null for empty input, for malformed Base64 (the
	 * exception is swallowed) and whenever BitmapFactory cannot decode the bytes as an image.
	 */
	public static Bitmap decodeBase64Bitmap(String str) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {
			byte[] bitmapArray = Base64.decode(str, 0);
			return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
		} catch (Throwable localThrowable1) {
		}
		return null;
	}

	/**
	 * Keeps the middle 16 of the 32 hex digits, characters 8 through 23. Any result shorter than
	 * 24 characters, such as the "" that toMd5Hex returns for empty input, yields "".
	 */
	public static final String md5Hex16(String paramString) {
		String str = toMd5Hex(paramString);
		if (str.length() >= 24) {
			str = str.substring(8, 24);
			return str;
		}
		return "";
	}

	/**
	 * Builds lowercase hex with two digits per byte. Masking with 0xFF stops sign extension, so
	 * byte -1 becomes "ff" instead of a long negative string, and byte 10 gives "a", which is
	 * padded to "0a". If computeMd5Bytes returns null, reading its length throws; the catch then
	 * turns that into "".
	 */
	public static String toMd5Hex(String paramString) {
		if (TextUtils.isEmpty(paramString)) {
			return "";
		}
		try {
			byte[] bMd = computeMd5Bytes(paramString);
			int c = bMd.length;
			String message = "";
			for (int cursor = 0; cursor < c; cursor++) {
				String str2 = Integer.toHexString(bMd[cursor] & 0xFF);
				if (str2.length() == 1) {
					str2 = "0" + str2;
				}
				message = message + str2;
			}
			return message;
		} catch (Exception localException) {
			LogUtil.logThrowable("EncryptUtil", localException);
			return "";
		}
	}

	/**
	 * Any failure returns null after logging, which toMd5Hex turns into "". That includes a
	 * missing class or method, an exception inside the target, or a result too short for the
	 * diagnostic log.
	 */
	public static byte[] computeMd5Bytes(String paramString) {
		try {
			// 通过反射调用 strToMdHash(String string) 方法获取哈希值
			Class localClass = Class.forName("d.l.d.a.i.c.a");
			Method localMethod = localClass.getMethod("strToMdHash", new Class[] { String.class });
			byte[] arrayOfByte = (byte[]) localMethod.invoke(localClass, new Object[]{paramString});
			// Reads indexes 0 and 15, so a result shorter than 16 bytes throws here and ends up as
			// null.
			Log.i("EncryptUtil", "---------------> " + arrayOfByte[0] + arrayOfByte[15] + "  " + arrayOfByte.length);
			return arrayOfByte;
		} catch (Exception localException) {
			LogUtil.logThrowable("EncryptUtil", localException);
			return null;
		}
	}

	/**
	 * Passing true resolves references through to the final value. The result is null when the
	 * current theme does not define the attribute.
	 */
	public static TypedValue resolveThemeAttribute(Context context, int attrRes) {
		TypedValue typedValue = new TypedValue();
		if (context.getTheme().resolveAttribute(attrRes, typedValue, true)) {
			return typedValue;
		}
		return null;
	}

	public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
		TypedValue typedValue = resolveThemeAttribute(context, attr);
		// Type 18 is TypedValue.TYPE_INT_BOOLEAN. Any other type, or a missing attribute, returns
		// defaultValue; otherwise any non-zero data counts as true.
		return typedValue != null && typedValue.type == 18 ? typedValue.data != 0 : defaultValue;
	}

	/**
	 * Unlike the OrDefault variant, a missing attribute is a hard error. The message names the
	 * component and the attribute's resource name.
	 */
	public static int getThemeAttributeData(Context context, int attr, String attrName) {
		TypedValue typedValue = resolveThemeAttribute(context, attr);
		if (typedValue != null) {
			return typedValue.data;
		} else {
			throw new IllegalArgumentException(String.format(
					"%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
					attrName, context.getResources().getResourceName(attr)));
		}
	}

	public static int getThemeAttributeDataOrDefault(Context context, int attr, int defaultValue) {
		TypedValue typedValue = resolveThemeAttribute(context, attr);
		return typedValue != null ? typedValue.data : defaultValue;
	}

	/**
	 * The view's canonical class name is the component named in the error message.
	 */
	public static int getViewThemeAttributeData(View view, int attr) {
		return getThemeAttributeData(view.getContext(), attr, view.getClass().getCanonicalName());
	}

	/**
	 * A resource id is loaded through AppCompatResources first. The method falls back to the
	 * array's own getDrawable when there is no value, the id is 0, or that lookup returns null.
	 */
	public static Drawable getDrawableFromArray(Context context, TypedArray array, int index) {
		if (array.hasValue(index)) {
			int id = array.getResourceId(index, 0);
			if (id != 0) {
				Drawable d = AppCompatResources.getDrawable(context, id);
				if (d != null) {
					return d;
				}
			}
		}
		return array.getDrawable(index);
	}

	/**
	 * Uses the same lookup order as getDrawableFromArray, reading hasValue and the resource id
	 * from the wrapped TypedArray.
	 */
	public static ColorStateList getColorStateListCompat(Context context, TintTypedArray typedArray, int index) {
		if (typedArray.getWrappedTypeArray().hasValue(index)) {
			int id = typedArray.getWrappedTypeArray().getResourceId(index, 0);
			if (id != 0) {
				ColorStateList csl = AppCompatResources.getColorStateList(context, id);
				if (csl != null) {
					return csl;
				}
			}
		}
		return typedArray.getColorStateList((index));
	}

	/**
	 * Precondition: the input needs at least 7 characters, or setting the mask entries throws
	 * ArrayIndexOutOfBoundsException. Bytes 4, 5 and 6 are XORed with 6, 1 and 1; every other byte
	 * is XORed with 0 and stays the same. The mask index wraps by character count, which matches
	 * the byte index only for single-byte text. For such text, applying the method twice gives
	 * back the input.
	 */
	public static final String xorWithKey(String key) {
		int length = key.length();
		// masks the characters at positions 4 to 6 of the text
		int[] bKey = new int[length];
		bKey[4] = 6;
		bKey[5] = 1;
		bKey[6] = 1;
		byte[] mKey = key.getBytes();
		if (mKey != null && mKey.length != 0 && length != 0) {
			byte[] dataBuffer = new byte[mKey.length];
			for (int i = 0; i < mKey.length; i++) {
				dataBuffer[i] = (byte) (mKey[i] ^ bKey[i % length]);
			}
			mKey = dataBuffer;
		}
		return new String(mKey);
	}

	/**
	 * The output is "3", then the 32 hex digits of the random key as generated, then 16 hex digits
	 * of IV, then the Base64 ciphertext. The actual AES key is swapHalves of the key digits: 32
	 * ASCII bytes, so AES-256. The IV's 16 hex characters give the 16 bytes CBC needs. Empty or
	 * null input is returned unchanged.
	 */
	public static final String encrypt(String cmd) {
		// 如果无数据，跳出
		if (TextUtils.isEmpty(cmd)) return cmd;

		String res = null;

		// 获取秘钥和加密向量
		// 第一步生成随机字符串
		final SecureRandom rnd = new SecureRandom();
		String sKey = null;
		try {
			byte[] arrayBytes = new byte[16];
			rnd.nextBytes(arrayBytes);
			// 第二步转换成 16 进制的字符串
			sKey = HexEncoder.toHexString(arrayBytes);
		} catch (Exception e) {
		}
		// 不是期望的，则置成 null
		if ((sKey == null) || (sKey.length() != 32)) {
			sKey = null;
		}

		// Exchanges the two 16-character halves of the key digits; for example "0123456789abcdef"
		// + "fedcba9876543210" becomes "fedcba9876543210" + "0123456789abcdef". A null key gives
		// null here, which skips encryption below.
		String sRawKey = swapHalves(sKey, 32);

		final SecureRandom rndIV = new SecureRandom();
		String mIV = null;
		try {
			byte[] t1 = new byte[8];
			rndIV.nextBytes(t1);
			mIV = HexEncoder.toHexString(t1);
		} catch (Exception e) {
		}
		if ((mIV == null) || (mIV.length() != 16)) {
			mIV = null;
		}

		if ((sRawKey != null) && (mIV != null)) {
			SecretKeySpec skeySpec = new SecretKeySpec(sRawKey.getBytes(), "AES");
			try {
				Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
				// Mode 1 is Cipher.ENCRYPT_MODE. The IV string's ASCII bytes are used directly as
				// the IV.
				c.init(1, skeySpec, new IvParameterSpec(mIV.getBytes()));
				byte[] encrypted = c.doFinal(cmd.getBytes("utf-8"));
				// Flag 0 is Base64.DEFAULT, which wraps long output with line breaks; decrypt
				// decodes with the same flag.
				res = Base64.encodeToString(encrypted, 0);
			} catch (Throwable t) {
				TraceLog.printError(t.getMessage());
			}
		}

		// The prefix has a fixed length of 1 + 32 + 16 = 49 characters, which is exactly where
		// decrypt slices the text.
		return "3" + sKey + mIV + res;
	}

	/**
	 * Anything empty or shorter than 49 characters is returned unchanged, so plain text passes
	 * through. The leading marker character is not checked.
	 */
	public static final String decrypt(String cyText) {
		if ((TextUtils.isEmpty(cyText)) || (cyText.length() < 49)) {
			return cyText;
		}

		// Swapping the halves of a 32-character string twice restores it, so this recovers the
		// same AES key that encrypt used.
		String sRawKey = swapHalves(cyText.substring(1, 33), 32);
		String mIV = cyText.substring(33, 49);

		if ((mIV == null) || (sRawKey == null)) {
			return cyText;
		}

		String sText = cyText.substring(49);
		// Text of exactly 49 characters has no ciphertext and returns null, not the input.
		if (TextUtils.isEmpty(sText)) return null;

		try {
			final byte[] encrypted = Base64.decode(sText, 0);

			SecretKeySpec skeySpec = new SecretKeySpec(sRawKey.getBytes(), "AES");
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// Mode 2 is Cipher.DECRYPT_MODE. Any failure, such as bad Base64, wrong padding or a
			// malformed key, is logged and yields null.
			c.init(2, skeySpec, new IvParameterSpec(mIV.getBytes()));
			byte[] decrypted = c.doFinal(encrypted);
			return new String(decrypted);
		} catch (Throwable localThrowable1) {
			TraceLog.printError(localThrowable1.getMessage());
		}
		return null;
	}

	@Deprecated
	public static final String decryptAesLegacy(String cyText, String cyKey) {
		String mRecoverText = null;
		if (TextUtils.isEmpty(cyText)) return null;
		try {
			byte[] cyBuffer = Base64.decode(cyText, 0);
			SecretKeySpec skeySpec = new SecretKeySpec(cyKey.getBytes(), "AES");
			if (TextUtils.isEmpty(decryptTransformation)) decryptTransformation = xorWithKey("AES/CBC/PKCS5Padding");
			Cipher c = Cipher.getInstance(decryptTransformation);
			c.init(2, skeySpec);
			byte[] decrypted = c.doFinal(cyBuffer);
			mRecoverText = new String(decrypted);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return mRecoverText;
	}

	/**
	 * Empty until the first decryptAesLegacy call. There is no locking, so concurrent first calls
	 * each compute and store the same value.
	 */
	public static String decryptTransformation;
	/**
	 * Filled the same way by the first encryptAes call.
	 */
	public static String encryptTransformation;

	/**
	 * Mirrors decryptAesLegacy: the transformation is cached in encryptTransformation and the
	 * output is Base64.DEFAULT text. Any exception, including a null key, returns null.
	 */
	public static final String encryptAes(byte[] clearText, String cyKey) {
		String cyText = null;
		try {
			SecretKeySpec skeySpec = new SecretKeySpec(cyKey.getBytes(), "AES");
			if (TextUtils.isEmpty(encryptTransformation)) encryptTransformation = xorWithKey("AES/CBC/PKCS7Padding");
			Cipher c = Cipher.getInstance(encryptTransformation);
			c.init(1, skeySpec);
			byte[] encrypted = c.doFinal(clearText);
			cyText = Base64.encodeToString(encrypted, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return cyText;
	}

	/**
	 * Returns null unless the input length equals keyValue exactly. For example, ("abcd", 4) gives
	 * "cdab". An odd length splits at floor(keyValue / 2), so ("abc", 3) gives "bc" + "a".
	 */
	public static final String swapHalves(String input, int keyValue) {
		if ((input == null) || (input.length() != keyValue)) return null;
		int k = keyValue / 2;
		return input.substring(k, keyValue) + input.substring(0, k);
	}

	public static void logMessage(String tag, String message) {
		// Copying the field to a local first means a concurrent reset to null between the check
		// and the call cannot cause a NullPointerException.
		Logger current = logger;
		if (current != null) {
			current.log(tag, message);
		}
	}

	/**
	 * 获取格式化日期: 如：1月11日 格式会根据语言自适应， 如en_US：Jan 9，zh_CN:1月9日
	 *
	 * @param timeMillis
	 *            毫秒数
	 * @param locale
	 *            国际化
	 * @return 格式化后的时间
	 */
	public static String formatDateMedium(long timeMillis, final Locale locale) {
		// On API 24 and later, the ICU skeleton lets the locale choose the order of month and day,
		// with no year. UTC stops the device time zone from shifting the calendar day.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			android.icu.text.DateFormat skeletonFormat = android.icu.text.DateFormat.getInstanceForSkeleton("MMMd", locale);
			skeletonFormat.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
			return skeletonFormat.format(new Date(timeMillis));
		} else {
			// Older platforms have no skeletons, so the locale's MEDIUM pattern is taken and its
			// year field is cut out.
			DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			SimpleDateFormat format = (SimpleDateFormat) dateFormat;
			String pattern = format.toPattern();
			// A result equal to the pattern length means no year field was found, and the pattern
			// is used unchanged.
			int yearIndex = findDatePatternCharacters(pattern, "yY", 1, 0);
			if (yearIndex < pattern.length()) {
				// Finds the next E, M or d field after the year; when none follows, the comma is
				// also accepted as a boundary in the backward search below.
				int nextIndex = findDatePatternCharacters(pattern, "EMd", 1, yearIndex);
				// Replaces the span between the field before the year and the next field with one
				// space. For en_US "MMM d, y": the year is at index 7, nextIndex is 8 (none
				// after), and the backward search hits 'd' at 4. The slice (5, 8) is ", y",
				// leaving "MMM d " and then "MMM d" after trim.
				pattern = pattern.replace(pattern.substring(
						findDatePatternCharacters(pattern, nextIndex < pattern.length() ? "EMd," : "EMd", -1, yearIndex) + 1, nextIndex), " ").trim();
			}
			format.applyPattern(pattern);
			return format.format(new Date(timeMillis));
		}
	}

	/**
	 * The first position from {@code start}, stepping by {@code increment}, whose character is one of
	 * {@code characters}; quoted text ('...') is skipped. Past either end of the pattern when there is none.
	 */
	private static int findDatePatternCharacters(String pattern, String characters, int increment, int start) {
		int position = start;
		while (position >= 0 && position < pattern.length() && characters.indexOf(pattern.charAt(position)) == -1) {
			// A quote starts literal text: scan to the matching quote, and the step below moves
			// past it. An unterminated quote runs off the end of the pattern.
			if (pattern.charAt(position) == '\'') {
				position += increment;
				while (position >= 0 && position < pattern.length() && pattern.charAt(position) != '\'') {
					position += increment;
				}
			}
			position += increment;
		}
		return position;
	}

	/**
	 * 获取带年份的格式化日期，格式会根据语言自适应
	 *
	 * @param timeMillis
	 *            毫秒数
	 * @param locale
	 *            国际化
	 * @return 格式化后的时间
	 */
	public static String formatDateShort(long timeMillis, final Locale locale) {
		// The skeleton here includes the year, so the locale decides where it goes. Older
		// platforms use the plain MEDIUM date instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			android.icu.text.DateFormat skeletonFormat = android.icu.text.DateFormat.getInstanceForSkeleton("yMMMd", locale);
			skeletonFormat.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
			return skeletonFormat.format(new Date(timeMillis));
		} else {
			DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			return dateFormat.format(new Date(timeMillis));
		}
	}

	public static String formatDate(long timeMillis) {
		// A null format lets the current-year test in formatSmartDate choose the style.
		return formatSmartDate(timeMillis, null);
	}

	/**
	 * A supplied format always wins and uses its own time zone. Otherwise both calendars are in
	 * UTC: a timestamp in the current UTC year gets month and day only, and any other year gets
	 * the form with the year, both in the default locale.
	 */
	public static final String formatSmartDate(long timeMillis, SimpleDateFormat simpleDateFormat) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		c.setTimeInMillis(System.currentTimeMillis());
		Calendar tc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		tc.setTimeInMillis(timeMillis);
		if (null != simpleDateFormat) {
			return simpleDateFormat.format(new Date(timeMillis));
		} else if (c.get(Calendar.YEAR) == tc.get(Calendar.YEAR)) {
			return HashUtil.formatDateMedium(timeMillis, Locale.getDefault());
		} else {
			return HashUtil.formatDateShort(timeMillis, Locale.getDefault());
		}

	}

	public static final void checkArgumentWithMessage(boolean condition, String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	public static final void checkArgument(boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException();
		}
	}

	public static final void checkNotNull(Object checkObj, String message) {
		if (checkObj == null) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Returns its argument so it can be used inline. The NullPointerException message names the
	 * position.
	 */
	@CanIgnoreReturnValue
	public static Object checkElementNotNull(Object element, int index) {
		if (element == null) {
			throw new NullPointerException("at index " + index);
		}
		return element;
	}

	@CanIgnoreReturnValue
	public static Object[] checkElementsNotNull(Object... array) {
		int length = array.length;
		for (int i = 0; i < length; i++) {
			checkElementNotNull(array[i], i);
		}
		return array;
	}

	@CanIgnoreReturnValue
	public static int checkNonNegative(int value, String name) {
		if (value < 0) {
			throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
		}
		return value;
	}

	/**
	 * getBlockSize returns an int, but it is widened to long before the multiply, so large volumes
	 * do not overflow. An empty path or any failure gives 0, and the result is always logged.
	 */
	public static long getAvailableStorageSize(String basePath) {
		long size = 0;
		try {
			if (!(TextUtils.isEmpty(basePath))) {
				android.os.StatFs stat = new android.os.StatFs(basePath);
				long blockSize = stat.getBlockSize();
				size = blockSize * stat.getAvailableBlocks();
			}
		} catch (Throwable localThrowable1) {
		}
		TraceLog.printDebug("MemorySize", "getAvailableSize=" + size + ", " + basePath);
		return size;
	}

	/**
	 * A regular file sitting at the directory path is deleted so the directory can be created. The
	 * mkdirs result is not checked, and the returned ".temp" file itself is not created.
	 */
	public static File getTempFile(String filePath, String fileName) {

		File directory = new File(filePath);
		if (directory.isFile()) {
			directory.delete();
		}
		if (!(directory.exists())) {
			directory.mkdirs();
		}

		return new File(directory, fileName + ".temp");

	}

	/**
	 * Same directory preparation as getTempFile, but the file name is used without a suffix.
	 */
	public static File getFileInDirectory(String filePath, String fileName) {

		File directory = new File(filePath);
		if (directory.isFile()) {
			directory.delete();
		}
		if (!(directory.exists())) {
			directory.mkdirs();
		}

		return new File(directory, fileName);

	}

	/**
	 * An existing directory is a no-op. An existing non-directory, or a failed mkdirs, throws
	 * IOException.
	 */
	public static void requireDirectory(File dir) throws IOException {
		if (dir.exists()) {
			if (!dir.isDirectory()) {
				throw new IOException("File " + dir + " is not directory!");
			}
		} else if (!dir.mkdirs()) {
			throw new IOException(String.format("Directory %s can't be created", dir.getAbsolutePath()));
		}
	}

	/**
	 * With withAppName, "/" + app name + "-" + name is appended. Otherwise name is appended with
	 * no separator, so it must start with "/". For example, "/img" gives <cache>/img, while
	 * withAppName and "img" give <cache>/<app>-img.
	 */
	public static File getInternalCacheDir(Context context, boolean withAppName, String name) {
		String path = context.getCacheDir().getAbsolutePath()
				+ (withAppName ? "/" + AppInfo.getName(context) + "-" + name : name);
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static File getCacheSubDir(Context context, boolean withAppName, String name) {
		// Same path rules as getInternalCacheDir, but rooted at getCachePath, which may be
		// external storage.
		String path = getCachePath(context) + (withAppName ? "/" + AppInfo.getName(context) + "-" + name : name);
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static File getCacheFile(Context context, boolean withAppName, String name, String fileName) {
		// The directory is created if missing; the returned file is not.
		String path = getCachePath(context) + (withAppName ? "/" + AppInfo.getName(context) + "-" + name : name);
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(path, fileName);
	}

	/**
	 * External cache is tried when storage is mounted or not removable. getExternalCacheDir can
	 * still return null, in which case the internal cache is used. An exception from the storage
	 * queries just leaves the internal cache as the choice.
	 */
	public static String getCachePath(Context context) {
		if (context == null) {
			return null;
		}
		boolean useExternal = false;
		try {
			if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
				useExternal = true;
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
		File cacheDir;
		if (useExternal) {
			cacheDir = context.getExternalCacheDir();
		} else {
			cacheDir = null;
		}
		if (cacheDir == null) {
			cacheDir = context.getCacheDir();
		}
		return cacheDir != null ? cacheDir.getPath() : null;
	}

	/**
	 * A missing file is left alone. If setLastModified fails, a zero-length file is deleted and
	 * recreated. A non-empty file has its last byte read and written back in "rwd" mode, which
	 * makes the write synchronous. Errors in that rewrite are swallowed, and only a warning is
	 * logged if the time is still old.
	 */
	public static void touchFile(File file) throws IOException {
		if (!file.exists())
			return;
		TraceLog.printInfo("splashLoadAd", "当文件存在更新文件的修改时间");
		RandomAccessFile r = null;
		long now = System.currentTimeMillis();
		if (!file.setLastModified(now)) {
			long len = file.length();
			if (len == 0L) {
				if ((!(file.delete())) || (!(file.createNewFile())))
					throw new IOException("Error recreate zero-size file " + file);
			} else
				try {
					// rewriting the last byte updates the modification time
					r = new RandomAccessFile(file, "rwd");
					r.seek(len - 1L);
					byte b = r.readByte();
					r.seek(len - 1L);
					r.write(b);
				} catch (Throwable ignored) {
				} finally {
					if (null != r)
						r.close();
				}
			if (file.lastModified() < now)
				TraceLog.printWarn("Files",
						"Last modified date " + new Date(file.lastModified()) + " is not set for file " + file.getAbsolutePath());
		}
	}

	/**
	 * Uses the runtime component type, so a String[] argument yields a real String[] of length len
	 * despite erasure. The cast is unchecked.
	 */
	public static <T> T[] newArrayOfSameType(T[] arrayOfT, int len) {
		return ((T[]) Array.newInstance(arrayOfT.getClass().getComponentType(), len));
	}

	public static NSObject parsePropertyList(byte[] bytes)
			throws PropertyListFormatException, IOException, ParseException, ParserConfigurationException, SAXException {
		// The parser detects the format itself, so detectPropertyListFormat is not needed first.
		return PropertyListParser.parse(bytes);
	}

	/**
	 * Returns 0 for XML, 1 for binary, 2 for ASCII, 10 for no content and 11 for an unknown format.
	 */
	public static int detectPropertyListFormat(InputStream in, int skippedBytes) throws IOException {
		// Marking enough bytes to cover the skipped prefix plus one 1024-byte window lets reset
		// return to the starting position.
		int maxDetectionLength = skippedBytes + 1024;
		if (in.markSupported()) {
			in.mark(maxDetectionLength);
		}
		in.skip(skippedBytes);
		int detectedFormat = 0;
		boolean bom = false;
		int offset = skippedBytes;
		// offset is pre-incremented, so the first pass sees skippedBytes + 1, and each window
		// scans at most 1024 bytes.
		while (++offset <= maxDetectionLength) {
			int nextChar = in.read();

			// Is a BOM at the beginning of the files?
			bom = offset < 3 && (offset == 0 && nextChar == 0xef
					|| bom && (offset == 1 && nextChar == 0xbb || offset == 2 && nextChar == 0xbf));

			// Is a whitespace character?
			if (nextChar != -1 && (nextChar == ' ' || nextChar == '\t' || nextChar == '\r' || nextChar == '\n'
					|| nextChar == '\f' || bom)) {
				continue;
			}

			if (nextChar == -1) {
				return 10;
			}
			// The first non-whitespace byte plus up to 7 more are enough to recognise "bplist". A
			// leading "<" leaves the result 0 (XML); "(", "{" or "/" give 2.
			byte[] buf = new byte[8];
			buf[0] = (byte) nextChar;
			int bytesRead = in.read(buf, 1, 7);
			String magicString = new String(buf, 0, bytesRead).trim();

			if (magicString.length() == 0) {
				detectedFormat = 10;
			} else if (magicString.startsWith("bplist")) {
				detectedFormat = 1;
			} else if (magicString.startsWith("(") || magicString.startsWith("{") || magicString.startsWith("/")) {
				detectedFormat = 2;
			} else if (!magicString.startsWith("<")) {
				detectedFormat = 11;
			}
			// Rewinding means the caller can parse the stream from where the mark was set.
			if (in.markSupported()) {
				in.reset();
			}
			return detectedFormat;
		}
		// A whole window of whitespace rewinds and recurses with skippedBytes set to the old
		// limit, so the scan continues in the next 1024-byte window.
		in.reset();
		return detectPropertyListFormat(in, maxDetectionLength);
	}

	/**
	 * Reads 2048-byte chunks until end of stream. It blocks until then and does not close the
	 * stream, which the caller still owns.
	 */
	public static byte[] readAllBytes(InputStream ins) throws IOException {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		int buff_size = 2048;
		int count = -1;
		byte[] buff = new byte[buff_size];
		while ((count = ins.read(buff, 0, buff_size)) != -1) {
			bout.write(buff, 0, count);
		}
		return bout.toByteArray();
	}

	/**
	 * Null is ignored. Checked exceptions such as IOException are swallowed, but runtime
	 * exceptions are rethrown.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (RuntimeException rethrown) {
			throw rethrown;
		} catch (Exception e) {
		}
	}

	/**
	 * On API 28 and lower with mounted storage, it tries Android/data/<package>/cache on external
	 * storage. If that cannot be created, it warns and falls back to the internal cache, with a
	 * fixed /data/data path as the last resort. The returned "video-cache" subdirectory is not
	 * created here.
	 */
	public static File getVideoCacheDir(Context context) {
		String state = "";
		try {
			state = Environment.getExternalStorageState();
		} catch (NullPointerException exception) {
		}
		File appCacheDir = null;
		if (Environment.MEDIA_MOUNTED.equals(state) && Build.VERSION.SDK_INT <= 28) { // Android 9 Build.VERSION_CODES.P
			File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
			File externalCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
			if (!externalCacheDir.exists() && !externalCacheDir.mkdirs()) {
				HttpProxyCacheDebuger.printfWarning("HttpProxyCacheDebuger", "Unable to create external cache directory");
			} else {
				appCacheDir = externalCacheDir;
			}
		}
		if (appCacheDir == null) {
			appCacheDir = context.getCacheDir();
		}
		if (appCacheDir == null) {
			String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
			HttpProxyCacheDebuger.printfWarning("HttpProxyCacheDebuger", "Can't define system cache directory! '" + cacheDirPath
					+ "%s' will be used.");
			appCacheDir = new File(cacheDirPath);
		}
		return new File(appCacheDir, "video-cache");
	}

	/**
	 * Computes C(n, k) with int arithmetic. k becomes the larger of k and n-k, and small the
	 * smaller, so the loop runs only small times. Each pass multiplies by the next factor, then
	 * divides by the next denominator; the division is always exact because C(n, j-1)·(n-j+1) =
	 * j·C(n, j). For example, C(5, 2): small=2, k=3, 5/1=5, 20/2=10. Intermediate products
	 * overflow for larger n.
	 */
	public static int combinations(int n, int k) {
		int small = n - k;
		if (small > k) {
			int large = small;
			small = k;
			k = large;
		}

		int result = 1;
		int denom = 1;
		for (; n > k; n--) {
			result = result * n;
			if (denom <= small) {
				result = result / denom;
				denom++;
			}
		}

		for (; denom <= small; denom++) {
			result = result / denom;
		}
		return result;
	}

	public static final SoapElement createSoapEnvelope() {
		// The envelope binds prefix "s" to the SOAP 1.1 envelope namespace and declares SOAP
		// encoding.
		SoapElement root = new SoapElement();
		root.name = "s:Envelope";
		root.setAttribute("xmlns:s", "http://schemas.xmlsoap.org/soap/envelope/");
		root.setAttribute("s:encodingStyle", "http://schemas.xmlsoap.org/soap/encoding/");

		SoapElement body = new SoapElement();
		body.name = "s:Body";
		// The body is returned empty; callers add their payload to it.
		root.addChild(body);

		return root;
	}

	/**
	 * Sums all entries, then walks every entry except the last. For each digit value from 1 up to
	 * one below the entry, it adds a binomial count for the remaining total over the remaining
	 * slots, minus corrections for the start bound and the circular case. After each entry, the
	 * total drops by the entry's value. For example, {2,1} with start 0 makes one pass with offset
	 * 2: C(1,0)=1, minus 1 because 2 > 0, so the result is 0. Empty and single-entry arrays return
	 * 0.
	 */
	public static int countValidSequences(int[] array, int start, boolean isCirclar) {
		int totalCount = 0;
		for (int value : array) {
			totalCount = value + totalCount;
		}
		int countBlock = array.length;
		int blocks = 0;
		int counts = 0;
		int depth = 0;
		while (true) {
			int lastBlock = countBlock - 1;
			if (blocks >= lastBlock) {
				return counts;
			}
			int mask = 1 << blocks;
			// depth gains this entry's bit before its digit loop and loses it after each pass. So
			// the first digit of every entry skips the circular correction, and an entry whose
			// loop never runs leaves its bit set, blocking the correction for all later entries.
			depth |= mask;
			int digit = 1;
			while (digit < array[blocks]) {
				int offset = totalCount - digit;
				int space = countBlock - blocks;
				// blank is the number of slots left after this one and the last one; it is the k
				// of the basic count.
				int blank = space - 2;

				// Basic equation
				int typeUnits = combinations(offset - 1, blank);

				if (isCirclar && depth == 0) {
					int rest = space - 1;
					if (offset - rest >= rest) {
						typeUnits -= combinations(offset - space, blank);
					}
				}

				// 求解非首非尾
				// Sub Non-zero head&&tail;
				if (space - 1 > 1) {
					int hl = 0;
					// With at least three slots remaining, hl sums C(offset-dimension-1, space-3)
					// for each dimension above start. It is subtracted once per remaining entry
					// before the last.
					for (int dimension = offset - blank; dimension > start; dimension--) {
						int tail = offset - dimension - 1;
						hl = combinations(tail, space - 3) + hl;
					}
					typeUnits = (typeUnits - (lastBlock - blocks) * hl);
				} else {
					// With exactly two slots left, only a single arrangement can break the start
					// bound, so at most one is subtracted.
					if (offset > start) {
						typeUnits = (typeUnits - 1);
					}
				}

				counts += typeUnits;
				digit++;
				depth &= ~mask;
			}
			// After the loop, digit equals the entry's value whenever that is at least 1, so the
			// remaining total shrinks by exactly what this entry used.
			totalCount -= digit;
			blocks++;
		}
	}

	public static boolean isListEmpty(List<?> list) {
		// Treats null the same as an empty list.
		return list == null || list.size() == 0;
	}

	public static boolean isListNotEmpty(List<?> list) {
		return !isListEmpty(list);
	}

	/**
	 * Writes each file through bos, which wraps zipOut. The flush after each file is what puts the
	 * buffered bytes into the current entry before the next putNextEntry. An empty directory gets
	 * an entry ending in "/" so it survives in the archive. Each call catches its own exceptions,
	 * so one unreadable file is logged and its siblings are still added.
	 */
	public static void addFileToZip(ZipOutputStream zipOut, BufferedOutputStream bos, File file, String memoryName) {
		try {
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files.length == 0) {// 空目录
					zipOut.putNextEntry(new ZipEntry(memoryName + "/"));
				} else {
					for (int i = 0; i < files.length; i++) {
						addFileToZip(zipOut, bos, files[i], memoryName + "/" + files[i].getName());
					}
				}

			} else {

				zipOut.putNextEntry(new ZipEntry(memoryName));
				FileInputStream fis = new FileInputStream(file);
				BufferedInputStream bis = new BufferedInputStream(fis);
				int data = 0;
				while ((data = bis.read()) != -1) {
					bos.write(data);
				}
				bos.flush();
				try {
					bis.close();
				} catch (Exception e) {
					LogUtil.logThrowable("FileUtil", e);
				}
				try {
					fis.close();
				} catch (Exception e) {
					LogUtil.logThrowable("FileUtil", e);
				}

			}
		} catch (Exception e) {
			LogUtil.logThrowable("FileUtil", e);
		}
	}

	public static void zipDirectory(String dirPath, String zipFilePath) {

		FileOutputStream fos = null;
		ZipOutputStream zipOut = null;
		BufferedOutputStream bos = null;
		try {
			fos = new FileOutputStream(new File(zipFilePath));
			zipOut = new ZipOutputStream(fos);
			bos = new BufferedOutputStream(zipOut);
			File srcFile = new File(dirPath);
			// Entry names start with the source directory's own name, so the archive unpacks into
			// a folder of that name.
			addFileToZip(zipOut, bos, srcFile, srcFile.getName());
		} catch (Exception e) {
			LogUtil.logThrowable("FileUtil", e);
		} finally {

			// Closing bos flushes and closes zipOut, which writes the archive's central directory;
			// the later closes of zipOut and fos repeat that close.
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e1) {
					LogUtil.logThrowable("FileUtil", e1);
				}
			}
			if (zipOut != null) {
				try {
					zipOut.close();
				} catch (Exception e) {
					LogUtil.logThrowable("FileUtil", e);
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception e1) {
					LogUtil.logThrowable("FileUtil", e1);
				}
			}
		}

	}

	/**
	 * A missing file or any read error gives "". The bytes are decoded as UTF-8.
	 */
	public static String readFileToString(String path) {
		LogUtil.logInfo("FileUtil", "file2String");
		File file = new File(path);
		String result = "";
		if (!file.exists()) {
			LogUtil.logWarn("FileUtil", path + " is not exist: ");
			return "";
		}
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			// The buffer is sized from available() and filled by a single read.
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			result = new String(buffer, "UTF-8");
		} catch (Exception e) {
			LogUtil.logThrowable("FileUtil", e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					LogUtil.logThrowable("FileUtil", e);
				}
			}
		}
		return result;
	}

	/**
	 * Children are deleted depth-first because File.delete fails on a non-empty directory.
	 * Failures on children are ignored, and only the final delete's result is returned.
	 */
	public static boolean deleteRecursively(File dirFile) {
		LogUtil.logInfo("FileUtil", "delete dir: " + dirFile.getAbsolutePath());
		if (dirFile.isDirectory()) {
			if (dirFile.isDirectory()) {
				String[] children = dirFile.list();
				if (children != null) {
					for (int i = 0; i < children.length; i++) {
						deleteRecursively(new File(dirFile, children[i]));
					}
				}
			}
		}
		// The directory is now empty so delete it
		return dirFile.delete();
	}

	/**
	 * Null or missing input is a no-op. It never throws, and deletes subdirectories recursively
	 * before the directory itself.
	 */
	public static void deleteQuietly(File file) {
		if (file != null && file.exists()) {
			if (file.isFile()) {
				try {
					file.delete();
				} catch (Throwable e) {
				}
			} else {
				File[] files = file.listFiles();
				if (files != null && files.length > 0) {
					for (File child : files) {
						if (child.isDirectory()) {
							deleteQuietly(child);
						} else {
							try {
								child.delete();
							} catch (Throwable e) {
							}
						}
					}
				}
				try {
					file.delete();
				} catch (Throwable e) {
				}
			}
		}
	}

	/**
	 * Sorts the entries with FileComparator, keeps the first keepCount, and deletes the rest
	 * unless their absolute path is in excludedPaths. keepCount 0 removes everything not excluded.
	 * Subdirectories are deleted with a plain File.delete, which fails silently when they are not
	 * empty. Any Throwable, including a null excludedPaths, is printed and stops the trim.
	 */
	public static void trimDirectory(File dir, int keepCount, Set<String> excludedPaths) {
		if (keepCount < 0) {
			return;
		}
		if (!dir.exists()) {
			return;
		}
		if (dir.isFile()) {
			return;
		}
		try {
			File[] files = dir.listFiles();
			if (files != null && files.length > keepCount) {
				List list = Arrays.asList(files);
				Collections.sort(list, new FileComparator());
				for (int i = keepCount; i < list.size(); i++) {
					if (!excludedPaths.contains(((File) list.get(i)).getAbsolutePath())) {
						((File) list.get(i)).delete();
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Writes length bytes from the start of data at the absolute offset position. The int offset
	 * limits it to the first 2 GiB of the file. A failure is only logged, so the caller cannot
	 * tell whether the write happened.
	 */
	public static void writeAt(RandomAccessFile file, byte[] data, int position, int length, String hash) {
		try {
			file.seek(position);
			file.write(data, 0, length);
			VideoLog.log("VideoFilesUtils", "append:  pisition =", position, "  length =", length, " completed length=",
					position + length, " ", " hash =", hash);
		} catch (Throwable t) {
			t.printStackTrace();
			VideoLog.log("VideoFilesUtils", "append:  pisition =", position, "  length =", length, " ", " hash =", hash,
					t.getMessage());
		}
	}

	/**
	 * True for null, for empty text and for text made only of Character.isWhitespace characters.
	 */
	public static final boolean isBlank(String str) {
		if (str == null) {
			return true;
		}
		int strLen = str.length();
		for (int i = 0; i < strLen; i++) {
			if (!(Character.isWhitespace(str.charAt(i)))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Creates or overwrites targetFile, copying byte by byte through buffered streams. bos is
	 * flushed before the streams close, and any IOException propagates to the caller.
	 */
	public static void copyFile(File sourceFile, File targetFile) throws IOException {
		FileInputStream fis = new FileInputStream(sourceFile);
		BufferedInputStream bis = new BufferedInputStream(fis);
		FileOutputStream fos = new FileOutputStream(targetFile);
		BufferedOutputStream bos = new BufferedOutputStream(fos);
		int data = 0;
		while ((data = bis.read()) != -1) {
			bos.write(data);
		}
		bos.flush();
		bis.close();
		bos.close();
		fos.close();
		fis.close();
	}

	/**
	 * Returns null if either path is blank. Otherwise it returns every target File that extraction
	 * attempted, in archive order.
	 */
	public static List<File> unzip(String zipPath, String desDirectory) throws IOException {
		File zipFile = isBlank(zipPath) ? null : new File(zipPath),
				desDir = isBlank(desDirectory) ? null : new File(desDirectory);
		if (zipFile == null || desDir == null)
			return null;
		List<File> result = new ArrayList<>();

		ZipFile zip = new ZipFile(zipFile);
		Enumeration<? extends ZipEntry> entries = zip.entries();
		try {
			String filter = null;
			if (isBlank(filter)) {// 不需要过滤
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					String name = entry.getName();
					// Entry names containing "../" are logged and skipped instead of being
					// extracted.
					if (name.contains("../")) {
						TraceLog.printWarn("ZipUtils", "entryName: " + name + " is dangerous!");
						continue;
					}

					// The first entry that fails stops the whole extraction. The returned list
					// then includes the failed target, because extractEntry adds it before doing
					// any work.
					if (!(extractEntry(desDir, result, zip, entry, name)))
						return result;

				}
			} else {
				while (entries.hasMoreElements()) {
					ZipEntry entry = entries.nextElement();
					String name = entry.getName();
					if (name.contains("../")) {
						TraceLog.printWarn("ZipUtils", "entryName: " + name + " is dangerous!");
						continue;
					}

					if (name.contains(filter)) {
						if (!(extractEntry(desDir, result, zip, entry, name)))
							return result;

					}
				}
			}
		} finally {
			// The archive is closed on every path, including when extractEntry throws.
			zip.close();
		}
		return result;
	}

	/**
	 * The target is added to files before anything else. A directory entry only needs the
	 * directory to exist. For a file entry, an existing path must be a regular file, which is
	 * overwritten; otherwise parent directories and the file are created. Any of these failing
	 * returns false. Content is then copied in 8 KiB chunks, and an IOException propagates after
	 * the streams close.
	 */
	public static boolean extractEntry(File destFolder, List<File> files, ZipFile zip, ZipEntry entry, String name) throws IOException {
		File desFile = new File(destFolder, name);
		files.add(desFile);
		if (entry.isDirectory()) {
			return ensureDirectoryExists(desFile);
		}

		boolean success = false;
		if ((desFile.exists())) {
			success = desFile.isFile();
		} else {
			if (ensureDirectoryExists(desFile.getParentFile())) {
				try {
					success = desFile.createNewFile();
				} catch (Throwable e) {

				}
			}
		}
		if (!(success)) {
			return false;
		}

		FileOutputStream fileOutputStream = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			fileOutputStream = new FileOutputStream(desFile);
			bis = new BufferedInputStream(zip.getInputStream(entry));
			bos = new BufferedOutputStream(fileOutputStream);
			byte buffer[] = new byte[8 * 1024];
			int length;

			while ((length = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, length);
			}

			return true;
		} finally {
			if (bis != null) {
				bis.close();
			}
			if (bos != null) {
				bos.close();
			}
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
		}
	}

	/**
	 * True for an existing directory or a successful mkdirs. False for null, for an existing
	 * regular file, or when creation fails.
	 */
	public static final boolean ensureDirectoryExists(File desDir) {
		boolean success = false;
		if (desDir == null)
			return false;

		// 是否是已存在的目录
		if ((desDir.exists())) {
			success = desDir.isDirectory();
		} else {
			// 不存在，创建
			success = desDir.mkdirs();
		}
		return success;
	}

	/**
	 * Returns null for null, a missing, unreadable or non-regular file, an empty file, a short
	 * single read, or any error. Otherwise it returns the whole file content.
	 */
	public static byte[] readFileBytes(File file) {
		if (file == null || !file.isFile() || !file.exists() || !file.canRead() || file.length() <= 0) {
			return null;
		}

		Long fileSize = file.length();
		byte[] fileData = null;
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			fileData = new byte[fileSize.intValue()];
			if (fileInputStream.read(fileData) != fileSize.longValue()) {
				return null;
			}
			return fileData;
		} catch (Throwable e) {
			// Ignore
		} finally {
			try {
				fileInputStream.close();
			} catch (Throwable e) {
				// Ignore
			}
		}
		return null;
	}

	/**
	 * Returns null until cacheInitialized is set. An empty key is derived from the URL with
	 * CacheKeys.fromUrl; if both are empty, the result is null. The memory cache is checked first
	 * and its bytes wrapped in a fresh stream. On a miss, the first stream of the disk snapshot is
	 * returned, and the caller is responsible for closing it. A disk IOException is logged and
	 * gives null.
	 */
	public static InputStream getCachedImageStream(String url, String key) {
		boolean initialized = cacheInitialized;
		InputStream stream = null;
		if (initialized) {
			if (TextUtils.isEmpty(key)) {
				if (TextUtils.isEmpty(url)) {
					return null;
				}
				key = CacheKeys.fromUrl(url);
			}
			byte[] bytes = (byte[]) ((Caches.Memory.Store) CacheManager.getInstance().getMemoryCache()).get(key);
			if (bytes != null) {
				return new ByteArrayInputStream(bytes);
			}
			Caches.Disk.Store diskCache = ((Caches.Disk.Holder) CacheManager.getInstance().getDiskCache()).cache;
			if (diskCache != null) {
				try {
					Caches.Disk.Store.Snapshot snapshot = diskCache.get(key);
					if (snapshot != null) {
						stream = snapshot.streams[0];
					}
				} catch (IOException e) {
					logMessage("LruCountDiskCache", e.getMessage());
				}
			}
		}
		return stream;
	}

	/**
	 * Treats the process whose name equals the package name as the main one. The name is found by
	 * trying, in order: the cached field, Application.getProcessName on API 28 and later,
	 * ActivityThread.currentProcessName via reflection, and finally the running-process entry
	 * matching this pid. Each step stores its result in currentProcessName. A null context, or no
	 * name found at all, gives false.
	 */
	public static boolean isMainProcess(Context context) {
		if (context == null) {
			return false;
		}
		String packageName = context.getApplicationContext().getPackageName();
		String processName;
		if (!TextUtils.isEmpty(currentProcessName)) {
			processName = currentProcessName;
		} else {
			if (Build.VERSION.SDK_INT >= 28) {
				currentProcessName = Application.getProcessName();
			} else {
				currentProcessName = null;
			}
			if (!TextUtils.isEmpty(currentProcessName)) {
				processName = currentProcessName;
			} else {
				String reflectedName;
				try {
					Method declaredMethod = Class.forName("android.app.ActivityThread", false,
							Application.class.getClassLoader()).getDeclaredMethod("currentProcessName");
					declaredMethod.setAccessible(true);
					Object result = declaredMethod.invoke(null);
					if (result instanceof String) {
						reflectedName = (String) result;
					} else {
						reflectedName = null;
					}
				} catch (Throwable t) {
					t.printStackTrace();
					reflectedName = null;
				}
				currentProcessName = reflectedName;
				if (!TextUtils.isEmpty(reflectedName)) {
					processName = currentProcessName;
				} else {
					// falls back to the running process list
					processName = null;
					int myPid = android.os.Process.myPid();
					// "activity" is the value of Context.ACTIVITY_SERVICE.
					ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
					if (activityManager != null) {
						List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager
								.getRunningAppProcesses();
						if (runningAppProcesses != null) {
							for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
								if (info.pid == myPid) {
									processName = info.processName;
									break;
								}
							}
						}
					}
					currentProcessName = processName;
				}
			}
		}
		return packageName.equals(processName);
	}

	/**
	 * The match is exact and case-sensitive, so "post" returns false. A null method throws.
	 */
	public static boolean requiresRequestBody(String method) {
		return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH")
				|| method.equals("REPORT");
	}

	/**
	 * Adds the methods that may carry a body on top of those that require one.
	 */
	public static boolean permitsRequestBody(String method) {
		return requiresRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE")
				|| method.equals("PROPFIND") || method.equals("MKCOL") || method.equals("LOCK");
	}

	/**
	 * For path /a/b with query x=1, the result is "/a/b?x=1". With no query, only the encoded path
	 * is returned.
	 */
	public static String requestPath(HttpUrl url) {
		String path = url.encodedPath();
		String query = url.encodedQuery();
		return query != null ? path + "?" + query : path;
	}

	/**
	 * Null input gives an empty object. On success, "message" holds the encrypt output and
	 * "cypher" is 3, matching the marker encrypt prepends. If encrypt returns empty or throws, the
	 * plain JSON text is stored with "cypher" 0.
	 */
	public static JSONObject wrapEncryptedMessage(JSONObject json) {
		JSONObject result = new JSONObject();
		if (json == null) {
			return result;
		}
		try {
			String message = encrypt(json.toString());
			if (!TextUtils.isEmpty(message)) {
				result.put("message", message);
				result.put("cypher", 3);
			} else {
				result.put("message", json.toString());
				result.put("cypher", 0);
			}
		} catch (Throwable t) {
			try {
				result.put("message", json.toString());
				result.put("cypher", 0);
			} catch (Throwable t2) {
				TraceLog.printVerbose(t2.getMessage());
			}
		}
		return result;
	}

	/**
	 * Styles 0 to 3 follow DateFormat.FULL, LONG, MEDIUM and SHORT; FULL and LONG share a time
	 * pattern that includes the zone. For example, (2, 3) gives "MMM d, yyyy h:mm a". Any other
	 * style throws. The result is always US English.
	 */
	public static DateFormat getUsDateTimeFormat(int dateStyle, int timeStyle) {
		StringBuilder pattern = new StringBuilder();
		String datePattern;
		switch (dateStyle) {
		case 0:
			datePattern = "EEEE, MMMM d, yyyy";
			break;
		case 1:
			datePattern = "MMMM d, yyyy";
			break;
		case 2:
			datePattern = "MMM d, yyyy";
			break;
		case 3:
			datePattern = "M/d/yy";
			break;
		default:
			throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
		}
		pattern.append(datePattern).append(" ");
		String timePattern;
		switch (timeStyle) {
		case 0:
		case 1:
			timePattern = "h:mm:ss a z";
			break;
		case 2:
			timePattern = "h:mm:ss a";
			break;
		case 3:
			timePattern = "h:mm a";
			break;
		default:
			throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
		}
		pattern.append(timePattern);
		return new SimpleDateFormat(pattern.toString(), Locale.US);
	}

	/**
	 * Only these six codes map to a mode. Every other value, including 0 and negatives, returns
	 * defaultMode.
	 */
	public static PorterDuff.Mode toPorterDuffMode(int intMode, PorterDuff.Mode defaultMode) {
		switch (intMode) {
		case 3:
			return PorterDuff.Mode.SRC_OVER;
		case 5:
			return PorterDuff.Mode.SRC_IN;
		case 9:
			return PorterDuff.Mode.SRC_ATOP;
		case 14:
			return PorterDuff.Mode.MULTIPLY;
		case 15:
			return PorterDuff.Mode.SCREEN;
		case 16:
			return PorterDuff.Mode.ADD;
		default:
			return defaultMode;
		}
	}

	/**
	 * Returns -1 for a null context; otherwise the resources' DisplayMetrics width.
	 */
	public static final int getScreenWidth(Context context) {
		if (context == null) {
			LogUtil.logInfo("ScreenUtil", "getScreenWidth fail  context is:" + context);
			return -1;
		}
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Returns -1 for a null context; otherwise the resources' DisplayMetrics height.
	 */
	public static final int getScreenHeight(Context context) {
		if (context == null) {
			LogUtil.logInfo("ScreenUtil", "getScreenWidth fail  context is:" + context);
			return -1;
		}
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Starts from getMetrics and replaces both values with getRealSize when the reflective call
	 * works; a failure keeps the metrics values. The result is [width, height]. The debug line is
	 * emitted only when LogUtil.logLevel is at most 20.
	 */
	public static final int[] getScreenSize(Context context) {
		int[] resSize = new int[2];
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics screenMetrics = new DisplayMetrics();
		display.getMetrics(screenMetrics);// 获取显示大小

		int screenWidth = screenMetrics.widthPixels;
		int screenHeight = screenMetrics.heightPixels;

		try {
			Point point = new Point();

			Method getRealSize = Display.class.getMethod("getRealSize", new Class[] { Point.class });
			getRealSize.invoke(display, point);
			screenWidth = point.x;
			screenHeight = point.y;
		} catch (Exception e) {
			LogUtil.logThrowable("ScreenUtil", e);
		}

		resSize[0] = screenWidth;
		resSize[1] = screenHeight;

		String message = " widthPixels  " + screenWidth + " heightPixels " + screenHeight;
		if (LogUtil.logLevel <= 20) {
			Log.d("hpplay-java", LogUtil.buildMessage("ScreenUtils", message));
		}
		return resSize;
	}

	/**
	 * Same lookup order as getDrawableFromArray: AppCompatResources by id first, then the array's
	 * own ColorStateList.
	 */
	public static ColorStateList getColorStateList(Context context, TypedArray attrs, int index) {
		if (attrs.hasValue(index)) {
			int resourceId = attrs.getResourceId(index, 0);
			if (resourceId != 0) {
				ColorStateList resolvedColor = AppCompatResources.getColorStateList(context, resourceId);
				if (resolvedColor != null) {
					return resolvedColor;
				}
			}

		}
		return attrs.getColorStateList(index);

	}

	/** 判断是否是RTL模式 */
	public static final boolean isRtl(View view) {
		// 1 is View.LAYOUT_DIRECTION_RTL.
		return view.getLayoutDirection() == 1;
	}

	/**
	 * Colons are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". A null BSSID or any
	 * failure gives "".
	 */
	public static String getWifiBssid(Context context) {
		String bssid;
		try {
			bssid = ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getBSSID();
		} catch (Exception e) {
			LogUtil.logThrowable("NetworkUtil", e);
			bssid = "";
		}
		return bssid != null ? bssid.replace(":", "") : "";
	}

	/**
	 * A network that is still connecting counts as connected. A missing service or any Throwable
	 * gives false.
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
			if (connectivityManager == null) {
				return false;
			}
			NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
			if (allNetworkInfo != null) {
				for (NetworkInfo info : allNetworkInfo) {
					if (info.getState() == NetworkInfo.State.CONNECTED
							|| info.getState() == NetworkInfo.State.CONNECTING) {
						return true;
					}
				}
			}
		} catch (Throwable t) {
			Log.e("ignored", t.toString());
		}
		return false;
	}

	/**
	 * Has no guard: a null context or missing service throws to the caller.
	 */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
				.getActiveNetworkInfo();
		// type 1 is ConnectivityManager.TYPE_WIFI
		return activeNetworkInfo != null && activeNetworkInfo.getType() == 1;
	}

	/**
	 * Lower-cases with Locale.ENGLISH so the comparison does not depend on the device language's
	 * case rules.
	 */
	public static boolean isLgeOrSamsung() {
		String manufacturer = Build.MANUFACTURER;
		Locale locale = Locale.ENGLISH;
		return manufacturer.toLowerCase(locale).equals("lge") || manufacturer.toLowerCase(locale).equals("samsung");
	}

	/**
	 * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. The callback runs
	 * synchronously: onSuccess after the start, or onFailure with the Throwable. A null context or
	 * intent returns false without calling back.
	 */
	public static boolean startActivity(Context context, Intent intent, ResultCallback callback) {
		if (context != null && intent != null) {
			try {
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				if (callback != null) {
					callback.onSuccess();
				}
				return true;
			} catch (Throwable t) {
				if (callback != null) {
					callback.onFailure(t);
				}
				return false;
			}
		}
		return false;
	}

	/**
	 * The spacer lasts as long as the longest child's start delay plus duration; for example,
	 * children of 300 ms with a 100 ms delay and 250 ms give 400 ms. It is inserted into the
	 * caller's list, which therefore must be mutable.
	 */
	public static void playTogether(AnimatorSet animatorSet, List<Animator> items) {
		int size = items.size();
		long totalDuration = 0L;
		for (int i = 0; i < size; i++) {
			Animator animator = items.get(i);
			long startDelay = animator.getStartDelay();
			totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
		}
		// an empty animator keeps the set running as long as its longest child
		Animator spacer = ValueAnimator.ofInt(0, 0);
		spacer.setDuration(totalDuration);
		items.add(0, spacer);
		animatorSet.playTogether(items);
	}

	/**
	 * Always animates the widget's RevealInfo toward the end radius. On API 21 and later, it also
	 * runs the platform reveal from the current radius alongside, so the widget must already have
	 * a RevealInfo set. The platform reveal truncates the centre to whole pixels.
	 */
	public static Animator createCircularReveal(CircularRevealWidget view, float centerX, float centerY, float endRadius) {
		ObjectAnimator revealInfoAnimator = ObjectAnimator.ofObject(view, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
				new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});
		if (Build.VERSION.SDK_INT >= 21) {
			CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
			if (revealInfo == null) {
				throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
			}
			float startRadius = revealInfo.radius;
			Animator circularRevealAnimator = ViewAnimationUtils.createCircularReveal((View) view, (int) centerX,
					(int) centerY, startRadius, endRadius);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(revealInfoAnimator, circularRevealAnimator);
			return set;
		}
		return revealInfoAnimator;
	}

	/**
	 * Family 1 gives a cut corner; 0 and every other value give a rounded corner.
	 */
	public static CornerTreatment createCornerTreatment(int cornerFamily) {
		if (cornerFamily != 0) {
			if (cornerFamily != 1) {
				return new RoundedCornerTreatment();
			}
			return new CutCornerTreatment();
		}
		return new RoundedCornerTreatment();
	}

	public static float hypotDistance(float x1, float y1, float x2, float y2) {
		// Math.hypot avoids overflow in the intermediate squares.
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	public static float euclideanDistance(float way1x, float way1y, float way2x, float way2y) {
		float difX = way1x - way2x;
		float difY = way1y - way2y;
		return (float) Math.sqrt(difX * difX + difY * difY);
	}

	public static float euclideanDistanceInt(int way1x, int way1y, int way2x, int way2y) {
		int difX = way1x - way2x;
		int difY = way1y - way2y;
		// The squares are computed in int, so coordinate differences above about 46340 overflow
		// before the square root.
		return (float) Math.sqrt(difX * difX + difY * difY);
	}

	public static float lerp(float startValue, float endValue, float fraction) {
		// The fraction is not clamped: start 10, end 20 and fraction 0.25 give 12.5, and fractions
		// outside 0 to 1 extrapolate.
		return fraction * endValue + (1.0F - fraction) * startValue;
	}

	public static int roundToInt(float value) {
		// Rounds half away from zero: 2.5 gives 3, -2.5 gives -3, and 1.4 gives 1.
		return (int) (value + (value < 0.0F ? -0.5F : 0.5F));
	}

	public static int layerColor(int backgroundColor, int overlayColor, float overlayAlpha) {
		// The overlay's own alpha is scaled by overlayAlpha (200 × 0.5 = 100) before compositing
		// over the background.
		return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)),
				backgroundColor);
	}

	/** 获取 long 值的 Hash 值 */
	public static int hashLong(long x) {
		// Folds the high 32 bits onto the low 32 bits, as Long.hashCode does; for example, 1L <<
		// 32 gives 1.
		return (int) (x ^ (x >>> 32));
	}

	public static int sumArray(int[] array) {
		// Overflow wraps silently, and a null array throws.
		int sum = 0;
		for (int i : array) {
			sum += i;
		}
		return sum;
	}

	/**
	 * Returns a {@code PorterDuffColorFilter} that applies the given tint {@link ColorStateList} and {@link
	 * PorterDuff.Mode} to a {@link Drawable}'s src colors. Returns {@code null} if the tint or the mode is {@code null}.
	 */
	public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint,
			PorterDuff.Mode tintMode) {
		if (tint == null || tintMode == null) {
			return null;
		}
		// Picks the tint for the drawable's current state, falling back to transparent when no
		// state matches.
		final int tintColor = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
		return new PorterDuffColorFilter(tintColor, tintMode);
	}

	/**
	 * 设置背景的阴影高度
	 *
	 * @param view
	 * @param elevation
	 */
	public static void setElevation(View view, float elevation) {
		// Only a MaterialShapeDrawable background is changed, and its setter runs only when the
		// value differs. Any other background is left alone.
		Drawable drawable = view.getBackground();
		if (drawable instanceof MaterialShapeDrawable) {
			MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) drawable;
			if (shapeDrawable.getElevation() != elevation) {
				shapeDrawable.setElevation(elevation);
			}
		}
	}

	public static void setParentAbsoluteElevation(View view, MaterialShapeDrawable shapeDrawable) {
		// Does nothing unless the elevation overlay is enabled.
		if (shapeDrawable.isElevationOverlayEnabled()) {
			// sums the elevation of all parent views
			float absoluteElevation = 0.0F;
			// The walk stops at the first parent that is not a View, such as the view root.
			for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
				absoluteElevation += ViewCompat.getElevation((View) parent);
			}
			if (shapeDrawable.getParentAbsoluteElevation() != absoluteElevation) {
				shapeDrawable.setParentAbsoluteElevation(absoluteElevation);
			}
		}
	}
}
