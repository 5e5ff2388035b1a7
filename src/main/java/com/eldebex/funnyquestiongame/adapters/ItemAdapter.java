/*
 * RecyclerView adapter for the home list of HomeItem objects. Each row shows the drawable named by
 * the item, its caption, and the heading string followed by the item number. Tapping a card calls
 * showAdThenOpenQuestion on the hosting HAtter with the item number, so the context passed in must
 * be that activity. The holder finds the row's views once and sets their fonts there, and binding
 * only fills in the content.
 */
package com.eldebex.funnyquestiongame.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.eldebex.funnyquestiongame.Avitaer.HAtter;
import com.eldebex.funnyquestiongame.R;
import com.eldebex.funnyquestiongame.model.HomeItem;
import com.eldebex.funnyquestiongame.util.AppFonts;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept as passed in, not copied, and getItemCount reads its size on each call.
     */
    private final List<HomeItem> items;
    private final Context context;

    public ItemAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        final HomeItem item = items.get(position);

        String imageName = item.imageName;
        // getIdentifier returns 0 when no drawable has this name.
        int imageResId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

        holder.image.setImageResource(imageResId);
        holder.caption.setText(item.caption);

        // For example, item 5 shows the text_heading string, a space and "5".
        holder.number.setText(context.getString(R.string.text_heading) + " " + item.number);

        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds only while this adapter is created with an HAtter as its context.
                HAtter activity = (HAtter) context;

                // Passes the item's number, not its list position, so the opened question does not
                // depend on how the list is ordered.
                activity.showAdThenOpenQuestion(item.number);

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false to inflate lets RecyclerView attach the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_item, parent, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    /**
     * Looks up the row's views once and sets their fonts when the holder is created, so binding
     * only sets content and the click listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView caption;
        private TextView number;
        private CardView card;

        ItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgItem);
            caption = itemView.findViewById(R.id.txtCaption);
            number = itemView.findViewById(R.id.txtNumber);
            card = itemView.findViewById(R.id.card_view);

            caption.setTypeface(AppFonts.captionFont);
            number.setTypeface(AppFonts.textFont);

        }
    }
}
