/*
 * Runs a timed wrapper around another dialog template: calls to Show, GetPanel and DialogClosed
 * are passed on to the inner template, and a progress bar counts the dialog's lifetime. Show
 * resets the bar, bumps counter, sleeps for durationMillis, then cancels the dialog only if
 * counter has not moved since. DialogClosed also bumps counter, so any timer still sleeping gives
 * up instead of closing. GetPanel builds basePanel once, with the inner template's panel 19 dip
 * below the top. Initialize must run first, since it sets up ba, the defaults and template.
 */
package poseidon.animamenu.mobile;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Wraps another dialog template (template), forwards Show, GetPanel and DialogClosed to it, and
 * closes the dialog itself when durationMillis runs out.
 */
public class b4xtimedtemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * Coroutine behind Show. State 0 does the setup and sleeps, state 5 resumes after the sleep,
	 * state 1 compares counters, state 3 cancels the dialog and state 4 sets -1 to end the loop.
	 */
	public static class ResumableSub_Show extends anywheresoftware.b4a.BA.ResumableSub
	{
		public ResumableSub_Show(poseidon.animamenu.mobile.b4xtimedtemplate parent,b4xdialog _dialog)
		{
			this.parent = parent;
			this._dialog = _dialog;
		}
		/**
		 * Counter value taken by this Show call, checked again once the sleep ends.
		 */
		int _myindex = 0;
		poseidon.animamenu.mobile.b4xtimedtemplate parent;
		b4xdialog _dialog;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
// The inner template is shown before the bar and timer start.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent.template,"Show",(Object)(_dialog));
// Without this reset, the animated fill would start from wherever an earlier Show left the bar.
parent._anotherprogressbar1._setvaluenoanimation((int) (0));
// Fill rate in percent per second, so the bar reaches 100 just as the sleep ends: with
// durationMillis = 10000 the rate is 100 / 10 = 10 per second.
parent._anotherprogressbar1._valuechangepersecond = (float) (100/(double)(parent.durationMillis/(double)1000));
parent._anotherprogressbar1._setvalue((int) (100));
parent.counter = (int) (parent.counter+1);
// If Show runs twice, the first call holds 1 and the second holds 2. When the first wakes, counter
// is 2, so only the second call may close the dialog.
_myindex = parent.counter;
// Sleep hands control back, and resume is called again later in state 5.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent.durationMillis);
this.state = 5;
return;
case 5:
//C
this.state = 1;
break;

case 1:
//if
this.state = 4;
// close only if no newer Show or DialogClosed happened during the sleep
if (_myindex==parent.counter) { 
this.state = 3;
}
break;

case 3:
//C
this.state = 4;
_dialog._close(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
break;

case 4:
//C
this.state = -1;
break;
}
}
}
}

private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper.XUI xui = null;
public B4XViewWrapper basePanel = null;
public anotherprogressbar _anotherprogressbar1 = null;
public Object template = null;
/**
 * Timer length in milliseconds, set to 10000 by class_globals.
 */
public int durationMillis = 0;
/**
 * Generation number, raised by every Show and every DialogClosed.
 */
public int counter = 0;
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public general _general = null;
public actproducts _actproducts = null;
public actkratisis _actkratisis = null;
public actshowekkr _actshowekkr = null;
public actpliromi _actpliromi = null;
public actcallerid _actcallerid = null;
public actcurkratisis _actcurkratisis = null;
public acteasyorders _acteasyorders = null;
public actmap _actmap = null;
public actmessage _actmessage = null;
public actorders _actorders = null;
public actsettingsprinter _actsettingsprinter = null;
public actshowdet _actshowdet = null;
public actsip _actsip = null;
public actsuspdel _actsuspdel = null;
public acttables _acttables = null;
public actxaplostres _actxaplostres = null;
public communicate _communicate = null;
public gpsservice _gpsservice = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Builds this.ba once per instance. The sub table htSubs is static, so it is loaded on the first
 * instance and shared by the rest. Then class_globals runs, by reflection in shell mode or through
 * raiseEvent2 otherwise.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "poseidon.animamenu.mobile.b4xtimedtemplate");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", b4xtimedtemplate.class).invoke(this, new Object[]{null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}

public String _class_globals() throws Exception{
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
basePanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_anotherprogressbar1 = new anotherprogressbar();
template = new Object();
durationMillis = (int) (10000);
counter = 0;
return "";
}
public String  _dialogclosed(int _response) throws Exception{
// Raising counter before passing the call on stops a pending Show timer from cancelling a dialog
// that is already closed.
counter = (int) (counter+1);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,template,"DialogClosed",(Object)(_response));
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanel(b4xdialog _dialog) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _contentpage = null;
// The panel is built only once. Later calls return the same basePanel without asking template again.
if (basePanel.getNumberOfViews()==0) { 
_contentpage = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,template,"GetPanel",(Object)(_dialog)));
// An Android view can have only one parent, so the content is detached before it is added to
// basePanel.
if (_contentpage.getParent().IsInitialized()) { 
_contentpage.RemoveViewFromParent();};
// basePanel takes the content's width and adds 19 dip to its height. For example, content 300 by
// 200 dip gives a panel of 300 by 219 dip.
basePanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_contentpage.getWidth(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(19)+_contentpage.getHeight()));
basePanel.LoadLayout("TimedDialogTemplate",ba);
// Colour 0 is fully transparent in ARGB, and the border width is zero.
basePanel.SetColorAndBorder((int) (0),(int) (0),(int) (0),(int) (0));
// The content is added after the layout, offset by the same 19 dip used for the height.
basePanel.AddView((android.view.View)(_contentpage.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent(19),_contentpage.getWidth(),_contentpage.getHeight());
 };
return basePanel;
}
/**
 * The template is the inner one that receives the forwarded calls. basePanel is replaced here,
 * after class_globals has run.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,Object _template) throws Exception{
innerInitialize(ba);
// The panel is created with the event prefix "mBase" and replaces the wrapper made in
// class_globals.
basePanel = xui.CreatePanel(this.ba,"mBase");
template = _template;
return "";
}
public void  _show(b4xdialog _dialog) throws Exception{
ResumableSub_Show rsub = new ResumableSub_Show(this,_dialog);
// The first resume runs state 0 straight away, up to the Sleep call.
rsub.resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "DIALOGCLOSED"))
	return _dialogclosed(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "GETPANEL"))
	return _getpanel((b4xdialog) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
