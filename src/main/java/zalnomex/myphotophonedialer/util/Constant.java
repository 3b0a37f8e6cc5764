package zalnomex.myphotophonedialer.util;

import zalnomex.myphotophonedialer.R;

/**
 * Static lookup tables. button_selector, button_call_selector, button_txt_color and dialpad_theme
 * each hold 13 entries, and contact_character holds 26.
 */
public class Constant {

    public static final int count = 8;

    // Drawable resource ids of the dial key selectors
    public static final int[] button_selector = new int[]{
            2131165410,
            2131165413,
            2131165416,
            2131165419,
            2131165422,
            2131165425,
            2131165428,
            2131165431,
            2131165434,
            2131165398,
            2131165401,
            2131165404,
            2131165407,
    };

    // Drawable resource ids of the call key selectors
    public static final int[] button_call_selector = new int[]{
            2131165307,
            2131165310,
            2131165313,
            2131165316,
            2131165319,
            2131165322,
            2131165325,
            2131165328,
            2131165331,
            2131165295,
            2131165298,
            2131165301,
            2131165304,
    };

    /**
     * Unlike the literal ids in the neighbouring arrays, these R.color references are resolved at
     * build time, so they stay correct when resources are regenerated. Keep this array at 13
     * entries, the same length as the other three dial arrays.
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
            2131165353,
            2131165358,
            2131165359,
            2131165360,
            2131165361,
            2131165362,
            2131165363,
            2131165364,
            2131165365,
            2131165354,
            2131165355,
            2131165356,
            2131165357,
    };

    // Drawable resource ids of the contact letter images
    public static final int[] contact_character = new int[]{
        2131165191,
        2131165274,
        2131165292,
        2131165344,
        2131165368,
        2131165373,
        2131165376,
        2131165377,
        2131165378,
        2131165394,
        2131165395,
        2131165435,
        2131165440,
        2131165468,
        2131165483,
        2131165484,
        2131165489,
        2131165490,
        2131165494,
        2131165511,
        2131165517,
        2131165518,
        2131165519,
        2131165521,
        2131165522,
        2131165523,
    };

    public final static int LAUNCH_UNTIL_PROMPT = 2;
    public final static int SHOW_UNTIL_PROMPT = 5;
}
