/*
 * Drives a Bluetooth receipt printer over a Serial link. initialize starts an asynchronous
 * connect, and serial1_connected wraps the streams in _astream and marks the link connected. From
 * then on, the write helpers push text (encoded as windows-1253) and raw command bytes through
 * that one stream. Most text collects in _buffer, which flushbuffer sends with a trailing LF and
 * then clears. print and printlines split content on character 20, send each line followed by CR,
 * and add a QR code. _connected gates the writing helpers, _printready gates styling and the
 * terminator, and disconnect can also be reached by name through callSub.
 */
package poseidon.animamenu.mobile;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Wraps the serial link to a Bluetooth printer. Text lines and raw command bytes all go out
 * through _astream.
 */
public class tgprintblueooth extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; the first instance to initialize fills it, and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "poseidon.animamenu.mobile.tgprintblueooth");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, so each call of initialize resets every field below
        // to fresh objects and false flags.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", poseidon.animamenu.mobile.tgprintblueooth.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.Serial _serial1 = null;
    public anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
    /**
     * True only between a successful serial1_connected and disconnect; most write helpers return
     * silently while it is false.
     */
    public boolean _connected = false;
    /**
     * Pending text; flushbuffer sends its contents plus LF and then re-creates it empty.
     */
    public anywheresoftware.b4a.keywords.StringBuilderWrapper _buffer = null;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
    /**
     * ESC control character (code 27), used as the prefix of the printer commands built here.
     */
    public String _escchar = "";
    public String _groupseparator = "";
    /**
     * Set on connect from the InsidePrinter setting; gates alignment, text style and the
     * terminator.
     */
    public boolean _printready = false;
    /**
     * Converts strings to bytes in a named encoding for writetextencoded.
     */
    public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
    public b4a.example.dateutils _dateutils = null;
    public poseidon.animamenu.mobile.main _main = null;
    public poseidon.animamenu.mobile.starter _starter = null;
    public poseidon.animamenu.mobile.general _general = null;
    public poseidon.animamenu.mobile.actproducts _actproducts = null;
    public poseidon.animamenu.mobile.actkratisis _actkratisis = null;
    public poseidon.animamenu.mobile.actshowekkr _actshowekkr = null;
    public poseidon.animamenu.mobile.actpliromi _actpliromi = null;
    public poseidon.animamenu.mobile.actcallerid _actcallerid = null;
    public poseidon.animamenu.mobile.actcurkratisis _actcurkratisis = null;
    public poseidon.animamenu.mobile.acteasyorders _acteasyorders = null;
    public poseidon.animamenu.mobile.actmap _actmap = null;
    public poseidon.animamenu.mobile.actmessage _actmessage = null;
    public poseidon.animamenu.mobile.actorders _actorders = null;
    public poseidon.animamenu.mobile.actsettingsprinter _actsettingsprinter = null;
    public poseidon.animamenu.mobile.actshowdet _actshowdet = null;
    public poseidon.animamenu.mobile.actsip _actsip = null;
    public poseidon.animamenu.mobile.actsuspdel _actsuspdel = null;
    public poseidon.animamenu.mobile.acttables _acttables = null;
    public poseidon.animamenu.mobile.actxaplostres _actxaplostres = null;
    public poseidon.animamenu.mobile.communicate _communicate = null;
    public poseidon.animamenu.mobile.gpsservice _gpsservice = null;
    public poseidon.animamenu.mobile.b4xcollections _b4xcollections = null;
    public poseidon.animamenu.mobile.httputils2service _httputils2service = null;
    public poseidon.animamenu.mobile.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_serial1 = new anywheresoftware.b4a.objects.Serial();
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_connected = false;
_buffer = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_escchar = BA.ObjectToString(__c.Chr((int) (27)));
_groupseparator = BA.ObjectToString(__c.Chr((int) (29)));
_printready = __c.False;
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
return "";
}
public String  _disconnect() throws Exception{
// A second call returns here, so calling disconnect twice is harmless.
if (_connected==__c.False) { 
if (true) return "";};
_connected = __c.False;
// The stream sends what is still queued, then closes the link; with no stream the link closes at once.
if (_astream.IsInitialized()) { 
_astream.SendAllAndClose();
 }else {
_serial1.Disconnect();
 };
return "";
}
public String  _writelinefeed() throws Exception{
if (_connected==__c.False) { 
if (true) return "";};
// flushbuffer ends what it sends with a LF, so this sends two LFs.
_buffer.Append(BA.ObjectToString(__c.Chr((int) (10))));
_flushbuffer();
return "";
}
public boolean  _getconnected() throws Exception{
if (true) return _connected;
return false;
}
/**
 * With _printready false, ESC 't' 7 is added to the buffer, the same bytes setcodepage(7) would
 * send. Either way the buffer is flushed, so while connected at least one LF goes out.
 */
