/*
 * Holds mutable static strings, ints and flags that any class can read or overwrite, so each
 * change applies to the whole process. Of these, Game reads co_NotificationPrefix to build the
 * action of its daily reminder broadcast.
 */
package org.cocos2dx.cpp;

/**
 * Mutable process-wide static settings. SplashActivity sets co_StartTimes and co_NoAds at
 * startup, so earlier readers see the defaults.
 */
public class AppConfig {
    public static String co_IronSourceAppKey = "YOUR_IRONSOURCE_APP_KEY";
    public static String co_HiVideoShirt = "YOUR_AD_SLOT_ID_1";
    public static String co_StoredDom = "YOUR_AD_SLOT_ID_2";
    public static String co_PdaExpressRefer = "YOUR_AD_SLOT_ID_3";
    public static String co_AdmobInterstitialUnit = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String co_Digest = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static String co_LiteralInformation = "YOUR_ADMOB_AD_UNIT_ID_3";
    public static String co_StirFlat = "YOUR_ADMOB_AD_UNIT_ID_4";
    public static String co_WinnerArgument = "YOUR_ADMOB_AD_UNIT_ID_5";
    public static String co_CastingRecord = "";
    public static String co_CheckpointApp = "YOUR_ADMOB_AD_UNIT_ID_6";
    public static String co_ParentAfrica = "YOUR_ADMOB_AD_UNIT_ID_7";
    public static String id ="YOUR_ADMOB_AD_UNIT_ID_2";
    public static String co_Write_aheadEnvironment="";
    public static int co_Girl = 0;
    public static String co_Slot="";
    /**
     * Game.onCreate appends "_NOTIFICATION_MESSAGE" to this value, so the alarm's intent action
     * becomes "87_NOTIFICATION_MESSAGE". Changing it changes the action string that the scheduled
     * PendingIntent carries.
     */
    public static String co_NotificationPrefix = "87";
    public static String co_MoreGamesPackage = "lll.solitaire.match.game";
    public static String co_Task = "";
    public static String co_TravelAppVee = "YOUR_AD_APP_ID";
    /**
     * Holds the "start_times" preference as it was read at launch. SplashActivity writes count + 1
     * back to preferences but not to this field, so the field keeps the count from before the
     * current launch.
     */
    public static int co_StartTimes = 0;//打开游戏次数
    /**
     * Set to true only when the "no_ads" preference equals 10000. Nothing shown sets it back to
     * false.
     */
    public static boolean co_NoAds = false;//是否购买去广告
    public static boolean co_CommonSheep = false;
    public static int co_Exception_safe = 1;
    public static boolean co_Splitter = true;
    public static boolean co_PianoEveryone = true;
    public static int co_Course = 0;
    public static int co_Critical = 2;
    public static int co_Explicit = 0;
    public static String co_RateTofu = "";
    public static String co_DifficultyWoman = "";
    public static String co_National = "";
}
