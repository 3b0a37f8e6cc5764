/*
 * Holds compile-time constants for the dialer: parallel tables of resource ids that style the dial
 * pad, a table of letter images, a count and two prompt thresholds. The key selector, call
 * selector, text color and dialpad theme arrays each hold 13 entries, in the order of their
 * resource names, so index 0 is the _1 drawable. The letter table holds 26 entries, from
 * R.drawable.a at index 0 to R.drawable.z at index 25.
 */
package zalnomex.myphotophonedialer.util;

import zalnomex.myphotophonedialer.R;

/**
 * An index into the four dial arrays is valid in all of them only while they keep equal lengths,
 * as the comment on the text color array requires.
 */
public class Constant {

    /**
     * Like the two thresholds at the end, this is a static final int with a constant initializer,
     * so Java copies its value into each class that reads it, and those classes must be rebuilt
     * when it changes.
     */
    public static final int count = 8;

    // Drawable resource ids of the dial key selectors
    public static final int[] button_selector = new int[]{
            R.drawable.key_selector_1,
            R.drawable.key_selector_2,
            R.drawable.key_selector_3,
            R.drawable.key_selector_4,
            R.drawable.key_selector_5,
            R.drawable.key_selector_6,
            R.drawable.key_selector_7,
            R.drawable.key_selector_8,
            R.drawable.key_selector_9,
            R.drawable.key_selector_10,
            R.drawable.key_selector_11,
            R.drawable.key_selector_12,
            R.drawable.key_selector_13,
    };

    // Drawable resource ids of the call key selectors
    public static final int[] button_call_selector = new int[]{
            R.drawable.call_selector_1,
            R.drawable.call_selector_2,
            R.drawable.call_selector_3,
            R.drawable.call_selector_4,
            R.drawable.call_selector_5,
            R.drawable.call_selector_6,
            R.drawable.call_selector_7,
            R.drawable.call_selector_8,
            R.drawable.call_selector_9,
            R.drawable.call_selector_10,
            R.drawable.call_selector_11,
            R.drawable.call_selector_12,
            R.drawable.call_selector_13,
    };

    /**
     * Keep this array at 13 entries, the same length as the other three dial arrays.
     */
    public static final int[] button_txt_color = new int[]{
            R.color.colorButtonNumber,
            R.color.colorButtonNumber,
            R.color.colorButtonNumber,
            R.color.colorButtonNumber,
            R.color.colorButtonNumber,
            R.color.colorPurple,
            R.color.colorWhite,
            R.color.colorTranparent_950,
            R.color.colorButtonNumber,
            R.color.colorTranparent_900,
            R.color.colorWhite,
            R.color.colorWhite,
            R.color.colorWhite,
    };

    // Drawable resource ids of the dialpad themes
    public static final int[] dialpad_theme = new int[]{
            R.drawable.dialpad_theme_1,
            R.drawable.dialpad_theme_2,
            R.drawable.dialpad_theme_3,
            R.drawable.dialpad_theme_4,
            R.drawable.dialpad_theme_5,
            R.drawable.dialpad_theme_6,
            R.drawable.dialpad_theme_7,
            R.drawable.dialpad_theme_8,
            R.drawable.dialpad_theme_9,
            R.drawable.dialpad_theme_10,
            R.drawable.dialpad_theme_11,
            R.drawable.dialpad_theme_12,
            R.drawable.dialpad_theme_13,
    };

    // Drawable resource ids of the contact letter images
    public static final int[] contact_character = new int[]{
        R.drawable.a,
        R.drawable.b,
        R.drawable.c,
        R.drawable.d,
        R.drawable.e,
        R.drawable.f,
        R.drawable.g,
        R.drawable.h,
        R.drawable.i,
        R.drawable.j,
        R.drawable.k,
        R.drawable.l,
        R.drawable.m,
        R.drawable.n,
        R.drawable.o,
        R.drawable.p,
        R.drawable.q,
        R.drawable.r,
        R.drawable.s,
        R.drawable.t,
        R.drawable.u,
        R.drawable.v,
        R.drawable.w,
        R.drawable.x,
        R.drawable.y,
        R.drawable.z,
    };

    public final static int LAUNCH_UNTIL_PROMPT = 2;
    public final static int SHOW_UNTIL_PROMPT = 5;
}
