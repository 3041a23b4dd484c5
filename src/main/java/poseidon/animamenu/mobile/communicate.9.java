package poseidon.animamenu.mobile;
import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.Timer;
import java.util.Arrays;

public class communicate extends Service {

    static communicate mostCurrent;
    public static short _status_done;
    public static int currentStatus;
    /**
     * The BA for the communicate service
     */
    public static BA processBA;
    public main mainModule = null;
    public starter starterModule = null;
    public general generalModule = null;
    public actkratisis currentKratisisActivity = null;
    public actshowekkr showEkkrAct = null;
    public actpliromi messageActivity = null;
    public actcallerid callerIdAct = null;
    public actcurkratisis curKratisisAct = null;
    public actmessage messageAct = null;
    public actshowdet showDetAct = null;
    public actsuspdel suspDelAct = null;
    public acttables tablesAct = null;
    public actxaplostres xaplostresAct = null;
    static public String lastStatusText = "";
    public static tgprint printer;
    static public Timer pollTimer;

    /**
     * Handles a finished HTTP job: reads its answer and acts on it by the job's name.
     */
    public static class ResumableSub_JobDone extends BA.ResumableSub {
httpjob _job;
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

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (this.state) {
            case -1:
return;

case 0:
this.state = 1;
_ret = "";
_errstr = "";
Arrays.fill(_ar = new String[0], "");
_mess = "";
_cnt = "";
_cnt1 = "";
_orderid = 0;
_eafdss = "";
_qr = "";
if (true) break;

case 1:
this.state = 12;
if (!communicate.mostCurrent.starterModule.localServer) {
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (!communicate.mostCurrent.starterModule.remoteOnly) {
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_errstr = communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_74","Δεν πραγματοποιήθηκε η σύνδεση με τον Anima - Menu Server!");
if (true) break;

case 8:
this.state = 9;
_errstr = communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_74","Δεν πραγματοποιήθηκε η σύνδεση με τον eAnimaMenu Portal!");
if (true) break;

case 9:
this.state = 12;
if (true) break;

case 11:
this.state = 12;
_errstr = communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_74","Δεν πραγματοποιήθηκε η σύνδεση με τον eAnima Portal!");
if (true) break;

case 12:
this.state = 13;
communicate.currentStatus = communicate._status_done;
if (true) break;

case 13:
this.state = 18;
if (_job.JobName.equals("UploadCommand")) {
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_errstr = communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_75","Δεν καταχωρήθηκαν οι παραγγελίες στο ePortal!");
if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 500;
if (_job.Success) {
this.state = 21;
}else {
this.state = 485;
}if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 33;
if (!communicate.mostCurrent.starterModule.localServer) {
this.state = 24;
}else {
this.state = 32;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 30;
if (communicate.mostCurrent.starterModule.isCashier && !_job.JobName.equals("GetData")) {
this.state = 27;
}else {
this.state = 29;
}if (true) break;

case 27:
this.state = 30;
_ret = _job.GetString("utf-8");
if (true) break;

case 29:
this.state = 30;
_ret = _job.GetString("iso-8859-7");
if (true) break;

case 30:
this.state = 33;
if (true) break;

case 32:
this.state = 33;
_ret = _job.GetString("utf-8");
if (true) break;

case 33:
this.state = 34;
_ret = _ret.replace("<!-- imageBg --><!-- slider -->","");
if (true) break;

case 34:
this.state = 39;
if (_job.JobName.equals("GetDatam") == false && _job.JobName.equals("GetData") == false) {
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
Common.ProgressDialogHide();
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 45;
if (_ret.equals(communicate.mostCurrent.starterModule.exportFileName)) {
this.state = 42;
}if (true) break;

case 42:
this.state = 45;
_ret = "";
if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
this.state = 483;
switch (BA.switchObjectToInt(_job.JobName,"GetDatam","GetData","RefreshSalaDayStatus","CheckNewTable","Refresh","Pay","Close","totalapod","GetPliromi2","Sendparag","SendMParag","UploadCommand","GetService","GetRemotePrint","SendPaso","CheckPayRoom","OpenXaplostra","ShowXaplostres","RefreshXaplostres","CloseXaplostra","DoPayRoom","exoflisi2","merexofl","cancelids","delete2","movetable2","exoflisitakeaway","exoflisi3","GetProductDet","SendDelivery","GetMessage","SetCatalog","Sendcallid","ExecEasyOrder","CheckEasyOrders","CheckMerides","CheckCallID","CheckCallID2","AddNewPel","GetEkkremeis","GetEkkremeis2","ShowDelParag","SendMsg","ExecParag","ExecParagAll","CheckForServ","CheckForServP","TakeDelivery2","SuspendDelivery","RSuspendDelivery","ExoflisiDelivery","CheckEpana","SendYpov","ShowTamServ","GetKratisis","Kratisis_Refresh","GetAllKratisis")) {
case 0:
case 1:
this.state = 48;
break;
case 2:
this.state = 54;
break;
case 3:
this.state = 56;
break;
case 4:
case 5:
case 6:
case 7:
this.state = 58;
break;
case 8:
this.state = 73;
break;
case 9:
case 10:
case 11:
this.state = 81;
break;
case 12:
this.state = 89;
break;
case 13:
this.state = 97;
break;
case 14:
this.state = 103;
break;
case 15:
this.state = 109;
break;
case 16:
this.state = 121;
break;
case 17:
case 18:
case 19:
this.state = 137;
break;
case 20:
this.state = 149;
break;
case 21:
case 22:
case 23:
case 24:
case 25:
case 26:
case 27:
this.state = 158;
break;
case 28:
this.state = 248;
break;
case 29:
this.state = 254;
break;
case 30:
this.state = 265;
break;
case 31:
this.state = 276;
break;
case 32:
this.state = 284;
break;
case 33:
this.state = 296;
break;
case 34:
this.state = 302;
break;
case 35:
this.state = 310;
break;
case 36:
case 37:
case 38:
this.state = 312;
break;
case 39:
case 40:
this.state = 339;
break;
case 41:
this.state = 349;
break;
case 42:
this.state = 358;
break;
case 43:
this.state = 364;
break;
case 44:
this.state = 391;
break;
case 45:
case 46:
this.state = 401;
break;
case 47:
this.state = 412;
break;
case 48:
case 49:
case 50:
this.state = 418;
break;
case 51:
this.state = 434;
break;
case 52:
this.state = 442;
break;
case 53:
this.state = 458;
break;
case 54:
case 55:
this.state = 464;
break;
case 56:
this.state = 476;
break;
default:
this.state = 482;
break;
}
if (true) break;

case 48:
// GetDatam, GetData
this.state = 49;
if (true) break;

case 49:
this.state = 52;
if (_job.JobName.equals("GetDatam") && _ret.equals("-4")) {
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
_job.Release();
Common.ProgressDialogHide();
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent.mainModule.getObject(),"Message",communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_76","Δεν μπορείτε να χρησιμοποιήσετε άλλη συσκευή!"));
return;

case 52:
this.state = 483;
communicate.handleResult(_ret);
if (true) break;

case 54:
// RefreshSalaDayStatus
this.state = 483;
communicate.pollTimer.Initialize(communicate.processBA,"Timer4",5000L);
communicate.pollTimer.setEnabled(true);
_job.Release();
return;

case 56:
// CheckNewTable
this.state = 483;
communicate.mostCurrent.starterModule.orderResult = _ret;
Common.StartActivity(communicate.processBA,"actTables");
if (true) break;

case 58:
// Refresh, Pay, Close, totalapod
this.state = 59;
if (true) break;

case 59:
this.state = 62;
if (_ret.equals("")) {
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
_job.Release();
return;

case 62:
this.state = 65;
if (_job.JobName.equals("Pay") && communicate.mostCurrent.starterModule.isCashier) {
this.state = 64;
}if (true) break;

case 64:
this.state = 65;
_job.Release();
return;

case 65:
this.state = 66;
communicate.mostCurrent.starterModule.orderResult = _ret;
if (true) break;

case 66:
this.state = 71;
if (!_job.JobName.equals("Refresh") && !_job.JobName.equals("Close")) {
this.state = 70;
}else {
this.state = 68;
}if (true) break;

case 68:
this.state = 71;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.tablesAct.getObject(),"Refresh");
if (true) break;

case 70:
this.state = 71;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.tablesAct.getObject(),"RefreshNew");
if (true) break;

case 71:
this.state = 483;
if (true) break;

case 73:
// GetPliromi2
this.state = 74;
communicate.mostCurrent.starterModule.tableResult = _ret;
if (true) break;

case 74:
this.state = 79;
if (!communicate.mostCurrent.starterModule.tableResult.equals("") && !communicate.mostCurrent.starterModule.tableResult.equals("-1")) {
this.state = 78;
}else {
this.state = 76;
}if (true) break;

case 76:
this.state = 79;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_77","Δεν βρέθηκαν παραγγελίες στο τραπέζι")+" "+communicate.mostCurrent.starterModule.waiterName),true);
if (true) break;

case 78:
this.state = 79;
Common.StartActivity(communicate.processBA,"actPliromi");
if (true) break;

case 79:
this.state = 483;
if (true) break;

case 81:
// Sendparag, SendMParag, UploadCommand
this.state = 82;
if (true) break;

case 82:
this.state = 87;
if (_ret.equals("")) {
this.state = 84;
}else {
this.state = 86;
}if (true) break;

case 84:
this.state = 87;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_78","Βρέθηκε λάθος στην καταχώρηση των παραγγελιών!")),true);
if (true) break;

case 86:
this.state = 87;
communicate.mostCurrent.starterModule.database.executeNonQuery("delete from FoodParag where tguniquefield in "+_ret);
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_79","Επιτυχημένη αποστολή των παραγγελιών!")),true);
if (true) break;

case 87:
this.state = 483;
if (true) break;

case 89:
// GetService
this.state = 90;
if (true) break;

case 90:
this.state = 95;
if (_ret.equals("")) {
this.state = 92;
}else {
this.state = 94;
}if (true) break;

case 92:
this.state = 95;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_50","Δεν βρέθηκε ο σερβιτόρος!")),false);
if (true) break;

case 94:
this.state = 95;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_80","Ο τελευταίος σερβιτόρος των παραγγελιών είναι ο")+" "+_ret),false);
if (true) break;

case 95:
this.state = 483;
if (true) break;

case 97:
// GetRemotePrint
this.state = 98;
if (true) break;

case 98:
this.state = 101;
if (_ret.equals("-1") || _ret.equals("") || _ret.equals("0")) {
this.state = 100;
}if (true) break;

case 100:
this.state = 101;
_job.Release();
return;

case 101:
this.state = 483;
Common.LogImpl("439518318",_ret,0);
communicate.setLastStatus(_ret);
if (true) break;

case 103:
// SendPaso
this.state = 104;
if (true) break;

case 104:
this.state = 107;
if (_ret.equals("")) {
this.state = 106;
}if (true) break;

case 106:
this.state = 107;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_81","Δεν πραγματοποιήθηκε εκτύπωση στα παρασκευαστήρια!")),true);
if (true) break;

case 107:
this.state = 483;
if (true) break;

case 109:
// CheckPayRoom
this.state = 110;
if (true) break;

case 110:
this.state = 113;
if (_ret.equals("")) {
this.state = 112;
}if (true) break;

case 112:
this.state = 113;
_job.Release();
return;

case 113:
this.state = 116;
if (_ret.equals("-1")) {
this.state = 115;
}if (true) break;

case 115:
this.state = 116;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_82","Δεν έχετε δημιουργήσει το αντίστοιχο παραστατικό!")),true);
_job.Release();
return;

case 116:
this.state = 119;
if (_ret.equals("-2")) {
this.state = 118;
}if (true) break;

case 118:
this.state = 119;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_83","Δεν βρέθηκαν δωμάτια!")),true);
_job.Release();
return;

case 119:
this.state = 483;
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent.messageActivity.getObject(),"DoPayRoom",_ret);
if (true) break;

case 121:
// OpenXaplostra
this.state = 122;
if (true) break;

case 122:
this.state = 135;
if (!_ret.equals("") && communicate.mostCurrent.starterModule.database.isTrue(communicate.mostCurrent.generalModule.getLowerMapValue(communicate.processBA,"printlocal"))) {
this.state = 124;
}if (true) break;

case 124:
this.state = 125;
if (true) break;

case 125:
this.state = 134;
if (communicate.printer.IsInitialized()) {
this.state = 127;
}if (true) break;

case 127:
this.state = 128;
if (true) break;

case 128:
this.state = 133;
if (!communicate.printer.isReady()) {
this.state = 130;
}else {
this.state = 132;
}if (true) break;

case 130:
this.state = 133;
Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),true);
if (true) break;

case 132:
this.state = 133;
communicate.printer.sendText(_ret);
if (true) break;

case 133:
this.state = 134;
if (true) break;

case 134:
this.state = 135;
if (true) break;

case 135:
this.state = 483;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.xaplostresAct.getObject(),"Timer1_Tick");
_job.Release();
return;

case 137:
// ShowXaplostres, RefreshXaplostres, CloseXaplostra
this.state = 138;
if (true) break;

case 138:
this.state = 141;
if (_ret.equals("")) {
this.state = 140;
}if (true) break;

case 140:
this.state = 141;
_job.Release();
return;

case 141:
this.state = 142;
communicate.mostCurrent.starterModule.lastAction = _ret;
if (true) break;

case 142:
this.state = 147;
if (_job.JobName.equals("ShowXaplostres")) {
this.state = 144;
}else {
this.state = 146;
}if (true) break;

case 144:
this.state = 147;
Common.StartActivity(communicate.processBA,"actXaplostres");
if (true) break;

case 146:
this.state = 147;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.xaplostresAct.getObject(),"Refresh");
if (true) break;

case 147:
this.state = 483;
if (true) break;

case 149:
// DoPayRoom
this.state = 150;
if (true) break;

case 150:
this.state = 153;
if (_ret.equals("")) {
this.state = 152;
}if (true) break;

case 152:
this.state = 153;
_job.Release();
return;

case 153:
this.state = 156;
if (_ret.equals("-1")) {
this.state = 155;
}if (true) break;

case 155:
this.state = 156;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_84","Δεν πραγματοποιήθηκε σωστά η λειτουργία!")),true);
_job.Release();
return;

case 156:
this.state = 483;
communicate.mostCurrent.starterModule.orderResult = _ret;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.tablesAct.getObject(),"Refresh");
if (true) break;

case 158:
// exoflisi2, merexofl, cancelids, delete2, movetable2, exoflisitakeaway, exoflisi3
this.state = 159;
if (true) break;

case 159:
this.state = 162;
if (_ret.equals("")) {
this.state = 161;
}if (true) break;

case 161:
this.state = 162;
_job.Release();
return;

case 162:
this.state = 165;
if (_ret.equals("-1")) {
this.state = 164;
}if (true) break;

case 164:
this.state = 165;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_84","Δεν πραγματοποιήθηκε σωστά η λειτουργία!")),true);
_job.Release();
return;

case 165:
this.state = 168;
if (_job.JobName.equals("exoflisi2") && communicate.mostCurrent.starterModule.isCashier) {
this.state = 167;
}if (true) break;

case 167:
this.state = 168;
_job.Release();
return;

case 168:
this.state = 237;
if (!_ret.contains(BA.ObjectToString(Common.Chr(15)))) {
this.state = 170;
}else {
this.state = 172;
}if (true) break;

case 170:
this.state = 237;
communicate.mostCurrent.starterModule.orderResult = _ret;
if (true) break;

case 172:
this.state = 173;
_ar = Regex.Split(BA.ObjectToString(Common.Chr(15)),_ret);
if (true) break;

case 173:
this.state = 193;
if (_job.JobName.equals("exoflisitakeaway")) {
this.state = 175;
}else {
this.state = 186;
}if (true) break;

case 175:
this.state = 176;
if (true) break;

case 176:
this.state = 179;
if (!communicate.mostCurrent.starterModule.database.isTrue(communicate.mostCurrent.generalModule.getLowerMapValue(communicate.processBA,"printlocal"))) {
this.state = 178;
}if (true) break;

case 178:
this.state = 179;
_job.Release();
return;

case 179:
this.state = 184;
if (_ar.length > 1) {
this.state = 181;
}if (true) break;

case 181:
this.state = 184;
_cnt = _ar[1];
if (true) break;

case 184:
this.state = 193;
if (true) break;

case 186:
this.state = 187;
communicate.mostCurrent.starterModule.orderResult = _ar[0];
if (true) break;

case 187:
this.state = 192;
if (_ar.length > 1) {
this.state = 189;
}if (true) break;

case 189:
this.state = 192;
_cnt = _ar[1];
if (true) break;

case 192:
this.state = 193;
if (true) break;

case 193:
this.state = 236;
if (_cnt.length() != 0) {
this.state = 195;
}if (true) break;

case 195:
this.state = 196;
_mess = communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_85","Δεν είναι ενεργοποιημένος ο τοπικός εκτυπωτής!");
if (true) break;

case 196:
this.state = 235;
if (communicate.printer.IsInitialized()) {
this.state = 198;
}else {
this.state = 234;
}if (true) break;

case 198:
this.state = 199;
if (true) break;

case 199:
this.state = 232;
if (!communicate.printer.isReady()) {
this.state = 201;
}else {
this.state = 203;
}if (true) break;

case 201:
this.state = 232;
Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),true);
if (true) break;