public String  _initprinter() throws Exception{
if (_printready==__c.False) { 
_buffer.Append(BA.ObjectToString(__c.Chr((int) (27))));
_buffer.Append(BA.ObjectToString(__c.Chr((int) (116))));
_buffer.Append(BA.ObjectToString(__c.Chr((int) (7))));
 };
_flushbuffer();
return "";
}
/**
 * The result of the connect arrives later in serial1_connected. A blank address returns before
 * Connect and before _buffer is initialized, leaving the object unconnected.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _address) throws Exception{
innerInitialize(_ba);
_connected = __c.False;
if (_address.trim().length()==0) { 
if (true) return "";};
_serial1.Initialize("Serial1");
_buffer.Initialize();
try {
// Connect is asynchronous; only errors thrown during the call itself land in this catch and are
// shown as a toast.
_serial1.Connect(ba,_address.trim());
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.ToastMessageShow(BA.ObjectToCharSequence("Εμφανίστηκε το λάθος '"+__c.LastException(getActivityBA()).getMessage()+"' στη σύνδεση με τη συσκευή!"),__c.True);
 };
return "";
}
public boolean  _isconnected() throws Exception{
if (true) return _connected;
return false;
}
public boolean  _isready() throws Exception{
if (true) return _printready;
return false;
}
public String  _flushbuffer() throws Exception{
if (_connected==__c.False) { 
if (true) return "";};
// Through the same stream as writetext and writebytes, so every byte goes out in the order written.
_writetext(_buffer.ToString()+BA.ObjectToString(__c.Chr((int) (10))));
// Initialize empties the builder for the next line.
_buffer.Initialize();
return "";
}
public String  _writecarriagereturn() throws Exception{
if (_connected==__c.False) { 
if (true) return "";};
// With an empty buffer this sends CR followed by LF.
_buffer.Append(BA.ObjectToString(__c.Chr((int) (13))));
_flushbuffer();
return "";
}
public void  _print(String _cont) throws Exception{
// Runs as a resumable sub. With a QR line, the caller regains control at the first Sleep, before
// the QR code and terminator are sent.
ResumableSub_print rsub = new ResumableSub_print(this,_cont);
rsub.resume(ba, null);
}
/**
 * Each case is one step, and state names the next one; resume loops until it hits a return. Each
 * Sleep returns out of resume, and the runtime calls resume again after the delay, with state
 * already set to 36 or 37.
 */
