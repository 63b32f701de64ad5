package com.sample.xbvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, with Robolectric as the host, and prints the view tree of the
 * activity in front:  mvn -q test-compile exec:exec@run-app [-Dapp.activity=CLASS]
 * Robolectric only boots through its JUnit runner, so main() runs Launch with JUnitCore.
 */
public class AppHost {
    public static void main(String[] args) {
        // An empty or missing argument leaves app.activity as given with -D, or unset, in which
        // case Launch falls back to the splash.
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("app.activity", args[0]);
        }
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 1 whenever Launch fails, so the exec goal fails with it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the named activity, then follows each activity it starts while the looper runs. */
    public static Activity start(Class<? extends Activity> activityClass) throws Exception {
        return follow(new Intent(RuntimeEnvironment.getApplication(), activityClass)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the activity of the intent and each one started after it; returns the last. */
    public static Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        // Each pass builds the activity through setup(), so it is resumed, then idles the main
        // looper to see which activity it starts next.
        while (intent != null) {
            System.out.println("starting " + intent.getComponent().flattenToShortString());
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Timers on RxJava's threads run in real time: a splash waiting for its countdown gets
            // the looper idled again, for at most about eight seconds.
            intent = null;
            // At most 40 rounds, each idling 1 s of looper time. The 200 ms real sleep happens
            // only while a splash still waits, giving its timer threads at most 40 × 0.2 s = 8 s.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // getNextStartedActivity takes the intent off Robolectric's record, so each
                // started activity is seen once.
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    System.out.println("not followed (for another app): " + intent);
                    intent = null;
                }
                // Stops waiting as soon as a next screen is known, or at once when the activity in
                // front is not a splash still counting down.
                if (intent != null || !waitsForTimer(activity)) {
                    break;
                }
                Thread.sleep(200);
            }
        }
        // Requests of the screen in front answer on other threads: let their results arrive.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return activity;
    }

    /** A splash that has not opened the next screen yet is waiting for its countdown. */
    private static boolean waitsForTimer(Activity activity) {
        // Only a BaseSplashActivity whose opened flag is still false counts as waiting; any other
        // activity never does.
        return activity instanceof app.core.BaseSplashActivity
                && !((app.core.BaseSplashActivity<?>) activity).opened;
    }

    /** Starts the stand-in content server of the video app at the app's API address. */
    public static void startContentServer() {
        // The address comes from the other app's R class, com.ad.xxx.mainapp.R, not from this
        // module's.
        stubs.server.ContentServer.startFor(RuntimeEnvironment.getApplication()
                .getString(com.ad.xxx.mainapp.R.string.api_base_url));
    }

    /** Starts the stand-in DLNA renderer, answering SSDP searches at the cast_ssdp_address port. */
    public static stubs.dlna.DlnaRenderer startDlnaRenderer(String name) throws java.io.IOException {
        // The setting is read as host:port, and only the part after the first colon is used. A
        // value without a colon throws ArrayIndexOutOfBoundsException, and a non-numeric port
        // throws NumberFormatException.
        String address = RuntimeEnvironment.getApplication().getString(R.string.cast_ssdp_address);
        stubs.dlna.DlnaRenderer renderer =
                new stubs.dlna.DlnaRenderer(name, 0, Integer.parseInt(address.split(":")[1]));
        System.out.println("stand-in DLNA renderer \"" + name + "\" at " + renderer.location());
        return renderer;
    }

    /** Browses the LAN as the cast SDK does, for a few seconds, and prints the receivers found. */
    public static void printReceivers() throws InterruptedException {
        // Prints each service the browser reports. Browsing lasts a fixed 3 s of real time,
        // without idling the looper.
        zenleren.connect.callback.ZenlerenBrowser browser = new zenleren.connect.callback.ZenlerenBrowser(
                services -> { for (Object info : services) System.out.println("cast receiver found: " + info); });
        browser.start();
        Thread.sleep(3000);
        browser.stop();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        /**
         * Starts the cast SDK's stand-in cloud (auth, reports, log upload) at the cast_server_url
         * setting before the application's start-up SDK init sends its auth request there.
         */
        private static stubs.castcloud.CastCloudServer castCloud;

        @org.junit.BeforeClass
        public static void startCastCloud() throws java.io.IOException {
            // Only activities whose names start with com.ad. get the cloud. The URL is read from
            // strings.xml relative to the working directory, with the regex capturing the text of
            // cast_server_url up to the next '<'. Without a match, castCloud stays null and launch
            // prints no auth count.
            if (System.getProperty("app.activity", "").startsWith("com.ad.")) {
                String values = new String(java.nio.file.Files.readAllBytes(
                        java.nio.file.Paths.get("src/main/res/values/strings.xml")), "UTF-8");
                java.util.regex.Matcher url = java.util.regex.Pattern
                        .compile("name=\"cast_server_url\">([^<]+)<").matcher(values);
                if (url.find()) {
                    castCloud = stubs.castcloud.CastCloudServer.startFor(url.group(1));
                }
            }
        }

        @Test
        public void launch() throws Exception {
            String name = System.getProperty("app.activity",
                    "com.example.shell2app.splash.MySplashActivity");
            if (name.startsWith("com.ad.")) {
                startContentServer();
            }
            // Boolean.getBoolean is true only when the app.cast property equals true, ignoring
            // case.
            boolean cast = Boolean.getBoolean("app.cast");
            java.util.Map<String, stubs.receiver.Receiver> receivers = new java.util.HashMap<>();
            if (cast) {
                // The DLNA renderer is not put in receivers, so app.castTo cannot name it.
                startDlnaRenderer("XbVideo Stand-in TV");
                stubs.receiver.Type1Receiver type1 = new stubs.receiver.Type1Receiver("XbVideo Type-1 TV", null);
                type1.announce(app.upnp.core.ControlPoint.bindAddress());
                receivers.put("XbVideo Type-1 TV", type1);
                receivers.put("XbVideo Type-5 TV", new stubs.receiver.Type5Receiver("XbVideo Type-5 TV").announce());
                // the secure channel (htv 1), paired with the code a sender uses when none is set
                receivers.put("XbVideo Secure TV", new stubs.receiver.Type5Receiver("XbVideo Secure TV", "000000").announce());
            }
            // A class that is not an Activity fails here with ClassCastException from asSubclass.
            Activity activity = start(Class.forName(name).asSubclass(Activity.class));
            print(activity.getWindow().getDecorView(), "");
            if (castCloud != null) {
                System.out.println("cast SDK auth requests refused by the stand-in cloud: "
                        + castCloud.authRequests.size());
            }
            if (cast) {
                printReceivers();
                String castTo = System.getProperty("app.castTo", "");
                // castFromPlayScreen casts activity to the other app's MainActivity, so app.castTo
                // only works together with an app.activity that lands there.
                if (receivers.containsKey(castTo)) {
                    castFromPlayScreen((com.ad.xxx.mainapp.main.MainActivity) activity, receivers.get(castTo), castTo);
                }
            }
        }

        /**
         * Does what a user does to cast: opens the first video of the home page, taps the player's
         * cast button and the receiver named name in the list; prints what the receiver then holds.
         */
        private static void castFromPlayScreen(com.ad.xxx.mainapp.main.MainActivity main,
                stubs.receiver.Receiver receiver, String name) throws Exception {
            // The home list is the first fragment of the first MainFragment page; the tap goes to
            // the image of the row at adapter position 2.
            feed.home.HomeFragment home = (feed.home.HomeFragment)
                    ((app.main.ui.MainFragment) main.fragments.get(0)).fragments.get(0);
            home.recyclerView.findViewHolderForAdapterPosition(2).itemView
                    .findViewById(com.ad.xxx.mainapp.R.id.h_item_img).performClick();
            com.ad.xxx.mainapp.business.video.PlayActivity play = (com.ad.xxx.mainapp.business.video.PlayActivity)
                    follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            play.playerView.findViewById(com.ad.xxx.mainapp.R.id.cover_player_controller_air_play).performClick();
            // Polls the cast list up to 100 times, each with 50 ms of looper time and 50 ms of
            // real time, about 5 s in all. If two receivers share the name, the later position
            // wins.
            int position = -1;
            for (int i = 0; i < 100 && position < 0; i++) {
                idleALittle();
                java.util.List<com.hpplay.sdk.source.browse.api.LelinkServiceInfo> list = play.airPlayView.adapter.getData();
                for (int j = 0; j < list.size(); j++) {
                    if (name.equals(list.get(j).getName())) {
                        position = j;
                    }
                }
            }
            System.out.println("cast list of the play screen: " + play.airPlayView.adapter.getData().size() + " receivers");
            if (position < 0) {
                System.out.println("cast receiver not listed: " + name);
                return;
            }
            // The dialog's list is found by id and tapped at the position found in the adapter's
            // data, so both must hold the receivers in the same order.
            androidx.recyclerview.widget.RecyclerView list =
                    play.airPlayView.dialog.findViewById(com.ad.xxx.mainapp.R.id.wd_layout_list3);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            // Waits up to about 5 s again for the receiver to report playing; the state is printed
            // either way.
            for (int i = 0; i < 100 && !"playing".equals(receiver.state()); i++) {
                idleALittle();
            }
            System.out.println("cast to " + name + ": state " + receiver.state() + ", url " + receiver.url()
                    + (receiver instanceof stubs.receiver.Type1Receiver
                    ? ", session ids " + ((stubs.receiver.Type1Receiver) receiver).sessionIds() : ""));
        }

        private static void idleALittle() throws InterruptedException {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        private static void print(View view, String indent) {
            // Views without an id (View.NO_ID is -1) print no id part.
            String id = view.getId() > 0 && view.getResources() != null
                    ? " id=" + safeName(view) : "";
            String text = view instanceof TextView ? " text=\"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getName() + id + text
                    + " " + view.getWidth() + "x" + view.getHeight());
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }

        /**
         * getResourceName throws Resources.NotFoundException, a RuntimeException, for an id with
         * no resource entry, such as one set in code. Then only the hex form is printed, padded to
         * eight digits, so id 255 prints 0x000000ff.
         */
        private static String safeName(View view) {
            try {
                return view.getResources().getResourceName(view.getId())
                        + String.format(" (0x%08x)", view.getId());
            } catch (RuntimeException e) {
                return String.format("0x%08x", view.getId());
            }
        }
    }
}
