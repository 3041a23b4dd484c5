// Stand-in for the XOM library's XOMElement (uk.co.martinpearman.b4a.xom), written from this project's calls; wraps a nu.xom.Element.
package uk.co.martinpearman.b4a.xom;

import anywheresoftware.b4a.AbsObjectWrapper;

public class XOMElement extends AbsObjectWrapper<nu.xom.Element> {
// null when the element has no such attribute
public String GetAttributeValueByName(String name) {
return getObject().getAttributeValue(name);
}

public XOMElements GetChildElementsByName(String name) {
XOMElements e = new XOMElements();
e.setObject(getObject().getChildElements(name));
return e;
}

// uninitialized when there is no such child
public XOMElement GetFirstChildElementByName(String name) {
XOMElement e = new XOMElement();
e.setObject(getObject().getFirstChildElement(name));
return e;
}
}