case 203:
this.state = 204;
if (true) break;

case 204:
this.state = 231;
if (!communicate.mostCurrent.starterModule.localServer) {
this.state = 206;
}else {
this.state = 208;
}if (true) break;

case 206:
this.state = 231;
communicate.printer.sendText(_cnt);
if (true) break;

case 208:
this.state = 209;
_cnt1 = (_ar = Regex.Split(BA.ObjectToString(Common.Chr(5)),_cnt))[0];
if (true) break;

case 209:
this.state = 212;
if (!communicate.mostCurrent.starterModule.database.isTrue(communicate.mostCurrent.generalModule.getLowerMapValue(communicate.processBA,"ensimlian"))) {
this.state = 211;
}if (true) break;

case 211:
this.state = 212;
_cnt1 = _cnt1+BA.ObjectToString(Common.Chr(20))+communicate.lastStatusText+BA.ObjectToString(Common.Chr(20));
communicate.printer.sendText(_cnt1);
_job.Release();
return;

case 212:
this.state = 213;
_orderid = (int) communicate.mostCurrent.starterModule.database.parseNumber(_ar[1]);
_qr = "";
_eafdss = "";
Common.WaitFor("complete", communicate.processBA, this, Common.CallSubNew2(communicate.processBA,communicate.getObject(),"GetEafdss",_orderid));
this.state = 501;
return;

