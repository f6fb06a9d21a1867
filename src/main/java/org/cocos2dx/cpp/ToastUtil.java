package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public final class ToastUtil {

    private static Toast cachedToast;

    /**
     * 显示Toast消息并输出日志
     * @param context Context
     * @param text 文本
     */
    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }


    /**
     * Logs the text and shows it in the toast from getToast for the given duration.
     */
    public static void show(Context context, String text, int duration) {
        Log.e("TToast", "toast msg: " + text);
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setText(text);
            toast.setDuration(duration);
            toast.show();
        }
    }

    /**
     * A null context returns the last cached toast, which may be null. Otherwise the cache is
     * replaced, built from the application context.
     */
    private static Toast getToast(Context context) {
        if (context == null) {
            return cachedToast;
        } else {
            cachedToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            return cachedToast;
        }
    }


    /**
     * The next non-null getToast call builds a new toast.
     */
    public static void reset() {
        cachedToast = null;
    }
}
