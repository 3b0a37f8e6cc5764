/*
 * Supplies a ListView with one row per call-log entry, read from the list the caller passes in,
 * which is kept by reference and not copied. getView inflates the row layout only when no recycled
 * view is offered, and caches the child views in a ViewHolder stored as the view's tag. It then
 * fills the name, number, day, time and call-type icon from the entry at that position. A caller
 * that changes the list afterwards must call notifyDataSetChanged for the rows to match it.
 */
package zalnomex.myphotophonedialer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import zalnomex.myphotophonedialer.R;
import zalnomex.myphotophonedialer.photodialer.Isoft_Call_log;

public class CallLogAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<Isoft_Call_log> call_log;
    /**
     * Holds the type of the row bound most recently; it is read only inside getView, right after
     * it is set.
     */
    String type;

    public CallLogAdapter(Context ctx, ArrayList<Isoft_Call_log> callLog) {
        mContext = ctx;
        call_log = callLog;
    }

    @Override
    public int getCount() {
        return call_log.size();
    }

    @Override
    public Object getItem(int pos) {
        return call_log.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position doubles as the id, so an id follows the slot in the list, not the entry.
        return pos;
    }

    // builds or reuses the row view for a call log entry
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_call_log, null);
            viewHolder = new ViewHolder();

            viewHolder.img_call_type = convertView.findViewById(R.id.call_log_incoming);
            viewHolder.call_log_name = convertView.findViewById(R.id.call_log_name);
            viewHolder.call_log_number = convertView.findViewById(R.id.call_log_number);
            viewHolder.call_log_day = convertView.findViewById(R.id.call_log_day);
            viewHolder.call_log_time = convertView.findViewById(R.id.call_log_time);


            // The holder travels on the tag, so a recycled row skips the findViewById lookups on
            // its next bind.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Isoft_Call_log iSoft_callLog = call_log.get(i);

        // A null name shows as "Unknown", and the number is still filled in below.
        if (iSoft_callLog.getName() == null) {
            viewHolder.call_log_name.setText("Unknown");
        } else {

            viewHolder.call_log_name.setText(iSoft_callLog.getName());
        }
        viewHolder.call_log_number.setText(iSoft_callLog.getNumber());
        viewHolder.call_log_day.setText(iSoft_callLog.getDay());
        viewHolder.call_log_time.setText(iSoft_callLog.getTime());

        type = iSoft_callLog.getType();

        // Only the three exact upper-case strings set an icon; any other type leaves whatever icon
        // the recycled view last held.
        if (type.equals("INCOMING")) {
            viewHolder.img_call_type.setImageResource(R.drawable.call_incoming);
        } else if (type.equals("OUTGOING")) {
            viewHolder.img_call_type.setImageResource(R.drawable.call_outgoing);
        } else if (type.equals("MISSED")) {
            viewHolder.img_call_type.setImageResource(R.drawable.call_missed);
        }

        return convertView;
    }

    private static class ViewHolder {

        ImageView img_call_type;
        TextView call_log_name, call_log_number, call_log_day, call_log_time;

    }
}
