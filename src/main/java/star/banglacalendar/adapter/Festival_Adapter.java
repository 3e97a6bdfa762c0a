/*
 * Shows a RecyclerView list in which each ItemObject is either a header or a festival row, chosen
 * by isRow(). getItemViewType maps that flag to a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it. Festival rows rebuild their date from
 * separate day, month and year parts, reformatting it from dd-MM-yyyy to dd MMM yyyy. Headers, day
 * names and events use the font from the asset Noto.ttf.
 */
package star.banglacalendar.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import star.banglacalendar.R;
import star.banglacalendar.model.ItemObject;

public class Festival_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Held by reference, not copied; each position indexes it directly, so headers and festival
     * rows appear in list order.
     */
    private List<ItemObject> itemObjects;
    public Activity activity;

    public Festival_Adapter(Activity activity, List<ItemObject> itemObjects) {
        this.activity = activity;
        this.itemObjects = itemObjects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_layout, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.festival_single, parent, false);
            return new FestivalViewHolder(view);
        }
        // getItemViewType returns only TYPE_HEADER or TYPE_ITEM, so this is reached only if that
        // mapping changes.
        throw new RuntimeException("No match for " + viewType + ".");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The font is loaded from assets on every bind, for either row kind.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "Noto.ttf");

        ItemObject object = itemObjects.get(position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerVH = (HeaderViewHolder) holder;
            headerVH.headerTitle.setText(object.getHeader());
            headerVH.headerTitle.setTypeface(font);
        } else if (holder instanceof FestivalViewHolder) {
            String str_date=null;

            try {
                SimpleDateFormat sdfSource = new SimpleDateFormat("dd-MM-yyyy");
                SimpleDateFormat sdfDestination = new SimpleDateFormat("dd MMM yyyy");
                 // With parts 5, 4 and 2020 this gives "5-4-2020", which the dd-MM-yyyy pattern
                 // parses and the second format prints as 05 Apr 2020 in an English default
                 // locale.
                 str_date = object.getDate()+"-"+object.getMonth()+"-"+object.getYear();
                Date date = sdfSource.parse(str_date);
                str_date=sdfDestination.format(date);
                ((FestivalViewHolder) holder).date.setText(str_date);
            } catch (ParseException pe) {
                // On a parse failure only the trace is printed; the date view keeps its earlier
                // text, which for a recycled holder is another row's date.
                pe.printStackTrace();
            }
            ((FestivalViewHolder) holder).day.setText(object.getDay());
            ((FestivalViewHolder) holder).event.setText(object.getEvent());

            ((FestivalViewHolder) holder).day.setTypeface(font);
            ((FestivalViewHolder) holder).event.setTypeface(font);
        }
    }

    @Override
    public int getItemCount() {
        return itemObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // isRow true makes a festival row; false makes a header.
        if (itemObjects.get(position).isRow()) {
            return TYPE_ITEM;
        } else {
            return TYPE_HEADER;
        }
    }

    public class FestivalViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView day;
        public TextView event;
        public TextView comment;

        public FestivalViewHolder(View view) {
            super(view);
            this.date = (TextView) view.findViewById(R.id.date);
            this.day = (TextView) view.findViewById(R.id.day);
            this.event = (TextView) view.findViewById(R.id.event);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerTitle;
        LinearLayout header;

        public HeaderViewHolder(View view) {
            super(view);
            headerTitle = (TextView) view.findViewById(R.id.header_id);
            header = (LinearLayout) view.findViewById(R.id.header);
        }
    }

}
