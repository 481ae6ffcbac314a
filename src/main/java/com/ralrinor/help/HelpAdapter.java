/*
 * Shows a fixed list of help entries, each made of a localized text from string resources and a
 * matching drawable icon, as rows of a list widget. The constructor calls helpItems, which fills
 * the returned text list and, as a side effect, iconList in the same order, so index i of both
 * always describes the same entry. getCount takes its size from the text list, and getView
 * inflates each row layout once and then reuses it through a ViewHolder stored in the view's tag.
 */
package com.ralrinor.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrinor.sgame.R;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends BaseAdapter {
    LayoutInflater inflater = null;
    Context mContext = null;
    List<String> itemList = null;
    /**
     * Filled only by helpItems, one icon per text entry added next to it, so it must keep the same
     * length and order as itemList because getView reads both with the same position.
     */
    List<Integer> iconList = new ArrayList<>();
    public static final int MAX_ITEM = 100;

    public HelpAdapter(Context c) {
        mContext = c;
        inflater = LayoutInflater.from(c);
        // Must run after mContext is set, because helpItems reads every string through mContext's
        // resources.
        itemList = helpItems();
    }

    /**
     * Builds 14 entries, several by joining two or three resource strings with a single space,
     * e.g. the bomb entry is three strings joined by two spaces.
     */
    private List<String> helpItems() {
        List<String> list = new ArrayList<>();
        String health = mContext.getResources().getString(R.string.afc_help_item_health1) + " " + mContext.getResources().getString(R.string.afc_help_item_active_auto);
        String magnet = mContext.getResources().getString(R.string.afc_help_item_magnet) + " " + mContext.getResources().getString(R.string.afc_help_item_active_auto);
        String doublegold = mContext.getResources().getString(R.string.afc_help_item_double_gold) + " " + mContext.getResources().getString(R.string.afc_help_item_active_auto);
        String booster = mContext.getResources().getString(R.string.afc_help_item_booster) + " " + mContext.getResources().getString(R.string.afc_help_item_active_auto);
        String bomb = mContext.getResources().getString(R.string.afc_help_item_bomb1) + " " + mContext.getResources().getString(R.string.afc_help_item_bomb2) + " " + mContext.getResources().getString(R.string.afc_help_item_active_mannual);
        String shield = mContext.getResources().getString(R.string.afc_help_item_shield) + " " + mContext.getResources().getString(R.string.afc_help_item_active_mannual);
        String dailygift = mContext.getResources().getString(R.string.afc_help_item_daily_gift1) + " " + mContext.getResources().getString(R.string.afc_help_item_daily_gift2);
        String spinner = mContext.getResources().getString(R.string.afc_help_item_spin);
        String setting = mContext.getResources().getString(R.string.afc_help_item_settings);
        String common_box = mContext.getResources().getString(R.string.afc_help_item_common_box);
        String epic_box = mContext.getResources().getString(R.string.afc_help_item_epic_box);
        String upgrade = mContext.getResources().getString(R.string.afc_help_item_upgrade1) + " " + mContext.getResources().getString(R.string.afc_help_item_upgrade2);
        String achieve = mContext.getResources().getString(R.string.afc_help_item_achieve1) + " " + mContext.getResources().getString(R.string.afc_help_item_achieve2);
        String shop = mContext.getResources().getString(R.string.afc_help_item_shop);

        // The order of these add calls, not the order the strings are built above, sets the
        // display order: upgrade is built after epic_box but becomes the eighth row, before
        // spinner.
        list.add(health);
        iconList.add(R.drawable.ic_health);
        list.add(magnet);
        iconList.add(R.drawable.ic_magnet);
        list.add(doublegold);
        iconList.add(R.drawable.ic_x2_gold);
        list.add(booster);
        iconList.add(R.drawable.ic_booster);
        list.add(bomb);
        iconList.add(R.drawable.ic_bomb);
        list.add(shield);
        iconList.add(R.drawable.ic_shield);
        list.add(dailygift);
        iconList.add(R.drawable.ic_daily_gift);
        list.add(upgrade);
        iconList.add(R.drawable.ic_upgrade);
        list.add(spinner);
        iconList.add(R.drawable.ic_spiner);
        list.add(common_box);
        iconList.add(R.drawable.ic_common_box);
        list.add(epic_box);
        iconList.add(R.drawable.ic_epic_box);
        list.add(achieve);
        iconList.add(R.drawable.ic_achieve);
        list.add(shop);
        iconList.add(R.drawable.ic_shop);
        list.add(setting);
        iconList.add(R.drawable.ic_settings);

        return list;
    }

    @Override
    public int getCount() {
        // iconList has the same size as itemList, so no position below this count can be out of
        // range in getView.
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row needs the layout inflated and its two child views looked up; the holder
        // kept in the tag spares those lookups when the row is recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.help_item_view, null);
            holder = new ViewHolder();
            holder.itemImg = convertView.findViewById(R.id.item_img);
            holder.itemExplain = convertView.findViewById(R.id.txt_item_explain);
            convertView.setTag(holder);
        } else {
            // Rows inflated by this adapter always carry a ViewHolder tag, so the cast matches
            // what was stored above.
            holder = (ViewHolder) convertView.getTag();
        }
        // Image and text are both set on every call, including recycled rows, so content left from
        // the row's previous position is always overwritten.
        holder.itemImg.setImageResource(iconList.get(position));
        holder.itemExplain.setText(itemList.get(position));
        return convertView;
    }

    /**
     * Keeps references to a row's two child views so that scrolling does not repeat findViewById.
     */
    public static class ViewHolder {
        ImageView itemImg;
        TextView itemExplain;
    }
}
