// Stand-in for the XOM library's XOMDocument (uk.co.martinpearman.b4a.xom), written from this project's calls; wraps a nu.xom.Document.
package uk.co.martinpearman.b4a.xom;

import anywheresoftware.b4a.AbsObjectWrapper;

public class XOMDocument extends AbsObjectWrapper<nu.xom.Document> {
public XOMElement getRootElement() {
XOMElement e = new XOMElement();
e.setObject(getObject().getRootElement());
return e;
}
}
