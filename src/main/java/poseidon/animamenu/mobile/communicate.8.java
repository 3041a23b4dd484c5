package poseidon.animamenu.mobile;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

/**
 * Has no binding interface: onBind always returns null.
 */
public class communicate extends Service{

	public static BA processBA;
	static communicate mostCurrent;
	public starter starterModule = null;
    public general generalModule = null;
	public static tgprint printer;
	/**
	 * Appended between character 20 separators to type 5 jobs, and to type 1 jobs that lack extra
	 * data.
	 */
	public static String _laststatustext = "";

	public static String _a1_calling() throws Exception {
		return "";
	}

	public static String _a1_registering() throws Exception {
		return "";
	}

	public static void _complete(String s) throws Exception {
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}




// Prints a job on the local printer; type 1 jobs first wait for GetEafdss to supply extra data and a QR code.
public static class ResumableSub_PrintSub extends BA.ResumableSub {
public ResumableSub_PrintSub(poseidon.animamenu.mobile.communicate parent,String _ret) {
this.parent = parent;
this._ret = _ret;
}
poseidon.animamenu.mobile.communicate parent;
String _ret;
String _mess = "";
short _tp = (short)0;
int _id = 0;
String _content = "";
String[] _ar = null;
String _qr = "";
String _eafdss = "";
String _response = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mess = parent.mostCurrent.generalModule._getmappedvalue(parent.processBA,"MN_85","Δεν είναι ενεργοποιημένος ο τοπικός εκτυπωτής!");
_tp = (short)(0);
_id = (int)(0);
_content = "";
_ar = new String[(int) (0)];
java.util.Arrays.fill(_ar,"");
_qr = "";
_eafdss = "";
if (true) break;

case 1:
this.state = 10;
if (communicate.printer.IsInitialized()) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
// An initialized printer that is not ready gets the same toast and the job is dropped.
if (communicate.printer.isReady()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;

case 7:
this.state = 10;
 if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),anywheresoftware.b4a.keywords.Common.False);
if (true) return ;

case 10:
this.state = 11;
// The job string must hold at least three fields separated by character 5 (type, content, id), or
// the indexing below fails.
_ar = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (5))),_ret);
_tp = (short)(int)(parent.mostCurrent.starterModule._database.parseNumber(_ar[(int) (0)]));
_content = _ar[(int) (1)];
_id = (int)(parent.mostCurrent.starterModule._database.parseNumber(_ar[(int) (2)]));
if (true) break;

case 11:
this.state = 40;
// Type 0 prints the content as is, type 5 appends the last status text, and type 1 takes the extra
// data path; any other type ends without printing.
switch (BA.switchObjectToInt(_tp,(short)(0),(short)(5),(short)(1))) {
case 0: {
this.state = 13;
if (true) break;
}
case 1: {
this.state = 15;
if (true) break;
}
case 2: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 13:
this.state = 40;
communicate.printer.sendText(_content);
if (true) break;

case 15:
this.state = 40;
_content = _content+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)))+communicate._laststatustext+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)));
communicate.printer.sendText(_content);
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 21;
// When the "ensimlian" setting is not true, type 1 prints like type 5 and never calls GetEafdss.
if (parent.mostCurrent.starterModule._database.isTrue(parent.mostCurrent.generalModule._getlowermapvalue(parent.processBA,"ensimlian"))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_content = _content+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)))+communicate._laststatustext+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)));
communicate.printer.sendText(_content);
if (true) return ;

case 21:
this.state = 22;
_qr = "";
_eafdss = "";
// Suspends until the "complete" event answers GetEafdss for this id; the sub resumes at state 41
// with the reply in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", parent.processBA, this, anywheresoftware.b4a.keywords.Common.CallSubNew2(parent.processBA, communicate.getObject(), "GetEafdss", _id));
this.state = 41;
return;
case 41:
this.state = 22;
_response = (String) result[0];
if (true) break;

