// Stand-in for B4A's ListViewWrapper (anywheresoftware.b4a.objects.ListViewWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

/** A ListView of one- or two-line text items, each with a return value; raises ItemClick(Position, Value). */
public class ListViewWrapper extends ViewWrapper<ListView> {
	@Override
	protected ListView createView(Context context) {
		ListView lv = new ListView(context);
		lv.setAdapter(new Items());
		return lv;
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		if (eventName.length() > 0)
			getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEventFromUI(getObject(), eventName + "_itemclick", position, items().get(position)[2]);
				}
			});
	}

	private ArrayList<Object[]> items() {
		return ((Items) getObject().getAdapter()).list;
	}

	public void AddSingleLine2(CharSequence text, Object returnValue) {
		items().add(new Object[] { text, null, returnValue });
		((Items) getObject().getAdapter()).notifyDataSetChanged();
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object returnValue) {
		items().add(new Object[] { text1, text2, returnValue });
		((Items) getObject().getAdapter()).notifyDataSetChanged();
	}

	public void Clear() {
		items().clear();
		((Items) getObject().getAdapter()).notifyDataSetChanged();
	}

	private static class Items extends BaseAdapter {
		final ArrayList<Object[]> list = new ArrayList<Object[]>();

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position)[2];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
			Object[] item = list.get(position);
			tv.setText(item[1] == null ? item[0].toString() : item[0] + "\n" + item[1]);
			tv.setTextSize(18);
			int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
			tv.setPadding(pad, pad, pad, pad);
			return tv;
		}
	}
}