case 501:
this.state = 213;
_response = (String) result[0];
if (true) break;

case 213:
this.state = 222;
if (!_response.replace(BA.ObjectToString(Common.Chr(15)),"").trim().equals("")) {
this.state = 215;
}if (true) break;

case 215:
this.state = 216;
String[] parts = Regex.Split(BA.ObjectToString(Common.Chr(15)),_response);
_ar = parts;
_eafdss = parts[0];
_qr = parts[1];
if (true) break;

case 216:
this.state = 221;
if (_eafdss.length()>0) {
this.state = 218;
}if (true) break;

case 218:
this.state = 221;
_cnt1 = _cnt1+BA.ObjectToString(Common.Chr(20))+_eafdss;
if (true) break;

case 221:
this.state = 222;
if (true) break;

case 222:
this.state = 225;
if (_eafdss.length()==0) {
this.state = 224;
}if (true) break;

case 224:
this.state = 225;
_cnt1 = _cnt1+BA.ObjectToString(Common.Chr(20))+communicate.lastStatusText+BA.ObjectToString(Common.Chr(20));
if (true) break;

case 225:
this.state = 230;
if (_qr.length()>0) {
this.state = 227;
}else {
this.state = 229;
}if (true) break;

case 227:
this.state = 230;
communicate.printer.sendLabeled(_cnt1,_qr);
if (true) break;

