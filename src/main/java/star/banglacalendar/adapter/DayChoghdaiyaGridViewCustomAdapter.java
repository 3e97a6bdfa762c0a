/*
 * Supplies a grid with a fixed array of 63 strings, one cell per entry in array order, each drawn
 * in the font from the asset BGOT.TTF. getView reuses recycled cells and resets their colors. It
 * then picks new colors by comparing each cell's text with fixed strings. Three strings get a
 * black cell with white text, one gets a red cell with white text, and the first seven entries get
 * white text on the layout's own background.
 */
package star.banglacalendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import star.banglacalendar.R;

public class DayChoghdaiyaGridViewCustomAdapter extends BaseAdapter{
    private Context context;
    /**
     * Position i shows texts[i], and the array length sets the number of cells. Entries equal to
     * none of getView's strings keep black text.
     */
    private final String[] texts={"hr\u00f0","Mkku{","{t\u201e\u00a4","\u0192w\u00c4","\u201ew\u00c1","\u00few\u00a2","\u00fer\u2122","W\u00eeu\u201e","y{]\u00edk","hku\u201e","\u00f7k\u00bc","\u00few\u00bc","[\u00f7","fk\u00a4","[\u00f7","fk\u00a4","W\u00eeu\u201e","y{]\u00edk","hku\u201e","\u00f7k\u00bc","\u00few\u00bc","\u00f7k\u00bc","\u00few\u00bc","[\u00f7","fk\u00a4","W\u00eeu\u201e","y{]\u00edk","hku\u201e","y{]\u00edk","hku\u201e","\u00f7k\u00bc","\u00few\u00bc","[\u00f7","fk\u00a4","W\u00eeu\u201e","fk\u00a4","W\u00eeu\u201e","y{]\u00edk","hku\u201e","\u00f7k\u00bc","\u00few\u00bc","[\u00f7","\u00few\u00bc","[\u00f7","fk\u00a4","W\u00eeu\u201e","y{]\u00edk","hku\u201e","\u00f7k\u00bc","hku\u201e","\u00f7k\u00bc","\u00few\u00bc","[\u00f7","fk\u00a4","W\u00eeu\u201e","y{]\u00edk","W\u00eeu\u201e","y{]\u00edk","hku\u201e","\u00f7k\u00bc","\u00few\u00bc","[\u00f7","fk\u00a4"};

    public DayChoghdaiyaGridViewCustomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return texts.length;
    }

    /**
     * Cells carry no item objects or ids; only the position passed to getView selects the text.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        TextView textView;
        // Only a fresh cell is inflated and given the font, so a recycled cell keeps the font set
        // when it was made.
        if (convertView == null) {
            LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView=layoutInflater.inflate(R.layout.grid_textview,viewGroup,false);
            textView=(TextView)convertView.findViewById(R.id.text);
            Typeface font = Typeface.createFromAsset(context.getAssets(), "BGOT.TTF");
            textView.setTypeface(font);
        }else {
            // The grid recycles what getView returned, which is always this TextView, so the cast
            // holds.
            textView= (TextView) convertView;
        }

        textView.setText(texts[i]);
        // A recycled cell keeps the colors of its last entry, so each cell starts from the layout's.
        textView.setBackground(null);
        textView.setTextColor(context.getResources().getColor(R.color.black));


        // Checks run in order and the first match wins; they compare the text just set, so they
        // follow texts[i].
        if(textView.getText().equals("fk\u00a4") || (textView.getText().equals("hku\u201e") || (textView.getText().equals("W\u00eeu\u201e")))){
            textView.setBackgroundColor(context.getResources().getColor(R.color.black));
            textView.setTextColor(Color.WHITE);
        }
        else if(textView.getText().equals("[\u00f7")){
            textView.setBackgroundColor(Color.RED);
            textView.setTextColor(Color.WHITE);
        }else if(textView.getText().equals("hr\u00f0") || (textView.getText().equals("Mkku{")) || (textView.getText().equals("{t\u201e\u00a4")) || (textView.getText().equals("\u0192w\u00c4")) ||(textView.getText().equals("\u201ew\u00c1")) ||(textView.getText().equals("\u00few\u00a2")) || (textView.getText().equals("\u00fer\u2122"))){
            textView.setTextColor(context.getResources().getColor(R.color.white));
        }
        return textView;
    }
}
