// Stand-in for B4A's SpinnerWrapper (anywheresoftware.b4a.objects.SpinnerWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/** A drop-down list of strings. */
public class SpinnerWrapper extends ViewWrapper<Spinner> {
	@Override
	protected Spinner createView(Context context) {
		Spinner sp = new Spinner(context);
		sp.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item));
		return sp;
	}

	@SuppressWarnings("unchecked")
	private ArrayAdapter<String> adapter() {
		return (ArrayAdapter<String>) getObject().getAdapter();
	}

	public void Add(String item) {
		adapter().add(item);
	}

	public void Clear() {
		adapter().clear();
	}
}
