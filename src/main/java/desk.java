/*
 * Defines a Python module named "desk" that runs on the Jython runtime: a Desk object that stacks
 * letter-size pages vertically, chains all their columns into one ordered flow, and answers
 * painting, hit-testing and fragment-lookup queries. The module's main code imports helper modules
 * and builds the PickResult and Desk classes, whose method bodies are the static f_ functions
 * reached through call_function by the index each PyCode was created with. Every Desk method
 * shares the instance state: pages, columns, fragments, views, the dirty flag, pagesize and the
 * overall bounding box. Adding or removing a page must be followed by chainColumns and then
 * movePages, and painting calls rewrap first so the formatter runs only after markDirty has raised
 * the flag.
 */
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
 * Outer holder that the Jython runtime loads: it carries the start-up settings, the nested
 * function table with all module code, and the entry points that run the module either as a
 * program or into an existing module dictionary.
 */
public class desk extends java.lang.Object {
/**
 * Package names, each followed by a null entry, handed unchanged to Py.runMain when this class is
 * started as a program.
 */
static String[] packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null,};
/**
 * Property key followed by its value, also handed to Py.runMain by main below.
 */
static String[] mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
static String[] proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};
/**
 * Holds the Class object for desk$_PyInner once main has loaded it, so later calls to main skip
 * classForName.
 */
static Class deskModuleClass;
/**
 * Function table for the module: each PyCode built in initConstants records an integer index, and
 * when Python code calls that function the runtime calls back into call_function with that index
 * and a frame holding the arguments as numbered locals.
 */
public static class _PyInner extends PyFunctionTable implements PyRunnable {
    
/**
 * Shared Python constants and code objects, all left null until initConstants runs on the first
 * getMain call.
 */
private static PyObject ONE;
private static PyObject ZERO;
private static PyObject POINTS_PER_INCH;
private static PyObject PAGE_WIDTH_INCHES;
    
private static PyObject PAGE_HEIGHT_INCHES;
private static PyObject PAGE_GAP;
private static PyObject TWO;
private static PyObject FOUR;
private static PyObject PICK_PADDING;
private static PyObject FILE_NAME;

/**
 * The table instance passed to every Py.newCode call, so each code object dispatches back into
 * this class.
 */
private static PyFunctionTable funcTable;
    
private static PyCode c$0___init__$13;
    
private static PyCode c$1_PickResult$14;
    
private static PyCode c$2_newDesk$15;
    
private static PyCode c$3___init__$16;
    
private static PyCode c$4_addView$17;
    
private static PyCode c$5_removeView$18;
    
private static PyCode c$6_repaint$19;
    
private static PyCode c$7_markDirty$20;
    
private static PyCode c$8_updateViews$21;
    
private static PyCode c$9_resetPages$22;
    
private static PyCode c$10_addPage$23;
    
private static PyCode c$11_removePage$24;
    
private static PyCode c$12_chainColumns$25;
    
private static PyCode c$13_setPageSize$26;
    
private static PyCode c$14_getColumn$27;
    
private static PyCode c$15_setNumColumns$28;
    
private static PyCode c$16_movePages$29;
    
private static PyCode c$17_scaledPaint$30;
    
private static PyCode c$18_fullUpdate$31;
    
private static PyCode c$19_update$32;
    
private static PyCode c$20_rewrap$33;
    
private static PyCode c$21_devPaint$34;
    
private static PyCode c$22_printHook$35;
    
private static PyCode c$23_setDoc$36;
    
private static PyCode c$24_save$37;
    
private static PyCode c$25_findFigure$38;
    
private static PyCode c$26_findIndex$39;
    
private static PyCode c$27_pickTest$40;
    
private static PyCode c$28_findFragIdx$41;
    
private static PyCode c$29_getFragment$42;
    
private static PyCode c$30_getFragmentList$43;
    
private static PyCode c$31_Desk$44;
    
private static PyCode c$32_main$45;

