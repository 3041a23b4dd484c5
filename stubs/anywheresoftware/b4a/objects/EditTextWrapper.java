// Stand-in for B4A's EditTextWrapper (anywheresoftware.b4a.objects.EditTextWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		return new EditText(context);
	}
}
