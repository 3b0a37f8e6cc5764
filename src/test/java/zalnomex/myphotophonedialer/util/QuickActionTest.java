/*
 * Shows the QuickAction popup from the start screen's image and checks where it is placed, that it
 * lists four options and that a tapped row's position reaches the listener.
 */
package zalnomex.myphotophonedialer.util;

import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.activity.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuickActionTest extends AppTest {

    @Test
    public void showsFourOptionsUnderTheAnchorAndHandsOnTheTappedPosition() {
        StartActivity screen = open(StartActivity.class);
        View anchor = screen.findViewById(R.id.startImage);
        List<Integer> tapped = new ArrayList<>();
        QuickAction popup = new QuickAction(screen);
        popup.setOnActionItemClickListener((position, actionId) -> tapped.add(position));
        popup.show(anchor);
        assertTrue(popup.mWindow.isShowing());
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup's root view carries the window's layout params; their y must equal the
        // anchor's top on screen plus its height, which puts the popup just under the anchor.
        WindowManager.LayoutParams placed = (WindowManager.LayoutParams) popup.listview_hd_options.getRootView().getLayoutParams();
        assertEquals(location[1] + anchor.getHeight(), placed.y);

        ListView options = popup.listview_hd_options;
        assertEquals(4, options.getAdapter().getCount());
        View row = options.getAdapter().getView(2, null, options);
        assertEquals("RESET APP", ((TextView) row.findViewById(R.id.tv_option_item)).getText().toString());
        // Clicking row 2 with id 2 must hand position 2 to the listener exactly once.
        options.performItemClick(row, 2, 2);
        assertEquals(List.of(2), tapped);
    }
}
