/*
 * Builds a Jython module for an update-check page: a three-column table of products with the
 * version shown as "installed" and the version shown as "available". moduleDictInit or main runs
 * the module body, which imports helper modules into the module dictionary and builds the Page,
 * AppEntry and TableData classes. Those classes get their methods from code objects whose bodies
 * are the static methods below, reached through call_function by index. Constructing a Page
 * creates a TableData, which fills itself from _appinfo_.getAppInfoList, then builds the widgets
 * and starts fetching a remote property list; when the load result is truthy, onLoadComplete
 * merges the listed versions into the same entries and redraws the table.
 */
package base;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyDictionary;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.imp;

public class page_updates {
    /**
     * Interpreter properties handed to Py.runMain when the module is started through main.
     */
    static String[] mainProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    static String[] proxyProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Package names, each followed by a null slot, passed unchanged to Py.runMain in main.
     */
    static String[] packages = new String[]{"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Caches the _PyInner class once main has looked it up, so repeated calls to main skip
     * Class.forName.
     */
    static Class innerClass;

    /**
     * Holds every function body of the module as a static method. call_function maps the integer
     * index stored in each PyCode to one of these methods, so each index below must match its
     * switch case.
     */
    public static class _PyInner extends PyFunctionTable implements PyRunnable {
        /**
         * All static fields of this class stay null until initConstants runs, which getMain
         * triggers the first time it is called.
         */
        private static PyObject titleText;
        private static PyObject downloadUrl;
        private static PyObject updatesUrl;
        private static PyObject noOldValue;
        private static PyObject unknownValue;
        private static PyObject appInfoListKey;
        private static PyObject nameKey;
        private static PyObject versionKey;
        private static PyObject columnCount;
        private static PyObject nameColumn;
        private static PyObject productHeader;
        private static PyObject installedColumn;
        private static PyObject installedHeader;
        private static PyObject availableColumn;
        private static PyObject availableHeader;
        private static PyObject sourcePath;
        /**
         * A _PyInner instance whose call_function each code object calls back into; the code
         * objects share it.
         */
        private static PyFunctionTable functionTable;
        /**
         * For each code object the varnames array fixes the local slots, so frame.getlocal(n)
         * means the n-th name, for example slot 6 of pageInitCode is "data" and slot 4 is "grid".
         */
        private static PyCode pageInitCode;
        private static PyCode onDownloadCode;
        private static PyCode onTableSelectionCode;
        private static PyCode loadFileCode;
        private static PyCode onLoadCompleteCode;
        private static PyCode pageClassCode;
        private static PyCode appEntryInitCode;
        private static PyCode appEntryClassCode;
        private static PyCode tableDataInitCode;
        private static PyCode getAppEntryCode;
        private static PyCode loadAppInfoCode;
        private static PyCode putUpdateInfoCode;
        private static PyCode getNumRowsCode;
        private static PyCode getNumColsCode;
        private static PyCode getHeaderCode;
        private static PyCode isEditableCode;
        private static PyCode getValueCode;
        private static PyCode setValueCode;
        private static PyCode tableDataClassCode;
        private static PyCode moduleBodyCode;

        /**
         * Creates the shared string and integer constants and the code objects. Each Py.newCode
         * call gives the argument count, the local names, the function name and the index that
         * call_function dispatches on. The class bodies and the module body take no arguments.
         */
        private static void initConstants() {
            titleText = Py.newString("Check for updates");
            downloadUrl = Py.newString("http://www.vendor.example/download.html");
            updatesUrl = Py.newString("www.vendor.example/updates.plist");
            noOldValue = Py.newString("--");
            unknownValue = Py.newString("??");
            appInfoListKey = Py.newString("AppInfoList");
            nameKey = Py.newString("Name");
            versionKey = Py.newString("Version");
            columnCount = Py.newInteger(3);
            nameColumn = Py.newInteger(0);
            productHeader = Py.newString("product");
            installedColumn = Py.newInteger(1);
            installedHeader = Py.newString("installed");
            availableColumn = Py.newInteger(2);
            availableHeader = Py.newString("available");
            sourcePath = Py.newString("/Volumes/home/user/work/code/base/page_updates.py");
            functionTable = new _PyInner();
            pageInitCode = Py.newCode(4, new String[]{"self", "pageName", "view", "args", "grid", "fac", "data"}, "/Volumes/home/user/work/code/base/page_updates.py", "__init__", false, false, functionTable, 0, null, null, 0, 1);
            onDownloadCode = Py.newCode(2, new String[]{"self", "args", "url"}, "/Volumes/home/user/work/code/base/page_updates.py", "onDownload", false, false, functionTable, 1, null, null, 0, 1);
            onTableSelectionCode = Py.newCode(2, new String[]{"self", "args"}, "/Volumes/home/user/work/code/base/page_updates.py", "onTableSelection", false, false, functionTable, 2, null, null, 0, 1);
            loadFileCode = Py.newCode(1, new String[]{"self", "t"}, "/Volumes/home/user/work/code/base/page_updates.py", "loadFile", false, false, functionTable, 3, null, null, 0, 1);
            onLoadCompleteCode = Py.newCode(2, new String[]{"self", "result", "info", "plist", "src"}, "/Volumes/home/user/work/code/base/page_updates.py", "onLoadComplete", false, false, functionTable, 4, null, null, 0, 1);
            pageClassCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/page_updates.py", "Page", false, false, functionTable, 5, null, null, 0, 0);
            appEntryInitCode = Py.newCode(2, new String[]{"self", "name"}, "/Volumes/home/user/work/code/base/page_updates.py", "__init__", false, false, functionTable, 6, null, null, 0, 1);
            appEntryClassCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/page_updates.py", "AppEntry", false, false, functionTable, 7, null, null, 0, 0);
            tableDataInitCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/base/page_updates.py", "__init__", false, false, functionTable, 8, null, null, 0, 1);
            getAppEntryCode = Py.newCode(2, new String[]{"self", "name", "e"}, "/Volumes/home/user/work/code/base/page_updates.py", "getAppEntry", false, false, functionTable, 9, null, null, 0, 1);
            loadAppInfoCode = Py.newCode(1, new String[]{"self", "lst", "e", "info"}, "/Volumes/home/user/work/code/base/page_updates.py", "loadAppInfo", false, false, functionTable, 10, null, null, 0, 1);
            putUpdateInfoCode = Py.newCode(2, new String[]{"self", "info", "m", "newv", "name", "apps", "e"}, "/Volumes/home/user/work/code/base/page_updates.py", "putUpdateInfo", false, false, functionTable, 11, null, null, 0, 1);
            getNumRowsCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/base/page_updates.py", "getNumRows", false, false, functionTable, 12, null, null, 0, 1);
            getNumColsCode = Py.newCode(1, new String[]{"self"}, "/Volumes/home/user/work/code/base/page_updates.py", "getNumCols", false, false, functionTable, 13, null, null, 0, 1);
            getHeaderCode = Py.newCode(2, new String[]{"self", "col"}, "/Volumes/home/user/work/code/base/page_updates.py", "getHeader", false, false, functionTable, 14, null, null, 0, 1);
            isEditableCode = Py.newCode(3, new String[]{"self", "row", "col"}, "/Volumes/home/user/work/code/base/page_updates.py", "isEditable", false, false, functionTable, 15, null, null, 0, 1);
            getValueCode = Py.newCode(3, new String[]{"self", "row", "col", "e"}, "/Volumes/home/user/work/code/base/page_updates.py", "getValue", false, false, functionTable, 16, null, null, 0, 1);
            setValueCode = Py.newCode(4, new String[]{"self", "row", "col", "val"}, "/Volumes/home/user/work/code/base/page_updates.py", "setValue", false, false, functionTable, 17, null, null, 0, 1);
            tableDataClassCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/page_updates.py", "TableData", false, false, functionTable, 18, null, null, 0, 0);
            moduleBodyCode = Py.newCode(0, new String[0], "/Volumes/home/user/work/code/base/page_updates.py", "main", false, false, functionTable, 19, null, null, 0, 0);
        }

        /**
         * Lazily initialises the constants so the module body code exists before it is returned;
         * moduleDictInit relies on this to get runnable code.
         */
        public PyCode getMain() {
            if (moduleBodyCode == null) {
                initConstants();
            }
            return moduleBodyCode;
        }

        // Dispatches to a compiled function body by its index in the function table.
        public PyObject call_function(int i, PyFrame frame) {
            switch (i) {
                case 0:
                    return pageInit(frame);
                case 1:
                    return onDownload(frame);
                case 2:
                    return onTableSelection(frame);
                case 3:
                    return loadFile(frame);
                case 4:
                    return onLoadComplete(frame);
                case 5:
                    return pageClass(frame);
                case 6:
                    return appEntryInit(frame);
                case 7:
                    return appEntryClass(frame);
                case 8:
                    return tableDataInit(frame);
                case 9:
                    return getAppEntry(frame);
                case 10:
                    return loadAppInfo(frame);
                case 11:
                    return putUpdateInfo(frame);
                case 12:
                    return getNumRows(frame);
                case 13:
                    return getNumCols(frame);
                case 14:
                    return getHeader(frame);
                case 15:
                    return isEditable(frame);
                case 16:
                    return getValue(frame);
                case 17:
                    return setValue(frame);
                case 18:
                    return tableDataClass(frame);
                case 19:
                    return moduleBody(frame);
                default:
                    return null;
            }
        }

        /**
         * Page constructor. The order matters: BasePage.__init__ runs first with self, pageName,
         * view and args. The TableData is created before the table so the table is built with data
         * already holding the entries. self.table and self.scroll are set before loadFile, because
         * onLoadComplete later reads self.table.
         */
        private static PyObject pageInit(PyFrame frame) {
            frame.getglobal("_page_").__getattr__("BasePage").__getattr__("__init__")
                .__call__(new PyObject[]{frame.getlocal(0), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
            // Constructing TableData already calls loadAppInfo, so the installed versions are in
            // place before any widget exists.
            frame.setlocal(6, frame.getglobal("TableData").__call__());
            frame.setlocal(5, frame.getlocal(0).invoke("getWidgetFactory"));
            frame.setlocal(4, frame.getlocal(5).invoke("newWidgetGrid", frame.getlocal(0)));
            frame.getlocal(4).__setattr__("sTitle", titleText);
            frame.getlocal(0).__setattr__("scroll", frame.getlocal(5).invoke("newScrollPane", frame.getlocal(4)));
            // The scroll pane is passed positionally and data and hook as keywords; selection
            // events go to onTableSelection.
            frame.getlocal(0).__setattr__("table", frame.getlocal(5).__getattr__("newTable")
                .__call__(new PyObject[]{frame.getlocal(0).__getattr__("scroll"), frame.getlocal(6), frame.getlocal(0).__getattr__("onTableSelection")}, new String[]{"data", "hook"}));
            frame.getlocal(0).__getattr__("scroll").invoke("setHeader", frame.getlocal(0).__getattr__("table").invoke("getHeader"));
            // Adds a button tagged with the DOWNLOAD text from _i18n_ whose hook is onDownload.
            frame.getlocal(5).__getattr__("newButton")
                .__call__(new PyObject[]{frame.getlocal(4), frame.getglobal("_i18n_").__getattr__("DOWNLOAD"), frame.getlocal(0).__getattr__("onDownload")}, new String[]{"tag", "hook"});
            frame.getlocal(0).invoke("loadFile");
            return Py.None;
        }

        /**
         * Stores the fixed download page address in local "url" and hands it to
         * _BrowserLauncher_.openURL; returns None.
         */
        private static PyObject onDownload(PyFrame frame) {
            frame.setlocal(2, downloadUrl);
            frame.getglobal("_BrowserLauncher_").__getattr__("openURL").__call__(frame.getlocal(2));
            return Py.None;
        }

        /**
         * Selection hook for the table; it ignores its arguments and returns None.
         */
        private static PyObject onTableSelection(PyFrame frame) {
            return Py.None;
        }

        /**
         * Creates a RemoteFile for the updates address, stores it as self.fp, and wraps its fetch
         * method and onLoadComplete in a Task that is started at once. self.fp must stay set
         * because onLoadComplete reads its contents from it.
         */
        private static PyObject loadFile(PyFrame frame) {
            frame.getlocal(0).__setattr__("fp", frame.getglobal("_disk_").__getattr__("RemoteFile").__call__(updatesUrl));
            frame.setlocal(1, frame.getglobal("_gui_").invoke("Task", frame.getlocal(0).__getattr__("fp").__getattr__("fetch"), frame.getlocal(0).__getattr__("onLoadComplete")));
            frame.getlocal(1).invoke("start");
            return Py.None;
        }

        /**
         * Runs only when the result argument is truthy; otherwise nothing changes and the table
         * keeps the placeholder "??" in the available column. On success the fetched lines go to
         * _xml_.readPList, the parsed values go to TableData.putUpdateInfo, and fullUpdate redraws
         * the table.
         */
        private static PyObject onLoadComplete(PyFrame frame) {
            if (frame.getlocal(1).__nonzero__()) {
                frame.setlocal(4, frame.getlocal(0).__getattr__("fp").invoke("asStringList"));
                frame.setlocal(3, frame.getglobal("_xml_").__getattr__("readPList").__call__(frame.getlocal(4)));
                frame.setlocal(2, frame.getlocal(3).invoke("getValues"));
                frame.getlocal(0).__getattr__("table").__getattr__("data").invoke("putUpdateInfo", frame.getlocal(2));
                frame.getlocal(0).__getattr__("table").invoke("fullUpdate");
            }
            return Py.None;
        }

        /**
         * Class body of Page: binds the five methods in the frame's locals and returns that
         * namespace, which Py.makeClass uses as the class dictionary. None of the functions have
         * default arguments.
         */
        private static PyObject pageClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], pageInitCode));
            frame.setlocal("onDownload", new PyFunction(frame.f_globals, new PyObject[0], onDownloadCode));
            frame.setlocal("onTableSelection", new PyFunction(frame.f_globals, new PyObject[0], onTableSelectionCode));
            frame.setlocal("loadFile", new PyFunction(frame.f_globals, new PyObject[0], loadFileCode));
            frame.setlocal("onLoadComplete", new PyFunction(frame.f_globals, new PyObject[0], onLoadCompleteCode));
            return frame.getf_locals();
        }

