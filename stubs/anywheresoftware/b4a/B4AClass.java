// Stand-in for B4A's B4AClass: the base of the program's class modules (tgdb, tgprint, ...).
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public boolean IsInitialized() {
			return ba != null;
		}

		public BA getActivityBA() {
			BA p = ba.processBA == null ? ba : ba.processBA;
			if (p.sharedProcessBA.activityBA != null && p.sharedProcessBA.activityBA.get() != null)
				return p.sharedProcessBA.activityBA.get();
			return ba;
		}
	}
}