public static class ResumableSub_print extends BA.ResumableSub {
public ResumableSub_print(poseidon.animamenu.mobile.tgprintblueooth parent,String _cont) {
this.parent = parent;
this._cont = _cont;
}
poseidon.animamenu.mobile.tgprintblueooth parent;
String _cont;
String[] _ar = null;
short _i = 0;
String _qrcode = "";
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ar = new String[(int) (0)];
java.util.Arrays.fill(_ar,"");
_i = 0;
_qrcode = "";
if (true) break;

case 1:
this.state = 6;
if (parent._connected==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) return ;
if (true) break;

case 6:
this.state = 7;
// Character 20 is the line separator; content with three segments gives _ar of length 3.
_ar = parent.__c.Regex.Split(BA.ObjectToString(parent.__c.Chr((int) (20))),_cont);
 if (true) break;

case 7:
this.state = 12;
if (_ar.length==0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) return ;
if (true) break;

case 12:
this.state = 13;
// ESC followed by character 60 is sent once, before any line.
parent._buffer.Append(parent.__c.Chr((int) (27))+BA.ObjectToString(parent.__c.Chr((int) (60))));
parent._flushbuffer();
 if (true) break;

case 13:
this.state = 30;
step7 = 1;
// For 3 lines limit7 is 2, so _i runs 0, 1, 2, cycling through states 34, 15, 16, 29 and 35.
limit7 = (short) (_ar.length-1);
_i = (short) (0) ;
this.state = 34;
if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 29;
// A line that starts with one of these prefixes becomes the QR content instead of being printed;
// if several lines match, the last one wins. All other lines go to case 28 and print with a CR.
if ((parent._general._left /*String*/ (parent.getActivityBA(),_ar[_i],(long) (48))).equals("https://www1.aade.gr/tameiakes/myweb/q1.php?SIG=")) { 
this.state = 18;
}else if((parent._general._left /*String*/ (parent.getActivityBA(),_ar[_i],(long) (28))).equals("https://www.newsite.eskap.gr")) { 
this.state = 20;
}else if((parent._general._left /*String*/ (parent.getActivityBA(),_ar[_i],(long) (20))).equals("https://www.eskap.gr")) { 
this.state = 22;
}else if((parent._general._left /*String*/ (parent.getActivityBA(),_ar[_i],(long) (28))).equals("https://dev.invoiceportal.gr")) { 
this.state = 24;
}else if((parent._general._left /*String*/ (parent.getActivityBA(),_ar[_i],(long) (24))).equals("https://invoiceportal.gr")) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 18:
this.state = 29;
_qrcode = _ar[_i];
 if (true) break;

case 20:
this.state = 29;
_qrcode = _ar[_i];
 if (true) break;

case 22:
this.state = 29;
_qrcode = _ar[_i];
 if (true) break;

case 24:
this.state = 29;
_qrcode = _ar[_i];
 if (true) break;

case 26:
this.state = 29;
_qrcode = _ar[_i];
 if (true) break;

case 28:
this.state = 29;
parent._buffer.Append(_ar[_i]+BA.ObjectToString(parent.__c.Chr((int) (13))));
parent._flushbuffer();
 if (true) break;

case 29:
this.state = 35;
if (true) break;

case 30:
this.state = 33;
// Reached once the loop condition fails; without a QR line, only the line feeds and terminator
// follow.
if (_qrcode.length()>0) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
parent._writetext(parent._escchar+"a"+BA.ObjectToString(parent.__c.Chr((int) (49))));
// Waits 2000 ms after the alignment command before sending the QR bytes.
parent.__c.Sleep(parent.getActivityBA(),this,(int) (2000));
this.state = 36;
return;
case 36:
this.state = 33;
parent._writebytes(parent._general._createqrcodebytes /*byte[]*/ (parent.getActivityBA(),_qrcode));
parent.__c.Sleep(parent.getActivityBA(),this,(int) (100));
this.state = 37;
return;
case 37:
this.state = 33;
// Sets alignment back to the value '0' once the QR code is out.
parent._writetext(parent._escchar+"a"+BA.ObjectToString(parent.__c.Chr((int) (48))));
parent._flushbuffer();
 if (true) break;

case 33:
this.state = -1;
// Each writelinefeed sends two LFs, so four LFs go out before the terminator.
parent._writelinefeed();
parent._writelinefeed();
parent._sendterminator();
if (true) break;

case 34:
// loop condition over the split lines
this.state = 30;
// step7 is always 1, so only the first half of the condition applies.
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 15;
if (true) break;

case 35:
this.state = 34;
_i = (short) (_i+step7);
if (true) break;
}
}
}
}

/**
 * Unlike print, this prints every line including any QR prefixes, never sleeps, resets alignment
 * first and calls initprinter before the lines.
 */
