// Stand-in for B4A's LabelWrapper (anywheresoftware.b4a.objects.LabelWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected TextView createView(Context context) {
		return new TextView(context);
	}
}
