/*
 * Static helpers that build strings through concatenation or StringBuilder appends, plus a few
 * small Android actions: saving a preference, starting an activity, logging, and checking the ROM
 * name. Methods that take a StringBuilder write into the caller's builder, so their appends remain
 * after the call returns. The newBuilder methods return a fresh builder for further appending, as
 * NetworkChangeCallback does. The class has no fields, so calls share no state.
 */
package app.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.RomUtils;

import app.log.upload.ZenlerenLog;

import org.xmlpull.v1.XmlPullParser;

public class ActivityNavigator {

    public static String concatLong(String text, long value) {
        // Concatenation renders a null text as "null" and the long as a decimal, e.g. ("id=", 42)
        // gives "id=42".
        return text + value;
    }

    public static String concatUri(String text, Uri uri) {
        // The Uri is rendered through its toString(); a null uri becomes "null".
        return text + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatClass(String text, Class<?> type) {
        return text + type;
    }

    public static float scaleAndOffset(float base, float factor, float scale, float offset) {
        // The factor is subtracted before scaling, e.g. (10, 2, 3, 1) gives (10-2)*3+1 = 25.
        return (base - factor) * scale + offset;
    }

    public static long affineLong(long val, long a, long b, long factor, long offset) {
        // Computed in long arithmetic, which wraps silently on overflow; e.g. (2, 3, 4, 5, 6)
        // gives (2*3+4)*5+6 = 56.
        return ((val * a) + b) * factor + offset;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    // --- StringBuilder related ---
    public static String appendIntAndString(StringBuilder sb, int num, String suffix) {
        // The return value is the whole builder, including any text it held before this call, e.g.
        // a builder holding "n=" with (5, "s") returns "n=5s".
        sb.append(num);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String prefix, String suffix) {
        sb.append(prefix);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        // Prefixes the parser's description of its current position, useful for locating errors.
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        StringBuilder sb = new StringBuilder();
        // Returns the builder rather than a String so callers can keep chaining append().
        sb.append(str);
        return sb;
    }

    public static StringBuilder newBuilderWithInt(String str, int num, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(num);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderWithInts(String str, int num1, String sep, int num2, String suffix) {
        StringBuilder sb = new StringBuilder();
        // Builds text such as "size 3x4" from ("size ", 3, "x", 4, "").
        sb.append(str);
        sb.append(num1);
        sb.append(sep);
        sb.append(num2);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderWithLong(String str, long num, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(num);
        sb.append(suffix);
        return sb;
    }

    // --- Other utilities ---
    public static StringBuilder newBuilderTwo(String prefix, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(suffix);
        return sb;
    }

    public static String appendViewState(androidx.recyclerview.widget.RecyclerView view, StringBuilder sb) {
        // Builds the parts with string concatenation inside one append; a leading space separates
        // them from existing text, and each object is rendered by its toString().
        sb.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager()
                + ", context:" + view.getContext());
        return sb.toString();
    }

    public static void saveString(android.content.SharedPreferences prefs, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        prefs.edit().putString(key, value).apply();
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    public static StringBuilder newBuilderFive(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    public static void startActivityOf(Context ctx, Class<?> clazz) {
        // Starts the activity through an explicit Intent that targets clazz from ctx.
        ctx.startActivity(new Intent(ctx, clazz));
    }

    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
            // Logs the entire builder, not just the fragment, to Logcat at debug level under tag.
            sb.append(fragment);
            Log.d(tag, sb.toString());
        }

    public static void appendCharBetween(StringBuilder sb, String left, char sep, String right) {
        sb.append(left);
        // The char is appended as one character, not as its numeric code, e.g. ("a", ':', "b")
        // gives "a:b".
        sb.append(sep);
        sb.append(right);
    }

    public static void logAndAppend(StringBuilder sb, String msg, String tag) {
            sb.append(msg);
            // Passes the entire builder text, after msg is appended, to ZenlerenLog.debug under
            // tag.
            ZenlerenLog.debug(tag, sb.toString());
        }

    public static void appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static boolean isRomName(String name) {
            // The comparison is case-sensitive, and a null name throws NullPointerException.
            return name.equals(RomUtils.getRomInfo().getName());
        }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String concatIntAround(String a, int b, String c) {
        // For example, ("[", 5, "]") gives "[5]".
        return a + b + c;
    }

    public static String concatTwoInts(String a, int b, String c, int d) {
        // For example, ("w=", 3, ",h=", 4) gives "w=3,h=4".
        return a + b + c + d;
    }
}