public String  _printlines(String _cont,String _qr) throws Exception{
String[] _ar = null;
short _i = 0;
_ar = new String[(int) (0)];
java.util.Arrays.fill(_ar,"");
if (_connected==__c.False) { 
if (true) return "";};
_writetext(_escchar+"a"+BA.ObjectToString(__c.Chr((int) (48))));
_ar = __c.Regex.Split(BA.ObjectToString(__c.Chr((int) (20))),_cont);
if (_ar.length==0) { 
if (true) return "";};
_initprinter();
_buffer.Append(BA.ObjectToString(__c.Chr((int) (27)))+BA.ObjectToString(__c.Chr((int) (60))));
_flushbuffer();
{
final int step7 = 1;
final int limit7 = (short) (_ar.length-1);
_i = (short) (0) ;
// Each line is sent with a CR, then the LF added by flushbuffer.
for (;(step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7) ;_i = (short) (_i + step7)) {
_buffer.Append(_ar[_i]+BA.ObjectToString(__c.Chr((int) (13))));
_flushbuffer();
 }
};
_writetext(_escchar+"a"+BA.ObjectToString(__c.Chr((int) (49))));
// The QR code is built from _qr and printed centred after all lines. No terminator is sent,
// unlike print.
_writebytes(_general._createqrcodebytes /*byte[]*/ (getActivityBA(),_qr));
_writetext(_escchar+"a"+BA.ObjectToString(__c.Chr((int) (48))));
_writelinefeed();
_writelinefeed();
return "";
}
public String  _sendterminator() throws Exception{
if (_printready==__c.False) { 
if (true) return "";};
// Sends only ESC '@', with no buffer flush, and only when _printready is set.
_writetext(_escchar+"@");
return "";
}
public String  _serial1_connected(boolean _success) throws Exception{
if (_success) { 
// A success report with a missing stream is treated as a failure, and the link stays unconnected.
if (_serial1.getOutputStream()== null || _serial1.getInputStream()== null) { 
__c.ToastMessageShow(BA.ObjectToCharSequence("Πρόβλημα σύνδεσης"),__c.True);
if (true) return "";
 };
// The InsidePrinter setting decides whether styling commands and the terminator will be sent.
_printready = _starter._database._istrue(_general._getlowermapvalue /*String*/ (getActivityBA(),"InsidePrinter"));
__c.ToastMessageShow(BA.ObjectToCharSequence("Πραγματοποιήθηκε η σύνδεση με τον εκτυπωτή!"),__c.True);
// _astream must be initialized before _connected is set. The _initprinter call below flushes
// through it, and that flush is skipped while disconnected.
_writer.Initialize2(_serial1.getOutputStream(),"windows-1253");
_astream.Initialize(ba,_serial1.getInputStream(),_serial1.getOutputStream(),"AsyncWriter1");
_connected = __c.True;
_initprinter();
// Code page 47 and the starter's connected flag are set only for printers flagged ready.
if (_printready==__c.True) { 
_setcodepage((int) (47));
_starter._printerconnected /*boolean*/  = __c.True;
 };
 }else {
// Failure reports the last exception's message in a toast; _connected stays false.
__c.ToastMessageShow(BA.ObjectToCharSequence("Πρόβλημα σύνδεσης '"+__c.LastException(getActivityBA()).getMessage()+"'"),__c.True);
 };
return "";
}
public String  _setalignment(int _align) throws Exception{
if (_printready==__c.False) { 
if (true) return "";};
_writetext(_escchar+"a");
// The cast keeps the low 8 bits, so 1 is sent as the single byte 0x01.
_writebytes(new byte[]{(byte)(_align)});
return "";
}
public String  _setcodepage(int _code) throws Exception{
_writetext(_escchar+"t");
_writebytes(new byte[]{(byte)(_code)});
return "";
}
public String  _settextstyle(boolean _bold,boolean _underline) throws Exception{
String _type = "";
int _style = 0;
if (_printready==__c.False) { 
if (true) return "";};
_type = BA.ObjectToString(__c.Chr((int) (33)));
_style = 0;
if (_bold==__c.True) { 
// Bold plus underline gives 8 | 128 = 136, sent as one byte after ESC '!'.
_style = __c.Bit.Or(_style,8);};
if (_underline==__c.True) { 
_style = __c.Bit.Or(_style,128);};
_writetext(_escchar+_type);
_writebytes(new byte[]{(byte)(_style)});
return "";
}
public String  _writebytes(byte[] _payload) throws Exception{
// Queues the bytes on _astream, which writes them in the background in the order they were queued.
_astream.Write(_payload);
return "";
}
public String  _writetext(String _txt) throws Exception{
// All text goes out as windows-1253, the same encoding given to _writer.
if (true) return _writetextencoded(_txt,"windows-1253");
return "";
}
public String  _writetextencoded(String _txt,String _encoding) throws Exception{
_astream.Write(_bc.StringToBytes(_txt,_encoding));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Only DISCONNECT is routed by name; any other sub name gets SubNotFound.
if (BA.fastSubCompare(sub, "DISCONNECT"))
	return _disconnect();
return BA.SubDelegator.SubNotFound;
}
}