case 22:
this.state = 31;
// A reply made only of character 15 and whitespace counts as empty, so no extra data or QR is
// used.
if (_response.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15))),"").trim().equals("") == false) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
// A non-empty reply must contain a character 15 separator, because index 1 is read as the QR.
_ar = anywheresoftware.b4a.keywords.Common.Regex.Split(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15))),_response);
_eafdss = _ar[(int) (0)];
_qr = _ar[(int) (1)];
if (true) break;

case 25:
this.state = 30;
if (_eafdss.length()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_content = _content+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)))+_eafdss;
 if (true) break;

case 30:
this.state = 31;
 if (true) break;

case 31:
this.state = 34;
// The status text is appended only when no extra data came back, so the extra data takes its
// place.
if (_eafdss.length()==0) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
_content = _content+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)))+communicate._laststatustext+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (20)));
 if (true) break;

case 34:
this.state = 39;
// A QR code switches to a labeled print; otherwise the same content goes out as plain text.
if (_qr.length()>0) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
communicate.printer.sendLabeled(_content,_qr);
 if (true) break;

case 38:
this.state = 39;
communicate.printer.sendText(_content);
 if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = -1;
if (true) return ;
}
}
}
}

// On an incoming call: reports the caller id and, when auto answering is enabled, answers with the speaker on.
public static class ResumableSub_phoneEvent_PhoneStateChanged extends BA.ResumableSub {
public ResumableSub_phoneEvent_PhoneStateChanged(poseidon.animamenu.mobile.communicate parent,String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _intent) {
this.parent = parent;
this._state = _state;
this._incomingnumber = _incomingnumber;
this._intent = _intent;
}
poseidon.animamenu.mobile.communicate parent;
String _state;
String _incomingnumber;
anywheresoftware.b4a.objects.IntentWrapper _intent;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
anywheresoftware.b4j.object.JavaObject _telecom = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// While phone events are disabled, nothing is reported or answered.
if (parent.mostCurrent.starterModule._phoneeventsdisabled) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// The caller id is sent only for a RINGING state with a non-blank number.
if (_incomingnumber.trim().equals("") == false && _state.equals("RINGING")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// The parameter joins "Par", the log file name and the trimmed number with no separator.
communicate._sendwbcommand2("Sendcallid","Par"+parent.mostCurrent.starterModule._logfilename+_incomingnumber.trim());
 if (true) break;

case 10:
this.state = 27;
if (parent.mostCurrent.starterModule._database.isTrue(parent.mostCurrent.generalModule._getlowermapvalue(parent.processBA,"enableauto"))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
communicate._phonecontrol.LetPhoneRing(3000);
if (true) break;

case 13:
this.state = 26;
if ((communicate._phonecontrol.isRinging())) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 25;
// SDK 26 and later answers through the telecom service after a 3000 sleep and a second ringing
// check, since the call may end during the wait.
if (Double.parseDouble(parent.mostCurrent.generalModule._getsdkversion(parent.processBA))>=26.0) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.Sleep(parent.processBA,this,3000);
this.state = 28;
return;
case 28:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
if ((communicate._phonecontrol.isRinging())) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(parent.processBA);
_telecom = new anywheresoftware.b4j.object.JavaObject();
_telecom = (anywheresoftware.b4j.object.JavaObject)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)(BA.ObjectToString("telecom"))})));
_telecom.RunMethod("acceptRingingCall",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
communicate._phonecontrol.AnswerPhone();
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 27;
// Reached whenever auto answer is enabled, even when the phone had already stopped ringing.
communicate._phonecontrol.enableSpeakerphone();
 if (true) break;

case 27:
this.state = -1;
if (true) return ;
}
}
}
}
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(poseidon.animamenu.mobile.communicate parent,poseidon.animamenu.mobile.httpjob _job) {
this.parent = parent;
this._job = _job;
}
poseidon.animamenu.mobile.communicate parent;
poseidon.animamenu.mobile.httpjob _job;
String _ret = "";
String _errstr = "";
String[] _ar = null;
String _mess = "";
String _cnt = "";
String _cnt1 = "";
int _orderid = 0;
String _eafdss = "";
String _qr = "";
String _response = "";
}
}
