package com.ixvatro.xzauto.me;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixvatro.xzauto.AppTestBase;




/**
 * What the me tab's tests share: fresh users and lists laid out so rows exist.
 */
public abstract class MeTestBase extends AppTestBase {

    /** A new user like seed user 5 with this phone (password 123456), logged in. */
    protected static String freshUser(String phone) {
        // The id is "me" plus the phone, so reusing a phone adds a second record with the same id.
        String id = "me" + phone;
        synchronized (server) {
            // Index 4 is seed user 5; the deep copy leaves the seed record unchanged.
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
        // Throws when no user has this id.
        return server.users.stream().filter(u -> id.equals(u.get("userId").getAsString())).findFirst().get();
    }

    /** Lays the list out so its rows exist, and returns the row at this position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // A row that falls below the 20000-pixel height is not laid out, so null comes back for
        // it.
        list.layout(0, 0, 480, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }
}
