/*
 * Main game activity: it shows a full-screen splash image, starts a polling loop that ticks about
 * once a second on CheckJniHandler, and schedules a daily reminder alarm. Native code calls
 * cppMsgSendToJava with an integer key, which is queued onto the same handler. Rating, sharing,
 * store links, interstitials, reward video and purchases therefore run on the main thread. The
 * tick counter drives staged startup work and also acts as the clock for interstitial throttling.
 * Ad and billing calls come from the inherited activity chain, and results go back to native code
 * through the static native methods.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Calendar;

import lll.solitaire.match.game.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends BillingActivity {
    /**
     * Added in onCreate before super.onCreate runs. The polling loop later hides it (GONE, not
     * removed) on tick 4.
     */
    private ImageView co_SplashBg = null;  //启动界面
    CheckJniHandler co_Handler;
    /**
     * Number of 20000 ticks handled so far, roughly seconds since onCreate. It is the time base
     * for staged startup and for the interstitial gap.
     */
    int count =0;
    /**
     * Tick value when the last interstitial was shown. A value of 0 means none has been shown yet,
     * which lets the first request through at once.
     */
    int lastShowAd = 0;
    /**
     * Set by key 8 and consumed on the next tick, so a reward video starts within about a second
     * instead of inside the request.
     */
    boolean showVideo = false;


    /**
     * Only logs the language; nothing is sent anywhere.
     */
    public static void sendStatistics( String language) {
        Log.e("fff", "sendStatistics" +language);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
                showSplashBg();
                super.onCreate(savedInstanceState);
                co_Handler = new CheckJniHandler();
                Message msg = new Message();
                // Starts the 1-second tick. Each handled 20000 message posts the next one, so the
                // loop keeps itself going.
                msg.what = 20000;
                co_Handler.sendMessageDelayed(msg,1000);
                // Published statically so handler code such as the tick-3 Cocos2dxHelper.init can
                // reach the activity.
                CJni.co_GameActivity = this;

        init();
        createNotificationChannel();

        Calendar calendar = Calendar.getInstance();
        long loginTime = calendar.getTimeInMillis();
        SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor configEditor = config.edit();    //对应的编辑器
        // Uses the same key that SplashActivity writes, so the value stored there is replaced with
        // this later time.
        configEditor.putLong("start_time", loginTime); //存入启动时间
        configEditor.commit();

        // Picks the first reminder time: before 08:00 it is 10:00 today, otherwise 20:00 today.
        // For example, a launch at 07:30 gives 10:00, and a launch at 21:15 gives 20:00 today,
        // which is already past, so AlarmManager treats it as due at once.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 8) {
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 20);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
        }


        Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
        intent.setAction(AppConfig.co_NotificationPrefix + "_NOTIFICATION_MESSAGE");
        // Request code 0 with FLAG_UPDATE_CURRENT matches the same PendingIntent on every launch,
        // so setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Repeats once a day from the chosen time. On newer Android versions setRepeating is
        // inexact, so delivery may drift.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }

    private void showSplashBg()
    {
        // FIT_XY stretches the bg drawable to the full window, ignoring its aspect ratio.
        co_SplashBg = new ImageView(this);
        co_SplashBg.setImageResource(R.drawable.bg);
        co_SplashBg.setScaleType(ImageView.ScaleType.FIT_XY);

        this.addContentView(co_SplashBg,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
    }
    public void hideSplashBg()
    {
        // The null check allows a call before showSplashBg. The view stays in the hierarchy, only
        // invisible.
        if(co_SplashBg!=null)
        {
            co_SplashBg.setVisibility(View.GONE);
        }
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O; on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(com.bytedance.R.string.app_name);
            String description = getString(com.bytedance.R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The app-name string serves as the channel id, the visible name and the description.
            // Changing that string therefore registers a new channel id on the next launch.
            NotificationChannel channel = new NotificationChannel(getString(com.bytedance.R.string.app_name), name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onVideoComplete() {
        super.onVideoComplete();
        Log.e("onVideoComplete", "onVideoComplete");
        // Reports the finished reward video to native code with an empty unit id.
        sendVideoWatched("");
    }

    public void openPlayTurning(String strAppPackage)
    {
        // Does nothing if no app handles market: links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strAppPackage));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }



    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The six sizes ask EGL for RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts key to the handler; see CheckJniHandler for the values. co_Handler is null until
     * onCreate, so an earlier call throws.
     */
    public void cppMsgSendToJava(int key) {
        // The message is handled later on the handler's thread, so this returns before the
        // requested action runs.
        Message msg = new Message();
        msg.what = key;
        co_Handler.sendMessage(msg);

    }
    public void SizeNativeAdMiddleware() {

    }
    public void showNativeSolve() {

    }

    public void hideNativeIl() {
        Log.e("fff","############# hideNative ");
    }

    public void winLevel(int nChose){
    }

    /**
     * Divides dpValue by the screen density and rounds to the nearest int by adding 0.5 before
     * truncating. For example, 25 at density 2.0 gives 12.5 + 0.5 = 13.0, which becomes 13.
     */
    public static int Correct(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * Static relay that only logs and forwards the id to native code; no record of the purchase is
     * kept here.
     */
    public static void DressBuyItem(int a) {
        Log.e("fff","#####DressBuyItem = "+a);
        notifyItemBought(a);
    }


    /**
     * Static relay that logs the coin amount and forwards it to native code unchanged.
     */
    public static void notifyInheritanceOfferwallDeclaration(int a) {
        Log.e("fff","#####notifyInheritanceOfferwallDeclaration = "+a);
        notifyOfferwallCoinsGot(a);
    }

    /**
     * Reached from tick 5 of the polling loop and from key 201, so these loaders can run more than
     * once and must tolerate repeated calls.
     */
    public void loadTTAds() {
        Log.e("fff","#############################loadTTAds#######################");
        loadPseudoSliderVideoAd();
        loadPlacementAd();
        loadAdapterAd();
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that builds it, here the main
     * thread in onCreate. Every branch runs inside one try whose catch drops all exceptions. For
     * the 20000 tick this also skips the re-post at the end, which ends the loop for good.
     */
    class CheckJniHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Any key not matched by a branch below is ignored.
                if(msg.what==20000){
                    // The first tick arrives about 1 s after onCreate, so count 3 is about 3 s in.
                    count = count +1;
                    // True on ticks 4 and 5 only. Hiding twice does no harm because hideSplashBg
                    // just sets GONE.
                    if(count>3&&count<=5){hideSplashBg();}
                    // Tick 3 initialises Cocos2dxHelper with the stored activity and queries the
                    // OAID. A failure here is swallowed by the inner catch, so the loop continues.
                    if(count==3){
                        try{
                            Cocos2dxHelper.init(CJni.co_GameActivity);
                            TalkingDataSDK.getOAID(Game.this);
                        }catch (Exception e){

                        }
                    }
                    // Ad loading waits until tick 5, after the helper init on tick 3 and the
                    // splash hide on tick 4.
                    if(count == 5){
                        loadTTAds();
                    }
                    // From tick 5, every third tick (5, 8, 11, …) reports reward-video and
                    // offerwall readiness to native code as 1 or 0.
                    if(count%3==2 && count>=5){
                        if(isVideoAdReady()){//视频广告准备就绪
                            sendVideoStatus(1);
                        }else {
                            sendVideoStatus(0);
                        }

                        if(isOfferwallReady()){//积分墙准备就绪
                            sendOfferwallStatus(1);
                        }else {
                            sendOfferwallStatus(0);
                        }
                    }
                    // Serves a pending key-8 request, so the video shows on the first tick after
                    // it was asked for.
                    if(showVideo){
                            showVideo = false;
                            showVideoAd();
                    }


                    // Re-posts the tick; this is reached only if nothing above threw.
                    msg = new Message();
                    msg.what = 20000;
                    co_Handler.sendMessageDelayed(msg,1000);

                }else if(msg.what == 6){
                            // Key 6 only logs.
                            Log.e("fff","##### show rate");
                        }
                        else if(msg.what == 7){
                            Log.e("fff","##### show more");
                            // Key 7 opens the more-games view through the inherited showMore.
                            showMore();
                        }
                        else if(msg.what == 8){
                            Log.e("fff","##### show video ad");
                            // Only flags the request; the tick loop does the showing.
                            showVideo = true;
                        }
                        else if(msg.what == 3){
                            Log.e("fff","##### show ad");
                            // 距上次展示超过20秒才再次展示
                            if(count -lastShowAd>20 || lastShowAd == 0){
                                // The gap is measured in ticks, not wall time: with lastShowAd at
                                // 10, requests are blocked until count reaches 31. A show before
                                // the first tick stores 0 and so does not start a gap.
                                showInterstitialAd();
                                lastShowAd = count;
                            }
                        }
                        else if(msg.what == 9){
                            // Key 9 shares lastShowAd with key 3, so showing either interstitial
                            // type restarts the gap for both.
                            if(count -lastShowAd>20 || lastShowAd == 0){
                                showAdmobInterstitial();
                                lastShowAd = count;
                            }
                        }

                        else if(msg.what == 2){
                            // Key 2 closes the game activity.
                            finish();
                        }
                        else if(msg.what == 0)
                        {
                            Log.e("fff","##### show good");
                            android.net.Uri uri;
                            // Keys 0 and 30 both open this app's own store page. Unlike
                            // openPlayTurning, there is no local catch here, so a missing store
                            // app is absorbed by the handler's outer catch.
                            uri = android.net.Uri.parse("market://details?id=" + getPackageName());
                            Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(localIntent);
                        }
                        else if(msg.what == 30)
                        {
                            android.net.Uri uri;
                            uri = android.net.Uri.parse("market://details?id=" + getPackageName());
                            Intent localIntent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(localIntent);
                        }
                        else if(msg.what == 1)
                        {
                            // Key 1 builds a plain-text share containing the localised content,
                            // the app name and a Play Store link to this package, and shows it
                            // through a chooser titled with R.string.title.
                            Intent intent=new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            //设置分享列表的标题，并且每次都显示分享列表
                            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
                            intent.putExtra(Intent.EXTRA_TEXT,  getResources().getString(R.string.content) +" "+ getResources().getString(com.bytedance.R.string.app_name)+" \n https://play.google.com/store/apps/details?id="+getPackageName());
                            startActivity(Intent.createChooser(intent, getResources().getString(R.string.title)));
                        }else if(msg.what == 35)
                        {
                            Log.e("fff","##### ANDROID_MSG_SHOW_START_AD" );
                            // The start ad is skipped while co_AdsActivity is null.
                            if(CJni.co_AdsActivity!=null){
                                CJni.co_AdsActivity.showStartAd();
                            }
                        }else if(msg.what == 10){
                            // Key 10 only logs.
                            Log.e("fff","#####  ANDROID_MSG_SHOW_OFFWALL" );
                        }
                        else if(msg.what == 201){
                        // Key 201 reloads every ad type: the loaders in loadTTAds, an IronSource
                        // interstitial only if none is ready yet, and AdMob ads.
                        loadTTAds();
                        Log.e("fff","#####  ANDROID_MSG_LOAD_ADS?????????????" );
                        if (!IronSource.isInterstitialReady()) {
                            IronSource.loadInterstitial();
                        }
                        loadAdmobAds();
                    }
                        // 51~89 对应商品 1~39
                        else if(msg.what == 51){
                    buyItem(1);
                }
                        else if(msg.what == 52){
                            buyItem(2);
                        }
                        else if(msg.what == 53){
                            buyItem(3);
                        }
                        else if(msg.what == 54){
                            buyItem(4);
                        }
                        else if(msg.what == 55){
                            buyItem(5);
                        }
                        else if(msg.what == 56){
                            buyItem(6);
                        }
                        else if(msg.what == 57){
                            buyItem(7);
                        }
                        else if(msg.what == 58){
                            buyItem(8);
                        }
                        else if(msg.what == 59){
                            buyItem(9);
                        }
                        else if(msg.what == 60){
                            buyItem(10);
                        }
                        else if(msg.what == 61){
                            buyItem(11);
                        }
                        else if(msg.what == 62){
                            buyItem(12);
                        }
                        else if(msg.what == 63){
                            buyItem(13);
                        }
                        else if(msg.what == 64){
                            buyItem(14);
                        }
                        else if(msg.what == 65){
                            buyItem(15);
                        }
                        else if(msg.what == 66){
                            buyItem(16);
                        }
                        else if(msg.what == 67){
                            buyItem(17);
                        }
                        else if(msg.what == 68){
                            buyItem(18);
                        }
                        else if(msg.what == 69){
                            buyItem(19);
                        }
                        else if(msg.what == 70){
                            buyItem(20);
                        }
                        else if(msg.what == 71){
                            buyItem(21);
                        }
                        else if(msg.what == 72){
                            buyItem(22);
                        }
                        else if(msg.what == 73){
                            buyItem(23);
                        }
                        else if(msg.what == 74){
                            buyItem(24);
                        }
                        else if(msg.what == 75){
                            buyItem(25);
                        }
                        else if(msg.what == 76){
                            buyItem(26);
                        }
                        else if(msg.what == 77){
                            buyItem(27);
                        }
                        else if(msg.what == 78){
                            buyItem(28);
                        }
                        else if(msg.what == 79){
                            buyItem(29);
                        }
                        else if(msg.what == 80){
                            buyItem(30);
                        }
                        else if(msg.what == 81){
                            buyItem(31);
                        }
                        else if(msg.what == 82){
                            buyItem(32);
                        }
                        else if(msg.what == 83){
                            buyItem(33);
                        }
                        else if(msg.what == 84){
                            buyItem(34);
                        }
                        else if(msg.what == 85){
                            buyItem(35);
                        }
                        else if(msg.what == 86){
                            buyItem(36);
                        }
                        else if(msg.what == 87){
                            buyItem(37);
                        }
                        else if(msg.what == 88){
                            buyItem(38);
                        }
                        else if(msg.what == 89){
                            buyItem(39);
                        }
                        // 90~109 对应商品 40~59
                        else if(msg.what >= 90&&msg.what <= 109){
                            // Item id is what - 50, e.g. key 95 buys item 45. Together with the
                            // explicit branches, every key from 51 to 109 maps the same way.
                            buyItem(msg.what+40-90);
                        }

            }catch (Exception e){

            }

        }
    }

    // native method,
    public static native void sendVideoWatched(String unitId);
    /**
     * The polling loop passes 1 for ready and 0 for not ready.
     */
    public static native void sendOfferwallStatus(int nStatus);
    public static native void sendVideoStatus(int nStatus);//是否有激励视频
    public static native void notifyOfferwallCoinsGot(int coins);
    /**
     * Receives the same id that DressBuyItem logged.
     */
    public static native void notifyItemBought(int itemID);
    public static native void notifyShowOurBigAd(int nMess);
}