        /**
         * Sets the row fields. oldv starts as "--" and newv as "??", so an entry created only from
         * the remote list shows "--" as installed, and one never seen remotely shows "??" as
         * available.
         */
        private static PyObject appEntryInit(PyFrame frame) {
            frame.getlocal(0).__setattr__("name", frame.getlocal(1));
            frame.getlocal(0).__setattr__("oldv", noOldValue);
            frame.getlocal(0).__setattr__("newv", unknownValue);
            return Py.None;
        }

        private static PyObject appEntryClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], appEntryInitCode));
            return frame.getf_locals();
        }

        /**
         * Calls the base TableData constructor, then creates an empty map from name to entry and
         * an empty list in display order. loadAppInfo comes last because getAppEntry needs both
         * containers.
         */
        private static PyObject tableDataInit(PyFrame frame) {
            frame.getglobal("_tabledata_").__getattr__("TableData").__getattr__("__init__").__call__(frame.getlocal(0));
            frame.getlocal(0).__setattr__("map", new PyDictionary(new PyObject[0]));
            frame.getlocal(0).__setattr__("lst", new PyList(new PyObject[0]));
            frame.getlocal(0).invoke("loadAppInfo");
            return Py.None;
        }

        /**
         * Returns the entry for a name, creating it on first use. The name is stripped first, so "
         * Foo " and "Foo" share one entry. A new entry goes into both map and lst, so lst holds
         * each map entry once, in first-seen order, and row indexes follow that order.
         */
        private static PyObject getAppEntry(PyFrame frame) {
            frame.setlocal(1, frame.getlocal(1).invoke("strip"));
            frame.setlocal(2, frame.getlocal(0).__getattr__("map").invoke("get", frame.getlocal(1)));
            // Any falsy value from map.get, including None for a missing key, leads to a new
            // entry.
            if (frame.getlocal(2).__not__().__nonzero__()) {
                frame.setlocal(2, frame.getglobal("AppEntry").__call__(frame.getlocal(1)));
                frame.getlocal(0).__getattr__("map").__setitem__(frame.getlocal(1), frame.getlocal(2));
                frame.getlocal(0).__getattr__("lst").invoke("append", frame.getlocal(2));
            }
            return frame.getlocal(2);
        }

        /**
         * Iterates the list from _appinfo_.getAppInfoList by index until __finditem__ returns null
         * at the end. For each item the str of its tag selects or creates an entry, and the str of
         * its version becomes oldv; if two items share a tag, the later version wins.
         */
        private static PyObject loadAppInfo(PyFrame frame) {
            frame.setlocal(1, frame.getglobal("_appinfo_").__getattr__("getAppInfoList").__call__());
            int i = 0;
            PyObject seq = frame.getlocal(1);
            PyObject item;
            while ((item = seq.__finditem__(i++)) != null) {
                frame.setlocal(3, item);
                frame.setlocal(2, frame.getlocal(0)
                    .invoke("getAppEntry", frame.getglobal("str").__call__(frame.getlocal(3).__getattr__("tag"))));
                frame.getlocal(2)
                    .__setattr__("oldv", frame.getglobal("str").__call__(frame.getlocal(3).__getattr__("version")));
            }
            return Py.None;
        }

        /**
         * Reads the "AppInfoList" sequence from the parsed values and, for each dict, sets newv on
         * the entry named by its "Name" key to its "Version" value. Names missing locally get new
         * rows with oldv "--".
         */
        private static PyObject putUpdateInfo(PyFrame frame) {
            try {
                frame.setlocal(5, frame.getlocal(1).__getitem__(appInfoListKey));
                int i = 0;
                PyObject seq = frame.getlocal(5);
                PyObject item;
                // Same end-of-sequence test as in loadAppInfo: __finditem__ returns null past the
                // last index.
                while ((item = seq.__finditem__(i++)) != null) {
                    frame.setlocal(2, item);
                    frame.setlocal(4, frame.getlocal(2).__getitem__(nameKey));
                    frame.setlocal(3, frame.getlocal(2).__getitem__(versionKey));
                    frame.setlocal(6, frame.getlocal(0).invoke("getAppEntry", frame.getlocal(4)));
                    frame.getlocal(6).__setattr__("newv", frame.getlocal(3));
                }
            } catch (Throwable e) {
                Py.setException(e, frame);
            }
            return Py.None;
        }

        /**
         * Row count is the length of lst, which grows whenever getAppEntry creates an entry.
         */
        private static PyObject getNumRows(PyFrame frame) {
            return frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("lst"));
        }

        /**
         * Always 3, matching the three column indexes that getHeader and getValue know.
         */
        private static PyObject getNumCols(PyFrame frame) {
            return columnCount;
        }

        /**
         * Maps column 0, 1 and 2 to "product", "installed" and "available" by Python equality; any
         * other column gets "??".
         */
        private static PyObject getHeader(PyFrame frame) {
            if (frame.getlocal(1)._eq(nameColumn).__nonzero__()) {
                return productHeader;
            }
            if (frame.getlocal(1)._eq(installedColumn).__nonzero__()) {
                return installedHeader;
            }
            if (frame.getlocal(1)._eq(availableColumn).__nonzero__()) {
                return availableHeader;
            }
            return unknownValue;
        }

        /**
         * Returns the integer 0 for every cell, whatever the row and column.
         */
        private static PyObject isEditable(PyFrame frame) {
            return nameColumn;
        }

        /**
         * Looks up row by index into lst, then picks name, oldv or newv for columns 0, 1 or 2. For
         * example, row 0 column 1 of an entry loaded with version "2.1" gives "2.1"; a column
         * outside 0 to 2 gives "??". A row outside lst raises from __getitem__.
         */
        private static PyObject getValue(PyFrame frame) {
            frame.setlocal(3, frame.getlocal(0).__getattr__("lst").__getitem__(frame.getlocal(1)));
            if (frame.getlocal(2)._eq(nameColumn).__nonzero__()) {
                return frame.getlocal(3).__getattr__("name");
            }
            if (frame.getlocal(2)._eq(installedColumn).__nonzero__()) {
                return frame.getlocal(3).__getattr__("oldv");
            }
            if (frame.getlocal(2)._eq(availableColumn).__nonzero__()) {
                return frame.getlocal(3).__getattr__("newv");
            }
            return unknownValue;
        }

        /**
         * Accepts row, column and value but changes nothing and returns None.
         */
        private static PyObject setValue(PyFrame frame) {
            return Py.None;
        }

        /**
         * Class body of TableData: binds its ten methods into the namespace that Py.makeClass
         * turns into the class dictionary.
         */
        private static PyObject tableDataClass(PyFrame frame) {
            frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[0], tableDataInitCode));
            frame.setlocal("getAppEntry", new PyFunction(frame.f_globals, new PyObject[0], getAppEntryCode));
            frame.setlocal("loadAppInfo", new PyFunction(frame.f_globals, new PyObject[0], loadAppInfoCode));
            frame.setlocal("putUpdateInfo", new PyFunction(frame.f_globals, new PyObject[0], putUpdateInfoCode));
            frame.setlocal("getNumRows", new PyFunction(frame.f_globals, new PyObject[0], getNumRowsCode));
            frame.setlocal("getNumCols", new PyFunction(frame.f_globals, new PyObject[0], getNumColsCode));
            frame.setlocal("getHeader", new PyFunction(frame.f_globals, new PyObject[0], getHeaderCode));
            frame.setlocal("isEditable", new PyFunction(frame.f_globals, new PyObject[0], isEditableCode));
            frame.setlocal("getValue", new PyFunction(frame.f_globals, new PyObject[0], getValueCode));
            frame.setlocal("setValue", new PyFunction(frame.f_globals, new PyObject[0], setValueCode));
            return frame.getf_locals();
        }

        /**
         * Module body. moduleDictInit runs it with the module dictionary as both globals and
         * locals, so each setlocal here defines a module global. This is why the methods can find
         * _page_, _gui_, TableData and AppEntry through getglobal. The imports must come before
         * the three makeClass calls, because Page and TableData take base classes from _page_ and
         * _tabledata_.
         */
        private static PyObject moduleBody(PyFrame frame) {
            frame.setglobal("__file__", sourcePath);
            frame.setlocal("_page_", imp.importOneAs("page", frame));
            frame.setlocal("_gui_", imp.importOneAs("gui", frame));
            frame.setlocal("_i18n_", imp.importOneAs("i18n", frame));
            frame.setlocal("_appinfo_", imp.importOneAs("appinfo", frame));
            frame.setlocal("_disk_", imp.importOneAs("disk", frame));
            frame.setlocal("_gui_", imp.importOneAs("gui", frame));
            frame.setlocal("_xml_", imp.importOneAs("xml", frame));
            frame.setlocal("_BrowserLauncher_", imp.importOneAs("BrowserLauncher", frame));
            frame.setlocal("_tabledata_", imp.importOneAs("widget.tabledata", frame));
            // Page subclasses _page_.BasePage; AppEntry has no bases; TableData subclasses the
            // TableData of widget.tabledata.
            frame.setlocal("Page", Py.makeClass("Page", new PyObject[]{frame.getname("_page_").__getattr__("BasePage")}, pageClassCode, null));
            frame.setlocal("AppEntry", Py.makeClass("AppEntry", new PyObject[0], appEntryClassCode, null));
            frame.setlocal("TableData", Py.makeClass("TableData", new PyObject[]{frame.getname("_tabledata_").__getattr__("TableData")}, tableDataClassCode, null));
            return Py.None;
        }
    }

    /**
     * Names the module "page_updates" before running its body, so the classes built there see that
     * __name__ in their globals.
     */
    public static void moduleDictInit(PyObject moduleDict) {
        moduleDict.__setitem__("__name__", new PyString("page_updates"));
        Py.runCode(new _PyInner().getMain(), moduleDict, moduleDict);
    }

    /**
     * Builds an argument array with "page_updates" in slot 0 followed by the caller's arguments.
     * With two arguments a and b it becomes {"page_updates", a, b}, which Py.runMain receives
     * along with the inner class, packages, properties, the "base" package name and a list of
     * module names.
     */
    public static void main(String[] args) throws Exception {
        String[] runArgs = new String[args.length + 1];
        runArgs[0] = "page_updates";
        System.arraycopy(args, 0, runArgs, 1, args.length);
        Py.runMain(innerClass == null ? (innerClass = classForName("base.page_updates$_PyInner")) : innerClass, runArgs, packages, mainProperties, "base", new String[]{"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so callers need
     * no checked exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
