/*
 * Checks SToast's toasts and game strings, the purchase confirmation dialog and HelpAdapter's rows
 * inside a Robolectric game activity. Toast backgrounds are checked by the resource id their
 * drawable was created from, which needs the toast to have a view. The confirm helper opens the
 * dialog, checks its text, presses one button and returns the dialog, so the caller can check what
 * the callback heard and whether the dialog closed.
 */
package com.ralrinor.sgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrinor.help.HelpAdapter;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Toasts, game strings, the purchase confirmation and the help list. */
@RunWith(RobolectricTestRunner.class)
public class SToastTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Reads the drawable resource of the latest toast's view background, so it only works when
     * that toast has a view.
     */
    private static int latestToastBackground() {
        return shadowOf(ShadowToast.getLatestToast().getView().getBackground()).getCreatedFromResId();
    }

    @Test
    public void toastsShowTheirTextOnTheirBackground() {
        // Plain toasts use bg_toast; red toasts and the not-enough-gold toast use bg_red_toast.
        SToast.showToast(activity, "Saved", Toast.LENGTH_SHORT);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bg_toast, latestToastBackground());

        SToast.showRedToast(activity, "Failed", Toast.LENGTH_LONG);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bg_red_toast, latestToastBackground());

        // The amount is appended in parentheses after the message.
        SToast.showNotEnoughGold(activity, 250);
        assertEquals("You do not have enough coins. (250)", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.bg_red_toast, latestToastBackground());

        SToast.showDefToast(activity, "Hello", Toast.LENGTH_SHORT);
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        // All four calls count as shown toasts, showDefToast included.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void gameStringsComeFromTheResources() {
        assertEquals("Rate this game", SToast.getRateAppTitle(activity));
        assertEquals(activity.getString(R.string.s_rate_message), SToast.getRateAppMessage(activity));
        // Only 0 reads as off; other values, 2 and -1 here, read as on.
        assertEquals("Background music: off", SToast.getBackgroundMusicState(activity, 0));
        assertEquals("Background music: on", SToast.getBackgroundMusicState(activity, 2));
        assertEquals("Sound: off", SToast.getSoundState(activity, 0));
        assertEquals("Sound: on", SToast.getSoundState(activity, -1));
        assertEquals(activity.getString(R.string.s_missing_leaderbroad), SToast.getMissingLeaderBroad(activity));
        assertEquals(activity.getString(R.string.s_missing_facebook), SToast.getMissingFacebook(activity));
        assertEquals("You do not have enough coins.", SToast.getNotEnoughGold(activity));
        assertEquals(activity.getString(R.string.s_under_development), SToast.getDevelopmentInfo(activity));
        assertEquals(activity.getString(R.string.s_pick_op_to_buy), SToast.getBuyOption(activity));
        assertEquals(activity.getString(R.string.s_trial_cnt_down), SToast.getTrialMessage(activity));
        // The key names a string resource; s7 is the same key the cross-promotion entries can use
        // for a title.
        assertEquals("Sudoku", SToast.getStringByResKey(activity, "s7"));
    }

    /**
     * Shows the dialog with a callback that adds buy to heard, checks title and message, presses
     * the given button and idles so the click's work runs.
     */
    private AlertDialog confirm(List<String> heard, int button) {
        SToast.showConfirmationDialog(activity, new PluginCallback() {
            public void onRewarded() { }
            public void onRewardedVideoAdClosed() { }
            public void onRewardedVideoAdFailedToLoad() { }
            public void onBuyClicked() { heard.add("buy"); }
        });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("Buy item", shown.getTitle().toString());
        assertEquals("Do you want to buy this item?", shown.getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void confirmationYesBuysAndNoDismisses() {
        List<String> heard = new ArrayList<>();
        // Yes calls onBuyClicked once.
        confirm(heard, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, heard.size());
        // No adds nothing to the shared list, so its size stays 1, and it closes the dialog.
        AlertDialog dialog = confirm(heard, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, heard.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void helpListHasFourteenRowsOfIconAndText() {
        ListView list = new ListView(activity);
        list.setAdapter(new HelpAdapter(activity));
        // Fourteen rows, each checked against the icon at the same index below, so the adapter's
        // row order matters.
        assertEquals(14, list.getAdapter().getCount());
        int[] icons = {R.drawable.ic_health, R.drawable.ic_magnet, R.drawable.ic_x2_gold, R.drawable.ic_booster,
                R.drawable.ic_bomb, R.drawable.ic_shield, R.drawable.ic_daily_gift, R.drawable.ic_upgrade,
                R.drawable.ic_spiner, R.drawable.ic_common_box, R.drawable.ic_epic_box, R.drawable.ic_achieve,
                R.drawable.ic_shop, R.drawable.ic_settings};
        for (int i = 0; i < icons.length; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            ImageView icon = row.findViewById(R.id.item_img);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertFalse(((TextView) row.findViewById(R.id.txt_item_explain)).getText().toString().isEmpty());
        }
        // Two rows are checked word for word: the first and the fifth.
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.txt_item_explain);
        assertEquals("Health: restores part of your health. Works as soon as you pick it up.", first.getText().toString());
        TextView bomb = list.getAdapter().getView(4, null, list).findViewById(R.id.txt_item_explain);
        assertEquals("Bomb: destroys the enemies around you. Its blast reaches the whole screen. Tap its button to use it.",
                bomb.getText().toString());
    }
}
