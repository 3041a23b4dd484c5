package poseidon.animamenu.mobile;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import uk.co.martinpearman.b4a.xom.XOMDocument;
import uk.co.martinpearman.b4a.xom.XOMElement;
import uk.co.martinpearman.b4a.xom.XOMElements;

/**
 * Service that rebuilds the local tables from a downloaded XML document and reports the outcome to
 * main through its "Message" sub.
 */
public class communicate extends Service {
    static communicate mostCurrent;
    public static BA processBA;

    /**
     * Set to _status_working while the tables are being replaced and to _status_done when the
     * whole document has loaded.
     */
    public static int currentStatus;
    public static short _status_done;
    public static short _status_working;

    public main mainModule = null;
    public starter starterModule = null;
    public general generalModule = null;

    // Clears the local tables and refills them from the downloaded XML document.
    public static String _xombuilder1_builddone(final XOMDocument d, Object tag) throws Exception {
        new XOMElement();
        XOMElements Elements = new XOMElements();
        XOMElement El = new XOMElement();
        tgappenddata ad = new tgappenddata();
        // If the document or its root element is not initialized, nothing is deleted, and the
        // method falls through to the error message at the end.
        if (d.IsInitialized() && d != null) {
            if (d.getRootElement().IsInitialized()) {
                // Only the fully successful path sets this back to done. An exception thrown by an
                // unguarded parse below leaves it at working.
                currentStatus = _status_working;
                XOMElement root = d.getRootElement();
                XOMElement SETTINGS = root.GetFirstChildElementByName("SETTINGS");
                // The deletes are committed before any row is appended. From here until the
                // appenders below finish, the tables hold only what has been loaded so far.
                starter.database.execSql("delete from Settings");
                starter.database.execSql("delete from Timokat");
                starter.database.execSql("delete from Sales");
                starter.database.execSql("delete from MainCategories");
                starter.database.execSql("delete from categories");
                starter.database.execSql("delete from products");
                starter.database.execSql("delete from ProdTemplate");
                starter.database.execSql("delete from Tables");
                starter.database.execSql("delete from Sectors");
                starter.database.execSql("delete from Catpersector");
                starter.database.execSql("delete from FoodParag");
                starter.database.commitChanges();
                // Defaults are written before parsing, so a setting whose parse fails below keeps
                // these values in the map.
                if (starter.partitionsEnabled) {
                    general.putMapValue(processBA, "Partitions", "");
                }
                general.putMapValue(processBA, "NoSplit", "0");
                general.putMapValue(processBA, "xaplostres", "0");
                String s = "";
                try {
                    // The company name is stored in the map only at the end. If decoding fails, ""
                    // is stored.
                    s = general.decodeBase64Greek(processBA, SETTINGS.GetAttributeValueByName("COMPANY"));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    s = "";
                }
                try {
                    // NOSPLIT goes through readInt and is narrowed to short. On failure the field
                    // is reset to 0, and the map keeps the "0" written above.
                    starter.noSplit = (short) (int) starter.database.readInt(SETTINGS.GetAttributeValueByName("NOSPLIT"));
                    general.putMapValue(processBA, "NoSplit", BA.NumberToString(starter.noSplit));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    starter.noSplit = 0;
                }
                try {
                    starter.xapLostRes = (short) (int) starter.database.readInt(SETTINGS.GetAttributeValueByName("XAPLOSTRES"));
                    general.putMapValue(processBA, "xaplostres", BA.NumberToString(starter.xapLostRes));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    starter.xapLostRes = 0;
                }
                try {
                    String cards = general.decodeBase64Greek(processBA, SETTINGS.GetAttributeValueByName("CARDS"));
                    // selectedPOS is reset only when the card list actually changed, so an
                    // unchanged list keeps the current selection. A new list "A/B" selects "A".
                    if (!general.getLowerMapValue(processBA, "cards").equals(cards)) {
                        general.putMapValue(processBA, "cards", cards);
                        general.putMapValue(processBA, "selectedPOS", Common.Regex.Split("/", cards)[0]);
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                    general.putMapValue(processBA, "cards", "");
                    general.putMapValue(processBA, "selectedPOS", "");
                }
                try {
                    starter.oddyBotIp = starter.database.readText(SETTINGS.GetAttributeValueByName("ODDYBOT"));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    starter.oddyBotIp = "";
                }
                try {
                    // The GOOGLEKEY attribute is kept in lastWaiter and stored in the map under
                    // "GoogleKey" at the end.
                    starter.lastWaiter = starter.database.readText(SETTINGS.GetAttributeValueByName("GOOGLEKEY"));
                } catch (Exception e) {
                    processBA.setLastException(e);
                    starter.lastWaiter = "";
                }

                // These two decodes have no try block, so a failure here propagates out of the
                // method with the tables already emptied.
                String s1 = general.decodeBase64Greek(processBA, SETTINGS.GetAttributeValueByName("GENPROP"));
                String s2 = general.decodeBase64Greek(processBA, SETTINGS.GetAttributeValueByName("CUSTOMPROP"));
                // A Settings row is written only if at least one of the two property strings is
                // non-empty. Otherwise Settings stays empty.
                if (s1.length() > 0 || s2.length() > 0) {
                    ad = starter.database.createAppender("Settings");
                    ad.startRow();
                    ad.putField("genprop", s1);
                    ad.putField("customprop", s2);
                    ad.endRow();
                }
                // Partitions is overwritten only when the feature is enabled and the value is
                // non-empty. Otherwise it keeps the "" written above.
                if (starter.partitionsEnabled){
                    String sPartitions = general.decodeBase64Greek(processBA, SETTINGS.GetAttributeValueByName("PARTITIONS"));
                    if (sPartitions.length()>0) {
                        general.putMapValue(processBA, "Partitions", sPartitions);
                    }
                }
                XOMElement TABLES = root.GetFirstChildElementByName("TABLES");
                // NO is parsed as a double and truncated, so "3.0" gives 3. It only decides
                // whether the section is read at all. The rows come from the actual child
                // elements, not from this count. A missing section element or NO attribute throws
                // out of the method.
                if ((int) Double.parseDouble(TABLES.GetAttributeValueByName("NO")) > 0) {
                    ad = starter.database.createAppender("Tables");
                    Elements = TABLES.GetChildElementsByName("TBL");
                    // Inclusive upper bound. With no matching children Size() - 1 is -1, and the
                    // loop does not run.
                    int limit3 = Elements.Size() - 1;
                    for (int i = 0; i <= limit3; i++) {
                        ad.startRow();
                        ad.putField("Service", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("SERVICE")));
                        // CODE is stored as received, without base64 decoding, unlike the text
                        // fields around it.
                        ad.putField("code", Elements.GetElement(i).GetAttributeValueByName("CODE"));
                        ad.putField("position", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("POSITION")));
                        ad.putField("Sector", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("SECTOR")));
                        ad.putField("Posto", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("POSTO")));
                        // Descriptions are stored in upper case.
                        ad.putField("Description", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("DESCRIPTION")).toUpperCase());
                        ad.endRow();
                    }
                }
                El = root.GetFirstChildElementByName("SECTIONS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter.database.createAppender("Sectors");
                    Elements = El.GetChildElementsByName("SCT");
                    int limit6 = Elements.Size() - 1;
                    for (int i = 0; i <= limit6; i++) {
                        ad.startRow();
                        ad.putField("code", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("CODE")));
                        ad.putField("name", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("NAME")));
                        ad.endRow();
                    }
                }
                El = root.GetFirstChildElementByName("TIMS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter.database.createAppender("Timokat");
                    // The child elements carry the same name, TIMS, as their parent.
                    Elements = El.GetChildElementsByName("TIMS");
                    int limit12 = Elements.Size() - 1;
                    for (int i = 0; i <= limit12; i++) {
                        ad.startRow();
                        ad.putField("name", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("NAME")));
                        ad.putField("id", Elements.GetElement(i).GetAttributeValueByName("ID"));
                        ad.endRow();
                    }
                }
                El = root.GetFirstChildElementByName("SERVICES");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter.database.createAppender("Sales");
                    Elements = El.GetChildElementsByName("SRV");
                    int limit14 = Elements.Size() - 1;
                    for (int i = 0; i <= limit14; i++) {
                        String s3 = general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("EPONIMO"));
                        // Entries whose EPONIMO is "AUTOSALE" in any letter case, e.g. "AutoSale",
                        // are not stored in Sales.
                        if (!s3.toUpperCase().equals("AUTOSALE")) {
                            ad.startRow();
                            ad.putField("code", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("CODE")));
                            ad.putField("name", s3);
                            ad.putField("password", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("PASSWORD")));
                            ad.putField("categories", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("CATEGORIES")));
                            ad.endRow();
                        }
                    }
                }
                El = root.GetFirstChildElementByName("MAINCATS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter.database.createAppender("MainCategories");
                    Elements = El.GetChildElementsByName("MCAT");
                    int limit21 = Elements.Size() - 1;
                    for (int i = 0; i <= limit21; i++) {
                        ad.startRow();
                        ad.putField("name", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("NAME")));
                        ad.putField("Foreign", Elements.GetElement(i).GetAttributeValueByName("FOREIGN"));
                        ad.endRow();
                    }
                }
                El = root.GetFirstChildElementByName("CATS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter.database.createAppender("Categories");
                    Elements = El.GetChildElementsByName("C");
                    int limit23 = Elements.Size() - 1;
                    for (int i = 0; i <= limit23; i++) {
                        ad.startRow();
                        ad.putField("name", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("N")));
                        ad.putField("main", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("M")));
                        ad.putField("Foreign", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("F")));
                        // P and S are stored as received. Only the name fields are base64-decoded.
                        ad.putField("Piato", Elements.GetElement(i).GetAttributeValueByName("P"));
                        ad.putField("SortNumber", Elements.GetElement(i).GetAttributeValueByName("S"));
                        try {
                            // An unreadable colour is stored as 0 instead of aborting the load.
                            ad.putField("Color", starter.database.readInt(Elements.GetElement(i).GetAttributeValueByName("C")));
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            ad.putField("Color", 0);
                        }
                        ad.endRow();
                    }
                }
                El = root.GetFirstChildElementByName("PRODUCTS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter.database.createAppender("Products");
                    Elements = El.GetChildElementsByName("P");
                    int limit25 = Elements.Size() - 1;
                    for (int i = 0; i <= limit25; i++) {
                        ad.startRow();
                        ad.putField("code", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("C")));
                        ad.putField("name", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("NM")));
                        ad.putField("Foreign", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("FR")));
                        ad.putField("Category", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("CT")));
                        ad.putField("SubCategory", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("CT1")));
                        ad.putField("SubCategory2", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("CT2")));
                        // Prices, VAT, discount and flag attributes are stored as received,
                        // without decoding.
                        ad.putField("UnitPrice1", Elements.GetElement(i).GetAttributeValueByName("PR1"));
                        ad.putField("UnitPrice2", Elements.GetElement(i).GetAttributeValueByName("PR2"));
                        ad.putField("UnitPrice3", Elements.GetElement(i).GetAttributeValueByName("PR3"));
                        ad.putField("NUnitPrice1", Elements.GetElement(i).GetAttributeValueByName("PR1N"));
                        ad.putField("NUnitPrice2", Elements.GetElement(i).GetAttributeValueByName("PR2N"));
                        ad.putField("NUnitPrice3", Elements.GetElement(i).GetAttributeValueByName("PR3N"));
                        ad.putField("fpa", Elements.GetElement(i).GetAttributeValueByName("FPA"));
                        ad.putField("MaxDiscount", Elements.GetElement(i).GetAttributeValueByName("DSC"));
                        ad.putField("ViewSortNumber", Elements.GetElement(i).GetAttributeValueByName("ORD"));
                        ad.putField("OnlySala", Elements.GetElement(i).GetAttributeValueByName("SL"));
                        ad.putField("OnlyDeliv", Elements.GetElement(i).GetAttributeValueByName("DL"));
                        ad.putField("OnlyLian", Elements.GetElement(i).GetAttributeValueByName("LN"));
                        ad.putField("Checkeidos", Elements.GetElement(i).GetAttributeValueByName("PI"));
                        try {
                            // As for categories, an unreadable colour becomes 0.
                            ad.putField("Color", starter.database.readInt(Elements.GetElement(i).GetAttributeValueByName("CL")));
                        } catch (Exception e) {
                            processBA.setLastException(e);
                            ad.putField("Color", 0);
                        }
                        ad.endRow();
                    }
                }
                El = root.GetFirstChildElementByName("MATERIALS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter.database.createAppender("ProdTemplate");
                    Elements = El.GetChildElementsByName("M");
                    int limit28 = Elements.Size() - 1;
                    for (int i = 0; i <= limit28; i++) {
                        ad.startRow();
                        ad.putField("MaterialCode", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("MC")));
                        ad.putField("ProductCode", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("PC")));
                        ad.putField("IsProperty", Elements.GetElement(i).GetAttributeValueByName("P"));
                        ad.putField("WithProp", Elements.GetElement(i).GetAttributeValueByName("WP"));
                        ad.putField("WithOutProp", Elements.GetElement(i).GetAttributeValueByName("OP"));
                        ad.putField("ChgPrice", Elements.GetElement(i).GetAttributeValueByName("CP"));
                        ad.putField("ChgPriceWithOut", Elements.GetElement(i).GetAttributeValueByName("PW"));
                        ad.putField("UnitPrice", Elements.GetElement(i).GetAttributeValueByName("U"));
                        ad.putField("ViewSortNumber", Elements.GetElement(i).GetAttributeValueByName("O"));
                        ad.endRow();
                    }
                }
                El = root.GetFirstChildElementByName("CATPERTOMEIS");
                if ((int) Double.parseDouble(El.GetAttributeValueByName("NO")) > 0) {
                    ad = starter.database.createAppender("Catpersector");
                    Elements = El.GetChildElementsByName("CATTOM");
                    int limit31 = Elements.Size() - 1;
                    for (int i = 0; i <= limit31; i++) {
                        ad.startRow();
                        // CT and TO map a category to a sector.
                        ad.putField("category", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("CT")));
                        ad.putField("sector", general.decodeBase64Greek(processBA, Elements.GetElement(i).GetAttributeValueByName("TO")));
                        ad.endRow();
                    }
                }
                // These map values are written only after every section has loaded, so a load that
                // throws partway leaves the previous Company, OddyBotIP, GoogleKey and Connected
                // values.
                general.putMapValue(processBA, "Company", s);
                general.putMapValue(processBA, "OddyBotIP", starter.oddyBotIp);
                general.putMapValue(processBA, "GoogleKey", starter.lastWaiter);
                // Connected is set to "1" only on this successful path.
                general.putMapValue(processBA, "Connected", "1");
                // The file named by lastMessage in the app folder is removed only after a complete
                // load.
                Common.File.Delete(starter.appFolderPath, lastMessage);
                Common.ProgressDialogHide();
                currentStatus = _status_done;
                // An empty message tells main that the load succeeded.
                Common.CallSubDelayed2(processBA, main.getObject(),"Message", "");
                return "";
            }
        }
        Common.ProgressDialogHide();
        // The text mapped under MN_102 is used, with the given Greek text as fallback when the key
        // is not mapped.
        Common.CallSubDelayed2(processBA, main.getObject(),"Message", general.getMappedValue(processBA, "MN_102", "Βρέθηκε λάθος στα δεδομένα λήψης!"));
        return "";
    }
}
