/*
 * Adapter that shows each VibrationRecord as a two-line list row. The first line holds the
 * timestamp, and the second holds a summary of duration, interval and count.
 */
package app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyratro.vibrator.model.VibrationRecord;

import java.util.List;
import java.util.Locale;

public final class RecordAdapter extends ArrayAdapter<VibrationRecord> {

    public RecordAdapter(Context context, List<VibrationRecord> records) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, records);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Super inflates or reuses the built-in two-line row and fills text1 from the item's
        // toString. That text is then overwritten below.
        View view = super.getView(position, convertView, parent);
        VibrationRecord record = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(record.getTimestamp());
        ((TextView) view.findViewById(android.R.id.text2)).setText(String.format(Locale.getDefault(),
                "时长: %s  间隔: %s  次数: %d",
                record.getFormattedDuration(), record.getFormattedInterval(), record.getRepetitions()));
        return view;
    }
}
