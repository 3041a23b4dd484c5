package poseidon.animamenu.mobile;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.SIP;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4j.objects.MqttAsyncClientWrapper;
import anywheresoftware.b4j.objects.MqttBroker;

import com.rootsoft.answercall.AnswerCall;
import java.util.Arrays;

import uk.co.martinpearman.b4a.xom.XOMBuilder;

public class communicate extends android.app.Service {
	public static boolean _call_enter;
	public static short _status_done;
	public static short _status_working;
	public static String _callernumber = "";
	public static int currentStatus;
	public static boolean _printing;
	public static tgprint _printer;
	public static String _configvalue = "";
	public static TTS _tts;
	public static SIP _sip;
	public static SIP.SipAudioCallWrapper _sipcall;
	public static NotificationWrapper _notification;
	public static String _printtext = "";
	public static Timer _retrytimer;
	public static String _mqtttopic = "";
	public static Timer _statustimer;
	public static GPS _gps;
	public static long _lastgpstime;
	static communicate mostCurrent;
	public static BA processBA;

	public static String _process_globals() throws Exception {
		_notification = new NotificationWrapper();
		currentStatus = 0;
		_status_working = 1;
		_status_done = 2;
		_phoneevents = new PhoneEvents();
		_phoneid = new Phone.PhoneId();
		_answercall = new AnswerCall();
		_statustimer = new Timer();
		_retrytimer = new Timer();
		_gps = new GPS();
		_lastlat = "";
		_lastlon = "";
		_lastgpstime = 0L;
		_printing = false;
		_printer = new tgprint();
		_printtext = "";
		_xmlfilename = "";
		_xmlfilename = main.decodeString(new byte[]{}, 622238);
		_configvalue = main.decodeString(new byte[]{},
				694938);
		_tts = new TTS();
		_mqttclient = new MqttAsyncClientWrapper();
		_mqttbroker = new MqttBroker();
		_mqtttopic = "";
		_sip = new SIP();
		_sipcall = new SIP.SipAudioCallWrapper();
		_callernumber = "";
		_call_enter = true;
		return "";
	}

	public static String _loadxml(String xmlText) throws Exception {
		XOMBuilder builder = new XOMBuilder();
		builder.Initialize("XOMBuilder1");
		// the text is stored in a file first and the builder reads it back from there
		if (Common.File.Exists(mostCurrent._starter._datadir, _xmlfilename)) {
			Common.File.Delete(mostCurrent._starter._datadir, _xmlfilename);
		}
		Common.File.WriteString(mostCurrent._starter._datadir, _xmlfilename, xmlText);
		String savedText = Common.File.GetText(mostCurrent._starter._datadir, _xmlfilename);
		builder.BuildFromString(processBA, savedText, "", Common.Null);
		return "";
	}

	public static String _sendcoorgps(String coor) throws Exception {
		httpjob h = new httpjob();
		String[] d = new String[0];
		Arrays.fill(d, "");
		anywheresoftware.b4a.objects.StringUtils su = new anywheresoftware.b4a.objects.StringUtils();

		if (currentStatus == _status_working)
			return "";
		h._initialize(processBA, "Job1", getObject());
		h.jobName = "SendCoords3";
		String stdata;
		// the coordinates follow the separator; only that part is posted
		stdata = su.EncodeUrl(Common.Regex.Split(mostCurrent._starter.logFileName, coor)[1], "utf-8");
		h._poststring(mostCurrent._starter._serverurl + "/api/menu/?" + BA.ObjectToString(h.jobName) + ""
				+ mostCurrent._starter._querysuffix, "" + stdata);
		h._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
		h._getrequest().SetHeader("User-Agent", "client.example");
		h._getrequest().setTimeout(20000);

		return "";
	}

	public static String _sendlocalparag(boolean fromTxtTable, int nCode) throws Exception {
		String k2 = "";
		anywheresoftware.b4a.objects.collections.Map allText = new anywheresoftware.b4a.objects.collections.Map();
		anywheresoftware.b4a.sql.SQL.CursorWrapper crs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		anywheresoftware.b4a.sql.SQL.CursorWrapper crs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();

		StringBuilderWrapper table = new StringBuilderWrapper();

		if (nCode == 0)
			crs = mostCurrent._starter._db._getquery("select CodeTrapezi,Service from FoodParag group by CodeTrapezi,Service order by CodeTrapezi,Service");
		else
			crs = mostCurrent._starter._db._getquery("select CodeTrapezi,Service from FoodParag where CodeTrapezi='" + BA.NumberToString(nCode)
					+ "' group by CodeTrapezi,Service order by CodeTrapezi,Service");
		if (crs.getRowCount() == 0) {
			crs.Close();
			return "";
		}
		table.Initialize();
		// one paragraph per table and service, joined by Chr(15)
		short _sih = 0;
		_sih = (short) (crs.getRowCount() - 1);
		for (short _si = 0; _sih >= 0 ? _si <= _sih : _si >= _sih; _si += 0) {
			crs.setPosition((int) _si);
			allText.Initialize();
			crs2 = mostCurrent._starter._db._getquery("select tguniquefield from FoodParag where CodeTrapezi='" + mostCurrent._starter._db._ns(crs.GetString("codetrapezi"))
					+ "' and Service='" + mostCurrent._starter._db._ns(crs.GetString("service")) + "'");
			short _sih2 = 0;
			_sih2 = (short) (crs2.getRowCount() - 1);
			for (short _si2 = 0; _si2 <= _sih2; _si2 += 0) {
				crs2.setPosition((int) _si2);
				allText.Put(_si2, crs2.GetString("tguniquefield"));
				_si2 = (short) (_si2 + 1);
			}
			crs2.Close();
			k2 = _sendparag(allText, true);
			if (table.getLength() == 0)
				table.Append(k2);
			else
				table.Append((BA.ObjectToString(Common.Chr(15)) + k2));
			_si = (short) (_si + 1);
		}
		crs.Close();
		if (fromTxtTable) {
			sendLocalText(table.ToString());
		} else if (mostCurrent._starter._localmode) {
			sendLocalText(table.ToString());
		} else if (mostCurrent._starter._mmode)
			_sendwbcommand2("SendMParag", "" + mostCurrent._starter.logFileName + table.ToString());
		else
			_sendwbcommand2("Sendparag", "" + mostCurrent._starter.logFileName + table.ToString());
		return "";
	}
}
