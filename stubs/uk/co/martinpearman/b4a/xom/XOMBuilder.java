// Stand-in for the XOM library's XOMBuilder (uk.co.martinpearman.b4a.xom), written from this project's calls; nu.xom does the parsing.
package uk.co.martinpearman.b4a.xom;

import anywheresoftware.b4a.BA;

import java.io.StringReader;

public class XOMBuilder {
private String eventName = "";

public void Initialize(String eventName) {
this.eventName = eventName.toLowerCase(BA.cul);
}

// Parses the text and raises <event>_BuildDone(XOMDocument, tag) later on the main thread; on failure the document is uninitialized.
public void BuildFromString(BA ba, String xml, String baseUri, Object tag) {
XOMDocument doc = new XOMDocument();
try {
doc.setObject(new nu.xom.Builder().build(new StringReader(xml), baseUri == null || baseUri.length() == 0 ? null : baseUri));
} catch (Exception e) {
ba.setLastException(e);
BA.LogError("XOMBuilder: " + e);
}
ba.raiseEventFromUI(this, eventName + "_builddone", doc, tag);
}
}
