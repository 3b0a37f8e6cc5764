package zalnomex.myphotophonedialer.zalnomexData;

/**
 * Stand-in for the ad service, which is not rebuilt here: no ad network can be reached, so no
 * interstitial is ever loaded and nothing is shown.
 */
public class SpashScreen {

    public static void showAdmobInterstitial() {
    }
}