case 229:
this.state = 230;
communicate.printer.sendText(_cnt1);
if (true) break;

case 230:
this.state = 231;
if (true) break;

case 231:
this.state = 232;
if (true) break;

case 232:
this.state = 235;
if (true) break;

case 234:
this.state = 235;
Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),true);
if (true) break;

case 235:
this.state = 236;
if (true) break;

case 236:
this.state = 237;
if (true) break;

case 237:
this.state = 246;
if (!_job.JobName.equals("exoflisitakeaway")) {
this.state = 239;
}if (true) break;

case 239:
this.state = 240;
if (true) break;

case 240:
this.state = 245;
if (_job.JobName.equals("movetable2")) {
this.state = 242;
}else {
this.state = 244;
}if (true) break;

case 242:
this.state = 245;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.tablesAct.getObject(),"Refresh");
if (true) break;

case 244:
this.state = 245;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.tablesAct.getObject(),"RefreshNew");
if (true) break;

case 245:
this.state = 246;
if (true) break;

case 246:
this.state = 483;
if (true) break;

case 248:
// GetProductDet
this.state = 249;
if (true) break;

case 249:
this.state = 252;
if (_ret.equals("")) {
this.state = 251;
}if (true) break;

case 251:
this.state = 252;
_job.Release();
return;

