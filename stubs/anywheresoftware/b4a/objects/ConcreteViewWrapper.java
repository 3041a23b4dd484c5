// Stand-in for B4A's ConcreteViewWrapper (anywheresoftware.b4a.objects.ConcreteViewWrapper), written from this project's calls.
package anywheresoftware.b4a.objects;

import android.view.View;

/** Any view, as the designer scripts and general's helpers see it. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
