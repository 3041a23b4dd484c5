package poseidon.animamenu.mobile;
import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class communicate extends Service {

    static communicate mostCurrent;
	public static BA processBA;

	public static short _status_working;
	public static int currentStatus;
	public static String _serverport = "";
	
	// Builds the order text; sends it unless only the text is requested
	public static String _sendparag(Map _wclist,boolean _paraghi) throws Exception{
		anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		StringBuilderWrapper _sb = new StringBuilderWrapper();
		String _billid = "";
		short _i = 0;
		int _ux = 0;
		
		if (_wclist.IsInitialized()==false) {
			return "";
		};
		if (_wclist.getSize()==0) {
			return "";
		};
		_sb.Initialize();
		// record separator
		_billid = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0x14)));
		{
			final short step3 = 1;
			final short limit3 = (short) (_wclist.getSize()-1);
			for (_i = (short) (0) ; (step3 > 0 && _i<=limit3) || (step3 < 0 && _i >=limit3); _i += step3) {
				if (_i==0) {
					_sb.Append(BA.ObjectToString(_wclist.GetValueAt(_i)));
				}
				else {
					_sb.Append(","+BA.ObjectToString(_wclist.GetValueAt(_i)));
				};
			}
		};
		_sb.Append(_billid);
		{
			final short step10 = 1;
			final short limit10 = (short) (_wclist.getSize()-1);
			for (_i = (short) (0) ; (step10 > 0 && _i<=limit10) || (step10 < 0 && _i >=limit10); _i += step10) {
				_ux = (int)(BA.ObjectToNumber(_wclist.GetValueAt(_i)));
				_rs = starter.database._execquery("SELECT * from foodparag where TgUniqueField = "+BA.NumberToString(_ux));
				if (_rs.getRowCount()==0) {
					_rs.Close();
				}
				else {
					_rs.setPosition((int) (0));
					// Each found row adds 13 newline-separated fields ending in the separator.
					// Keys with no row are skipped, so the header can list more keys than records
					// follow, e.g. values 5,9 with only 5 stored give "5,9", separator, then one
					// record.
					_sb.Append(starter.database._strvalue(_rs.GetString("codetrapezi"))+"\n"+starter.database._strvalue(_rs.GetString("service"))+"\n"+starter.database._strvalue(_rs.GetString("code"))+"\n"+starter.database._strvalue(_rs.GetString("description"))+"\n"+starter.database._strvalue(_rs.GetString("withprop"))+"\n"+starter.database._strvalue(_rs.GetString("withoutprop"))+"\n"+starter.database._strvalue(_rs.GetString("littleprop"))+"\n"+starter.database._strvalue(_rs.GetString("customprop"))+"\n"+starter.database._strvalue(_rs.GetString("notes"))+"\n"+BA.NumberToString(starter.database._numvalue(_rs.GetString("unitprice")))+"\n"+BA.NumberToString(starter.database._numvalue(_rs.GetString("quantity")))+"\n"+BA.NumberToString(starter.database._numvalue(_rs.GetString("discount")))+"\n"+BA.NumberToString(starter.database._numvalue(_rs.GetString("withapo")))+_billid);
						_rs.Close();
				};
			}
		};
		if (starter._base64mode) {
			if (starter._currentid.equals("-1")) {
				// In Base64 mode, an id of "-1" adds a 0x0F marker followed by the card type.
				_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf)))+actproducts.cardType);
			};
		};
		if (_paraghi==false) {
			if (starter._cloudmode==false) {
				if (starter._uploadmode==false) {
					// "prg" and the text are joined by logFileName, which _sendwbcommand2 splits
					// on as a regex, so "prg" becomes the field name and the text its value.
					_sendwbcommand2("Sendparag","prg"+starter.logFileName+_sb.ToString());
				}
				else {
					_senduploadcommand(_sb.ToString());
				};
			}
			else {
				_sendwbcommand2("SendMParag","prg"+starter.logFileName+_sb.ToString());
			};
			// When sending, the caller gets an empty string; the text is returned only when
			// _paraghi is true.
			return "";
		};
		return (_sb.ToString());
	}
	public static String  _sendwbcommand(String _command) throws Exception{
		httpjob _job1 = null;
		_job1 = new httpjob();
		// While a request is in flight, the call returns without sending and the command is not
		// queued.
		if (currentStatus==_status_working) {
			return "";
		};
		_job1._initialize(processBA,"Job1",communicate.getObject());
		_job1._tag = _command;
		// Marked busy before the request goes out, so a second call made meanwhile is refused.
		currentStatus = _status_working;
		if (starter._cloudmode==false) {
			if (starter._uploadmode==false) {
				_job1._download2("http://"+starter.serverIp+":"+_serverport+"/$"+_command+"()",new String[] {"",""});
			}
			else {
				_job1._poststring(starter._uploadurl,"command="+BA.ObjectToString(_job1._tag));
			};
		}
		else {
			_job1._download(starter._apibaseurl+"/api/menu/?"+_command+"=&id="+general._readsetting(processBA,"eAnimaID"));
			_job1._getrequest().SetHeader("User-Agent","menuapp.example");
		};
		// The timeout is set after the download or post call, which creates the request it applies
		// to.
		_job1._getrequest().setTimeout((int) (20*1000));
		return "";
	}
	public static String  _sendwbcommand2(String _command,String _parameters) throws Exception{
		anywheresoftware.b4a.objects.StringUtils _su = null;
		httpjob _job1 = null;
		String[] _pp = null;
		_pp = new String[(int) (0)];
		java.util.Arrays.fill(_pp,"");
		_su = new anywheresoftware.b4a.objects.StringUtils();
		_job1 = new httpjob();
		if (currentStatus==_status_working) {
			return "";
		};
		if (_parameters.equals("")) {
			_sendwbcommand(_command);
			return "";
		};
		// name and value of the parameter
		_pp = anywheresoftware.b4a.keywords.Common.Regex.Split(starter.logFileName,_parameters);
		// Without the delimiter there is no value, so only the bare command is sent.
		if (_pp.length==1) {
			_sendwbcommand(_command);
			return "";
		};
		_job1._initialize(processBA,"Job1",communicate.getObject());
		_job1._tag = _command;
		currentStatus = _status_working;
		if (starter._cloudmode==false) {
			// The local server takes either Base64 of UTF-8 bytes or URL encoding in ISO-8859-7.
			// The cloud branch always uses UTF-8, matching the content type set there.
			if (starter._base64mode) {
				_pp[1] = _su.EncodeBase64(_pp[1].getBytes("utf8"));
			}
			else {
				_pp[1] = _su.EncodeUrl(_pp[1],"iso-8859-7");
			};
			if (starter._uploadmode==false) {
				_job1._poststring("http://"+starter.serverIp+":"+_serverport+"/$"+_command+"()",_pp[0]+"="+_pp[1]);
			}
			else {
				_job1._poststring(starter._uploadurl,"command="+BA.ObjectToString(_job1._tag)+"&"+_pp[0]+"="+_pp[1]);
			};
		}
		else {
			_pp[1] = _su.EncodeUrl(_pp[1],"utf-8");
			_job1._poststring(starter._apibaseurl+"/api/menu/?"+_command+"=&id="+general._readsetting(processBA,"eAnimaID"),"Par="+_pp[1]);
			_job1._getrequest().SetContentType("application/x-www-form-urlencoded; charset=utf-8");
			_job1._getrequest().SetHeader("User-Agent","menuapp.example");
		};
		_job1._getrequest().setTimeout((int) (60*1000));
		return "";
	}
	public static String _senduploadcommand(String _str) throws Exception{
		httpjob _httpjob = null;
		String _encdata = "";
		anywheresoftware.b4a.objects.StringUtils _su = null;
		_httpjob = new httpjob();
		_su = new anywheresoftware.b4a.objects.StringUtils();
		if (currentStatus==_status_working) {
			return "";
		};
		_httpjob._initialize(processBA,"Job1",communicate.getObject());
		_httpjob._tag = "UploadCommand";
		// Characters outside ISO-8859-7 cannot be carried by this encoding.
		_encdata = _su.EncodeUrl(_str,"iso-8859-7");
		currentStatus = _status_working;
		_httpjob._poststring(starter._uploadurl,"command="+BA.ObjectToString(_httpjob._tag)+"&data="+_encdata);
		return "";
	}
}
