package com.ixvatro.xzauto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.provider.MediaStore;
import android.net.Uri;
import android.graphics.Bitmap;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.xzauto.comment.HomeMainActivity;
import com.ixvatro.xzauto.comment.LoginActivity;

import android.support.v4.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once, points the app's settings at it, and drives screens as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StandInServer server;

    /**
     * The server is started once per JVM and shared by every test class. Port 0 lets it take a
     * free port.
     */
    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        // These are set again for each class, to the same values while the server lives.
        System.setProperty("xzauto.api", server.base() + "lollipop/mobile/");
        System.setProperty("xzauto.files", server.base());
        System.setProperty("xzauto.voice", server.base());
    }

    /**
     * Robolectric keeps static state between tests: clear the two library statics that hold on to an earlier
     * test (ButterKnife's click guard, whose re-enable was posted to that test's looper, and FileProvider's
     * roots under that test's folders).
     */
    @Before
    public void resetLibraryStatics() throws Exception {
        // The flag is static and its re-enable was posted to an earlier looper. Left false, the
        // first click in this test would be dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // sCache is a static map of authority to roots. Clearing it makes FileProvider rebuild the
        // roots for this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Copies of a seed record under fresh ids, added to the server list; remove them when done. */
    protected static List<JsonObject> copies(List<JsonObject> list, String idKey, String seedId, String nameKey, String name, int n) {
        // The seed must be in the list, or get() throws. With name "car" and n 2, the ids are
        // "tcar0" and "tcar1" and the names are "car0" and "car1". A repeat call with the same
        // name repeats those ids.
        List<JsonObject> added = new ArrayList<>();
        // The list is changed under the server's monitor, the same lock remove takes.
        synchronized (server) {
            JsonObject seed = list.stream().filter(o -> seedId.equals(o.get(idKey).getAsString())).findFirst().get();
            for (int i = 0; i < n; i++) {
                JsonObject o = seed.deepCopy();
                o.addProperty(idKey, "t" + name + i);
                o.addProperty(nameKey, name + i);
                added.add(o);
            }
            list.addAll(added);
        }
        return added;
    }

    protected static void remove(List<JsonObject> list, List<JsonObject> added) {
        synchronized (server) {
            // removeAll matches by JsonObject equality, so any record equal in content to a copy
            // goes too.
            list.removeAll(added);
        }
    }

    /** Runs the main looper until the condition holds, letting background requests come back. */
    protected static void waitFor(BooleanSupplier condition) {
        // This is a 10 s wall-clock limit. Each round advances the looper 50 ms, so looper time
        // runs well ahead of it.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // fail throws AssertionError, so callers never continue past a missed condition.
        fail("condition not reached");
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the next started activity and returns its intent. */
    protected static Intent nextStarted() {
        // The one-slot array lets the lambda keep the intent it polled. Each poll consumes the
        // intent it returns.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in from the login screen, so the app holds the user and the server's session. */
    protected static void login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_et_phone, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_btn_login);
        // Login counts as done only once the home screen has been started.
        assertEquals(HomeMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A pull on a refresh layout from this edge, where its direction allows one, as its gesture reports it. */
    protected static void pull(View layout, SwipyRefreshLayoutDirection direction) {
        SwipyRefreshLayout refresh = (SwipyRefreshLayout) layout;
        // The pull has to match the layout's direction, or BOTH.
        assertTrue(refresh.getDirection() == SwipyRefreshLayoutDirection.BOTH || refresh.getDirection() == direction);
        // The indicator is shown first, as a real pull does. The listener field is private, so it
        // is read by reflection.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipyRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh(direction);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the camera or the gallery in the photo dialog and answers it with a small JPEG. */
    protected static void pickPhoto(FragmentActivity activity, boolean camera) throws IOException {
        // Idling first lets the dialog fragment attach before it is looked up by the "photo" tag.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("photo").getView();
        dialog.findViewById(camera ? R.id.photo_select_btn_take : R.id.photo_select_btn_image).performClick();
        Intent started = nextStarted();
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, started.getAction());
        Context app = RuntimeEnvironment.getApplication();
        // nanoTime keeps the file names of repeated picks apart.
        File file = new File(app.getCacheDir(), "pick" + System.nanoTime() + ".jpg");
        if (camera) {
            // The camera writes where the app's FileProvider maps the output uri.
            Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A first path segment of "cache" maps to the internal cache. Any other segment falls
            // back to the external cache.
            File dir = "cache".equals(out.getPathSegments().get(0)) ? app.getCacheDir() : app.getExternalCacheDir();
            file = new File(dir, out.getLastPathSegment());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The answer is a 40 by 40 JPEG at quality 90; any small valid image is enough.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result has no data, because the app reads the file it asked for. A gallery
        // result carries the file uri instead.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        // Only the latest toast is checked, so one replaced by a later toast is missed.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * This sets the text directly; no key events or IME are involved.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling lets the work that the click posts run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
