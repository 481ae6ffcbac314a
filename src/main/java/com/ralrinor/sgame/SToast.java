/*
 * Static helpers that show plain, styled and red toasts, read user-facing strings from resources,
 * and build a yes/no purchase confirmation dialog whose yes button calls
 * PluginCallback.onBuyClicked. Each method needs a Context to reach resources, and the dialog
 * methods need an Activity.
 */
package com.ralrinor.sgame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Window;
import android.widget.Toast;

public class SToast {
    public static void showDefToast(Context context, String msg, int len){
        Toast.makeText(context, msg, len).show();
    }
    
    public static void showToast(Context context, String msg, int len){
        // Same as a default toast, except that the toast's view gets the bg_toast drawable as its
        // background before showing.
        Toast t = Toast.makeText(context, msg, len);
        t.getView().setBackgroundResource(R.drawable.bg_toast);
        t.show();
    }

    public static void showRedToast(Context context, String msg, int len){
        // Like showToast but with the bg_red_toast background; showNotEnoughGold uses it.
        Toast t = Toast.makeText(context, msg, len);
        t.getView().setBackgroundResource(R.drawable.bg_red_toast);
        t.show();
    }

    public static String getRateAppTitle(Context context){
        return context.getResources().getString(R.string.s_rate_app);
    }
    public static String getRateAppMessage(Context context){ 
        return context.getResources().getString(R.string.s_rate_message);
    }

    public static String getBackgroundMusicState(Context context, int state){
        // State 0 gives the off text, and any other value, such as 1 or 2, gives the on text.
        return (state == 0) ? context.getResources().getString(R.string.s_background_off)
                : context.getResources().getString(R.string.s_background_on);
    }


    public static String getSoundState(Context context, int state){
        // Same rule as getBackgroundMusicState: only 0 means off.
        return (state == 0) ? context.getResources().getString(R.string.s_sound_off)
                : context.getResources().getString(R.string.s_sound_on);
    }


    public static String getMissingLeaderBroad(Context context){
        return context.getResources().getString(R.string.s_missing_leaderbroad);
    }

    public static String getMissingFacebook(Context context){
        return context.getResources().getString(R.string.s_missing_facebook);
    }

    public static String getNotEnoughGold(Context context){
        return context.getResources().getString(R.string.s_not_enough_coin);
    }

    public static String getDevelopmentInfo(Context context){
        return context.getResources().getString(R.string.s_under_development);
    }

    public static String getBuyOption(Context context){
        return context.getResources().getString(R.string.s_pick_op_to_buy);
    }

    public static String getTrialMessage(Context context){
        return context.getResources().getString(R.string.s_trial_cnt_down);
    }

    /**
     * get value from: string.xml
     */
    public static String getStringByResKey(Context context, String resKey) {
        // Resolves a string by its resource name at run time. A name with no match gives id 0, and
        // getString then throws Resources.NotFoundException to the caller.
        String packageName = context.getPackageName();
        int resId = context.getResources().
                getIdentifier(resKey, "string", packageName);
        return context.getString(resId);
    }

    public static void showConfirmationDialog(Activity context, PluginCallback listener) {
        // Uses the buy title and buy confirmation text from resources.
        showConfirmationDialog(context, listener,
                context.getResources().getString(R.string.s_buy_item),
                context.getResources().getString(R.string.s_buy_confirm));
    }

    /**
     * show Confirm to buy
     */
    public static void showConfirmationDialog(Activity context, final PluginCallback listener, String title, String msg) {
        AlertDialog.Builder builder = null;
        // The Material alert theme is used from Lollipop on; earlier releases lack it and get the
        // default dialog theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context,android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        builder.setTitle(title)
        .setMessage(msg)
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With a null listener, yes only closes the dialog.
                if (listener != null) listener.onBuyClicked();
            }
        })
        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        
        AlertDialog dialog = builder.create();
        // Requested after create() but before show(), because window features must be set before
        // the dialog builds its content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
    
    public static void showNotEnoughGold(Context context, final int gold) {
        // Appends the amount in parentheses: for a gold value of 40, the red toast shows the
        // not-enough-coin text followed by (40).
        showRedToast(context, getNotEnoughGold(context) + " (" + gold + ")", Toast.LENGTH_SHORT);
    }
}
