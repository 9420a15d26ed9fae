package com.evvivex.tv.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvivex.tv.application.MyApplication;
import com.evvivex.tv.entity.response.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.backend.Backend;
import standin.backend.StandInServer;

/**
 * Base of the job tests: the stand-in backend runs on this machine and the app is pointed at it
 * (api.base.url); helpers drive screens as a user would and wait for the app's network replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    private static final OkHttpClient HTTP = new OkHttpClient();
    protected String base;
    /** One port for the whole run: AppApiService keeps the base URL it was first built with. */
    private static int port;

    @Before
    public void startBackend() throws Exception {
        forgetFileProviderPaths();
        if (port == 0) port = freePortPair();
        base = StandInServer.start(port);
        port = java.net.URI.create(base).getPort();
        System.setProperty("api.base.url", base);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // FileProvider keeps each authority's folders from the first app it served; each test's app has new ones.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // AnimationUtils keeps the last animation time it reported on this thread; a test's clock starts over, so a
        // scroll would wait for the time an earlier test reached.
        java.lang.reflect.Field animationState = android.view.animation.AnimationUtils.class.getDeclaredField("sAnimationState");
        animationState.setAccessible(true);
        ((ThreadLocal<?>) animationState.get(null)).remove();
    }

    @After
    public void stopBackend() {
        closeScreens();
        StandInServer.stop();
        System.clearProperty("api.base.url");
    }

    protected static Backend backend() {
        return StandInServer.backend();
    }

    // ---- the backend, spoken to directly (to set up what a job starts from) ----

    /** A form post as the app makes it; "action" may carry its own path (api/public?s=…). */
    protected JsonObject post(String token, String action, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("access_token", token).add("device_brand", "test")
                .add("v", "android_1").add("meid", "meid1").add("network_status", "wifi").add("os", "android_35")
                .add("channel", "common");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        String path = action.contains("?") ? "api.php/" + action : "api.php?s=" + action;
        try (okhttp3.Response r = HTTP.newCall(new Request.Builder().url(base + path).post(form.build()).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** A guest token, as the splash gets one from Common.appInit. */
    protected String guestToken() throws Exception {
        long time = System.currentTimeMillis();
        String sign = Backend.sha1(Backend.INIT_SIGN_SALT + "meid1" + time + "android_1" + "common");
        return post("", "Common.appInit", "time", String.valueOf(time), "sign", sign)
                .getAsJsonObject("data").get("access_token").getAsString();
    }

    /** Registers an account (password "secret1") on the backend and returns its token. */
    protected String register(String phone) throws Exception {
        String token = guestToken();
        post(token, "Common.sendSmsCode", "phone", phone, "phone_code", "86", "scene", "reg");
        String code = backend().smsCodes.get("reg:86:" + phone);
        JsonObject reply = post(token, "Account.reg", "phone", phone, "code", code, "password", "secret1", "phone_code", "86");
        if (reply.get("code").getAsInt() != 0) throw new AssertionError(reply.toString());
        return token;
    }

    /** An account registered and signed in on the app, as LoginActivity leaves it. */
    protected User signIn(String phone) throws Exception {
        String token = register(phone);
        User user = new Gson().fromJson(post(token, "User.getUserInfo").get("data"), User.class);
        MyApplication.getInstance().setProperty("access_token", token);
        MyApplication.getInstance().saveUserInfo(user);
        return user;
    }

    // ---- the app, driven as a user would ----

    /** Runs the main looper for a while, letting background requests come back. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until the condition holds (at most 10 s); returns whether it did. */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> screenController = Robolectric.buildActivity(screen, intent).setup();
        SCREENS.add(screenController);
        T activity = screenController.get();
        idle(300);
        return activity;
    }

    /** The screen the activity started next (waiting for it), or null. */
    protected static Intent nextScreen(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen an intent names, as the system would. */
    protected static Activity follow(Intent intent) throws ClassNotFoundException {
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static DialogFragment shownDialogFragment(FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Every visible text under the view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The first visible view showing exactly this text, or null. */
    protected static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view and lets the app react. */
    protected static void tap(View view) {
        if (view == null) throw new AssertionError("nothing to tap");
        view.performClick();
        idle(200);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The list row (a child of a RecyclerView or AdapterView) that holds the view. */
    protected static View row(View v) {
        while (v != null && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)
                && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Binding the app's service hands the binder of a real instance of it, as the system does. */
    protected static void serveBinds(Class<? extends android.app.Service> service) {
        android.app.Service s = Robolectric.buildService(service).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(RuntimeEnvironment.getApplication(), service), s.onBind(new Intent()));
    }

    /** The screens a test opened: all are closed after it, so none stays registered (EventBus, sockets) into the next. */
    private static final List<org.robolectric.android.controller.ActivityController<?>> SCREENS = new ArrayList<>();

    private static void closeScreens() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).close();
            } catch (RuntimeException e) {
                System.err.println("closing " + SCREENS.get(i).get() + ": " + e);
            }
        }
        SCREENS.clear();
    }

    /**
     * A port below the ephemeral range whose next one (the chat server's) is free too, so that between two
     * tests no outgoing connection takes either of them.
     */
    private static int freePortPair() {
        for (int p = 20000 + new java.util.Random().nextInt(4000) * 2; ; p += 2) {
            try (java.net.ServerSocket a = new java.net.ServerSocket(p); java.net.ServerSocket b = new java.net.ServerSocket(p + 1)) {
                return p;
            } catch (java.io.IOException busy) {
                // try the next pair
            }
        }
    }

    /**
     * FileProvider keeps, per authority, the folders of the first test that used it, while every test gets new
     * app folders: it would refuse the files of later tests.
     */
    private static void forgetFileProviderPaths() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }
}
