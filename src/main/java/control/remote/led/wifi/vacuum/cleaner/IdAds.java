package control.remote.led.wifi.vacuum.cleaner;

/**
 * Ad unit ids of every interstitial, read through getInstance(). The values are placeholders: the
 * Facebook placement ids and AdMob unit ids of a publisher account go here.
 */
public class IdAds {

    private static final IdAds instance = new IdAds();

    public final String FACEBOOKINTERDRIVERLOAD = "FACEBOOK_PLACEMENT_ID_DRIVER_LOAD";
    public final String ADMOBINTERDRIVERLOAD = "ADMOB_AD_UNIT_ID_DRIVER_LOAD";
    public final String FACEBOOKINTERSELECTREMOTE = "FACEBOOK_PLACEMENT_ID_SELECT_REMOTE";
    public final String ADMOBINTERSELECTREMOTE = "ADMOB_AD_UNIT_ID_SELECT_REMOTE";
    public final String FACEBOOKINTERMAINMENU = "FACEBOOK_PLACEMENT_ID_MAIN_MENU";
    public final String ADMOBINTERMAINMENU = "ADMOB_AD_UNIT_ID_MAIN_MENU";
    public final String FACEBOOKINTEREXIT = "FACEBOOK_PLACEMENT_ID_EXIT";
    public final String ADMOBINTEREXIT = "ADMOB_AD_UNIT_ID_EXIT";

    public static IdAds getInstance() {
        return instance;
    }
}