   /**
    * Builds every constant and code object once. In each Py.newCode call the first number is the
    * count of positional arguments and the string array names the locals in the order that
    * frame.getlocal(n) uses, so in movePages "ph" is local 4 and "pw" is local 9. Extra names
    * beyond the argument count are loop and temporary variables. The integer after funcTable is
    * the switch index in call_function; changing one without the other sends calls to the wrong
    * body.
    */
   private static void initConstants() {
      ONE = Py.newInteger(1);
      ZERO = Py.newInteger(0);
      // Page size in points comes from these three constants: 72 times 8.5 gives a width of 612
      // and 72 times 11.0 gives a height of 792 once Desk.__init__ truncates them with int.
      POINTS_PER_INCH = Py.newInteger(72);
      PAGE_WIDTH_INCHES = Py.newFloat(8.5);
      PAGE_HEIGHT_INCHES = Py.newFloat(11.0);
      // Vertical gap in points that movePages leaves between consecutive pages.
      PAGE_GAP = Py.newInteger(10);
      TWO = Py.newInteger(2);
      FOUR = Py.newInteger(4);
      // Horizontal tolerance in points that pickTest adds to each side of a column when deciding
      // whether a click falls in it.
      PICK_PADDING = Py.newInteger(20);
      FILE_NAME = Py.newString("/Volumes/home/devuser/work/code/reportwriter/desk.py");
      funcTable = new _PyInner();
      c$0___init__$13 = Py.newCode(1,new String[] {"self",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","__init__",false,false,funcTable,0,null,null,0,1);
      c$1_PickResult$14 = Py.newCode(0,new String[] {},"/Volumes/home/devuser/work/code/reportwriter/desk.py","PickResult",false,false,funcTable,1,null,null,0,0);
      c$2_newDesk$15 = Py.newCode(2,new String[] {"app","args",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","newDesk",false,true,funcTable,2,null,null,0,1);
      c$3___init__$16 = Py.newCode(3,new String[] {"self","app","args",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","__init__",false,false,funcTable,3,null,null,0,1);
      c$4_addView$17 = Py.newCode(2,new String[] {"self","v",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","addView",false,false,funcTable,4,null,null,0,1);
      c$5_removeView$18 = Py.newCode(2,new String[] {"self","v",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","removeView",false,false,funcTable,5,null,null,0,1);
      c$6_repaint$19 = Py.newCode(1,new String[] {"self","v",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","repaint",false,false,funcTable,6,null,null,0,1);
      c$7_markDirty$20 = Py.newCode(1,new String[] {"self",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","markDirty",false,false,funcTable,7,null,null,0,1);
      c$8_updateViews$21 = Py.newCode(1,new String[] {"self","v",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","updateViews",false,false,funcTable,8,null,null,0,1);
      c$9_resetPages$22 = Py.newCode(1,new String[] {"self",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","resetPages",false,false,funcTable,9,null,null,0,1);
      c$10_addPage$23 = Py.newCode(1,new String[] {"self","page",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","addPage",false,false,funcTable,10,null,null,0,1);
      c$11_removePage$24 = Py.newCode(2,new String[] {"self","p",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","removePage",false,false,funcTable,11,null,null,0,1);
      c$12_chainColumns$25 = Py.newCode(1,new String[] {"self","prev","p","c",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","chainColumns",false,false,funcTable,12,null,null,0,1);
      c$13_setPageSize$26 = Py.newCode(4,new String[] {"self","dir","wd","ht","k",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","setPageSize",false,false,funcTable,13,null,null,0,1);
      c$14_getColumn$27 = Py.newCode(2,new String[] {"self","idx",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","getColumn",false,false,funcTable,14,null,null,0,1);
      c$15_setNumColumns$28 = Py.newCode(2,new String[] {"self","num","p","c",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","setNumColumns",false,false,funcTable,15,null,null,0,1);
      c$16_movePages$29 = Py.newCode(1,new String[] {"self","p","dir","num","ph","total","gap","py","px","pw",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","movePages",false,false,funcTable,16,null,null,0,1);
      c$17_scaledPaint$30 = Py.newCode(2,new String[] {"self","dev","page",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","scaledPaint",false,false,funcTable,17,null,null,0,1);
      c$18_fullUpdate$31 = Py.newCode(1,new String[] {"self","c",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","fullUpdate",false,false,funcTable,18,null,null,0,1);
      c$19_update$32 = Py.newCode(3,new String[] {"self","lo","hi","c",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","update",false,false,funcTable,19,null,null,0,1);
      c$20_rewrap$33 = Py.newCode(1,new String[] {"self",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","rewrap",false,false,funcTable,20,null,null,0,1);
      c$21_devPaint$34 = Py.newCode(2,new String[] {"self","dev","p","vis","mag","h","y","x","xf","w","dy","dx",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","devPaint",false,false,funcTable,21,null,null,0,1);
      c$22_printHook$35 = Py.newCode(4,new String[] {"self","gfx","fmt","pi","page",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","printHook",false,false,funcTable,22,null,null,0,1);
      c$23_setDoc$36 = Py.newCode(2,new String[] {"self","doc",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","setDoc",false,false,funcTable,23,null,null,0,1);
      c$24_save$37 = Py.newCode(2,new String[] {"self","fp",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","save",false,false,funcTable,24,null,null,0,1);
      c$25_findFigure$38 = Py.newCode(3,new String[] {"self","xp","yp","fig","page","c",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","findFigure",false,false,funcTable,25,null,null,0,1);
      c$26_findIndex$39 = Py.newCode(3,new String[] {"self","xp","yp","hit",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","findIndex",false,false,funcTable,26,null,null,0,1);
      c$27_pickTest$40 = Py.newCode(3,new String[] {"self","xp","yp","hit","h","page","c","y","x","padding","w","rgt","lft",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","pickTest",false,false,funcTable,27,null,null,0,1);
      c$28_findFragIdx$41 = Py.newCode(5,new String[] {"self","hit","col","xp","yp","lst","h","y","x","w","frag",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","findFragIdx",false,false,funcTable,28,null,null,0,1);
      c$29_getFragment$42 = Py.newCode(2,new String[] {"self","idx","i","f",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","getFragment",false,false,funcTable,29,null,null,0,1);
      c$30_getFragmentList$43 = Py.newCode(3,new String[] {"self","lo","hi","lst","j","i","f",},"/Volumes/home/devuser/work/code/reportwriter/desk.py","getFragmentList",false,false,funcTable,30,null,null,0,1);
      c$31_Desk$44 = Py.newCode(0,new String[] {},"/Volumes/home/devuser/work/code/reportwriter/desk.py","Desk",false,false,funcTable,31,null,null,0,0);
      c$32_main$45 = Py.newCode(0,new String[] {},"/Volumes/home/devuser/work/code/reportwriter/desk.py","main",false,false,funcTable,32,null,null,0,0);
   }

/**
 * Entry point the runtime uses to get the module body. Constants are built lazily on first use,
 * with the main code object serving as the "already initialised" marker.
 */
public PyCode getMain() {
    if (c$32_main$45 == null) initConstants();
    return c$32_main$45;
}

/**
 * Routes a call to the body whose index matches the one given to Py.newCode in initConstants. Any
 * index outside 0 to 32 returns Java null rather than a Python value.
 */
public PyObject call_function(int index, PyFrame frame) {
switch (index){
case 0:
return f_0___init__(frame);
case 1:
return f_1_PickResult(frame);
case 2:
return f_2_newDesk(frame);
case 3:
return f_3___init__(frame);
case 4:
return f_4_addView(frame);
case 5:
return f_5_removeView(frame);
case 6:
return f_6_repaint(frame);
case 7:
return f_7_markDirty(frame);
case 8:
return f_8_updateViews(frame);
case 9:
return f_9_resetPages(frame);
case 10:
return f_10_addPage(frame);
case 11:
return f_11_removePage(frame);
case 12:
return f_12_chainColumns(frame);
case 13:
return f_13_setPageSize(frame);
case 14:
return f_14_getColumn(frame);
case 15:
return f_15_setNumColumns(frame);
case 16:
return f_16_movePages(frame);
case 17:
return f_17_scaledPaint(frame);
case 18:
return f_18_fullUpdate(frame);
case 19:
return f_19_update(frame);
case 20:
return f_20_rewrap(frame);
case 21:
return f_21_devPaint(frame);
case 22:
return f_22_printHook(frame);
case 23:
return f_23_setDoc(frame);
case 24:
return f_24_save(frame);
case 25:
return f_25_findFigure(frame);
case 26:
return f_26_findIndex(frame);
case 27:
return f_27_pickTest(frame);
case 28:
return f_28_findFragIdx(frame);
case 29:
return f_29_getFragment(frame);
case 30:
return f_30_getFragmentList(frame);
case 31:
return f_31_Desk(frame);
case 32:
return f_32_main(frame);
default:
return null;
}
}

    /**
     * PickResult constructor: every field starts as None and idx starts as -1. pickTest changes
     * idx only when some column is hit, so callers see -1 when the point missed every column.
     */
    private static PyObject f_0___init__(PyFrame frame) {

        frame.getlocal(0).__setattr__("desk", frame.getglobal("None"));
        

        frame.getlocal(0).__setattr__("page", frame.getglobal("None"));
        

        frame.getlocal(0).__setattr__("column", frame.getglobal("None"));
        

        frame.getlocal(0).__setattr__("fragment", frame.getglobal("None"));
        

        frame.getlocal(0).__setattr__("idx", ONE.__neg__());
        return Py.None;
    }


    /**
     * Class body for PickResult: it binds __init__ into the class namespace and returns that
     * namespace dictionary, which Py.makeClass turns into the class.
     */
    private static PyObject f_1_PickResult(PyFrame frame) {

        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {},
            c$0___init__$13));
        return frame.getf_locals();
    }


    /**
     * Module-level factory that simply calls Desk with the application and the second argument and
     * returns the new instance.
     */
    private static PyObject f_2_newDesk(PyFrame frame) {

        return frame.getglobal("Desk").__call__(frame.getlocal(0), frame.getlocal(1));
    }


    /**
     * Desk constructor. The lists must exist before addPage runs, because addPage reads pages and
     * its calls to chainColumns, movePages and markDirty touch columns and views; views is still
     * empty here, so the first markDirty notifies nobody. The doc, command, selection and format
     * helpers are created after the first page, and the last three each receive the desk itself.
     */
    private static PyObject f_3___init__(PyFrame frame) {

        frame.getlocal(0).__setattr__("app", frame.getlocal(1));
        

        // Stored as one column count; setNumColumns does not write this attribute.
        frame.getlocal(0).__setattr__("numColumns", ONE);
        

        // pagesize is a three-item tuple whose first item is passed as "dir" by setPageSize; here
        // it is (0, 612, 792). movePages unpacks exactly three items, so any replacement must keep
        // this shape.
        frame.getlocal(0).__setattr__("pagesize", new PyTuple(new PyObject[] {ZERO, frame.getglobal("int").__call__(POINTS_PER_INCH._mul(PAGE_WIDTH_INCHES)), frame.getglobal("int").__call__(POINTS_PER_INCH._mul(PAGE_HEIGHT_INCHES))}));
        

        // Placeholder bounds; the addPage call below has movePages overwrite them with the real
        // stack size.
        frame.getlocal(0).__setattr__("xywh", new PyTuple(new PyObject[] {ZERO, ZERO, ONE, ONE}));
        

        // dirty is 0 or 1. markDirty raises it and rewrap lowers it, and views are notified only
        // on the 0 to 1 step.
        frame.getlocal(0).__setattr__("dirty", ZERO);
        

        frame.getlocal(0).__setattr__("views", new PyList(new PyObject[] {}));
        

        frame.getlocal(0).__setattr__("pages", new PyList(new PyObject[] {}));
        

        frame.getlocal(0).__setattr__("columns", new PyList(new PyObject[] {}));
        

        frame.getlocal(0).__setattr__("fragments", new PyList(new PyObject[] {}));
        

        frame.getlocal(0).invoke("addPage");
        

        frame.getlocal(0).__setattr__("doc", frame.getglobal("_doc_").__getattr__("EmptyDoc").__call__());
        

        frame.getlocal(0).__setattr__("command", frame.getglobal("_command_").__getattr__("Command").__call__(frame.getlocal(0)));
        

        frame.getlocal(0).__setattr__("selection", frame.getglobal("_selection_").__getattr__("Selection").__call__(frame.getlocal(0)));
        

        frame.getlocal(0).__setattr__("format", frame.getglobal("_format_").__getattr__("Format").__call__(frame.getlocal(0)));
        return Py.None;
    }


    /**
     * Registers a view to receive repaint and update calls; the same view added twice is notified
     * twice.
     */
    private static PyObject f_4_addView(PyFrame frame) {

        frame.getlocal(0).__getattr__("views").invoke("append", frame.getlocal(1));
        return Py.None;
    }


    /**
     * Removes the first occurrence of the view; Python list.remove raises ValueError if the view
     * is not registered.
     */
    private static PyObject f_5_removeView(PyFrame frame) {

        frame.getlocal(0).__getattr__("views").invoke("remove", frame.getlocal(1));
        return Py.None;
    }


    /**
     * Asks every registered view to repaint. __finditem__ returns Java null past the end of the
     * list, which ends the loop without needing the list's length.
     */
    private static PyObject f_6_repaint(PyFrame frame) {

        int viewIndex = 0;
        PyObject views = frame.getlocal(0).__getattr__("views");
        PyObject view;
        while ((view = views.__finditem__(viewIndex++)) != null) {
            frame.setlocal(1, view);
            

            frame.getlocal(1).invoke("repaint");
        }
        return Py.None;
    }


    /**
     * Notifies views only when the desk goes from clean to dirty. Repeated calls before the next
     * rewrap do nothing, so many edits in a row produce a single updateViews.
     */
    private static PyObject f_7_markDirty(PyFrame frame) {

        if (frame.getlocal(0).__getattr__("dirty").__not__().__nonzero__()) {

            frame.getlocal(0).__setattr__("dirty", ONE);
            

            frame.getlocal(0).invoke("updateViews");
        }
        return Py.None;
    }


    /**
     * Sends update to each registered view in registration order.
     */
    private static PyObject f_8_updateViews(PyFrame frame) {

        int viewIndex = 0;
        PyObject views = frame.getlocal(0).__getattr__("views");
        PyObject view;
        while ((view = views.__finditem__(viewIndex++)) != null) {
            frame.setlocal(1, view);
            

            frame.getlocal(1).invoke("update");
        }
        return Py.None;
    }


    /**
     * Removes pages from the end until none remain; each removal rechains columns and relays out
     * pages. A fresh page is then added, so the desk is left with exactly one page.
     */
    private static PyObject f_9_resetPages(PyFrame frame) {

        while (frame.getlocal(0).__getattr__("pages").__nonzero__()) {

            // Index -1 picks the last page, so earlier pages keep their positions while later ones
            // are removed.
            frame.getlocal(0).invoke("removePage", frame.getlocal(0).__getattr__("pages").__getitem__(ONE.__neg__()));
        }
        

        frame.getlocal(0).invoke("addPage");
        return Py.None;
    }


    /**
     * Creates a page through the deskpage helper module, passing the current page count as its
     * number: with two pages present the new page is given 2. Columns are then rebuilt and pages
     * repositioned so the new page takes part in flow order and layout.
     */
    private static PyObject f_10_addPage(PyFrame frame) {

        frame.setlocal(1, frame.getglobal("_deskpage_").__getattr__("newDeskPage").__call__(frame.getlocal(0), frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("pages"))));
        

        frame.getlocal(0).__getattr__("pages").invoke("append", frame.getlocal(1));
        

        frame.getlocal(0).invoke("chainColumns");
        

        frame.getlocal(0).invoke("movePages");
        return Py.None;
    }


    /**
     * Removes one page, then rebuilds the column chain and the layout in the same order addPage
     * uses. Python list.remove raises ValueError if the page is not present.
     */
    private static PyObject f_11_removePage(PyFrame frame) {

        frame.getlocal(0).__getattr__("pages").invoke("remove", frame.getlocal(1));
        

        frame.getlocal(0).invoke("chainColumns");
        

        frame.getlocal(0).invoke("movePages");
        return Py.None;
    }


    /**
     * Rebuilds the desk-wide column list in page order and links the columns as a chain. Each
     * column's idx becomes its position in that list and its prev points at the column before it.
     * With two pages of two columns each, the columns get idx 0, 1, 2, 3, and only column 0 has
     * prev set to None.
     */
    private static PyObject f_12_chainColumns(PyFrame frame) {

        frame.getlocal(0).__setattr__("columns", new PyList(new PyObject[] {}));
        

        // Local 1 holds the previous column seen, starting at None for the first column of the
        // first page.
        frame.setlocal(1, frame.getglobal("None"));
        

        int pageIndex = 0;
        PyObject pages = frame.getlocal(0).__getattr__("pages");
        PyObject page;
        while ((page = pages.__finditem__(pageIndex++)) != null) {
            frame.setlocal(2, page);
            

            int columnIndex = 0;
            PyObject columns = frame.getlocal(2).__getattr__("columns");
            PyObject column;
            while ((column = columns.__finditem__(columnIndex++)) != null) {
                frame.setlocal(3, column);
                

                frame.getlocal(3).__setattr__("idx", frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("columns")));
                

                frame.getlocal(0).__getattr__("columns").invoke("append", frame.getlocal(3));
                

                frame.getlocal(3).__setattr__("prev", frame.getlocal(1));
                

                // None is false, so no next link is written before the first column; every later
                // column becomes the next of the one before it.
                if (frame.getlocal(1).__nonzero__()) {

                    frame.getlocal(1).__setattr__("next", frame.getlocal(3));
                }
                

                frame.setlocal(1, frame.getlocal(3));
            }
        }
        return Py.None;
    }


    /**
     * Replaces the page size with the tuple (dir, wd, ht) and relays out pages only when the tuple
     * differs from the current one, so setting the same size again marks nothing dirty.
     */
    private static PyObject f_13_setPageSize(PyFrame frame) {

        frame.setlocal(4, new PyTuple(new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)}));
        

        if (frame.getlocal(0).__getattr__("pagesize")._ne(frame.getlocal(4)).__nonzero__()) {

            frame.getlocal(0).__setattr__("pagesize", frame.getlocal(4));
            

            frame.getlocal(0).invoke("movePages");
        }
        return Py.None;
    }


    /**
     * Returns the column at a desk-wide index, adding pages until that index exists. With one
     * column per page and one page, asking for index 3 adds three pages. A negative index never
     * satisfies the loop test and indexes from the end, as Python lists do.
     */
    private static PyObject f_14_getColumn(PyFrame frame) {

        while (frame.getlocal(1)._ge(frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("columns"))).__nonzero__()) {

            frame.getlocal(0).invoke("addPage");
        }
        return frame.getlocal(0).__getattr__("columns").__getitem__(frame.getlocal(1));
    }


    /**
     * Reduces the flow to the first num columns. Every column with idx at or above num is cleared,
     * then pages are dropped from the end while their first column's idx is at or above num. With
     * one column per page, five pages and num 3, columns 3 and 4 are cleared and the last two
     * pages removed. With num 0 every page is removed, leaving the list empty.
     */
    private static PyObject f_15_setNumColumns(PyFrame frame) {

        int columnIndex = 0;
        PyObject columns = frame.getlocal(0).__getattr__("columns");
        PyObject column;
        while ((column = columns.__finditem__(columnIndex++)) != null) {
            frame.setlocal(3, column);
            

            if (frame.getlocal(3).__getattr__("idx")._ge(frame.getlocal(1)).__nonzero__()) {

                frame.getlocal(3).invoke("clear");
            }
        }
        

        // drop trailing pages whose first column lies beyond the requested count
        while (frame.getlocal(0).__getattr__("pages").__nonzero__()) {

            frame.setlocal(2, frame.getlocal(0).__getattr__("pages").__getitem__(ONE.__neg__()));
            

            frame.setlocal(3, frame.getlocal(2).__getattr__("columns").__getitem__(ZERO));
            

            // The loop stops at the first page, counting from the end, that still holds a wanted
            // column, so pages before it are never examined.
            if (!frame.getlocal(3).__getattr__("idx")._ge(frame.getlocal(1)).__nonzero__()) {

                break;
            }
            

            frame.getlocal(0).invoke("removePage", frame.getlocal(2));
        }
        return Py.None;
    }


    /**
     * Stacks the pages vertically at x 0, each given the full page width and height, with PAGE_GAP
     * points between them. The desk's xywh then covers the whole stack, and the desk is marked
     * dirty.
     */
    private static PyObject f_16_movePages(PyFrame frame) {

        frame.setlocal(6, PAGE_GAP);
        

        // pagesize unpacks into dir (local 2), page width (local 9) and page height (local 4).
        PyObject[] tmp0 = Py.unpackSequence(frame.getlocal(0).__getattr__("pagesize"), 3);
        PyObject p$1 = tmp0[0];
        frame.setlocal(2, p$1);
        p$1 = tmp0[1];
        frame.setlocal(9, p$1);
        p$1 = tmp0[2];
        frame.setlocal(4, p$1);

        frame.setlocal(8, ZERO);
        

        frame.setlocal(7, ZERO);
        

        int pageIndex = 0;
        PyObject pages = frame.getlocal(0).__getattr__("pages");
        PyObject page;
        while ((page = pages.__finditem__(pageIndex++)) != null) {
            frame.setlocal(1, page);
            

            // Each page is moved to (px, py, pw, ph); px stays 0, so every page sits at the left
            // edge.
            frame.getlocal(1).invoke("move", new PyObject[] {frame.getlocal(8), frame.getlocal(7), frame.getlocal(9), frame.getlocal(4)});
            

            // The next page starts one page height plus the gap lower: for 792-point pages they
            // start at 0, 802, 1604 and so on.
            PyObject step = frame.getlocal(4)._add(frame.getlocal(6));
            frame.setlocal(7, frame.getlocal(7).__iadd__(step));
        }
        

        frame.setlocal(3, frame.getglobal("len").__call__(frame.getlocal(0).__getattr__("pages")));
        

        // Total height is num times ph plus (num minus 1) gaps. Three 792-point pages give 3*792 +
        // 2*10 = 2396. With no pages the result is -10.
        frame.setlocal(5, frame.getlocal(3)._mul(frame.getlocal(4))._add(frame.getlocal(3)._sub(ONE)._mul(frame.getlocal(6))));
        

        frame.getlocal(0).__setattr__("xywh", new PyTuple(new PyObject[] {ZERO, ZERO, frame.getlocal(9), frame.getlocal(5)}));
        

        frame.getlocal(0).invoke("markDirty");
        return Py.None;
    }


    /**
     * Forwards the device to each page's own scaledPaint, in page order.
     */
    private static PyObject f_17_scaledPaint(PyFrame frame) {

        int pageIndex = 0;
        PyObject pages = frame.getlocal(0).__getattr__("pages");
        PyObject page;
        while ((page = pages.__finditem__(pageIndex++)) != null) {
            frame.setlocal(2, page);
            

            frame.getlocal(2).invoke("scaledPaint", frame.getlocal(1));
        }
        return Py.None;
    }


    /**
     * Asks every column to update itself, then raises the dirty flag so the next paint runs the
     * formatter.
     */
    private static PyObject f_18_fullUpdate(PyFrame frame) {

        int columnIndex = 0;
        PyObject columns = frame.getlocal(0).__getattr__("columns");
        PyObject column;
        while ((column = columns.__finditem__(columnIndex++)) != null) {
            frame.setlocal(1, column);
            

            frame.getlocal(1).invoke("update");
        }
        

        frame.getlocal(0).invoke("markDirty");
        return Py.None;
    }


    /**
     * Updates only the columns whose range meets the half-open range lo to hi, then marks the desk
     * dirty.
     */
    private static PyObject f_19_update(PyFrame frame) {

        int columnIndex = 0;
        PyObject columns = frame.getlocal(0).__getattr__("columns");
        PyObject column;
        while ((column = columns.__finditem__(columnIndex++)) != null) {
            frame.setlocal(3, column);
            

            PyObject overlap;
            // Overlap test: column.lo < hi and lo < column.hi, both strict. For lo 10 and hi 20, a
            // column spanning 15 to 30 is updated, but one spanning 20 to 30 is not.
            if (((overlap = frame.getlocal(3).__getattr__("lo")._lt(frame.getlocal(2))).__nonzero__()
                    ? frame.getlocal(1)._lt(frame.getlocal(3).__getattr__("hi")) : overlap).__nonzero__()) {

                frame.getlocal(3).invoke("update");
            }
        }
        

        frame.getlocal(0).invoke("markDirty");
        return Py.None;
    }


    /**
     * Runs the formatter only when the desk is dirty. The flag is cleared before format.run, so
     * any markDirty raised while the formatter runs sets it again and notifies views.
     */
    private static PyObject f_20_rewrap(PyFrame frame) {

        if (frame.getlocal(0).__getattr__("dirty").__nonzero__()) {

            frame.getlocal(0).__setattr__("dirty", ZERO);
            

            frame.getlocal(0).__getattr__("format").invoke("run");
        }
        return Py.None;
    }


    /**
     * Paints the desk onto a device. Layout is brought up to date first, then pages are drawn in
     * two passes. The first pass draws page frames in device coordinates through mapBox. The
     * second pass draws text in desk coordinates under a temporary transform, with the selection's
     * background and foreground drawn before and after the text.
     */
    private static PyObject f_21_devPaint(PyFrame frame) {

        frame.getlocal(0).invoke("rewrap");
        

        int pageIndex = 0;
        PyObject pages = frame.getlocal(0).__getattr__("pages");
        PyObject page;
        while ((page = pages.__finditem__(pageIndex++)) != null) {
            frame.setlocal(2, page);
            

            // mapBox turns the page's desk box into device coordinates x, y, w and h, stored in
            // locals 7, 6, 9 and 5.
            PyObject[] tmp0 = Py.unpackSequence(frame.getlocal(1).invoke("mapBox", frame.getlocal(2).__getattr__("xywh")), 4);
            PyObject p$1 = tmp0[0];
            frame.setlocal(7, p$1);
            p$1 = tmp0[1];
            frame.setlocal(6, p$1);
            p$1 = tmp0[2];
            frame.setlocal(9, p$1);
            p$1 = tmp0[3];
            frame.setlocal(5, p$1);

            // Pages whose box misses the current clip, according to hitClip, are skipped entirely.
            frame.setlocal(3, frame.getlocal(1).invoke("hitClip", new PyObject[] {frame.getlocal(7), frame.getlocal(6), frame.getlocal(9), frame.getlocal(5)}));
            

            if (frame.getlocal(3).__nonzero__()) {

                // The white fill comes before the black outline so the outline stays visible over
                // the page background.
                frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("WHITE"));
                

                frame.getlocal(1).invoke("fillBox", new PyObject[] {frame.getlocal(7), frame.getlocal(6), frame.getlocal(9), frame.getlocal(5)});
                

                frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("BLACK"));
                

                frame.getlocal(1).invoke("drawBox", new PyObject[] {frame.getlocal(7), frame.getlocal(6), frame.getlocal(9), frame.getlocal(5)});
                

                if (frame.getlocal(2).__getattr__("dropflag").__nonzero__()) {

                    frame.getlocal(1).invoke("setColor", frame.getlocal(1).__getattr__("YELLOW"));
                    

                    // A page flagged as a drop target gets a yellow box inset by one unit on each
                    // side, with a fifth argument of 4. A page at (100, 50, 612, 792) gets its
                    // yellow box at (101, 51, 610, 790).
                    frame.getlocal(1).invoke("drawBox", new PyObject[] {frame.getlocal(7)._add(ONE), frame.getlocal(6)._add(ONE), frame.getlocal(9)._sub(TWO), frame.getlocal(5)._sub(TWO), FOUR});
                }
            }
        }
        

        // The device mapping unpacks as magnification, x offset and y offset.
        PyObject[] tmp0 = Py.unpackSequence(frame.getlocal(1).__getattr__("mapping"), 3);
        PyObject p$1 = tmp0[0];
        frame.setlocal(4, p$1);
        p$1 = tmp0[1];
        frame.setlocal(11, p$1);
        p$1 = tmp0[2];
        frame.setlocal(10, p$1);

        // The current transform is saved so that it can be restored after the text pass.
        frame.setlocal(8, frame.getlocal(1).__getattr__("gfx").invoke("getTransform"));
        

        // After the translate and scale, drawing in desk coordinates lands in the same place
        // mapBox produced in the first pass.
        frame.getlocal(1).__getattr__("gfx").invoke("translate", frame.getlocal(11), frame.getlocal(10));
        

        frame.getlocal(1).__getattr__("gfx").invoke("scale", frame.getlocal(4), frame.getlocal(4));
        

        frame.getlocal(0).__getattr__("selection").invoke("drawBackground", frame.getlocal(1));
        

        int textPageIndex = 0;
        PyObject textPages = frame.getlocal(0).__getattr__("pages");
        PyObject textPage;
        while ((textPage = textPages.__finditem__(textPageIndex++)) != null) {
            frame.setlocal(2, textPage);
            

            // This pass uses the page's own xywh unmapped, because the transform set above now
            // does the mapping.
            tmp0 = Py.unpackSequence(frame.getlocal(2).__getattr__("xywh"), 4);
            p$1 = tmp0[0];
            frame.setlocal(7, p$1);
            p$1 = tmp0[1];
            frame.setlocal(6, p$1);
            p$1 = tmp0[2];
            frame.setlocal(9, p$1);
            p$1 = tmp0[3];
            frame.setlocal(5, p$1);

            frame.setlocal(3, frame.getlocal(1).invoke("hitClip", new PyObject[] {frame.getlocal(7), frame.getlocal(6), frame.getlocal(9), frame.getlocal(5)}));
            

            if (frame.getlocal(3).__nonzero__()) {

                frame.getlocal(2).invoke("drawText", frame.getlocal(1));
            }
        }
        

        frame.getlocal(0).__getattr__("selection").invoke("drawForeground", frame.getlocal(1));
        

        // Restores the saved transform so later drawing on the device is unaffected by this
        // method.
        frame.getlocal(1).__getattr__("gfx").invoke("setTransform", frame.getlocal(8));
        return Py.None;
    }


    /**
     * Print callback taking graphics, format and page index. The page for that index is looked up
     * with the _util_ helper module. When the lookup result is false the method returns None;
     * otherwise it returns whatever that page's printHook returns.
     */
    private static PyObject f_22_printHook(PyFrame frame) {

        frame.setlocal(4, frame.getglobal("_util_").__getattr__("ref").__call__(frame.getlocal(0).__getattr__("pages"), frame.getlocal(3)));
        

        if (frame.getlocal(4).__nonzero__()) {

            return frame.getlocal(4).invoke("printHook", new PyObject[] {frame.getlocal(1), frame.getlocal(2), frame.getlocal(3)});
        }
        return Py.None;
    }


    /**
     * Installs a new document. The doc attribute is set before pages are reset, then the selection
     * moves to position 0, undo and redo history is cleared, and views are asked to repaint.
     */
    private static PyObject f_23_setDoc(PyFrame frame) {

        frame.getlocal(0).__setattr__("doc", frame.getlocal(1));
        

        frame.getlocal(0).invoke("resetPages");
        

        frame.getlocal(0).__getattr__("selection").invoke("setPos", ZERO);
        

        frame.getlocal(0).__getattr__("command").invoke("clearUndoRedo");
        

        frame.getlocal(0).invoke("repaint");
        return Py.None;
    }


    /**
     * Delegates saving to the current document; the class body gives fp a default of None.
     */
    private static PyObject f_24_save(PyFrame frame) {

        return frame.getlocal(0).__getattr__("doc").invoke("save", frame.getlocal(1));
    }


    /**
     * Returns the first figure, searching pages, then columns, then figures in order, whose
     * contains test accepts the point. A column is searched only if its page contains the point,
     * and a figure only if its column does. Returns None when nothing matches.
     */
    private static PyObject f_25_findFigure(PyFrame frame) {

        int pageIndex = 0;
        PyObject pages = frame.getlocal(0).__getattr__("pages");
        PyObject page;
        while ((page = pages.__finditem__(pageIndex++)) != null) {
            frame.setlocal(4, page);
            

            if (frame.getlocal(4).invoke("contains", frame.getlocal(1), frame.getlocal(2)).__nonzero__()) {

                int columnIndex = 0;
                PyObject columns = frame.getlocal(4).__getattr__("columns");
                PyObject column;
                while ((column = columns.__finditem__(columnIndex++)) != null) {
                    frame.setlocal(5, column);
                    

                    if (frame.getlocal(5).invoke("contains", frame.getlocal(1), frame.getlocal(2)).__nonzero__()) {

                        int figureIndex = 0;
                        PyObject figures = frame.getlocal(5).__getattr__("figures");
                        PyObject figure;
                        while ((figure = figures.__finditem__(figureIndex++)) != null) {
                            frame.setlocal(3, figure);
                            

                            if (frame.getlocal(3).invoke("contains", frame.getlocal(1), frame.getlocal(2)).__nonzero__()) {

                                return frame.getlocal(3);
                            }
                        }
                    }
                }
            }
        }
        return Py.None;
    }


    /**
     * Returns the text index picked at the point; it is -1 when pickTest hits no column.
     */
    private static PyObject f_26_findIndex(PyFrame frame) {

        frame.setlocal(3, frame.getlocal(0).invoke("pickTest", frame.getlocal(1), frame.getlocal(2)));
        

        return frame.getlocal(3).__getattr__("idx");
    }


    /**
     * Builds a PickResult for a point. For each page containing the point, every column whose
     * horizontal span, widened by PICK_PADDING on both sides, includes xp is recorded: the result
     * gets that column, the column's lo as its index, and then findFragIdx refines the result. The
     * loops do not stop at a hit, so the last matching column wins. A column at x 72 with width
     * 200 accepts xp from 52 to 292; yp is not checked against the column.
     */
    private static PyObject f_27_pickTest(PyFrame frame) {

        frame.setlocal(3, frame.getglobal("PickResult").__call__());
        

        frame.getlocal(3).__setattr__("desk", frame.getlocal(0));
        

        frame.setlocal(9, PICK_PADDING);
        

        int pageIndex = 0;
        PyObject pages = frame.getlocal(0).__getattr__("pages");
        PyObject page;
        while ((page = pages.__finditem__(pageIndex++)) != null) {
            frame.setlocal(5, page);
            

            if (frame.getlocal(5).invoke("contains", frame.getlocal(1), frame.getlocal(2)).__nonzero__()) {

                frame.getlocal(3).__setattr__("page", frame.getlocal(5));
                

                int columnIndex = 0;
                PyObject columns = frame.getlocal(5).__getattr__("columns");
                PyObject column;
                while ((column = columns.__finditem__(columnIndex++)) != null) {
                    frame.setlocal(6, column);
                    

                    PyObject[] tmp0 = Py.unpackSequence(frame.getlocal(6).__getattr__("xywh"), 4);
                    PyObject p$1 = tmp0[0];
                    frame.setlocal(8, p$1);
                    p$1 = tmp0[1];
                    frame.setlocal(7, p$1);
                    p$1 = tmp0[2];
                    frame.setlocal(10, p$1);
                    p$1 = tmp0[3];
                    frame.setlocal(4, p$1);

                    // Left edge minus padding; the next step computes the right edge plus padding,
                    // and both edges are inclusive.
                    frame.setlocal(12, frame.getlocal(8)._sub(frame.getlocal(9)));
                    

                    frame.setlocal(11, frame.getlocal(8)._add(frame.getlocal(10))._add(frame.getlocal(9)));
                    

                    PyObject xp;
                    if ((frame.getlocal(12)._le(xp = frame.getlocal(1)).__nonzero__()
                            ? xp._le(frame.getlocal(11)) : Py.Zero).__nonzero__()) {

                        frame.getlocal(3).__setattr__("column", frame.getlocal(6));
                        

                        frame.getlocal(3).__setattr__("idx", frame.getlocal(6).__getattr__("lo"));
                        

                        frame.getlocal(0).invoke("findFragIdx", new PyObject[] {frame.getlocal(3), frame.getlocal(6), frame.getlocal(1), frame.getlocal(2)});
                    }
                }
            }
        }
        return frame.getlocal(3);
    }


    /**
     * Refines a pick within one column using its fragments' vertical extents. With no fragments
     * the result keeps the column's lo set by pickTest. A point above the first fragment's top
     * gives the column's lo, and a point below the last fragment's bottom gives the column's hi.
     * Otherwise the first fragment whose y to y+h span holds yp supplies the index through
     * pickIndex with xp. A point in a gap between fragments leaves the result unchanged.
     */
    private static PyObject f_28_findFragIdx(PyFrame frame) {

        frame.setlocal(5, frame.getlocal(2).__getattr__("fragments"));
        

        if (frame.getlocal(5).__not__().__nonzero__()) {

            return Py.None;
        }
        
        frame.setlocal(10, frame.getlocal(5).__getitem__(ZERO));
        

        PyObject[] tmp0 = Py.unpackSequence(frame.getlocal(10).__getattr__("xywh"), 4);
        PyObject p$1 = tmp0[0];
        frame.setlocal(8, p$1);
        p$1 = tmp0[1];
        frame.setlocal(7, p$1);
        p$1 = tmp0[2];
        frame.setlocal(9, p$1);
        p$1 = tmp0[3];
        frame.setlocal(6, p$1);

        // Example: if the first fragment starts at y 100, a click at yp 90 snaps to the start of
        // the column.
        if (frame.getlocal(4)._lt(frame.getlocal(7)).__nonzero__()) {

            frame.getlocal(1).__setattr__("frag", frame.getlocal(10));
            

            frame.getlocal(1).__setattr__("idx", frame.getlocal(2).__getattr__("lo"));
            

            return Py.None;
        }
        
        frame.setlocal(10, frame.getlocal(5).__getitem__(ONE.__neg__()));
        

        tmp0 = Py.unpackSequence(frame.getlocal(10).__getattr__("xywh"), 4);
        p$1 = tmp0[0];
        frame.setlocal(8, p$1);
        p$1 = tmp0[1];
        frame.setlocal(7, p$1);
        p$1 = tmp0[2];
        frame.setlocal(9, p$1);
        p$1 = tmp0[3];
        frame.setlocal(6, p$1);

        // Only y and h of the last fragment are used here, so a point level with it but beyond its
        // width still falls through to the loop below.
        if (frame.getlocal(4)._gt(frame.getlocal(7)._add(frame.getlocal(6))).__nonzero__()) {

            frame.getlocal(1).__setattr__("frag", frame.getlocal(10));
            

            frame.getlocal(1).__setattr__("idx", frame.getlocal(2).__getattr__("hi"));
            

            return Py.None;
        }
        
        int fragIndex = 0;
        PyObject frags = frame.getlocal(5);
        PyObject frag;
        while ((frag = frags.__finditem__(fragIndex++)) != null) {
            frame.setlocal(10, frag);
            

            tmp0 = Py.unpackSequence(frame.getlocal(10).__getattr__("xywh"), 4);
            p$1 = tmp0[0];
            frame.setlocal(8, p$1);
            p$1 = tmp0[1];
            frame.setlocal(7, p$1);
            p$1 = tmp0[2];
            frame.setlocal(9, p$1);
            p$1 = tmp0[3];
            frame.setlocal(6, p$1);

            PyObject yp;
            if ((frame.getlocal(7)._le(yp = frame.getlocal(4)).__nonzero__()
                    ? yp._le(frame.getlocal(7)._add(frame.getlocal(6))) : Py.Zero).__nonzero__()) {

                frame.getlocal(1).__setattr__("frag", frame.getlocal(10));
                

                frame.getlocal(1).__setattr__("idx", frame.getlocal(10).invoke("pickIndex", frame.getlocal(3)));
                

                return Py.None;
            }
        }
        return Py.None;
    }


    /**
     * Finds the fragment that holds a document index. The index is converted to an offset within
     * each fragment's block by subtracting block.lo, and matched against the fragment's half-open
     * range lo to hi. With block lo 500 and a fragment covering 20 to 40, index 530 (offset 30)
     * matches the range. Returns None when no fragment matches.
     */
    private static PyObject f_29_getFragment(PyFrame frame) {

        int fragIndex = 0;
        PyObject frags = frame.getlocal(0).__getattr__("fragments");
        PyObject frag;
        while ((frag = frags.__finditem__(fragIndex++)) != null) {
            frame.setlocal(3, frag);
            

            frame.setlocal(2, frame.getlocal(1)._sub(frame.getlocal(3).__getattr__("block").__getattr__("lo")));
            

            PyObject offset;
            if ((frame.getlocal(3).__getattr__("lo")._le(offset = frame.getlocal(2)).__nonzero__()
                    ? offset._lt(frame.getlocal(3).__getattr__("hi")) : Py.Zero).__nonzero__()) {

                return frame.getlocal(3);
            }
            

            // an index at the very end of its block belongs to the fragment ending there
            PyObject atEnd;
            // An offset equal to both the fragment's hi and the block's size also matches: in the
            // example above, with block size 40, index 540 (offset 40) returns that fragment
            // instead of falling past the end.
            if (((atEnd = frame.getlocal(3).__getattr__("hi")._eq(frame.getlocal(2))).__nonzero__()
                    ? frame.getlocal(2)._eq(frame.getlocal(3).__getattr__("block").__getattr__("sz")) : atEnd).__nonzero__()) {

                return frame.getlocal(3);
            }
        }
        return Py.None;
    }


    /**
     * Returns, in desk order, every fragment that meets the index range lo to hi, each bound
     * converted to an offset within the fragment's own block. A fragment is kept when the high
     * offset is at least its lo and the low offset is below its hi, or the low offset equals both
     * its hi and the block size. An empty list means no fragment met the range.
     */
    private static PyObject f_30_getFragmentList(PyFrame frame) {

        frame.setlocal(3, new PyList(new PyObject[] {}));
        

        int fragIndex = 0;
        PyObject frags = frame.getlocal(0).__getattr__("fragments");
        PyObject frag;
        while ((frag = frags.__finditem__(fragIndex++)) != null) {
            frame.setlocal(6, frag);
            

            frame.setlocal(5, frame.getlocal(1)._sub(frame.getlocal(6).__getattr__("block").__getattr__("lo")));
            

            frame.setlocal(4, frame.getlocal(2)._sub(frame.getlocal(6).__getattr__("block").__getattr__("lo")));
            

            PyObject endsAfter;
            PyObject startsBefore;
            PyObject startsAtEnd;
            // The hi end is inclusive, so a range whose high offset equals a fragment's lo still
            // includes that fragment. A range starting exactly at a fragment's hi includes it only
            // when that fragment ends its block.
            if (((endsAfter = frame.getlocal(4)._ge(frame.getlocal(6).__getattr__("lo"))).__nonzero__()
                    ? (startsBefore = frame.getlocal(5)._lt(frame.getlocal(6).__getattr__("hi"))).__nonzero__() ? startsBefore
                    : (startsAtEnd = frame.getlocal(5)._eq(frame.getlocal(6).__getattr__("hi"))).__nonzero__()
                    ? frame.getlocal(5)._eq(frame.getlocal(6).__getattr__("block").__getattr__("sz")) : startsAtEnd
                    : endsAfter).__nonzero__()) {

                frame.getlocal(3).invoke("append", frame.getlocal(6));
            }
        }
        return frame.getlocal(3);
    }


    /**
     * Class body for Desk: each method is bound to its code object in the class namespace, which
     * is returned for Py.makeClass. Only save is given a default argument value.
     */
    private static PyObject f_31_Desk(PyFrame frame) {

        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {},
            c$3___init__$16));
        

        frame.setlocal("addView", new PyFunction(frame.f_globals, new PyObject[] {},
            c$4_addView$17));
        

        frame.setlocal("removeView", new PyFunction(frame.f_globals, new PyObject[] {},
            c$5_removeView$18));
        

        frame.setlocal("repaint", new PyFunction(frame.f_globals, new PyObject[] {},
            c$6_repaint$19));
        

        frame.setlocal("markDirty", new PyFunction(frame.f_globals, new PyObject[] {},
            c$7_markDirty$20));
        

        frame.setlocal("updateViews", new PyFunction(frame.f_globals, new PyObject[] {},
            c$8_updateViews$21));
        

        frame.setlocal("resetPages", new PyFunction(frame.f_globals, new PyObject[] {},
            c$9_resetPages$22));
        

        frame.setlocal("addPage", new PyFunction(frame.f_globals, new PyObject[] {},
            c$10_addPage$23));
        

        frame.setlocal("removePage", new PyFunction(frame.f_globals, new PyObject[] {},
            c$11_removePage$24));
        

        frame.setlocal("chainColumns", new PyFunction(frame.f_globals, new PyObject[] {},
            c$12_chainColumns$25));
        

        frame.setlocal("setPageSize", new PyFunction(frame.f_globals, new PyObject[] {},
            c$13_setPageSize$26));
        

        frame.setlocal("getColumn", new PyFunction(frame.f_globals, new PyObject[] {},
            c$14_getColumn$27));
        

        frame.setlocal("setNumColumns", new PyFunction(frame.f_globals, new PyObject[] {},
            c$15_setNumColumns$28));
        

        frame.setlocal("movePages", new PyFunction(frame.f_globals, new PyObject[] {},
            c$16_movePages$29));
        

        frame.setlocal("scaledPaint", new PyFunction(frame.f_globals, new PyObject[] {},
            c$17_scaledPaint$30));
        

        frame.setlocal("fullUpdate", new PyFunction(frame.f_globals, new PyObject[] {},
            c$18_fullUpdate$31));
        

        frame.setlocal("update", new PyFunction(frame.f_globals, new PyObject[] {},
            c$19_update$32));
        

        frame.setlocal("rewrap", new PyFunction(frame.f_globals, new PyObject[] {},
            c$20_rewrap$33));
        

        frame.setlocal("devPaint", new PyFunction(frame.f_globals, new PyObject[] {},
            c$21_devPaint$34));
        

        frame.setlocal("printHook", new PyFunction(frame.f_globals, new PyObject[] {},
            c$22_printHook$35));
        

        frame.setlocal("setDoc", new PyFunction(frame.f_globals, new PyObject[] {},
            c$23_setDoc$36));
        

        frame.setlocal("save", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")},
            c$24_save$37));
        

        frame.setlocal("findFigure", new PyFunction(frame.f_globals, new PyObject[] {},
            c$25_findFigure$38));
        

        frame.setlocal("findIndex", new PyFunction(frame.f_globals, new PyObject[] {},
            c$26_findIndex$39));
        

        frame.setlocal("pickTest", new PyFunction(frame.f_globals, new PyObject[] {},
            c$27_pickTest$40));
        

        frame.setlocal("findFragIdx", new PyFunction(frame.f_globals, new PyObject[] {},
            c$28_findFragIdx$41));
        

        frame.setlocal("getFragment", new PyFunction(frame.f_globals, new PyObject[] {},
            c$29_getFragment$42));
        

        frame.setlocal("getFragmentList", new PyFunction(frame.f_globals, new PyObject[] {},
            c$30_getFragmentList$43));
        
        return frame.getf_locals();
    }


    /**
     * Module body. The helper modules are bound under underscore names that the Desk methods read
     * as globals when they are called, so the methods work only after this code has run.
     * PickResult and newDesk are defined before Desk; the name lookups inside them happen at call
     * time, so this order does not limit what they can reach.
     */
    private static PyObject f_32_main(PyFrame frame) {

        frame.setglobal("__file__", FILE_NAME);
        

 
        // Because this body runs with the module dictionary as both globals and locals, setlocal
        // here creates the globals that getglobal reads elsewhere, for example _deskpage_ in
        // addPage.
        frame.setlocal("_util_", imp.importOneAs("base.util", frame));
        

 
        frame.setlocal("_doc_", imp.importOneAs("doc", frame));
        

 
        frame.setlocal("_deskpage_", imp.importOneAs("deskpage", frame));
        

 
        frame.setlocal("_command_", imp.importOneAs("command", frame));
        

 
        frame.setlocal("_selection_", imp.importOneAs("selection", frame));
        

 
        frame.setlocal("_format_", imp.importOneAs("format", frame));
        

        frame.setlocal("PickResult", Py.makeClass("PickResult", new PyObject[] {},
            c$1_PickResult$14, null));
        

        frame.setlocal("newDesk", new PyFunction(frame.f_globals, new PyObject[] {},
            c$2_newDesk$15));
        

        frame.setlocal("Desk", Py.makeClass("Desk", new PyObject[] {},
            c$31_Desk$44, null));
        
        return Py.None;
    }


}
/**
 * Loads the module into an existing dictionary: __name__ is set first, then the main code runs
 * with that dictionary as both globals and locals, so every name it binds becomes a module
 * attribute.
 */
public static void moduleDictInit(PyObject dict) {
	
       dict.__setitem__("__name__", new PyString("desk"));
        	Py.runCode(new _PyInner().getMain(), dict, dict);
	
    }

/**
 * Program entry point. "desk" is placed before the user's arguments as argument zero, the function
 * table class is loaded by name and cached, and Py.runMain is given the packages, the main
 * properties and a list of module names.
 */
public static void main(String[] args) throws Exception {
String[] argsWithName = new String[args.length+1];
argsWithName[0] = "desk";
System.arraycopy(args, 0, argsWithName, 1, args.length);
        Py.runMain(deskModuleClass != null ? deskModuleClass : (deskModuleClass = classForName("desk$_PyInner")), argsWithName,
            packages, mainProperties, "", new String[] { "stat","format_dst","figlist","repr","base.file","widget.combobox","deskpage","copy_reg","page_dummy","base.page_register","linecache","widget.scrollpane","sre_compile","widget.wstub","figure","base.audio","base.page_help","widget.__init__","widget.group","viewpane","base.apple","fragment","main","app","format","widget.table","widget.wtool","encodings.aliases","fraglist","base.listeners","menu","widget.layout","desk","widget.tabledata","base.path","block","base.splash","spelldict","base.i18n","UserDict","sre_constants","base.__init__","codecs","tool_style","copy","base.page_updates","base.page_quit","doc","base.clipboard","tool_find","base.dev","scroller","sre","page_editor","base.page","string","stylemap","base.stream","base.font","StringIO","base.action","base.xml","dragdrop","widget.page","base.appinfo","command","base.util","base.page_about","mousehook","traceback","base.log","widget.wbase","base.timer","widget.button","base.frame","base.printer","sre_parse","widget.keypad","widget.iconbutton","widget.fieldgroup","widget.leveltabs","base.prefs","random","base.geom","javaos","base.app","buffer","widget.clock","base.gui","tool_spell","base.icon","widget.wgrid","getopt","base.console","base64","format_src","widget.label","base.license","base.disk","javapath","encodings.__init__","base.singleton","widget.box","edit","clipboard","base.image","widget.factory","base.page_prefs","widget.icon","encodings.utf_8","base.menu","widget.splitpane","re","selection" });
}

/**
 * Loads a class by name and turns the checked ClassNotFoundException into NoClassDefFoundError, an
 * unchecked Error, keeping the original message so callers need no catch block.
 */
static java.lang.Class classForName(String name) {
    try {
        return Class.forName(name);
    } catch (ClassNotFoundException e) {
        throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
}
}