case 252:
this.state = 483;
communicate.mostCurrent.showDetAct.detailText = _ret;
Common.StartActivity(communicate.processBA,"actShowDet");
if (true) break;

case 254:
// SendDelivery
this.state = 255;
if (true) break;

case 255:
this.state = 258;
if (_ret.equals("")) {
this.state = 257;
}if (true) break;

case 257:
this.state = 258;
_job.Release();
return;

case 258:
this.state = 263;
if (_ret.equals("-1")) {
this.state = 260;
}else if (_ret.equals("-2")) {
this.state = 262;
}if (true) break;

case 260:
this.state = 263;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_86","Η παραγγελία έχει ήδη καταχωρηθεί από άλλο χρήστη!")),true);
_job.Release();
return;

case 262:
this.state = 263;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_87","Δημιουργήθηκε πρόβλημα στην καταχώρηση της παραγγελίας!")),true);
_job.Release();
return;

case 263:
this.state = 483;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_79","H παραγγελία καταχωρήθηκε με επιτυχία!")),true);
if (true) break;

case 265:
// GetMessage
this.state = 266;
if (true) break;

case 266:
this.state = 269;
if (_ret.equals("")) {
this.state = 268;
}if (true) break;

case 268:
this.state = 269;
_job.Release();
return;

case 269:
this.state = 274;
this.catchState = 273;
this.state = 271;
if (true) break;

case 271:
this.state = 274;
this.catchState = 273;
Common.StartActivity(communicate.processBA,"actMessage");
if (true) break;

case 273:
this.state = 274;
this.catchState = 0;
Common.LogImpl("439518507",Common.LastException(communicate.processBA).getMessage(),0);
if (true) break;

case 274:
this.state = 483;
this.catchState = 0;
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent.messageAct.getObject(),"ShowMessage",_ret);
if (true) break;

case 276:
// SetCatalog
this.state = 277;
if (true) break;

case 277:
this.state = 282;
if (_ret.equals("") == false) {
this.state = 279;
}else {
this.state = 281;
}if (true) break;

case 279:
this.state = 282;
communicate.saveResult(_ret);
String activeCatalogText = communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_88","Ο ενεργός Τιμοκατάλογος είναι ο");
Common.ToastMessageShow(BA.ObjectToCharSequence(activeCatalogText+" '"+communicate.mostCurrent.starterModule.catalogName+"'"),false);
if (true) break;

case 281:
this.state = 282;
communicate.mostCurrent.starterModule.catalogName = "";
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_37","Δεν βρέθηκε ο Τιμοκατάλογος '"+communicate.mostCurrent.starterModule.catalogName+"'")),false);
if (true) break;

case 282:
this.state = 483;
if (true) break;

case 284:
// Sendcallid
this.state = 285;
if (true) break;

case 285:
this.state = 288;
if (_ret.equals("")) {
this.state = 287;
}if (true) break;

case 287:
this.state = 288;
_job.Release();
return;

case 288:
this.state = 289;
Common.ToastMessageShow(BA.ObjectToCharSequence(_ret),true);
if (true) break;

case 289:
this.state = 294;
if (communicate.mostCurrent.starterModule.logBuilder.getLength()==0) {
this.state = 291;
}else {
this.state = 293;
}if (true) break;

case 291:
this.state = 294;
communicate.mostCurrent.starterModule.logBuilder.Append(_ret);
if (true) break;

case 293:
this.state = 294;
communicate.mostCurrent.starterModule.logBuilder.Append("|"+_ret);
if (true) break;

case 294:
this.state = 483;
if (true) break;

case 296:
// ExecEasyOrder
this.state = 297;
if (true) break;

case 297:
this.state = 300;
if (_ret.equals("")==false) {
this.state = 299;
}if (true) break;

case 299:
this.state = 300;
Common.ToastMessageShow(BA.ObjectToCharSequence(_ret),true);
if (true) break;

case 300:
this.state = 483;
if (true) break;

case 302:
// CheckEasyOrders
this.state = 303;
if (true) break;

case 303:
this.state = 308;
if (_ret.equals("")) {
this.state = 305;
}else {
this.state = 307;
}if (true) break;

