// Stand-in for the XOM library's XOMElements (uk.co.martinpearman.b4a.xom), written from this project's calls; wraps nu.xom.Elements.
package uk.co.martinpearman.b4a.xom;

import anywheresoftware.b4a.AbsObjectWrapper;

public class XOMElements extends AbsObjectWrapper<nu.xom.Elements> {
public XOMElement GetElement(int index) {
XOMElement e = new XOMElement();
e.setObject(getObject().get(index));
return e;
}

public int Size() {
return getObject().size();
}
}
