/*
 * Shows a ListDialog built from three DialogData items in a bare FragmentActivity, lays out its
 * RecyclerView and taps the third row. It then checks that the listener got that item and the tag
 * the dialog was shown under, and that the fragment is gone afterwards.
 */
package com.ixvatro.xzauto.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvatro.xzauto.AppTestBase;
import com.ixvatro.xzauto.R;
import com.ixvatro.xzauto.model.DialogData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The list dialog shows the items' names and hands the tapped one and its tag to the listener.
 */
public class ListDialogTest extends AppTestBase {

    @Test
    public void showsNamesAndHandsOnTheTappedOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<DialogData> items = new ArrayList<>();
        for (String name : new String[]{"二手件", "优势件", "事故车"}) {
            DialogData item = new DialogData();
            // Ids follow the list size, so the three items get "1", "2" and "3".
            item.id = String.valueOf(items.size() + 1);
            item.name = name;
            items.add(item);
        }
        ListDialog dialog = ListDialog.newInstance(items);
        // The listener lambda can only capture effectively final locals, so it records what it
        // receives in this array.
        Object[] picked = new Object[2];
        dialog.setListDialogListener((data, tag) -> {
            picked[0] = data;
            picked[1] = tag;
        });
        dialog.show(host.getSupportFragmentManager(), "Type");
        // Runs the show transaction now, so the dialog's view exists for the lookup below.
        host.getSupportFragmentManager().executePendingTransactions();

        RecyclerView list = dialog.getView().findViewById(R.id.dialog_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1000);
        assertEquals(3, list.getChildCount());
        assertEquals("优势件", ((TextView) list.getChildAt(1).findViewById(R.id.item_dialog_tv_name)).getText().toString());
        // Tapping row 2 hands over the item with id "3" and the tag "Type" that was passed to
        // show. The tap also removes the fragment, and pending transactions must run before the
        // lookup can find it gone.
        list.getChildAt(2).performClick();
        assertEquals("3", ((DialogData) picked[0]).id);
        assertEquals("Type", picked[1]);
        host.getSupportFragmentManager().executePendingTransactions();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("Type"));
    }
}