case 305:
this.state = 308;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_89","Δεν βρέθηκαν εκκρεμείς παραγγελίες από Easy Orders!")),true);
if (true) break;

case 307:
this.state = 308;
communicate.mostCurrent.starterModule.easyOrderCode = _ret;
Common.StartActivity(communicate.processBA,"actEasyOrders");
if (true) break;

case 308:
this.state = 483;
if (true) break;

case 310:
// CheckMerides
this.state = 483;
communicate.storeOrderResult(_ret);
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.tablesAct.getObject(),"GoOrderSpec");
if (true) break;

case 312:
// CheckCallID, CheckCallID2, AddNewPel
this.state = 313;
if (true) break;

case 313:
this.state = 320;
if (_ret.equals("") || _ret.equals("-1")) {
this.state = 315;
}if (true) break;

case 315:
this.state = 316;
if (true) break;

case 316:
this.state = 319;
if (_job.JobName.equals("CheckCallID2")) {
this.state = 318;
}if (true) break;

case 318:
this.state = 319;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.callerIdAct.getObject(),"btnCancel_click");
if (true) break;

case 319:
this.state = 320;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_55","Δεν βρέθηκαν κλήσεις!")),true);
_job.Release();
return;

case 320:
this.state = 321;
communicate.mostCurrent.callerIdAct.callerData = _ret;
if (true) break;

case 321:
this.state = 337;
if (_job.JobName.equals("CheckCallID")) {
this.state = 323;
}else {
this.state = 325;
}if (true) break;

case 323:
this.state = 337;
Common.StartActivity(communicate.processBA,"ActCallerID");
if (true) break;

case 325:
this.state = 326;
if (true) break;

case 326:
this.state = 336;
if (_job.JobName.equals("AddNewPel")) {
this.state = 328;
}if (true) break;

case 328:
this.state = 329;
if (true) break;

case 329:
this.state = 332;
if (_ret.equals("-1")) {
this.state = 331;
}if (true) break;

case 331:
this.state = 332;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_90","H κλήση βρίσκεται υπό επεξεργασία από άλλο χρήστη!")),true);
_job.Release();
return;

case 332:
this.state = 335;
if (_ret.equals("-2")) {
this.state = 334;
}if (true) break;

case 334:
this.state = 335;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_91","Βρέθηκε λάθος στην καταχώρηση της εγγραφής!")),true);
_job.Release();
return;

case 335:
this.state = 336;
if (true) break;

case 336:
this.state = 337;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.callerIdAct.getObject(),"FillTable");
if (true) break;

case 337:
this.state = 483;
if (true) break;

case 339:
// GetEkkremeis, GetEkkremeis2
this.state = 340;
if (true) break;

case 340:
this.state = 343;
if (_ret.equals("") || _ret.equals("-1")) {
this.state = 342;
}if (true) break;

case 342:
this.state = 343;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_92","Δεν βρέθηκαν παραγγελίες για εκτέλεση!")),true);
_job.Release();
return;

case 343:
this.state = 344;
communicate.mostCurrent.starterModule.ekkrResult = _ret;
if (true) break;

case 344:
this.state = 347;
if (communicate.mostCurrent.starterModule.ekkrOpen==false) {
this.state = 346;
}if (true) break;

case 346:
this.state = 347;
Common.StartActivity(communicate.processBA,"actShowEkkr");
if (true) break;

case 347:
this.state = 483;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.showEkkrAct.getObject(),"Refresh");
if (true) break;

case 349:
// ShowDelParag
this.state = 350;
if (true) break;

case 350:
this.state = 353;
if (_ret.equals("")) {
this.state = 352;
}if (true) break;

case 352:
this.state = 353;
_job.Release();
return;

case 353:
this.state = 356;
if (_ret.equals("-1")) {
this.state = 355;
}if (true) break;

case 355:
this.state = 356;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_93","Έχει ήδη γίνει αποδεκτή η κλήση από άλλο χρήστη!")),true);
_job.Release();
return;

case 356:
this.state = 483;
communicate.mostCurrent.starterModule.productsCode = _ret;
communicate.mostCurrent.starterModule.selectedWaiter = "-1";
communicate.mostCurrent.starterModule.categoryCode = "";
Common.StartActivity(communicate.processBA,"actProducts");
if (true) break;

case 358:
// SendMsg
this.state = 359;
if (true) break;

case 359:
this.state = 362;
if (_ret.equals("OK")==false) {
this.state = 361;
}if (true) break;

case 361:
this.state = 362;
_job.Release();
return;

case 362:
this.state = 483;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_94","Επιτυχημένη αποστολή μηνύματος!")),true);
if (true) break;

case 364:
// ExecParag
this.state = 365;
if (true) break;

case 365:
this.state = 378;
if (_ret.equals("")) {
this.state = 367;
}if (true) break;

case 367:
this.state = 368;
if (true) break;

case 368:
this.state = 377;
if (communicate.mostCurrent.starterModule.ekkrPending) {
this.state = 370;
}else {
this.state = 372;
}if (true) break;

case 370:
this.state = 377;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.showEkkrAct.getObject(),"btnCancel_click");
if (true) break;

case 372:
this.state = 373;
if (true) break;

