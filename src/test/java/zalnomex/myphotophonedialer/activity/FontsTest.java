/*
 * Checks the two font pickers: a tap on a cell of the font grid must set the sample text's
 * typeface, and the keypad's picker must also set it on the keypad keys and the search field. The
 * helper ties each grid position to the file at the same index of the fonts asset folder.
 */
package zalnomex.myphotophonedialer.activity;

import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import zalnomex.myphotophonedialer.AppTest;
import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.fragments.KeypadFragment;
import zalnomex.myphotophonedialer.photodialer.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class FontsTest extends AppTest {

    /** Taps the font at a position of the screen's grid and gives the typeface it stands for. */
    private Typeface tapFont(android.app.Activity screen, int position) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.font_recycler_view);
        String[] fonts = app.getAssets().list("fonts");
        // Equal counts make grid position N stand for fonts[N], so the expected typeface can be
        // built from the asset list.
        assertEquals(fonts.length, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tests compare with assertSame, so they pass only when this call returns the very
        // instance that the screen applied.
        return Typeface.createFromAsset(app.getAssets(), "fonts/" + fonts[position]);
    }

    @Test
    public void aTappedFontSetsTheSampleTypeface() throws Exception {
        Change_Fonts screen = open(Change_Fonts.class);
        TextView sample = screen.findViewById(R.id.Txt_FontChanger);
        Typeface before = sample.getTypeface();
        Typeface font = tapFont(screen, 1);
        assertNotEquals(before, sample.getTypeface());
        assertSame(font, sample.getTypeface());
    }

    @Test
    public void theKeypadFontScreenAlsoSetsTheKeys() throws Exception {
        // The keypad's font screen is reached through the dialer's button, so it gets the intent
        // the app really sends.
        open(MainActivity.class).findViewById(R.id.txt_ChangeFonts).performClick();
        Change_Fonts1 screen = open(Change_Fonts1.class, nextStarted());
        Typeface font = tapFont(screen, 2);
        assertSame(font, ((TextView) screen.findViewById(R.id.Txt_FontChanger)).getTypeface());
        // The keys are read through KeypadFragment's static fields, which point into the keypad of
        // the MainActivity opened above.
        assertSame(font, KeypadFragment.txt_0.getTypeface());
        assertSame(font, KeypadFragment.txt_hash.getTypeface());
        assertSame(font, KeypadFragment.edit_txt_keypad_search.getTypeface());
    }
}
