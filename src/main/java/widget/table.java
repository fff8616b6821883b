/*
 * Builds a table widget on the Python runtime. Running main defines seven classes (Table,
 * TableHeader, HeaderCell, TableRow, TableCell, BasicCell, EditCell) and three factory functions
 * in the module namespace; each class body binds functions whose code objects call back into
 * _PyInner.call_function by index. A Table reads its model from the "data" entry of its args
 * (getNumRows, getNumCols, getValue, getHeader, isEditable, setValue) and builds one TableRow per
 * model row, each holding one TableCell per column. A TableCell shows either a BasicCell, which
 * paints its text and forwards clicks to the table, or an EditCell text field, which reports Enter
 * as editComplete and Escape as editCancel. The table owns the selection list and the single
 * editing cell, and initConstants must run (through getMain) before any index is dispatched,
 * because the code objects and constants stay null until then.
 */
package widget;

import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PyTuple;
import org.python.core.imp;

/**
 * Holds the launch settings used when the module runs as a program, plus the nested _PyInner class
 * that carries every function body.
 */
public class table
{
	/**
	 * System properties passed to Py.runMain by main below; they register the exceptions module as
	 * a builtin.
	 */
	static String[] jpy$mainProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions"};
	static String[] jpy$proxyProperties = new String[]{"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
	/**
	 * Package names alternating with null entries, handed to Py.runMain as its package list.
	 */
	static String[] jpy$packages = new String[]{"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
	/**
	 * Lazily filled Class object for the nested _PyInner; main loads it by name through loadClass
	 * on first use and caches it here.
	 */
	static java.lang.Class _PyInner;

	/**
	 * Serves as the single function table: every PyCode is created with funcTable and an index,
	 * and calling the matching Python function makes the runtime call call_function with that
	 * index and a fresh frame whose local slots hold the arguments.
	 */
	public static class _PyInner extends PyFunctionTable implements PyRunnable
	{

		/**
		 * Used as the file name of every code object and, through FILE_NAME, as the module's
		 * __file__.
		 */
		private static final String __file__ = "/Volumes/home/sample/work/code/widget/table.py";

		/**
		 * Key looked up in the Table's args to find the data model.
		 */
		private static PyObject DATA_KEY;
		/**
		 * Shared Python number objects reused by the layout and paint code; like all fields below
		 * they stay null until initConstants runs.
		 */
		private static PyObject ZERO;
		private static PyObject QUARTER;
		private static PyObject TWO;
		private static PyObject THREE_QUARTERS;
		private static PyObject TWO_FIFTY_FIVE;
		private static PyObject FONT_SCALE;
		private static PyObject FIVE;
		private static PyObject TWO_FORTY_FIVE;
		private static PyObject TWO_FIFTY;
		private static PyObject FILE_NAME;
		/**
		 * The one _PyInner instance that every code object points back to for dispatch.
		 */
		private static PyFunctionTable funcTable;
		/**
		 * One code object per function and per class body, each tied to a call_function index;
		 * c$58_main is assigned last and doubles as the "already initialised" flag.
		 */
		private static PyCode c$0___init__;
		private static PyCode c$1_getHeader;
		private static PyCode c$2_prefSize;
		private static PyCode c$3_getGlue;
		private static PyCode c$4_layoutComp;
		private static PyCode c$5_onCellClick;
		private static PyCode c$6_editCancel;
		private static PyCode c$7_editComplete;
		private static PyCode c$8_setEditCell;
		private static PyCode c$9_tagCheck;
		private static PyCode c$10_fullUpdate;
		private static PyCode c$11_updateCells;
		private static PyCode c$12_getRow;
		private static PyCode c$13_updateCell;
		private static PyCode c$14_getSelection;
		private static PyCode c$15_clearSelection;
		private static PyCode c$16_addToSelection;
		private static PyCode c$17_setSelectedCell;
		private static PyCode c$18_Table;
		private static PyCode c$19_newTableHeader;
		private static PyCode c$20___init__;
		private static PyCode c$21_update;
		private static PyCode c$22_getCell;
		private static PyCode c$23_prefSize;
		private static PyCode c$24_layoutComp;
		private static PyCode c$25_TableHeader;
		private static PyCode c$26___init__;
		private static PyCode c$27_tagCheck;
		private static PyCode c$28_devPaint;
		private static PyCode c$29_HeaderCell;
		private static PyCode c$30_newTableRow;
		private static PyCode c$31___init__;
		private static PyCode c$32_update;
		private static PyCode c$33_getCell;
		private static PyCode c$34_layoutComp;
		private static PyCode c$35_TableRow;
		private static PyCode c$36_newTableCell;
		private static PyCode c$37___init__;
		private static PyCode c$38_tagCheck;
		private static PyCode c$39_loadText;
		private static PyCode c$40_setSelected;
		private static PyCode c$41_layoutComp;
		private static PyCode c$42_update;
		private static PyCode c$43_editStart;
		private static PyCode c$44_editStop;
		private static PyCode c$45_setSubComp;
		private static PyCode c$46_TableCell;
		private static PyCode c$47___init__;
		private static PyCode c$48_tagCheck;
		private static PyCode c$49_devPaint;
		private static PyCode c$50_mouseEntered;
		private static PyCode c$51_mouseExited;
		private static PyCode c$52_mouseClicked;
		private static PyCode c$53_BasicCell;
		private static PyCode c$54___init__;
		private static PyCode c$55_keyReleased;
		private static PyCode c$56_actionPerformed;
		private static PyCode c$57_EditCell;
		private static PyCode c$58_main;

		/**
		 * Creates the constants and all code objects; getMain calls it once, when c$58_main is
		 * still null.
		 */
		private static void initConstants()
		{
			DATA_KEY = Py.newString("data");
			ZERO = Py.newInteger(0);
			QUARTER = Py.newFloat(0.25);
			TWO = Py.newInteger(2);
			THREE_QUARTERS = Py.newFloat(0.75);
			TWO_FIFTY_FIVE = Py.newInteger(255);
			FONT_SCALE = Py.newFloat(0.6);
			FIVE = Py.newInteger(5);
			TWO_FORTY_FIVE = Py.newInteger(245);
			TWO_FIFTY = Py.newInteger(250);
			FILE_NAME = Py.newString(__file__);
			funcTable = new _PyInner();
			// Arguments to Py.newCode: argument count, then variable names whose positions are the
			// frame slots read by getlocal (parameters first, locals after), file, function name,
			// varargs and keywords flags, the function table and its call_function index. Here
			// slot 0 is self and slot 1 is args.
			c$0___init__ = Py.newCode(2, new String[] {"self", "args"}, __file__, "__init__", false, false, funcTable, 1, null, null, 0, 1);
			c$1_getHeader = Py.newCode(1, new String[] {"self"}, __file__, "getHeader", false, false, funcTable, 2, null, null, 0, 1);
			c$2_prefSize = Py.newCode(1, new String[] {"self", "dy", "n"}, __file__, "prefSize", false, false, funcTable, 3, null, null, 0, 1);
			c$3_getGlue = Py.newCode(1, new String[] {"self"}, __file__, "getGlue", false, false, funcTable, 4, null, null, 0, 1);
			// layoutComp takes only self; shift, dy, w, h, obj and y are locals, so for example
			// frame slot 6 is y and slot 2 is dy in the method body.
			c$4_layoutComp = Py.newCode(1, new String[] {"self", "shift", "dy", "w", "h", "obj", "y"}, __file__, "layoutComp", false, false, funcTable, 5, null, null, 0, 1);
			// onCellClick takes self, cell and the mouse event e; slots 3 to 5 hold j, i and edit.
			c$5_onCellClick = Py.newCode(3, new String[] {"self", "cell", "e", "j", "i", "edit"}, __file__, "onCellClick", false, false, funcTable, 6, null, null, 0, 1);
			c$6_editCancel = Py.newCode(2, new String[] {"self", "cell"}, __file__, "editCancel", false, false, funcTable, 7, null, null, 0, 1);
			c$7_editComplete = Py.newCode(3, new String[] {"self", "cell", "val", "j", "i"}, __file__, "editComplete", false, false, funcTable, 8, null, null, 0, 1);
			c$8_setEditCell = Py.newCode(2, new String[] {"self", "cell"}, __file__, "setEditCell", false, false, funcTable, 9, null, null, 0, 1);
			c$9_tagCheck = Py.newCode(1, new String[] {"self", "r"}, __file__, "tagCheck", false, false, funcTable, 10, null, null, 0, 1);
			c$10_fullUpdate = Py.newCode(1, new String[] {"self", "i", "row"}, __file__, "fullUpdate", false, false, funcTable, 11, null, null, 0, 1);
			c$11_updateCells = Py.newCode(1, new String[] {"self", "r"}, __file__, "updateCells", false, false, funcTable, 12, null, null, 0, 1);
			c$12_getRow = Py.newCode(2, new String[] {"self", "idx"}, __file__, "getRow", false, false, funcTable, 13, null, null, 0, 1);
			c$13_updateCell = Py.newCode(3, new String[] {"self", "row", "col", "r", "c"}, __file__, "updateCell", false, false, funcTable, 14, null, null, 0, 1);
			c$14_getSelection = Py.newCode(1, new String[] {"self", "c"}, __file__, "getSelection", false, false, funcTable, 15, null, null, 0, 1);
			c$15_clearSelection = Py.newCode(1, new String[] {"self", "cell"}, __file__, "clearSelection", false, false, funcTable, 16, null, null, 0, 1);
			c$16_addToSelection = Py.newCode(2, new String[] {"self", "cell"}, __file__, "addToSelection", false, false, funcTable, 17, null, null, 0, 1);
			c$17_setSelectedCell = Py.newCode(3, new String[] {"self", "r", "c", "cell", "row"}, __file__, "setSelectedCell", false, false, funcTable, 18, null, null, 0, 1);
			// Class bodies take no arguments; their code returns the local namespace that becomes
			// the class dict.
			c$18_Table = Py.newCode(0, new String[0], __file__, "Table", false, false, funcTable, 19, null, null, 0, 0);
			// The keywords flag (second after the name) is true only for the three factory
			// functions, whose last name, args, collects the keyword arguments as a dict.
			c$19_newTableHeader = Py.newCode(2, new String[] {"table", "args"}, __file__, "newTableHeader", false, true, funcTable, 20, null, null, 0, 1);
			// TableHeader.__init__ takes self, table and args; j, data and cell are locals.
			c$20___init__ = Py.newCode(3, new String[] {"self", "table", "args", "j", "data", "cell"}, __file__, "__init__", false, false, funcTable, 21, null, null, 0, 1);
			c$21_update = Py.newCode(1, new String[] {"self", "obj"}, __file__, "update", false, false, funcTable, 22, null, null, 0, 1);
			c$22_getCell = Py.newCode(2, new String[] {"self", "idx"}, __file__, "getCell", false, false, funcTable, 23, null, null, 0, 1);
			c$23_prefSize = Py.newCode(1, new String[] {"self", "dy"}, __file__, "prefSize", false, false, funcTable, 24, null, null, 0, 1);
			c$24_layoutComp = Py.newCode(1, new String[] {"self", "x", "w", "h", "obj", "y"}, __file__, "layoutComp", false, false, funcTable, 25, null, null, 0, 1);
			c$25_TableHeader = Py.newCode(0, new String[0], __file__, "TableHeader", false, false, funcTable, 26, null, null, 0, 0);
			// HeaderCell.__init__ takes four positional arguments, with args as a plain value
			// rather than a keyword dict.
			c$26___init__ = Py.newCode(4, new String[] {"self", "table", "idx", "args"}, __file__, "__init__", false, false, funcTable, 27, null, null, 0, 1);
			c$27_tagCheck = Py.newCode(1, new String[] {"self", "val"}, __file__, "tagCheck", false, false, funcTable, 28, null, null, 0, 1);
			c$28_devPaint = Py.newCode(2, new String[] {"self", "dev", "w", "h", "sy"}, __file__, "devPaint", false, false, funcTable, 29, null, null, 0, 1);
			c$29_HeaderCell = Py.newCode(0, new String[0], __file__, "HeaderCell", false, false, funcTable, 30, null, null, 0, 0);
			c$30_newTableRow = Py.newCode(3, new String[] {"table", "idx", "args"}, __file__, "newTableRow", false, true, funcTable, 31, null, null, 0, 1);
			// TableRow.__init__ takes self, table, idx and args; slots 4 to 6 hold j, data and
			// cell.
			c$31___init__ = Py.newCode(4, new String[] {"self", "table", "idx", "args", "j", "data", "cell"}, __file__, "__init__", false, false, funcTable, 32, null, null, 0, 1);
			c$32_update = Py.newCode(1, new String[] {"self", "obj"}, __file__, "update", false, false, funcTable, 33, null, null, 0, 1);
			c$33_getCell = Py.newCode(2, new String[] {"self", "idx"}, __file__, "getCell", false, false, funcTable, 34, null, null, 0, 1);
			c$34_layoutComp = Py.newCode(1, new String[] {"self", "x", "w", "h", "obj", "y"}, __file__, "layoutComp", false, false, funcTable, 35, null, null, 0, 1);
			c$35_TableRow = Py.newCode(0, new String[0], __file__, "TableRow", false, false, funcTable, 36, null, null, 0, 0);
			c$36_newTableCell = Py.newCode(5, new String[] {"table", "row", "i", "j", "args"}, __file__, "newTableCell", false, true, funcTable, 37, null, null, 0, 1);
			// TableCell.__init__ takes self, table, row, i, j and args, matching the five values
			// newTableCell forwards.
			c$37___init__ = Py.newCode(6, new String[] {"self", "table", "row", "i", "j", "args"}, __file__, "__init__", false, false, funcTable, 38, null, null, 0, 1);
			c$38_tagCheck = Py.newCode(1, new String[] {"self", "obj"}, __file__, "tagCheck", false, false, funcTable, 39, null, null, 0, 1);
			c$39_loadText = Py.newCode(1, new String[] {"self", "j", "i", "val"}, __file__, "loadText", false, false, funcTable, 40, null, null, 0, 1);
			c$40_setSelected = Py.newCode(2, new String[] {"self", "x"}, __file__, "setSelected", false, false, funcTable, 41, null, null, 0, 1);
			c$41_layoutComp = Py.newCode(1, new String[] {"self", "w", "h", "obj"}, __file__, "layoutComp", false, false, funcTable, 42, null, null, 0, 1);
			c$42_update = Py.newCode(1, new String[] {"self"}, __file__, "update", false, false, funcTable, 43, null, null, 0, 1);
			c$43_editStart = Py.newCode(1, new String[] {"self"}, __file__, "editStart", false, false, funcTable, 44, null, null, 0, 1);
			c$44_editStop = Py.newCode(1, new String[] {"self"}, __file__, "editStop", false, false, funcTable, 45, null, null, 0, 1);
			c$45_setSubComp = Py.newCode(2, new String[] {"self", "edit", "comp"}, __file__, "setSubComp", false, false, funcTable, 46, null, null, 0, 1);
			c$46_TableCell = Py.newCode(0, new String[0], __file__, "TableCell", false, false, funcTable, 47, null, null, 0, 0);
			c$47___init__ = Py.newCode(3, new String[] {"self", "args", "cell"}, __file__, "__init__", false, false, funcTable, 48, null, null, 0, 1);
			c$48_tagCheck = Py.newCode(1, new String[] {"self"}, __file__, "tagCheck", false, false, funcTable, 49, null, null, 0, 1);
			c$49_devPaint = Py.newCode(2, new String[] {"self", "dev", "w", "col", "h", "sy"}, __file__, "devPaint", false, false, funcTable, 50, null, null, 0, 1);
			c$50_mouseEntered = Py.newCode(2, new String[] {"self", "e"}, __file__, "mouseEntered", false, false, funcTable, 51, null, null, 0, 1);
			c$51_mouseExited = Py.newCode(2, new String[] {"self", "e"}, __file__, "mouseExited", false, false, funcTable, 52, null, null, 0, 1);
			c$52_mouseClicked = Py.newCode(2, new String[] {"self", "e", "cell"}, __file__, "mouseClicked", false, false, funcTable, 53, null, null, 0, 1);
			c$53_BasicCell = Py.newCode(0, new String[0], __file__, "BasicCell", false, false, funcTable, 54, null, null, 0, 0);
			c$54___init__ = Py.newCode(3, new String[] {"self", "args", "cell"}, __file__, "__init__", false, false, funcTable, 55, null, null, 0, 1);
			c$55_keyReleased = Py.newCode(2, new String[] {"self", "e", "cell"}, __file__, "keyReleased", false, false, funcTable, 56, null, null, 0, 1);
			c$56_actionPerformed = Py.newCode(2, new String[] {"self", "e", "cell"}, __file__, "actionPerformed", false, false, funcTable, 57, null, null, 0, 1);
			c$57_EditCell = Py.newCode(0, new String[0], __file__, "EditCell", false, false, funcTable, 58, null, null, 0, 0);
			// Assigned last, so getMain's null test only passes once every other code object
			// exists.
			c$58_main = Py.newCode(0, new String[0], __file__, "main", false, false, funcTable, 59, null, null, 0, 0);
		}

		/**
		 * Returns the module body code, initialising all constants and code objects on the first
		 * call.
		 */
		public PyCode getMain()
		{
			if (c$58_main == null)
				initConstants();
			return c$58_main;
		}

		// Index 0 is the list comprehension used by getSelection; the rest follow the code objects in order.
		public PyObject call_function(int index, PyFrame frame)
		{
			// Indexes 1 to 59 match the index given to each code object in initConstants; any
			// other index returns null.
			switch (index)
			{
			case 0:
				return listComprehension$0(frame);
			case 1:
				return _0___init__$1(frame);
			case 2:
				return _0_getHeader$2(frame);
			case 3:
				return _0_prefSize$3(frame);
			case 4:
				return _0_getGlue$4(frame);
			case 5:
				return _0_layoutComp$5(frame);
			case 6:
				return _0_onCellClick$6(frame);
			case 7:
				return _0_editCancel$7(frame);
			case 8:
				return _0_editComplete$8(frame);
			case 9:
				return _0_setEditCell$9(frame);
			case 10:
				return _0_tagCheck$10(frame);
			case 11:
				return _0_fullUpdate$11(frame);
			case 12:
				return _0_updateCells$12(frame);
			case 13:
				return _0_getRow$13(frame);
			case 14:
				return _0_updateCell$14(frame);
			case 15:
				return _0_getSelection$15(frame);
			case 16:
				return _0_clearSelection$16(frame);
			case 17:
				return _0_addToSelection$17(frame);
			case 18:
				return _0_setSelectedCell$18(frame);
			case 19:
				return _0_Table$19(frame);
			case 20:
				return _0_newTableHeader$20(frame);
			case 21:
				return _1___init__$21(frame);
			case 22:
				return _1_update$22(frame);
			case 23:
				return _1_getCell$23(frame);
			case 24:
				return _1_prefSize$24(frame);
			case 25:
				return _1_layoutComp$25(frame);
			case 26:
				return _1_TableHeader$26(frame);
			case 27:
				return _2___init__$27(frame);
			case 28:
				return _2_tagCheck$28(frame);
			case 29:
				return _2_devPaint$29(frame);
			case 30:
				return _2_HeaderCell$30(frame);
			case 31:
				return _0_newTableRow$31(frame);
			case 32:
				return _3___init__$32(frame);
			case 33:
				return _3_update$33(frame);
			case 34:
				return _3_getCell$34(frame);
			case 35:
				return _3_layoutComp$35(frame);
			case 36:
				return _3_TableRow$36(frame);
			case 37:
				return _0_newTableCell$37(frame);
			case 38:
				return _4___init__$38(frame);
			case 39:
				return _4_tagCheck$39(frame);
			case 40:
				return _4_loadText$40(frame);
			case 41:
				return _4_setSelected$41(frame);
			case 42:
				return _4_layoutComp$42(frame);
			case 43:
				return _4_update$43(frame);
			case 44:
				return _4_editStart$44(frame);
			case 45:
				return _4_editStop$45(frame);
			case 46:
				return _4_setSubComp$46(frame);
			case 47:
				return _4_TableCell$47(frame);
			case 48:
				return _5___init__$48(frame);
			case 49:
				return _5_tagCheck$49(frame);
			case 50:
				return _5_devPaint$50(frame);
			case 51:
				return _5_mouseEntered$51(frame);
			case 52:
				return _5_mouseExited$52(frame);
			case 53:
				return _5_mouseClicked$53(frame);
			case 54:
				return _5_BasicCell$54(frame);
			case 55:
				return _6___init__$55(frame);
			case 56:
				return _6_keyReleased$56(frame);
			case 57:
				return _6_actionPerformed$57(frame);
			case 58:
				return _6_EditCell$58(frame);
			case 59:
				return _0_main$59(frame);
			default:
				return null;
			}
		}

		/**
		 * Builds the list of (row, column) pairs for getSelection by reading self.selection and
		 * appending each cell's pair; for cells at (0, 2) and (1, 3) the result is [(0, 2), (1,
		 * 3)]. It runs in getSelection's own frame, so slot 1, the local c, is the loop variable.
		 */
		private static PyObject listComprehension$0(PyFrame frame)
		{
			PyObject list = new PyList();
			
			// The list's append is looked up once and reused for every item.
			PyObject append = list.__getattr__("append");
			int i = 0;
			
			PyObject selection = frame.getlocal(0).__getattr__("selection");
			PyObject item;
			// __finditem__ returns null past the end of the sequence, which ends the loop; the
			// same pattern drives every loop below.
			while ((item = selection.__finditem__(i++)) != null)
			{
				frame.setlocal(1, item);
				append.__call__(frame.getlocal(1).__getattr__("pair"));
			}
			return list;
		}

		/**
		 * Table constructor: the base WidgetGroup is set up with args first, then the model is
		 * taken from args.get("data"), so args must support get. fullUpdate runs last because it
		 * reads self.data to build the rows.
		 */
		private static PyObject _0___init__$1(PyFrame frame)
		{
			frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
			frame.getlocal(0).__setattr__("data", frame.getlocal(1).__getattr__("get").__call__(DATA_KEY));
			frame.getlocal(0).__setattr__("header", frame.getglobal("None"));
			frame.getlocal(0).__getattr__("fullUpdate").__call__();
			return Py.None;
		}

		private static PyObject _0_getHeader$2(PyFrame frame)
		{
			// Builds the header lazily, and only when there is none yet and data.getHeader(0) is
			// truthy; if the first header is false the header stays None and the check repeats on
			// every call.
			if (frame.getlocal(0).__getattr__("header").__not__().__nonzero__() && frame.getlocal(0).__getattr__("data").__getattr__("getHeader").__call__(ZERO).__nonzero__())
			{				
				frame.getlocal(0).__setattr__("header", frame.getglobal("newTableHeader").__call__(frame.getlocal(0)));
			}
			return frame.getlocal(0).__getattr__("header");
		}

		/**
		 * Preferred size is width 0 and height (rows + 1) × baseline; with 4 rows and a baseline
		 * of 20 that is (0, 100). The extra baseline covers the quarter-baseline top offset used
		 * by layoutComp, since the last row then ends at 5 + 80 = 85.
		 */
		private static PyObject _0_prefSize$3(PyFrame frame)
		{
			frame.setlocal(2, frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("rows")));
			frame.setlocal(1, frame.getlocal(0).__getattr__("getBaseline").__call__());
			return new PyTuple(new PyObject[] { ZERO, frame.getlocal(2)._add(Py.One)._mul(frame.getlocal(1)) });
		}

		/**
		 * Glue (1, 0) is returned unchanged on every call.
		 */
		private static PyObject _0_getGlue$4(PyFrame frame)
		{
			return new PyTuple(new PyObject[] { Py.One, ZERO });
		}

		/**
		 * Stacks the rows top to bottom, each spanning the full component width and one baseline
		 * high, starting at int(0.25 × baseline). With a baseline of 20 the rows land at y = 5,
		 * 25, 45 and so on.
		 */
		private static PyObject _0_layoutComp$5(PyFrame frame)
		{
			frame.setlocal(3, frame.getlocal(0).__getattr__("comp").__getattr__("width"));
			frame.setlocal(4, frame.getlocal(0).__getattr__("comp").__getattr__("height"));
			frame.setlocal(2, frame.getlocal(0).__getattr__("getBaseline").__call__());
			frame.setlocal(1, frame.getglobal("int").__call__(QUARTER._mul(frame.getlocal(2))));
			frame.setlocal(6, frame.getlocal(1));
			int i = 0;
			PyObject rows = frame.getlocal(0).__getattr__("rows");
			PyObject item;
			while ((item = rows.__finditem__(i++)) != null)
			{
				frame.setlocal(5, item);
				// packWidget receives x, y, width and height; every row gets x 0 and height dy.
				frame.getlocal(5).__getattr__("packWidget").__call__(new PyObject[] { ZERO, frame.getlocal(6), frame.getlocal(3), frame.getlocal(2) });
				PyObject value1 = frame.getlocal(6);
				value1 = value1.__iadd__(frame.getlocal(2));
				frame.setlocal(6, value1);
			}
			return Py.None;
		}

		/**
		 * Handles a click forwarded from a BasicCell. The cell's pair unpacks to i (row) in slot 4
		 * and j (column) in slot 3, and the model decides whether that cell may be edited.
		 */
		private static PyObject _0_onCellClick$6(PyFrame frame)
		{
			PyObject obj = frame.getlocal(1).__getattr__("pair");
			PyObject[] unpackSequence = Py.unpackSequence(obj, 2);
			PyObject value = unpackSequence[0];
			frame.setlocal(4, value);
			value = unpackSequence[1];
			frame.setlocal(3, value);
			frame.setlocal(5, frame.getlocal(0).__getattr__("data").__getattr__("isEditable").__call__(frame.getlocal(4), frame.getlocal(3)));
			// Evaluates edit and (cell.selected or e.clickCount == 2): an editable cell enters
			// editing when it is clicked while already selected or is double-clicked. For example,
			// a first single click on an unselected editable cell only selects it, and a second
			// single click then opens the editor.
			if ((((obj = frame.getlocal(5))).__nonzero__() ? ((obj = frame.getlocal(1).__getattr__("selected"))).__nonzero__() ? obj : frame.getlocal(2).__getattr__("clickCount")._eq(TWO) : obj).__nonzero__())
			{
				// The selection is cleared before the editor opens, so the edited cell loses its
				// selected flag.
				frame.getlocal(0).__getattr__("clearSelection").__call__();
				frame.getlocal(0).__getattr__("setEditCell").__call__(frame.getlocal(1));
			}
			else
			{
				// Any open editor is closed first, reloading that cell's text, and then the
				// clicked cell becomes the only selected cell.
				frame.getlocal(0).__getattr__("setEditCell").__call__(frame.getglobal("None"));
				frame.getlocal(0).__getattr__("clearSelection").__call__();
				frame.getlocal(0).__getattr__("addToSelection").__call__(frame.getlocal(1));
				// runHook, inherited from the base group, is passed the click count as the keyword
				// nclick; it is reached only on the selection path, never when editing starts.
				frame.getlocal(0).__getattr__("runHook").__call__(new PyObject[] { frame.getlocal(2).__getattr__("clickCount") }, new String[] { "nclick" });
			}
			return Py.None;
		}

		/**
		 * Closes the editor without writing anything to the model; editStop swaps the BasicCell
		 * back in and reloads the unchanged value.
		 */
		private static PyObject _0_editCancel$7(PyFrame frame)
		{
			frame.getlocal(0).__getattr__("setEditCell").__call__(frame.getglobal("None"));
			return Py.None;
		}

		/**
		 * Writes the edited text to the model with setValue(i, j, val), then closes the editor.
		 * The write must come first because editStop reloads the cell text from the model.
		 */
		private static PyObject _0_editComplete$8(PyFrame frame)
		{
			PyObject obj = frame.getlocal(1).__getattr__("pair");
			PyObject[] unpackSequence = Py.unpackSequence(obj, 2);
			PyObject value = unpackSequence[0];
			frame.setlocal(4, value);
			value = unpackSequence[1];
			frame.setlocal(3, value);
			frame.getlocal(0).__getattr__("data").__getattr__("setValue").__call__(new PyObject[] { frame.getlocal(4), frame.getlocal(3), frame.getlocal(2) });
			frame.getlocal(0).__getattr__("setEditCell").__call__(frame.getglobal("None"));
			return Py.None;
		}

		/**
		 * Keeps at most one editing cell: the previous one is stopped before the field is
		 * replaced, and the new one started only if it is truthy. Passing None just stops editing;
		 * passing the current cell stops and restarts it.
		 */
		private static PyObject _0_setEditCell$9(PyFrame frame)
		{
			if (frame.getlocal(0).__getattr__("editCell").__nonzero__())
				frame.getlocal(0).__getattr__("editCell").__getattr__("editStop").__call__();
			frame.getlocal(0).__setattr__("editCell", frame.getlocal(1));
			if (frame.getlocal(0).__getattr__("editCell").__nonzero__())
				frame.getlocal(0).__getattr__("editCell").__getattr__("editStart").__call__();
			return Py.None;
		}

		/**
		 * Forwards tagCheck to the header, only if it has been built, and then to every row.
		 */
		private static PyObject _0_tagCheck$10(PyFrame frame)
		{
			if (frame.getlocal(0).__getattr__("header").__nonzero__())
				frame.getlocal(0).__getattr__("header").__getattr__("tagCheck").__call__();
			int i = 0;
			PyObject rows = frame.getlocal(0).__getattr__("rows");
			PyObject item;
			while ((item = rows.__finditem__(i++)) != null)
			{
				frame.setlocal(1, item);
				frame.getlocal(1).__getattr__("tagCheck").__call__();
			}
			return Py.None;
		}

		/**
		 * Rebuilds the whole table from the model: selection and editCell are reset, every child
		 * widget is removed, and one row is made for each index in range(data.getNumRows()), then
		 * repack lays them out. A model with zero rows gives an empty table.
		 */
		private static PyObject _0_fullUpdate$11(PyFrame frame)
		{
			frame.getlocal(0).__setattr__("selection", new PyList());
			// The old rows are thrown away here, so the previous edit cell is simply dropped
			// rather than stopped.
			frame.getlocal(0).__setattr__("editCell", frame.getglobal("None"));
			frame.getlocal(0).__setattr__("rows", new PyList());
			frame.getlocal(0).__getattr__("removeAll").__call__();
			int i = 0;
			PyObject indices = frame.getglobal("range").__call__(frame.getlocal(0).__getattr__("data").__getattr__("getNumRows").__call__());
			PyObject item;
			while ((item = indices.__finditem__(i++)) != null)
			{
				frame.setlocal(1, item);
				frame.setlocal(2, frame.getglobal("newTableRow").__call__(frame.getlocal(0), frame.getlocal(1)));
				frame.getlocal(0).__getattr__("rows").__getattr__("append").__call__(frame.getlocal(2));
				// Each row is kept in self.rows for lookup by index and also added as a child
				// widget for layout and painting.
				frame.getlocal(0).__getattr__("add").__call__(frame.getlocal(2));
			}
			frame.getlocal(0).__getattr__("repack").__call__();
			return Py.None;
		}

		/**
		 * Refreshes every row's cells from the model without rebuilding rows, so selection and the
		 * editing cell are kept.
		 */
		private static PyObject _0_updateCells$12(PyFrame frame)
		{
			int i = 0;
			PyObject rows = frame.getlocal(0).__getattr__("rows");
			PyObject item;
			while ((item = rows.__finditem__(i++)) != null)
			{
				frame.setlocal(1, item);
				frame.getlocal(1).__getattr__("update").__call__();
			}
			return Py.None;
		}

		/**
		 * Looks up a row through _util_.ref on the rows list; updateCell and setSelectedCell test
		 * the result for truth before using it.
		 */
		private static PyObject _0_getRow$13(PyFrame frame)
		{
			return frame.getglobal("_util_").__getattr__("ref").__call__(frame.getlocal(0).__getattr__("rows"), frame.getlocal(1));
		}

		/**
		 * Refreshes one cell by (row, column); nothing happens when either the row or the cell
		 * lookup gives a false value.
		 */
		private static PyObject _0_updateCell$14(PyFrame frame)
		{
			frame.setlocal(3, frame.getlocal(0).__getattr__("getRow").__call__(frame.getlocal(1)));
			if (frame.getlocal(3).__nonzero__())
			{
				frame.setlocal(4, frame.getlocal(3).__getattr__("getCell").__call__(frame.getlocal(2)));
				if (frame.getlocal(4).__nonzero__())
					frame.getlocal(4).__getattr__("update").__call__();
			}
			return Py.None;
		}

		/**
		 * Returns the (row, column) pairs of the selected cells, in the order they were selected.
		 */
		private static PyObject _0_getSelection$15(PyFrame frame)
		{
			return listComprehension$0(frame);
		}

		/**
		 * Sets selected to 0 on each selected cell so it repaints unhighlighted, then starts a new
		 * empty selection list.
		 */
		private static PyObject _0_clearSelection$16(PyFrame frame)
		{
			int i = 0;
			PyObject selection = frame.getlocal(0).__getattr__("selection");
			PyObject item;
			while ((item = selection.__finditem__(i++)) != null)
			{
				frame.setlocal(1, item);
				frame.getlocal(1).__getattr__("setSelected").__call__(ZERO);
			}
			frame.getlocal(0).__setattr__("selection", new PyList());
			return Py.None;
		}

		/**
		 * A cell already in the selection is left alone, so the list never holds duplicates.
		 */
		private static PyObject _0_addToSelection$17(PyFrame frame)
		{
			if (frame.getlocal(1)._in(frame.getlocal(0).__getattr__("selection")).__not__().__nonzero__())
			{
				frame.getlocal(0).__getattr__("selection").__getattr__("append").__call__(frame.getlocal(1));
				frame.getlocal(1).__getattr__("setSelected").__call__(Py.One);
			}
			return Py.None;
		}

		/**
		 * Adds the cell at (r, c) to the current selection without clearing the cells already
		 * selected.
		 */
		private static PyObject _0_setSelectedCell$18(PyFrame frame)
		{
			frame.setlocal(4, frame.getlocal(0).__getattr__("getRow").__call__(frame.getlocal(1)));
			if (frame.getlocal(4).__nonzero__())
			{
				frame.setlocal(3, frame.getlocal(4).__getattr__("getCell").__call__(frame.getlocal(2)));
				frame.getlocal(0).__getattr__("addToSelection").__call__(frame.getlocal(3));
			}
			return Py.None;
		}

		/**
		 * Class body of Table: each method is bound as a function without default values, and the
		 * returned namespace becomes the class dict passed to Py.makeClass.
		 */
		private static PyObject _0_Table$19(PyFrame frame)
		{
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$0___init__));
			frame.setlocal("getHeader", new PyFunction(frame.f_globals, new PyObject[] {}, c$1_getHeader));
			frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, c$2_prefSize));
			frame.setlocal("getGlue", new PyFunction(frame.f_globals, new PyObject[] {}, c$3_getGlue));
			frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {}, c$4_layoutComp));
			frame.setlocal("onCellClick", new PyFunction(frame.f_globals, new PyObject[] {}, c$5_onCellClick));
			frame.setlocal("editCancel", new PyFunction(frame.f_globals, new PyObject[] {}, c$6_editCancel));
			frame.setlocal("editComplete", new PyFunction(frame.f_globals, new PyObject[] {}, c$7_editComplete));
			frame.setlocal("setEditCell", new PyFunction(frame.f_globals, new PyObject[] {}, c$8_setEditCell));
			frame.setlocal("tagCheck", new PyFunction(frame.f_globals, new PyObject[] {}, c$9_tagCheck));
			frame.setlocal("fullUpdate", new PyFunction(frame.f_globals, new PyObject[] {}, c$10_fullUpdate));
			frame.setlocal("updateCells", new PyFunction(frame.f_globals, new PyObject[] {}, c$11_updateCells));
			frame.setlocal("getRow", new PyFunction(frame.f_globals, new PyObject[] {}, c$12_getRow));
			frame.setlocal("updateCell", new PyFunction(frame.f_globals, new PyObject[] {}, c$13_updateCell));
			frame.setlocal("getSelection", new PyFunction(frame.f_globals, new PyObject[] {}, c$14_getSelection));
			frame.setlocal("clearSelection", new PyFunction(frame.f_globals, new PyObject[] {}, c$15_clearSelection));
			frame.setlocal("addToSelection", new PyFunction(frame.f_globals, new PyObject[] {}, c$16_addToSelection));
			frame.setlocal("setSelectedCell", new PyFunction(frame.f_globals, new PyObject[] {}, c$17_setSelectedCell));
			return frame.getf_locals();
		}

		/**
		 * Builds a TableHeader for the given table, passing args on as one value.
		 */
		private static PyObject _0_newTableHeader$20(PyFrame frame)
		{
			return frame.getglobal("TableHeader").__call__(frame.getlocal(0), frame.getlocal(1));
		}

		/**
		 * Header constructor: sets up the base WidgetGroup with args, keeps the table and builds
		 * one HeaderCell per model column, each both stored in self.cells and added as a child.
		 */
		private static PyObject _1___init__$21(PyFrame frame)
		{
			frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(2));
			frame.getlocal(0).__setattr__("table", frame.getlocal(1));
			frame.getlocal(0).__setattr__("cells", new PyList());
			frame.setlocal(4, frame.getlocal(0).__getattr__("table").__getattr__("data"));
			int i = 0;
			PyObject indices = frame.getglobal("range").__call__(frame.getlocal(4).__getattr__("getNumCols").__call__());
			PyObject item;
			while ((item = indices.__finditem__(i++)) != null)
			{
				frame.setlocal(3, item);
				// One header cell per column. args is passed through as the header's own keyword
				// dict.
				frame.setlocal(5, frame.getglobal("HeaderCell").__call__(frame.getlocal(1), frame.getlocal(3), frame.getlocal(2)));
				frame.getlocal(0).__getattr__("cells").__getattr__("append").__call__(frame.getlocal(5));
				frame.getlocal(0).__getattr__("add").__call__(frame.getlocal(5));
			}
			return Py.None;
		}

		/**
		 * Calls update on every child added to the group, which here are the header cells.
		 */
		private static PyObject _1_update$22(PyFrame frame)
		{
			int i = 0;
			PyObject children = frame.getlocal(0).__getattr__("children");
			PyObject item;
			while ((item = children.__finditem__(i++)) != null)
			{
				frame.setlocal(1, item);
				frame.getlocal(1).__getattr__("update").__call__();
			}
			return Py.None;
		}

		/**
		 * Looks up a header cell by column index through _util_.ref on self.cells.
		 */
		private static PyObject _1_getCell$23(PyFrame frame)
		{
			return frame.getglobal("_util_").__getattr__("ref").__call__(frame.getlocal(0).__getattr__("cells"), frame.getlocal(1));
		}

		/**
		 * Preferred size is a square of one baseline, for example (20, 20).
		 */
		private static PyObject _1_prefSize$24(PyFrame frame)
		{
			frame.setlocal(1, frame.getlocal(0).__getattr__("getBaseline").__call__());
			return new PyTuple(new PyObject[] { frame.getlocal(1), frame.getlocal(1) });
		}

		/**
		 * Splits the component width equally among the cells and places them left to right at y 0,
		 * full component height. Width 500 with 3 columns gives cells 166 wide at x 0, 166 and
		 * 332, leaving the 2 pixels of integer remainder unused; at least one column is needed,
		 * since the width is divided by the cell count.
		 */
		private static PyObject _1_layoutComp$25(PyFrame frame)
		{
			PyObject obj = new PyTuple(new PyObject[] { ZERO, ZERO });
			PyObject[] unpackSequence = Py.unpackSequence(obj, 2);
			PyObject value = unpackSequence[0];
			frame.setlocal(1, value);
			value = unpackSequence[1];
			frame.setlocal(5, value);
			frame.setlocal(2, frame.getlocal(0).__getattr__("comp").__getattr__("width"));
			frame.setlocal(3, frame.getlocal(0).__getattr__("comp").__getattr__("height"));
			PyObject obj2 = frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("cells"));
			value = frame.getlocal(2);
			value = value.__idiv__(obj2);
			frame.setlocal(2, value);
			int i = 0;
			PyObject cells = frame.getlocal(0).__getattr__("cells");
			PyObject item;
			while ((item = cells.__finditem__(i++)) != null)
			{
				frame.setlocal(4, item);
				frame.getlocal(4).__getattr__("packWidget").__call__(new PyObject[] { frame.getlocal(1), frame.getlocal(5), frame.getlocal(2), frame.getlocal(3) });
				PyObject value1 = frame.getlocal(1);
				value1 = value1.__iadd__(frame.getlocal(2));
				frame.setlocal(1, value1);
			}
			return Py.None;
		}

		/**
		 * Class body of TableHeader, returning its methods as the class dict.
		 */
		private static PyObject _1_TableHeader$26(PyFrame frame)
		{
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$20___init__));
			frame.setlocal("update", new PyFunction(frame.f_globals, new PyObject[] {}, c$21_update));
			frame.setlocal("getCell", new PyFunction(frame.f_globals, new PyObject[] {}, c$22_getCell));
			frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, c$23_prefSize));
			frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {}, c$24_layoutComp));
			return frame.getf_locals();
		}

		/**
		 * Header cell constructor: sets up the WidgetStub base, stores the table and column index,
		 * then loads its text right away through tagCheck.
		 */
		private static PyObject _2___init__$27(PyFrame frame)
		{
			frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(3));
			frame.getlocal(0).__setattr__("table", frame.getlocal(1));
			frame.getlocal(0).__setattr__("idx", frame.getlocal(2));
			frame.getlocal(0).__getattr__("tagCheck").__call__();
			return Py.None;
		}

		/**
		 * Text is str(data.getHeader(idx)), so a None header shows as "None"; repaint shows the
		 * new text.
		 */
		private static PyObject _2_tagCheck$28(PyFrame frame)
		{
			frame.setlocal(1, frame.getlocal(0).__getattr__("table").__getattr__("data").__getattr__("getHeader").__call__(frame.getlocal(0).__getattr__("idx")));
			frame.getlocal(0).__setattr__("text", frame.getglobal("str").__call__(frame.getlocal(1)));
			frame.getlocal(0).__getattr__("repaint").__call__();
			return Py.None;
		}

		/**
		 * Paints a pale blue box with a black border, then the header text at x 5. Fonts and text
		 * position scale with height: h = 20 gives font size int(0.6 × 20) = 12 and a text
		 * baseline at int(0.75 × 20) = 15.
		 */
		private static PyObject _2_devPaint$29(PyFrame frame)
		{
			frame.setlocal(2, frame.getlocal(0).__getattr__("w"));
			frame.setlocal(3, frame.getlocal(0).__getattr__("h"));
			frame.setlocal(4, frame.getglobal("int").__call__(THREE_QUARTERS._mul(frame.getlocal(3))));
			frame.getlocal(1).__getattr__("setColor").__call__(frame.getlocal(1).__getattr__("PALE_BLUE"));
			frame.getlocal(1).__getattr__("fillBox").__call__(new PyObject[] { ZERO, ZERO, frame.getlocal(2), frame.getlocal(3) });
			frame.getlocal(1).__getattr__("setColor").__call__(frame.getlocal(1).__getattr__("BLACK"));
			frame.getlocal(1).__getattr__("drawBox").__call__(new PyObject[] { ZERO, ZERO, frame.getlocal(2), frame.getlocal(3) });
			frame.getlocal(1).__getattr__("setFontSize").__call__(frame.getglobal("int").__call__(FONT_SCALE._mul(frame.getlocal(3))));
			frame.getlocal(1).__getattr__("drawString").__call__(new PyObject[] { frame.getlocal(0).__getattr__("text"), FIVE, frame.getlocal(4) });
			return Py.None;
		}

		/**
		 * Class body of HeaderCell, returning its methods as the class dict.
		 */
		private static PyObject _2_HeaderCell$30(PyFrame frame)
		{
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$26___init__));
			frame.setlocal("tagCheck", new PyFunction(frame.f_globals, new PyObject[] {}, c$27_tagCheck));
			frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, c$28_devPaint));
			return frame.getf_locals();
		}

		private static PyObject _0_newTableRow$31(PyFrame frame)
		{
			// Keyword arguments arrive as one dict and are passed on as a single argument.
			// fullUpdate passes none, so rows get an empty dict.
			return frame.getglobal("TableRow").__call__(frame.getlocal(0), frame.getlocal(1), frame.getlocal(2));
		}

		/**
		 * Row constructor: sets up the base WidgetGroup with args, then sets opaque to 0 after
		 * that setup, and builds one TableCell per model column.
		 */
		private static PyObject _3___init__$32(PyFrame frame)
		{
			frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(3));
			frame.getlocal(0).__setattr__("opaque", ZERO);
			frame.getlocal(0).__setattr__("table", frame.getlocal(1));
			frame.getlocal(0).__setattr__("idx", frame.getlocal(2));
			frame.getlocal(0).__setattr__("cells", new PyList());
			frame.setlocal(5, frame.getlocal(0).__getattr__("table").__getattr__("data"));
			int i = 0;
			PyObject indices = frame.getglobal("range").__call__(frame.getlocal(5).__getattr__("getNumCols").__call__());
			PyObject item;
			while ((item = indices.__finditem__(i++)) != null)
			{
				frame.setlocal(4, item);
				// Each cell gets the row index from this row's idx and the column index j. The
				// cell's own args dict is left empty.
				frame.setlocal(6, frame.getglobal("newTableCell").__call__(new PyObject[] { frame.getlocal(1), frame.getlocal(0), frame.getlocal(2), frame.getlocal(4) }));
				frame.getlocal(0).__getattr__("cells").__getattr__("append").__call__(frame.getlocal(6));
				frame.getlocal(0).__getattr__("add").__call__(frame.getlocal(6));
			}
			return Py.None;
		}

		/**
		 * Calls update on every child of the row, which makes each TableCell reload its text from
		 * the model.
		 */
		private static PyObject _3_update$33(PyFrame frame)
		{
			int i = 0;
			PyObject children = frame.getlocal(0).__getattr__("children");
			PyObject item;
			while ((item = children.__finditem__(i++)) != null)
			{
				frame.setlocal(1, item);
				frame.getlocal(1).__getattr__("update").__call__();
			}
			return Py.None;
		}

		/**
		 * Looks up a cell by column index through _util_.ref on self.cells.
		 */
		private static PyObject _3_getCell$34(PyFrame frame)
		{
			return frame.getglobal("_util_").__getattr__("ref").__call__(frame.getlocal(0).__getattr__("cells"), frame.getlocal(1));
		}

		/**
		 * Same equal-width split as the header layout, but the width and height come from getSize
		 * rather than the component; 4 columns in a 400-wide row gives cells 100 wide at x 0, 100,
		 * 200 and 300.
		 */
		private static PyObject _3_layoutComp$35(PyFrame frame)
		{
			PyObject obj = new PyTuple(new PyObject[] { ZERO, ZERO });
			PyObject[] unpackSequence = Py.unpackSequence(obj, 2);
			PyObject value = unpackSequence[0];
			frame.setlocal(1, value);
			value = unpackSequence[1];
			frame.setlocal(5, value);
			// getSize must give a two-item sequence, unpacked as width and height.
			obj = frame.getlocal(0).__getattr__("getSize").__call__();
			unpackSequence = Py.unpackSequence(obj, 2);
			value = unpackSequence[0];
			frame.setlocal(2, value);
			value = unpackSequence[1];
			frame.setlocal(3, value);
			obj = frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("cells"));
			value = frame.getlocal(2);
			value = value.__idiv__(obj);
			frame.setlocal(2, value);
			int i = 0;
			PyObject cells = frame.getlocal(0).__getattr__("cells");
			PyObject item;
			while ((item = cells.__finditem__(i++)) != null)
			{
				frame.setlocal(4, item);
				frame.getlocal(4).__getattr__("packWidget").__call__(new PyObject[] { frame.getlocal(1), frame.getlocal(5), frame.getlocal(2), frame.getlocal(3) });
				PyObject value1 = frame.getlocal(1);
				value1 = value1.__iadd__(frame.getlocal(2));
				frame.setlocal(1, value1);
			}
			return Py.None;
		}

		/**
		 * Class body of TableRow, returning its methods as the class dict.
		 */
		private static PyObject _3_TableRow$36(PyFrame frame)
		{
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$31___init__));
			frame.setlocal("update", new PyFunction(frame.f_globals, new PyObject[] {}, c$32_update));
			frame.setlocal("getCell", new PyFunction(frame.f_globals, new PyObject[] {}, c$33_getCell));
			frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {}, c$34_layoutComp));
			return frame.getf_locals();
		}

		/**
		 * Passes table, row, i, j and args on to TableCell in that order.
		 */
		private static PyObject _0_newTableCell$37(PyFrame frame)
		{
			return frame.getglobal("TableCell").__call__(new PyObject[] { frame.getlocal(0), frame.getlocal(1), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4) });
		}

		/**
		 * Cell constructor: stores the table, its row widget and pair = (i, j), the row and column
		 * index later used for getValue, isEditable, setValue and getSelection. It starts
		 * unselected, and setSubComp(0) installs a BasicCell as its only child.
		 */
		private static PyObject _4___init__$38(PyFrame frame)
		{
			frame.getglobal("_group_").__getattr__("WidgetGroup").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(5));
			frame.getlocal(0).__setattr__("table", frame.getlocal(1));
			frame.getlocal(0).__setattr__("row", frame.getlocal(2));
			frame.getlocal(0).__setattr__("pair", new PyTuple(new PyObject[] { frame.getlocal(3), frame.getlocal(4) }));
			frame.getlocal(0).__setattr__("selected", ZERO);
			frame.getlocal(0).__getattr__("loadText").__call__();
			frame.getlocal(0).__getattr__("setSubComp").__call__(ZERO);
			return Py.None;
		}

		/**
		 * Reloads the text, then forwards tagCheck to the single child widget, the BasicCell or
		 * EditCell currently shown.
		 */
		private static PyObject _4_tagCheck$39(PyFrame frame)
		{
			frame.getlocal(0).__getattr__("loadText").__call__();
			frame.setlocal(1, frame.getlocal(0).__getattr__("children").__getitem__(ZERO));
			frame.getlocal(1).__getattr__("tagCheck").__call__();
			return Py.None;
		}

		/**
		 * Text is str(data.getValue(i, j)) for the cell's pair, so a None value shows as "None".
		 */
		private static PyObject _4_loadText$40(PyFrame frame)
		{
			PyObject obj = frame.getlocal(0).__getattr__("pair");
			PyObject[] unpackSequence = Py.unpackSequence(obj, 2);
			PyObject value = unpackSequence[0];
			frame.setlocal(2, value);
			value = unpackSequence[1];
			frame.setlocal(1, value);
			frame.setlocal(3, frame.getlocal(0).__getattr__("table").__getattr__("data").__getattr__("getValue").__call__(frame.getlocal(2), frame.getlocal(1)));
			frame.getlocal(0).__setattr__("text", frame.getglobal("str").__call__(frame.getlocal(3)));
			frame.getlocal(0).__getattr__("repaint").__call__();
			return Py.None;
		}

		/**
		 * Stores the selected flag, 0 or 1 from the table, which BasicCell.devPaint reads to pick
		 * its background.
		 */
		private static PyObject _4_setSelected$41(PyFrame frame)
		{
			frame.getlocal(0).__setattr__("selected", frame.getlocal(1));
			frame.getlocal(0).__getattr__("repaint").__call__();
			return Py.None;
		}

		/**
		 * The single child fills the whole cell.
		 */
		private static PyObject _4_layoutComp$42(PyFrame frame)
		{
			frame.setlocal(1, frame.getlocal(0).__getattr__("comp").__getattr__("width"));
			frame.setlocal(2, frame.getlocal(0).__getattr__("comp").__getattr__("height"));

			frame.setlocal(3, frame.getlocal(0).__getattr__("children").__getitem__(ZERO));
			frame.getlocal(3).__getattr__("packWidget").__call__(new PyObject[] { ZERO, ZERO, frame.getlocal(1), frame.getlocal(2) });
			return Py.None;
		}

		/**
		 * Reloads the text from the model and repaints.
		 */
		private static PyObject _4_update$43(PyFrame frame)
		{
			frame.getlocal(0).__getattr__("loadText").__call__();
			frame.getlocal(0).__getattr__("repaint").__call__();
			return Py.None;
		}

		/**
		 * Swaps in an EditCell; called only by the table's setEditCell.
		 */
		private static PyObject _4_editStart$44(PyFrame frame)
		{
			frame.getlocal(0).__getattr__("setSubComp").__call__(Py.One);
			return Py.None;
		}

		/**
		 * Swaps the BasicCell back in; called when the table stops editing.
		 */
		private static PyObject _4_editStop$45(PyFrame frame)
		{
			frame.getlocal(0).__getattr__("setSubComp").__call__(ZERO);
			return Py.None;
		}

		/**
		 * Chooses EditCell when edit is truthy and BasicCell otherwise, both built from self.args
		 * and this cell. loadText runs first because EditCell copies cell.text into its field at
		 * construction. removeAll followed by add keeps exactly one child, which layoutComp and
		 * tagCheck read as children[0].
		 */
		private static PyObject _4_setSubComp$46(PyFrame frame)
		{
			frame.getlocal(0).__getattr__("loadText").__call__();
			if (frame.getlocal(1).__nonzero__())
				frame.setlocal(2, frame.getglobal("EditCell").__call__(frame.getlocal(0).__getattr__("args"), frame.getlocal(0)));
			else
				frame.setlocal(2, frame.getglobal("BasicCell").__call__(frame.getlocal(0).__getattr__("args"), frame.getlocal(0)));
			frame.getlocal(0).__getattr__("removeAll").__call__();
			frame.getlocal(0).__getattr__("add").__call__(frame.getlocal(2));
			frame.getlocal(0).__getattr__("repack").__call__();
			return Py.None;
		}

		/**
		 * Class body of TableCell, returning its methods as the class dict.
		 */
		private static PyObject _4_TableCell$47(PyFrame frame)
		{
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$37___init__));
			frame.setlocal("tagCheck", new PyFunction(frame.f_globals, new PyObject[] {}, c$38_tagCheck));
			frame.setlocal("loadText", new PyFunction(frame.f_globals, new PyObject[] {}, c$39_loadText));
			frame.setlocal("setSelected", new PyFunction(frame.f_globals, new PyObject[] {}, c$40_setSelected));
			frame.setlocal("layoutComp", new PyFunction(frame.f_globals, new PyObject[] {}, c$41_layoutComp));
			frame.setlocal("update", new PyFunction(frame.f_globals, new PyObject[] {}, c$42_update));
			frame.setlocal("editStart", new PyFunction(frame.f_globals, new PyObject[] {}, c$43_editStart));
			frame.setlocal("editStop", new PyFunction(frame.f_globals, new PyObject[] {}, c$44_editStop));
			frame.setlocal("setSubComp", new PyFunction(frame.f_globals, new PyObject[] {}, c$45_setSubComp));
			return frame.getf_locals();
		}

		/**
		 * Display widget for a cell that is not being edited; it keeps the owning TableCell and
		 * starts with hover off.
		 */
		private static PyObject _5___init__$48(PyFrame frame)
		{
			frame.getglobal("_wstub_").__getattr__("WidgetStub").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1));
			frame.getlocal(0).__setattr__("cell", frame.getlocal(2));
			frame.getlocal(0).__setattr__("hover", ZERO);
			return Py.None;
		}

		/**
		 * Does nothing, because painting reads the owning cell's text directly.
		 */
		private static PyObject _5_tagCheck$49(PyFrame frame)
		{
			return Py.None;
		}

		/**
		 * Fills the box white, or pale yellow while the owning cell is selected, then draws the
		 * border white or, while the mouse hovers, red. A ruled blue line and the text share the y
		 * position int(0.75 × h): with h = 20 the line is at y 15 and the font size is 12.
		 */
		private static PyObject _5_devPaint$50(PyFrame frame)
		{
			frame.setlocal(2, frame.getlocal(0).__getattr__("w"));
			frame.setlocal(4, frame.getlocal(0).__getattr__("h"));
			frame.setlocal(5, frame.getglobal("int").__call__(THREE_QUARTERS._mul(frame.getlocal(4))));
			frame.setlocal(3, frame.getlocal(1).__getattr__("WHITE"));
			if (frame.getlocal(0).__getattr__("cell").__getattr__("selected").__nonzero__())
				frame.setlocal(3, frame.getlocal(1).__getattr__("PALE_YELLOW"));
			frame.getlocal(1).__getattr__("setColor").__call__(frame.getlocal(3));
			frame.getlocal(1).__getattr__("fillBox").__call__(new PyObject[] { ZERO, ZERO, frame.getlocal(2), frame.getlocal(4) });
			frame.setlocal(3, frame.getlocal(1).__getattr__("WHITE"));
			if (frame.getlocal(0).__getattr__("hover").__nonzero__())
				frame.setlocal(3, frame.getlocal(1).__getattr__("RED"));
			frame.getlocal(1).__getattr__("setColor").__call__(frame.getlocal(3));
			frame.getlocal(1).__getattr__("drawBox").__call__(new PyObject[] { ZERO, ZERO, frame.getlocal(2), frame.getlocal(4) });
			frame.getlocal(1).__getattr__("setColor").__call__(frame.getlocal(1).__getattr__("RULED_BLUE"));
			frame.getlocal(1).__getattr__("drawLine").__call__(new PyObject[] { ZERO, frame.getlocal(5), frame.getlocal(2), frame.getlocal(5) });
			frame.getlocal(1).__getattr__("setColor").__call__(frame.getlocal(1).__getattr__("BLACK"));
			frame.getlocal(1).__getattr__("setFontSize").__call__(frame.getglobal("int").__call__(FONT_SCALE._mul(frame.getlocal(4))));
			frame.getlocal(1).__getattr__("drawString").__call__(new PyObject[] { frame.getlocal(0).__getattr__("cell").__getattr__("text"), FIVE, frame.getlocal(5) });
			return Py.None;
		}

		/**
		 * Turns on the red hover border and repaints.
		 */
		private static PyObject _5_mouseEntered$51(PyFrame frame)
		{
			frame.getlocal(0).__setattr__("hover", Py.One);
			frame.getlocal(0).__getattr__("repaint").__call__();
			return Py.None;
		}

		/**
		 * Turns off the hover border and repaints.
		 */
		private static PyObject _5_mouseExited$52(PyFrame frame)
		{
			frame.getlocal(0).__setattr__("hover", ZERO);
			frame.getlocal(0).__getattr__("repaint").__call__();
			return Py.None;
		}

		/**
		 * Passes the owning cell and the mouse event to the table's onCellClick, which decides
		 * between selecting and editing.
		 */
		private static PyObject _5_mouseClicked$53(PyFrame frame)
		{
			frame.setlocal(2, frame.getlocal(0).__getattr__("cell"));
			frame.getlocal(2).__getattr__("table").__getattr__("onCellClick").__call__(frame.getlocal(2), frame.getlocal(1));
			return Py.None;
		}

		/**
		 * Class body of BasicCell, returning its methods as the class dict.
		 */
		private static PyObject _5_BasicCell$54(PyFrame frame)
		{
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$47___init__));
			frame.setlocal("tagCheck", new PyFunction(frame.f_globals, new PyObject[] {}, c$48_tagCheck));
			frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {}, c$49_devPaint));
			frame.setlocal("mouseEntered", new PyFunction(frame.f_globals, new PyObject[] {}, c$50_mouseEntered));
			frame.setlocal("mouseExited", new PyFunction(frame.f_globals, new PyObject[] {}, c$51_mouseExited));
			frame.setlocal("mouseClicked", new PyFunction(frame.f_globals, new PyObject[] {}, c$52_mouseClicked));
			return frame.getf_locals();
		}

		/**
		 * Edit widget for a cell: it wraps a new Swing JTextField, sets the field's background and
		 * caret colour properties, and fills the field with the cell's current text.
		 */
		private static PyObject _6___init__$55(PyFrame frame)
		{
			frame.getglobal("_wbase_").__getattr__("Widget").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1), frame.getglobal("_swing_").__getattr__("JTextField").__call__());
			frame.getlocal(0).__setattr__("cell", frame.getlocal(2));
			frame.getlocal(0).__getattr__("comp").__setattr__("background", new PyTuple(new PyObject[] { TWO_FORTY_FIVE, TWO_FIFTY, TWO_FIFTY_FIVE }));
			frame.getlocal(0).__getattr__("comp").__setattr__("caretColor", new PyTuple(new PyObject[] { TWO_FIFTY_FIVE, ZERO, ZERO }));

			// Registers this widget as the field's action listener, so pressing Enter in the field
			// reaches actionPerformed below.
			frame.getlocal(0).__getattr__("comp").__getattr__("addActionListener").__call__(frame.getlocal(0));
			frame.getlocal(0).__getattr__("comp").__setattr__("text", frame.getlocal(2).__getattr__("text"));
			return Py.None;
		}

		/**
		 * Only the Escape key is handled; it cancels the edit through the table, and every other
		 * key is left to the text field.
		 */
		private static PyObject _6_keyReleased$56(PyFrame frame)
		{
			if (frame.getlocal(1).__getattr__("keyCode")._eq(frame.getglobal("_awt_").__getattr__("event").__getattr__("KeyEvent").__getattr__("VK_ESCAPE")).__nonzero__())
			{
				frame.setlocal(2, frame.getlocal(0).__getattr__("cell"));
				frame.getlocal(2).__getattr__("table").__getattr__("editCancel").__call__(frame.getlocal(2));
			}
			return Py.None;
		}

		/**
		 * Commits the field's current text, a string, through the table's editComplete, which
		 * writes it to the model and closes the editor.
		 */
		private static PyObject _6_actionPerformed$57(PyFrame frame)
		{
			frame.setlocal(2, frame.getlocal(0).__getattr__("cell"));
			frame.getlocal(2).__getattr__("table").__getattr__("editComplete").__call__(frame.getlocal(2), frame.getlocal(0).__getattr__("comp").__getattr__("text"));
			return Py.None;
		}

		/**
		 * Class body of EditCell, returning its methods as the class dict.
		 */
		private static PyObject _6_EditCell$58(PyFrame frame)
		{
			frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, c$54___init__));
			frame.setlocal("keyReleased", new PyFunction(frame.f_globals, new PyObject[] {}, c$55_keyReleased));
			frame.setlocal("actionPerformed", new PyFunction(frame.f_globals, new PyObject[] {}, c$56_actionPerformed));
			return frame.getf_locals();
		}

		/**
		 * Module body: sets __file__, imports the modules the methods use under the underscore
		 * aliases, then creates the classes and factory functions. Each class's base is looked up
		 * by getname while the class is being created, so the imports must come first; the
		 * factories and methods find classes through getglobal only when called.
		 */
		private static PyObject _0_main$59(PyFrame frame)
		{
			frame.setglobal("__file__", FILE_NAME);
			// importOneAs binds each module under the given alias, which method bodies later read
			// with getglobal.
			frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
			frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
			frame.setlocal("_i18n_", imp.importOneAs("base.i18n", frame));
			frame.setlocal("_util_", imp.importOneAs("base.util", frame));
			frame.setlocal("_gui_", imp.importOneAs("base.gui", frame));
			frame.setlocal("_group_", imp.importOneAs("group", frame));
			frame.setlocal("_wstub_", imp.importOneAs("wstub", frame));
			frame.setlocal("_wbase_", imp.importOneAs("wbase", frame));
			PyObject[] bases1 = new PyObject[] { frame.getname("_group_").__getattr__("WidgetGroup") };
			PyObject[] bases0 = bases1;
			frame.setlocal("Table", Py.makeClass("Table", bases0, c$18_Table, null));
			frame.setlocal("newTableHeader", new PyFunction(frame.f_globals, new PyObject[] {}, c$19_newTableHeader));
			bases1 = new PyObject[] { frame.getname("_group_").__getattr__("WidgetGroup") };
			bases0 = bases1;
			frame.setlocal("TableHeader", Py.makeClass("TableHeader", bases0, c$25_TableHeader, null));
			bases1 = new PyObject[] { frame.getname("_wstub_").__getattr__("WidgetStub") };
			bases0 = bases1;
			frame.setlocal("HeaderCell", Py.makeClass("HeaderCell", bases0, c$29_HeaderCell, null));
			frame.setlocal("newTableRow", new PyFunction(frame.f_globals, new PyObject[] {}, c$30_newTableRow));
			bases1 = new PyObject[] { frame.getname("_group_").__getattr__("WidgetGroup") };
			bases0 = bases1;
			frame.setlocal("TableRow", Py.makeClass("TableRow", bases0, c$35_TableRow, null));
			frame.setlocal("newTableCell", new PyFunction(frame.f_globals, new PyObject[] {}, c$36_newTableCell));
			bases1 = new PyObject[] { frame.getname("_group_").__getattr__("WidgetGroup") };
			bases0 = bases1;
			frame.setlocal("TableCell", Py.makeClass("TableCell", bases0, c$46_TableCell, null));
			bases1 = new PyObject[] { frame.getname("_wstub_").__getattr__("WidgetStub") };
			bases0 = bases1;
			frame.setlocal("BasicCell", Py.makeClass("BasicCell", bases0, c$53_BasicCell, null));
			bases1 = new PyObject[] { frame.getname("_wbase_").__getattr__("Widget") };
			bases0 = bases1;
			frame.setlocal("EditCell", Py.makeClass("EditCell", bases0, c$57_EditCell, null));
			return Py.None;
		}

	}

	/**
	 * Runs the module body with dict as both globals and locals, so every setlocal in main writes
	 * a module-level name; __name__ is set first.
	 */
	public static void moduleDictInit(PyObject dict)
	{
		dict.__setitem__("__name__", new PyString("table"));
		Py.runCode(new _PyInner().getMain(), dict, dict);
	}

	/**
	 * Entry point for running the module as a program: "table" is put in front of the command-line
	 * arguments as argv[0], and the module runs through Py.runMain with the package list, the main
	 * properties, "widget" and the array of module names.
	 */
	public static void main(String[] args)
		throws java.lang.Exception
	{
		String[] args2 = new String[args.length+1];
		args2[0] = "table";
		System.arraycopy(args, 0, args2, 1, args.length);
		Py.runMain(_PyInner == null ? (_PyInner = loadClass("widget.table$_PyInner")) : _PyInner, args2, jpy$packages, jpy$mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
	}

	/**
	 * Loads a class by name and turns ClassNotFoundException into an unchecked
	 * NoClassDefFoundError with the same message.
	 */
	static java.lang.Class loadClass(java.lang.String name)
	{
		try
		{
			return java.lang.Class.forName(name);
		}
		catch (java.lang.ClassNotFoundException cnfe)
		{
			throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
		}
	}

}
