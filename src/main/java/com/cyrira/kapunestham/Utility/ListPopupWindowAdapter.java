/*
 * Shows a list of strings, held by reference and not copied, as plain TextView rows. Tapping a row
 * calls the listener's onClickDeleteButton with that row's text.
 */
package com.cyrira.kapunestham.Utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

// Rows of a pick list; a tapped row hands its text to the listener
public class ListPopupWindowAdapter extends BaseAdapter {

    public interface OnClickDeleteButtonListener {
        void onClickDeleteButton(String item);
    }

    private final Context context;
    private final List<String> items;
    private final OnClickDeleteButtonListener listener;

    public ListPopupWindowAdapter(Context context, List<String> items, OnClickDeleteButtonListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an id follows the slot, not the string, when
        // items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; anything else gets a new row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(32, 24, 32, 24);
        row.setText(getItem(position));
        // The click listener is set again on every bind, so a recycled row reports the item at its
        // current position, not the one it showed before.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickDeleteButton(getItem(position));
            }
        });
        return row;
    }
}