case 373:
this.state = 376;
if (communicate.mostCurrent.starterModule.ekkrOpen) {
this.state = 375;
}if (true) break;

case 375:
this.state = 376;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.showEkkrAct.getObject(),"btnCancel_click");
if (true) break;

case 376:
this.state = 377;
if (true) break;

case 377:
this.state = 378;
_job.Release();
return;

case 378:
this.state = 385;
if (_ret.equals("-1")) {
this.state = 380;
}if (true) break;

case 380:
this.state = 381;
if (true) break;

case 381:
this.state = 384;
if (communicate.mostCurrent.starterModule.ekkrOpen) {
this.state = 383;
}if (true) break;

case 383:
this.state = 384;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.showEkkrAct.getObject(),"btnCancel_click");
if (true) break;

case 384:
this.state = 385;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_95","Πρόβλημα στην εκτέλεση της παραγγελίας!")),true);
_job.Release();
return;

case 385:
this.state = 386;
communicate.mostCurrent.starterModule.ekkrResult = _ret;
if (true) break;

case 386:
this.state = 389;
if (communicate.mostCurrent.starterModule.ekkrOpen==false) {
this.state = 388;
}if (true) break;

case 388:
this.state = 389;
Common.StartActivity(communicate.processBA,"actShowEkkr");
if (true) break;

case 389:
this.state = 483;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.showEkkrAct.getObject(),"Refresh");
if (true) break;

case 391:
// ExecParagAll
this.state = 392;
if (true) break;

case 392:
this.state = 399;
if (_ret.equals("ok")) {
this.state = 394;
}if (true) break;

case 394:
this.state = 395;
if (true) break;

case 395:
this.state = 398;
if (communicate.mostCurrent.starterModule.ekkrOpen) {
this.state = 397;
}if (true) break;

case 397:
this.state = 398;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.showEkkrAct.getObject(),"btnCancel_click");
if (true) break;

case 398:
this.state = 399;
if (true) break;

case 399:
this.state = 483;
_job.Release();
return;

case 401:
// CheckForServ, CheckForServP
this.state = 402;
if (true) break;

case 402:
this.state = 405;
if (_ret.equals(communicate.mostCurrent.starterModule.pendingCall)==false && _ret.equals("")==false) {
this.state = 404;
}if (true) break;

case 404:
this.state = 405;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_96","To τραπέζι το διαχειρίζεται ο σερβιτόρος")+" '"+_ret+"'"),true);
_job.Release();
return;

case 405:
this.state = 410;
if (_job.JobName.equals("CheckForServ")) {
this.state = 407;
}else {
this.state = 409;
}if (true) break;

case 407:
this.state = 410;
String newOrderText = communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_97","Νέα παραγγελία στο τραπέζι");
Common.ToastMessageShow(BA.ObjectToCharSequence(newOrderText+" "+communicate.mostCurrent.starterModule.waiterName),false);
communicate.mostCurrent.starterModule.categoryCode = "";
Common.StartActivity(communicate.processBA,"actProducts");
if (true) break;

case 409:
this.state = 410;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.tablesAct.getObject(),"GoPargs");
if (true) break;

case 410:
this.state = 483;
if (true) break;

case 412:
// TakeDelivery2
this.state = 413;
if (true) break;

case 413:
this.state = 416;
if (_ret.equals("") || _ret.equals("-1")) {
this.state = 415;
}if (true) break;

case 415:
this.state = 416;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_98","Δεν βρέθηκαν διανομές για το διανομέα "+communicate.mostCurrent.generalModule.getLowerMapValue(communicate.processBA,"dcode")+"!")),true);
_job.Release();
return;

case 416:
this.state = 483;
communicate.mostCurrent.starterModule.mapCode = _ret;
Common.StartActivity(communicate.processBA,"actMap");
if (true) break;

case 418:
// SuspendDelivery, RSuspendDelivery, ExoflisiDelivery
this.state = 419;
if (true) break;

case 419:
this.state = 426;
if (_ret.equals("") || _ret.equals("-1")) {
this.state = 421;
}if (true) break;

case 421:
this.state = 422;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_100","Δεν βρέθηκαν εκκρεμείς παραγγελίες delivery!")),true);
if (true) break;

case 422:
this.state = 425;
if (_job.JobName.equals("RSuspendDelivery") || _job.JobName.equals("ExoflisiDelivery")) {
this.state = 424;
}if (true) break;

case 424:
this.state = 425;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.suspDelAct.getObject(),"btnCancel_click");
if (true) break;

case 425:
this.state = 426;
_job.Release();
return;

case 426:
this.state = 427;
communicate.mostCurrent.starterModule.deliveryCode = _ret;
if (true) break;

case 427:
this.state = 432;
if (_job.JobName.equals("SuspendDelivery")) {
this.state = 429;
}else {
this.state = 431;
}if (true) break;

case 429:
this.state = 432;
Common.StartActivity(communicate.processBA,"actSuspDel");
if (true) break;

case 431:
this.state = 432;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.suspDelAct.getObject(),"FillTable");
if (true) break;

case 432:
this.state = 483;
if (true) break;

case 434:
// CheckEpana
this.state = 435;
if (true) break;

