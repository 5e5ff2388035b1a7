/*
 * ArrayAdapter that fills navigation drawer rows from a DrawerItem array, where each row shows the
 * item's icon and title in the caption font.
 */
package com.eldebex.funnyquestiongame.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldebex.funnyquestiongame.R;
import com.eldebex.funnyquestiongame.model.DrawerItem;
import com.eldebex.funnyquestiongame.util.AppFonts;

public class DrawerAdapter extends ArrayAdapter<DrawerItem> {
    Context context;
    int layoutId = R.layout.drawer_row;
    DrawerItem[] items = null;

    public DrawerAdapter(Context context, DrawerItem[] items) {
        super(context, R.layout.drawer_row, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The context must be an Activity, because it is cast to get the inflater.
        LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
        // A new row is inflated on every call, using the drawer_row layout.
        View rowview = inflater.inflate(layoutId, parent, false);
        ImageView imageViewIcon = rowview.findViewById(R.id.imageViewIcon);
        TextView textViewName = rowview.findViewById(R.id.textViewName);

        textViewName.setTypeface(AppFonts.captionFont);

        // The position indexes the same array that was passed to the superclass, so the row count
        // and this lookup agree.
        DrawerItem item = items[position];
        imageViewIcon.setImageResource(item.iconResId);
        textViewName.setText(item.title);

        return rowview;
    }
}
