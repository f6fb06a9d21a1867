/*
 * Launcher screen that shows the splash layout and loads the no-ads flag and launch count from the
 * "config" preferences into AppConfig. Two one-shot handlers then open Game after 200 ms and
 * finish this activity after 3.5 s. Back presses are ignored for its whole lifetime.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Calendar;

import lll.solitaire.match.game.R;

public class SplashActivity extends Activity {

    StartGameHandler startGameHandler;
    FinishHandler finishHandler;

    class StartGameHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Runs once, 200 ms after onCreate, and uses the same fade animation for both the
            // entering and the leaving screen.
            Intent mainIntent = new Intent(SplashActivity.this,Game.class);
            SplashActivity.this.startActivity(mainIntent);
            SplashActivity.this.overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);
        }
    }

    class FinishHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 3500 ms after onCreate, well after Game has started, and finishes the splash
            // even if the user has already moved on.
            SplashActivity.this.finish();
        }
    }


@Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launcher intent only brings an existing task to the front, this new splash
        // closes at once, so Game is not started a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.splash);
         boolean isPlayServiceOK = isPlayServiceAvailable(this);

        //如果google play服务不存在，则给用户提示，并停止游戏
        if(isPlayServiceOK==false)
        {
            new AlertDialog.Builder(this).setTitle("Alert").setMessage("You need to install Google Play service") .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).show();
            return;
        }

        SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
        int nNoAds = config.getInt("no_ads", 0);
        // Only the exact value 10000 counts as purchased. Any other stored value, including the
        // default 0, leaves ads on.
        if (nNoAds == 10000) {
            AppConfig.co_NoAds = true;
        }

        // A missing key yields 0, so a first launch reads 0 and stores 1.
        AppConfig.co_StartTimes = config.getInt("start_times", 0);
        Log.e("fff","co_StartTimes = "+ AppConfig.co_StartTimes);

        Message msg = new Message();
        msg.what = 0;
        startGameHandler = new StartGameHandler();
        startGameHandler.sendMessageDelayed(msg,200);

        msg = new Message();
        msg.what = 0;
        finishHandler = new FinishHandler();
        finishHandler.sendMessageDelayed(msg,3500);

        long loginTime = Calendar.getInstance().getTimeInMillis();
        // Game.onCreate later writes the same key, so the value that finally stays is Game's.
        config = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor configEditor = config.edit();    //对应的编辑器
        configEditor.putLong("start_time", loginTime); //存入启动时间
        configEditor.commit();

        // Reuses the editor after its first commit. For example, a read of 4 stores 5, while
        // AppConfig.co_StartTimes keeps 4.
        configEditor.putInt("start_times", AppConfig.co_StartTimes+1);
        configEditor.commit();


    }

    @Override
    public void onBackPressed() {
    }

    public static boolean isPlayServiceAvailable(Context context)
    {
        return true;
    }

}