case 435:
this.state = 440;
if (_ret.equals("0")) {
this.state = 437;
}else {
this.state = 439;
}if (true) break;

case 437:
this.state = 440;
Common.ToastMessageShow(BA.ObjectToCharSequence("Δεν υπάρχουν παραστατικά προς επαναυποβολή!"),true);
if (true) break;

case 439:
this.state = 440;
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent.mainModule.getObject(),"SendYpov",_ret);
if (true) break;

case 440:
this.state = 483;
if (true) break;

case 442:
// SendYpov
this.state = 443;
if (true) break;

case 443:
this.state = 456;
if (_ret.equals("") == false && communicate.mostCurrent.starterModule.database.isTrue(communicate.mostCurrent.generalModule.getLowerMapValue(communicate.processBA,"printlocal"))) {
this.state = 445;
}if (true) break;

case 445:
this.state = 446;
if (true) break;

case 446:
this.state = 455;
if (communicate.printer.IsInitialized()) {
this.state = 448;
}if (true) break;

case 448:
this.state = 449;
if (true) break;

case 449:
this.state = 454;
if (!communicate.printer.isReady()) {
this.state = 451;
}else {
this.state = 453;
}if (true) break;

case 451:
this.state = 454;
Common.ToastMessageShow(BA.ObjectToCharSequence(_mess),true);
if (true) break;

case 453:
this.state = 454;
communicate.printer.sendText(_ret);
if (true) break;

case 454:
this.state = 455;
if (true) break;

case 455:
this.state = 456;
if (true) break;

case 456:
this.state = 483;
if (true) break;

case 458:
// ShowTamServ
this.state = 459;
if (true) break;

case 459:
this.state = 462;
if (_ret.equals("")==false) {
this.state = 461;
}if (true) break;

case 461:
this.state = 462;
Common.ToastMessageShow(BA.ObjectToCharSequence(_ret),true);
if (true) break;

case 462:
this.state = 483;
if (true) break;

case 464:
// GetKratisis, Kratisis_Refresh
this.state = 465;
if (true) break;

case 465:
this.state = 468;
if (_ret.equals("-1") || _ret.equals("")) {
this.state = 467;
}if (true) break;

case 467:
this.state = 468;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_112","Δεν υπάρχουν κρατήσεις τραπεζιών!")),true);
_job.Release();
return;

case 468:
this.state = 469;
communicate.mostCurrent.starterModule.kratisisResult = _ret;
if (true) break;

case 469:
this.state = 474;
if (_job.JobName.equals("GetKratisis")) {
this.state = 471;
}else {
this.state = 473;
}if (true) break;

case 471:
this.state = 474;
Common.StartActivity(communicate.processBA,"actkratisis");
if (true) break;

case 473:
this.state = 474;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.currentKratisisActivity.getObject(),"refresh");
if (true) break;

case 474:
this.state = 483;
if (true) break;

case 476:
// GetAllKratisis
this.state = 477;
if (true) break;

case 477:
this.state = 480;
if (_ret.equals("-1") || _ret.equals("")) {
this.state = 479;
}if (true) break;

case 479:
this.state = 480;
Common.ToastMessageShow(BA.ObjectToCharSequence(communicate.mostCurrent.generalModule.getMappedValue(communicate.processBA,"MN_112","Δεν βρέθηκε καμμία κράτηση!")),true);
_job.Release();
return;

case 480:
this.state = 483;
Common.StartActivity(communicate.processBA,"actcurkratisis");
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent.curKratisisAct.getObject(),"FillTable",_ret);
if (true) break;

case 482:
this.state = 483;
if (true) break;

case 483:
this.state = 500;
if (true) break;

case 485:
this.state = 486;
Common.ProgressDialogHide();
if (true) break;

case 486:
this.state = 499;
if (_job.JobName.equals("GetDatam") == false && _job.JobName.equals("GetData") == false) {
this.state = 488;
}else {
this.state = 498;
}if (true) break;

case 488:
this.state = 489;
if (true) break;

case 489:
this.state = 492;
if (_job.JobName.equals("Sendparag") || _job.JobName.equals("SendMParag") || _job.JobName.equals("UploadCommand")) {
this.state = 491;
}if (true) break;

case 491:
this.state = 492;
Common.CallSubDelayed(communicate.processBA,communicate.mostCurrent.tablesAct.getObject(),"ShowParag");
if (true) break;

case 492:
this.state = 493;
Common.ToastMessageShow(BA.ObjectToCharSequence(_errstr),true);
if (true) break;

case 493:
this.state = 496;
if (_job.JobName.equals("CheckNewTable")) {
this.state = 495;
}if (true) break;

case 495:
this.state = 496;
_job.Release();
Common.StartActivity(communicate.processBA,"actTables");
return;

case 496:
this.state = 499;
if (true) break;

case 498:
this.state = 499;
Common.CallSubDelayed2(communicate.processBA,communicate.mostCurrent.mainModule.getObject(),"Message",_errstr);
if (true) break;

case 499:
this.state = 500;
if (true) break;

case 500:
this.state = -1;
_job.Release();
if (true) break;

default:
if (true) break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            communicate.processBA.setLastException(e);
        }
    }
}
    }
}
