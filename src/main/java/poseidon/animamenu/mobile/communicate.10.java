package poseidon.animamenu.mobile;

import anywheresoftware.b4a.BA;

public class communicate extends android.app.Service {
	public static class communicate_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (communicate) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, communicate.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    static communicate mostCurrent;
	public static BA processBA;
     
public static class _animage{
public boolean IsInitialized;
public int Width;
public int Height;
public byte[] Data;
public void Initialize() {
IsInitialized = true;
Width = 0;
Height = 0;
// Empty array rather than null, so Data can be read straight after Initialize.
Data = new byte[0];
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
public static tgprint _printer = null;
public poseidon.animamenu.mobile.starter _starter = null;
public poseidon.animamenu.mobile.general _general = null;

public static class ResumableSub_InitializePrinters extends BA.ResumableSub {
public ResumableSub_InitializePrinters(poseidon.animamenu.mobile.communicate parent) {
this.parent = parent;
}
poseidon.animamenu.mobile.communicate parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// wait a second before choosing the printer connection
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (1000));
this.state = 23;
return;

case 1:
this.state = 22;
// printing is only set up when local printing is enabled, or the print server is enabled and connected
if ((mostCurrent._starter._database.isTrue(mostCurrent._general._getlowermapvalue(processBA,"printlocal"))) || (mostCurrent._starter._database.isTrue(mostCurrent._general._getlowermapvalue(processBA,"enableprintserver")) && mostCurrent._general._getlowermapvalue(processBA,"eAnimaID").equals("") == false && mostCurrent._general._getlowermapvalue(processBA,"Connected").equals("1"))) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 21;
// Bluetooth is used when no default printer or "bt" is set and ChPrinter is not empty; cloud needs
// eAnimaID and Connected "1". Otherwise the printer is left as it is.
if ((mostCurrent._general._getlowermapvalue(processBA,"DefaultPrinter").equals("") || mostCurrent._general._getlowermapvalue(processBA,"DefaultPrinter").equals("bt")) && mostCurrent._general._getlowermapvalue(processBA,"ChPrinter").equals("") == false) { 
this.state = 6;
}else if(mostCurrent._general._getlowermapvalue(processBA,"DefaultPrinter").equals("cloud") && mostCurrent._general._getlowermapvalue(processBA,"eAnimaID").equals("") == false && mostCurrent._general._getlowermapvalue(processBA,"Connected").equals("1")) { 
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// An initialized printer is kept and only switched to Bluetooth, not created again.
if (_printer.IsInitialized()) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_printer.SetConnectionType("bt");
if (true) break;

case 11:
this.state = 12;
_printer._initialize(processBA,"bt");
if (true) break;

case 12:
this.state = 21;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 20;
// An initialized printer is kept and only switched to cloud, not created again.
if (_printer.IsInitialized()) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_printer.SetConnectionType("cloud");
if (true) break;

case 19:
this.state = 20;
_printer._initialize(processBA,"cloud");
if (true) break;

case 20:
this.state = 21;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = -1;
if (true) break;

case 23:
this.state = 1;
if (true) break;
}
}
}
}

public static class ResumableSub_GetEafdss extends BA.ResumableSub {
public ResumableSub_GetEafdss(poseidon.animamenu.mobile.communicate parent,long _id) {
this.parent = parent;
this._id = _id;
}
poseidon.animamenu.mobile.communicate parent;
long _id;

long _inittime = 0L;
long _timeoutinmilliseconds = 0L;
long _jobinittime = 0L;
long _jobtimepassed = 0L;
long _intervalbetweenjobs = 0L;
String _response = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_inittime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_timeoutinmilliseconds = (long) (20*1000);
_jobinittime = 0L;_jobtimepassed = 0L;
_intervalbetweenjobs = (long) (1*1000);
_response = "";
if (true) break;

case 1:
// keep asking until a response arrives or the timeout has passed
this.state = 12;
// Attempts start only while at most 20000 ms have passed since the first one, so a request begun
// near the limit can finish after it.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_inittime<=_timeoutinmilliseconds) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_jobinittime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// A toast is shown for every attempt, not just the first.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent._starter._waitingmessage),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,poseidon.animamenu.mobile.communicate.getObject(),"GetEafdssJob",_id));
this.state = 13;
return;
case 13:
this.state = 4;
_response = (String) result[0];
if (true) break;

case 4:
this.state = 7;
// A reply made only of Chr(15) characters and whitespace counts as no answer and triggers another
// attempt.
if (_response.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (15))),"").trim().equals("") == false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
this.state = 12;
if (true) break;

case 7:
this.state = 8;
// Time the last request took; if it took 300 ms, the sleep below lasts 700 ms.
_jobtimepassed = anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_jobinittime;
if (true) break;

case 8:
this.state = 11;
if (_jobtimepassed<_intervalbetweenjobs) { 
this.state = 10;
}if (true) break;

case 10:
// keep at least the interval between two requests
this.state = 11;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (_intervalbetweenjobs-_jobtimepassed));
this.state = 14;
return;
case 14:
this.state = 11;
if (true) break;

case 11:
this.state = 1;
if (true) break;

case 12:
this.state = -1;
// After the timeout this returns the last reply, which may be empty or only Chr(15) characters.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_response);
return;
}
}
}
}

public static class ResumableSub_GetEafdssJob extends BA.ResumableSub {
public ResumableSub_GetEafdssJob(poseidon.animamenu.mobile.communicate parent,long _id) {
this.parent = parent;
this._id = _id;
}
poseidon.animamenu.mobile.communicate parent;
long _id;

httpjob _j = null;
String _res = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_j = new httpjob();
_res = "";
_j._initialize(processBA,"",poseidon.animamenu.mobile.communicate.getObject());
// eAnimaID travels in the query string and the id in the form field Par.
_j._poststring(mostCurrent._starter._serverurl+"/api/m/?GetEafdss=&id="+mostCurrent._general._getlowermapvalue(processBA,"eAnimaID"),"Par="+BA.NumberToString(_id));
// Header and content type go on the request _poststring prepared, before Wait For lets the job
// run.
_j._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
_j._getrequest().SetHeader("User-Agent","anima.net");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 5;
return;
case 5:
this.state = 1;
_j = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_j._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_res = _j._getstring();
if (true) break;

case 4:
this.state = -1;
// Released on both success and failure; on failure the result stays "".
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_res);
return;
}
}
}
}
}
