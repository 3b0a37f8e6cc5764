/*
 * Checks CallLogAdapter's rows: each call type gets its own icon, and a null name is shown as
 * "Unknown". Passing the previous row back as convertView also checks that a reused row is fully
 * rewritten.
 */
package zalnomex.myphotophonedialer.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.photodialer.Isoft_Call_log;

import static org.junit.Assert.assertEquals;

public class CallLogAdapterTest extends AppTest {

    @Test
    public void rowsShowTheTypeIconAndUnknownForAMissingName() {
        CallLogAdapter adapter = new CallLogAdapter(app, new ArrayList<>(Arrays.asList(
                new Isoft_Call_log("Anna Bell", "5550101", "Mon", "10:00", "INCOMING"),
                new Isoft_Call_log(null, "5550202", "Tue", "11:00", "MISSED"),
                new Isoft_Call_log("bob", "5550303", "Wed", "12:00", "OUTGOING"))));
        int[] icons = {R.drawable.call_incoming, R.drawable.call_missed, R.drawable.call_outgoing};
        String[] names = {"Anna Bell", "Unknown", "bob"};
        View row = null;
        for (int i = 0; i < icons.length; i++) {
            // The second and third rows reuse a view that already shows another entry, so any
            // field the adapter skipped would keep its old text.
            row = adapter.getView(i, row, null);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.call_log_name)).getText().toString());
            ImageView icon = row.findViewById(R.id.call_log_incoming);
            // mResource is read by reflection because ImageView has no getter for the resource id
            // given to setImageResource.
            assertEquals(icons[i], (int) ReflectionHelpers.getField(icon, "mResource"));
        }
    }
}
