package com.ixvatro.xzauto.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvatro.xzauto.AppTestBase;
import com.ixvatro.xzauto.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the me tab's tests share: fresh users, lists laid out so rows exist, and a picked photo.
 */
public abstract class MeTestBase extends AppTestBase {

    /** A new user like seed user 5 with this phone (password 123456), logged in. */
    protected static String freshUser(String phone) {
        String id = "me" + phone;
        synchronized (server) {
            JsonObject u = server.users.get(4).deepCopy();
            u.addProperty("userId", id);
            u.addProperty("userPhone", phone);
            server.users.add(u);
        }
        login(phone, "123456");
        return id;
    }

    /** The server's record of this user; read it inside synchronized (server). */
    protected static JsonObject user(String id) {
        return server.users.stream().filter(u -> id.equals(u.get("userId").getAsString())).findFirst().get();
    }

    /** Lays the list out so its rows exist, and returns the row at this position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }


    /** Picks the camera or the gallery in the photo dialog and answers it with a small JPEG. */
    protected static void pickPhoto(FragmentActivity activity, boolean camera) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("photo").getView();
        dialog.findViewById(camera ? R.id.photo_select_btn_take : R.id.photo_select_btn_image).performClick();
        Intent started = nextStarted();
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "pick" + System.nanoTime() + ".jpg");
        if (camera) {
            // The camera writes where the app's FileProvider maps the output uri.
            Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File dir = "cache".equals(out.getPathSegments().get(0)) ? app.getCacheDir() : app.getExternalCacheDir();
            file = new File(dir, out.getLastPathSegment());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
