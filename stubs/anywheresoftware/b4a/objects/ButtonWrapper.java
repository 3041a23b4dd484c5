// Stand-in for B4A's ButtonWrapper (anywheresoftware.b4a.objects.ButtonWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button createView(Context context) {
		// Sized by the layouts alone, as B4A's buttons are: no minimum size, little padding.
		Button b = new Button(context);
		b.setMinHeight(0);
		b.setMinimumHeight(0);
		b.setPadding(4, 0, 4, 0);
		return b;
	}
}
