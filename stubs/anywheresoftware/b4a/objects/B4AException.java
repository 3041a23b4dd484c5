// Stand-in for B4A's B4AException (anywheresoftware.b4a.objects.B4AException), written from this project's calls.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps the last exception a sub caught (Common.LastException). */
public class B4AException extends AbsObjectWrapper<Exception> {
	public String getMessage() {
		Exception e = getObject();
		return e.getMessage() != null ? e.getMessage() : e.toString();
	}
}
