/*
 * Builds a Swing button whose behaviour is written in Python and run through Jython. _PyInner
 * keeps each Python function body as a static method, and call_function picks one by the index
 * stored in its code object. MyButton is a JButton subclass that forwards calls into its attached
 * Python instance and makes protected superclass methods public. Running the module through
 * moduleDictInit or main executes mainBody. mainBody imports java.awt, javax.swing and wbase, then
 * creates the Python classes MyButton and Button. A Button wraps a MyButton, and one demo flag
 * changes both how it paints and what a click does.
 */
package widget;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;

import org.python.core.ClassDictInit;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInstance;
import org.python.core.PyObject;
import org.python.core.PyProxy;
import org.python.core.PyRunnable;
import org.python.core.PyString;
import org.python.core.PySystemState;
import org.python.core.PyTuple;
import org.python.core.imp;

public class button {
    /**
     * Flat name, value pairs of runtime properties used when the module runs as a program; here
     * they register the exceptions builtin module.
     */
    static String[] mainProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions"};
    /**
     * The same pairs as mainProperties plus python.options.showJavaExceptions set to true; each
     * MyButton proxy uses these when it starts the runtime.
     */
    static String[] proxyProperties = {"python.modules.builtin", "exceptions:org.python.core.exceptions", "python.options.showJavaExceptions", "true"};
    /**
     * Alternating entries, a package name followed by null, passed as the package list both to
     * runMain and to every proxy initialisation.
     */
    static String[] packages = {"java.io", null, "java.text", null, "java.util.prefs", null, "java.awt.print", null, "java.awt.font", null, "org.python.core", null, "java.awt.datatransfer", null, "java.awt.geom", null, "javax.sound.sampled", null, "javax.imageio", null, "java.lang", null, "org.python.util", null, "javax.swing.event", null, "java.net", null, "java.awt.image", null, "java.awt.dnd", null, "java.awt.event", null, "com.apple.eawt", null};
    /**
     * Both Class fields start null and are filled on first use through classForName, so later uses
     * skip the lookup.
     */
    static Class myButtonClass;
    static Class pyInnerClass;

    /**
     * Names the module button, then runs its body with the same dict as globals and locals;
     * getMain builds the code objects first, so this may be the first call into _PyInner.
     */
    public static void moduleDictInit(PyObject dict) {
        dict.__setitem__("__name__", new PyString("button"));
        Py.runCode(new _PyInner().getMain(), dict, dict);
    }

    public static void main(String[] args) throws Exception {
        // Puts the module name in front, so the script sees argv[0] as "button"; for example args
        // {"-x"} become {"button", "-x"}.
        String[] newargs = new String[args.length + 1];
        newargs[0] = "button";
        System.arraycopy(args, 0, newargs, 1, args.length);
        // Runs _PyInner as the main module, with the widget package and the list of module names
        // the program may load.
        Py.runMain(pyInnerClass == null ? (pyInnerClass = classForName("widget.button$_PyInner")) : pyInnerClass, newargs, packages, mainProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so it can be used
     * inside expressions with no throws clause; only the message is carried over, not the cause.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Java side of the Python MyButton class: mainBody ties that class to this one, so each Python
     * instance is backed by an object of this type.
     */
    public static class MyButton extends JButton implements PyProxy,ClassDictInit
{
/**
 * The one-line methods below call the superclass method of the same name and are public, so Python
 * code can reach members that JButton and its parents keep protected.
 */
public void addImpl(java.awt.Component comp, Object constraints, int index){super.addImpl(comp,constraints,index);}
public int checkHorizontalKey(int key, String exception){return super.checkHorizontalKey(key,exception);}
public int checkVerticalKey(int key, String exception){return super.checkVerticalKey(key,exception);}
public Object clone() throws CloneNotSupportedException{return super.clone();}
public AWTEvent coalesceEvents(AWTEvent existingEvent, AWTEvent newEvent){return super.coalesceEvents(existingEvent,newEvent);}
public void configurePropertiesFromAction(Action action){super.configurePropertiesFromAction(action);}
public ActionListener createActionListener(){return super.createActionListener();}
public PropertyChangeListener createActionPropertyChangeListener(Action action){return super.createActionPropertyChangeListener(action);}
public ChangeListener createChangeListener(){return super.createChangeListener();}
public ItemListener createItemListener(){return super.createItemListener();}
/**
 * These are exposed under a super__ name because enableEvents and disableEvents are final in
 * Component, so they cannot be declared again under their own names.
 */
public void super__disableEvents(long eventsToDisable){super.disableEvents(eventsToDisable);}
public void super__enableEvents(long eventsToEnable){super.enableEvents(eventsToEnable);}
public void finalize() throws Throwable{super.finalize();}
public void fireActionPerformed(ActionEvent event){super.fireActionPerformed(event);}
public void fireItemStateChanged(ItemEvent event){super.fireItemStateChanged(event);}
public void firePropertyChange(String propertyName, Object oldValue, Object newValue){super.firePropertyChange(propertyName,oldValue,newValue);}
public void fireStateChanged(){super.fireStateChanged();}
public void fireVetoableChange(String propertyName, Object oldValue, Object newValue) throws PropertyVetoException{super.fireVetoableChange(propertyName,oldValue,newValue);}
public Graphics getComponentGraphics(Graphics graphics){return super.getComponentGraphics(graphics);}
public void init(String text, Icon icon){super.init(text,icon);}
public void paintBorder(Graphics graphics){super.paintBorder(graphics);}
public void paintChildren(Graphics graphics){super.paintChildren(graphics);}
/**
 * Gives Python code a way to reach JButton's own painting, since paintComponent below is
 * redirected; paintComponentBody calls this first.
 */
public void super__paintComponent(Graphics graphics){super.paintComponent(graphics);}
// Delegates to the Python override when one is defined.
public void paintComponent(Graphics graphics){
    // jfindattr looks up the name on the attached Python instance, and a null result means the
    // plain JButton painting is used instead.
    PyObject impl=Py.jfindattr(this,"paintComponent");
    if (impl!=null) {
        impl._jcall(new Object[]{graphics});
        // Returning here skips super.paintComponent, so the Python method must paint the button
        // base itself, which paintComponentBody does through super__paintComponent.
        return;
    }
    super.paintComponent(graphics);
}

public String paramString(){return super.paramString();}
public void printBorder(Graphics graphics){super.printBorder(graphics);}
public void printChildren(Graphics graphics){super.printChildren(graphics);}
public void printComponent(Graphics graphics){super.printComponent(graphics);}
public void processComponentEvent(ComponentEvent event){super.processComponentEvent(event);}
public void processComponentKeyEvent(KeyEvent event){super.processComponentKeyEvent(event);}
public void processContainerEvent(ContainerEvent event){super.processContainerEvent(event);}
public void processEvent(AWTEvent event){super.processEvent(event);}
public void processFocusEvent(FocusEvent event){super.processFocusEvent(event);}
public void processHierarchyBoundsEvent(HierarchyEvent event){super.processHierarchyBoundsEvent(event);}
public void processHierarchyEvent(HierarchyEvent event){super.processHierarchyEvent(event);}
public void processInputMethodEvent(InputMethodEvent event){super.processInputMethodEvent(event);}
public boolean processKeyBinding(KeyStroke keyStroke, KeyEvent event, int condition, boolean pressed){return super.processKeyBinding(keyStroke,event,condition,pressed);}
public void processKeyEvent(KeyEvent event){super.processKeyEvent(event);}
public void processMouseEvent(MouseEvent event){super.processMouseEvent(event);}
public void processMouseMotionEvent(MouseEvent event){super.processMouseMotionEvent(event);}
public void processMouseWheelEvent(MouseWheelEvent event){super.processMouseWheelEvent(event);}
public boolean requestFocusInWindow(boolean temporary){return super.requestFocusInWindow(temporary);}
public void setUI(ComponentUI ui){super.setUI(ui);}
public void validateTree(){super.validateTree();}

    /**
     * The Python instance this object stands for and the system state it runs under; the runtime
     * sets them through the setters below and reads them back through the getters.
     */
    private PyInstance __proxy;
    private PySystemState __sysstate;

    /**
     * Each constructor builds the JButton part first, then hands its own arguments to
     * __initProxy__, so the Python side gets the same arguments in the same order.
     */
    public MyButton() {
        __initProxy__(new Object[]{});
    }

    public MyButton(Icon icon) {
        super(icon);
        __initProxy__(new Object[]{icon});
    }

    public MyButton(String text) {
        super(text);
        __initProxy__(new Object[]{text});
    }

    public MyButton(Action action) {
        super(action);
        __initProxy__(new Object[]{action});
    }

    public MyButton(String text, Icon icon) {
        super(text, icon);
        __initProxy__(new Object[]{text, icon});
    }

    public void _setPyInstance(PyInstance inst) {
        this.__proxy = inst;
    }

    public PyInstance _getPyInstance() {
        return this.__proxy;
    }

    public void _setPySystemState(PySystemState inst) {
        this.__sysstate = inst;
    }

    public PySystemState _getPySystemState() {
        return this.__sysstate;
    }

    /**
     * Attaches this object to class MyButton of module widget.button and passes on the constructor
     * arguments, the shared package list, proxyProperties and the module-name list; every
     * constructor ends here.
     */
    public void __initProxy__(Object[] args) {
        Py.initProxy(this, "widget.button", "MyButton", args, button.packages, button.proxyProperties, "widget", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
    }

    /**
     * Stores the pass-through names in the class dict as __supernames__. The redirected
     * paintComponent is left out, so only its super__ form appears.
     */
    public static void classDictInit(PyObject dict) {
        dict.__setitem__("__supernames__", Py.java2py(new String[]{"setUI", "processInputMethodEvent", "super__paintComponent", "processKeyEvent", "processHierarchyEvent", "addImpl", "processKeyBinding", "processHierarchyBoundsEvent", "createActionListener", "getComponentGraphics", "firePropertyChange", "paramString", "createActionPropertyChangeListener", "fireItemStateChanged", "processMouseWheelEvent", "configurePropertiesFromAction", "fireVetoableChange", "coalesceEvents", "clone", "paintBorder", "processMouseEvent", "fireStateChanged", "checkHorizontalKey", "printComponent", "createChangeListener", "super__enableEvents", "fireActionPerformed", "processEvent", "validateTree", "processComponentKeyEvent", "paintChildren", "processContainerEvent", "finalize", "createItemListener", "super__disableEvents", "processComponentEvent", "checkVerticalKey", "processFocusEvent", "init", "printChildren", "requestFocusInWindow", "printBorder", "processMouseMotionEvent"}));
    }

}

/**
 * Function table for the module: initConstants gives each PyCode an index, and the runtime calls
 * call_function with that index and a frame. The frame's numbered locals follow the order of that
 * code's name list.
 */
public static class _PyInner extends PyFunctionTable implements PyRunnable {
    /**
     * All constants and code objects are built together in initConstants and stay null until
     * getMain first runs.
     */
    private static PyObject zero;
    private static PyObject two;
    private static PyObject one;
    private static PyObject colorMax;
    private static PyObject three;
    private static PyObject tagKey;
    private static PyObject iconKey;
    private static PyObject forty;
    private static PyObject filePath;
    private static PyFunctionTable funcTable;
    private static PyCode myButtonInitCode;
    private static PyCode paintComponentCode;
    private static PyCode myButtonClassCode;
    private static PyCode buttonInitCode;
    private static PyCode tagCheckCode;
    private static PyCode setDemoCode;
    private static PyCode prefSizeCode;
    private static PyCode actionPerformedCode;
    private static PyCode buttonClassCode;
    private static PyCode mainCode;
    private static void initConstants() {
        zero = Py.newInteger(0);
        two = Py.newInteger(2);
        one = Py.newInteger(1);
        colorMax = Py.newInteger(255);
        three = Py.newInteger(3);
        tagKey = Py.newString("tag");
        iconKey = Py.newString("icon");
        forty = Py.newInteger(40);
        filePath = Py.newString("/Volumes/home/dev/work/code/widget/button.py");
        // One table instance backs every code object, because call_function is an instance method
        // even though the bodies are static.
        funcTable = new _PyInner();
        myButtonInitCode = Py.newCode(1, new String[] {"self"}, "/Volumes/home/dev/work/code/widget/button.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
        // The local names fix the frame slots: self 0, gfx 1, w 2, i 3, h 4, cy 5, which is why
        // paintComponentBody stores width in slot 2 and height in slot 4; the 1 after funcTable is
        // its case in call_function.
        paintComponentCode = Py.newCode(2, new String[] {"self", "gfx", "w", "i", "h", "cy"}, "/Volumes/home/dev/work/code/widget/button.py", "paintComponent", false, false, funcTable, 1, null, null, 0, 1);
        myButtonClassCode = Py.newCode(0, new String[] {}, "/Volumes/home/dev/work/code/widget/button.py", "MyButton", false, false, funcTable, 2, null, null, 0, 0);
        buttonInitCode = Py.newCode(2, new String[] {"self", "args"}, "/Volumes/home/dev/work/code/widget/button.py", "__init__", false, false, funcTable, 3, null, null, 0, 1);
        tagCheckCode = Py.newCode(1, new String[] {"self", "tag"}, "/Volumes/home/dev/work/code/widget/button.py", "tagCheck", false, false, funcTable, 4, null, null, 0, 1);
        setDemoCode = Py.newCode(2, new String[] {"self", "x"}, "/Volumes/home/dev/work/code/widget/button.py", "setDemo", false, false, funcTable, 5, null, null, 0, 1);
        prefSizeCode = Py.newCode(1, new String[] {"self", "w", "h", "dim"}, "/Volumes/home/dev/work/code/widget/button.py", "prefSize", false, false, funcTable, 6, null, null, 0, 1);
        actionPerformedCode = Py.newCode(2, new String[] {"self", "e"}, "/Volumes/home/dev/work/code/widget/button.py", "actionPerformed", false, false, funcTable, 7, null, null, 0, 1);
        buttonClassCode = Py.newCode(0, new String[] {}, "/Volumes/home/dev/work/code/widget/button.py", "Button", false, false, funcTable, 8, null, null, 0, 0);
        mainCode = Py.newCode(0, new String[] {}, "/Volumes/home/dev/work/code/widget/button.py", "main", false, false, funcTable, 9, null, null, 0, 0);
    }

    /**
     * The first call builds every constant, and later calls return the cached mainCode.
     */
    public PyCode getMain() {
        if (mainCode == null) {
            initConstants();
        }
        return mainCode;
    }

    /**
     * Each case matches the index given to a PyCode in initConstants, and an unknown index yields
     * null.
     */
    public PyObject call_function(int func_id, PyFrame frame) {
        switch (func_id) {
            case 0:
                return myButtonInitBody(frame);
            case 1:
                return paintComponentBody(frame);
            case 2:
                return myButtonClassBody(frame);
            case 3:
                return buttonInitBody(frame);
            case 4:
                return tagCheckBody(frame);
            case 5:
                return setDemoBody(frame);
            case 6:
                return prefSizeBody(frame);
            case 7:
                return actionPerformedBody(frame);
            case 8:
                return buttonClassBody(frame);
            case 9:
                return mainBody(frame);
            default:
                return null;
        }
    }

    private static PyObject myButtonInitBody(PyFrame frame) {
        // Python MyButton.__init__ runs JButton's __init__ with only self, then sets demo to 0 so
        // the check in paintComponent always finds the attribute.
        frame.getglobal("_swing_").__getattr__("JButton").__getattr__("__init__").__call__(frame.getlocal(0));
        frame.getlocal(0).__setattr__("demo", zero);
        return Py.None;
    }

    // In demo mode, draws three red horizontal lines across the vertical centre.
    private static PyObject paintComponentBody(PyFrame frame) {
        // Draws the normal button first through the super__ name, because calling paintComponent
        // would come straight back here.
        frame.getlocal(0).invoke("super__paintComponent", frame.getlocal(1));
        if (frame.getlocal(0).__getattr__("demo").__nonzero__()) {
            frame.setlocal(2, frame.getlocal(0).__getattr__("width"));
            frame.setlocal(4, frame.getlocal(0).__getattr__("height"));
            // cy = h / 2 - 1 with Python 2 integer division; for example, height 25 gives 12 - 1 =
            // 11, so the lines fall at y 11, 12 and 13.
            frame.setlocal(5, frame.getlocal(4)._div(two)._sub(one));
            // Sets the colour to the tuple (255, 0, 0), full red with no green or blue.
            frame.getlocal(1).__setattr__("color", new PyTuple(new PyObject[] {colorMax, zero, zero}));
            int level = 0;
            // Steps through range(3) by index; __finditem__ returns null past the end, so i takes
            // the values 0, 1 and 2 and the loop stops.
            PyObject exit = frame.getglobal("range").__call__(three);
            PyObject iter;
            while ((iter = exit.__finditem__(level++)) != null) {
                frame.setlocal(3, iter);
                // Each line runs from x 0 to the full width at height cy + i.
                frame.getlocal(1).invoke("drawLine", new PyObject[] {zero, frame.getlocal(5)._add(frame.getlocal(3)), frame.getlocal(2), frame.getlocal(5)._add(frame.getlocal(3))});
            }
        }
        return Py.None;
    }

    /**
     * Class body of the Python MyButton: it binds the two methods and returns the namespace that
     * makeClass turns into the class.
     */
    private static PyObject myButtonClassBody(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, myButtonInitCode));
        frame.setlocal("paintComponent", new PyFunction(frame.f_globals, new PyObject[] {}, paintComponentCode));
        return frame.getf_locals();
    }

    private static PyObject buttonInitBody(PyFrame frame) {
        // Widget.__init__ gets self, the args and a new MyButton. The next lines read self.comp,
        // so they rely on that call storing the component under that name.
        frame.getglobal("_wbase_").__getattr__("Widget").__getattr__("__init__").__call__(frame.getlocal(0), frame.getlocal(1), frame.getglobal("MyButton").__call__());
        // Registers self as the action listener, so each click on the component reaches
        // actionPerformed below.
        frame.getlocal(0).__getattr__("comp").invoke("addActionListener", frame.getlocal(0));
        frame.getlocal(0).invoke("tagCheck");
        return Py.None;
    }

    // Uses the "tag" argument as button text, falling back to "icon".
    private static PyObject tagCheckBody(PyFrame frame) {
        // Looks up tag in self.args, and if the value is missing or false, the next step tries the
        // icon entry instead.
        frame.setlocal(1, frame.getlocal(0).__getattr__("args").invoke("get", tagKey));
        if (frame.getlocal(1).__not__().__nonzero__()) {
            frame.setlocal(1, frame.getlocal(0).__getattr__("args").invoke("get", iconKey));
        }
        // str() is applied to whatever was found, so if neither key gives a value the button shows
        // the text None.
        frame.getlocal(0).__getattr__("comp").__setattr__("text", frame.getglobal("str").__call__(frame.getlocal(1)));
        return Py.None;
    }

    private static PyObject setDemoBody(PyFrame frame) {
        // The flag is stored on the widget for actionPerformed and on the component for
        // paintComponent, and the repaint makes the change show at once.
        frame.getlocal(0).__setattr__("demo", frame.getlocal(1));
        frame.getlocal(0).__getattr__("comp").__setattr__("demo", frame.getlocal(1));
        frame.getlocal(0).invoke("repaint");
        return Py.None;
    }

    private static PyObject prefSizeBody(PyFrame frame) {
        // Returns the component's preferred size widened by 40 as a (width, height) tuple; for
        // example, 80 by 24 gives (120, 24).
        frame.setlocal(3, frame.getlocal(0).__getattr__("comp").invoke("getPreferredSize"));
        PyObject[] size = Py.unpackSequence(new PyTuple(new PyObject[] {frame.getlocal(3).__getattr__("width"), frame.getlocal(3).__getattr__("height")}), 2);
        frame.setlocal(1, size[0]);
        frame.setlocal(2, size[1]);
        return new PyTuple(new PyObject[] {frame.getlocal(1)._add(forty), frame.getlocal(2)});
    }

    private static PyObject actionPerformedBody(PyFrame frame) {
        // Outside demo mode each click calls runHook, while in demo mode clicks do nothing.
        if (frame.getlocal(0).__getattr__("demo").__not__().__nonzero__()) {
            frame.getlocal(0).invoke("runHook");
        }
        return Py.None;
    }

    /**
     * Class body of Button: it binds the five methods and returns the namespace that becomes the
     * class.
     */
    private static PyObject buttonClassBody(PyFrame frame) {
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, buttonInitCode));
        frame.setlocal("tagCheck", new PyFunction(frame.f_globals, new PyObject[] {}, tagCheckCode));
        frame.setlocal("setDemo", new PyFunction(frame.f_globals, new PyObject[] {}, setDemoCode));
        frame.setlocal("prefSize", new PyFunction(frame.f_globals, new PyObject[] {}, prefSizeCode));
        frame.setlocal("actionPerformed", new PyFunction(frame.f_globals, new PyObject[] {}, actionPerformedCode));
        return frame.getf_locals();
    }

    private static PyObject mainBody(PyFrame frame) {
        // Sets __file__ to the module's source path before anything else runs.
        frame.setglobal("__file__", filePath);
        // The imports are stored as locals, yet the method bodies read them with getglobal; this
        // works because moduleDictInit runs the module with one dict as both globals and locals.
        frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
        frame.setlocal("_swing_", imp.importOneAs("javax.swing", frame));
        frame.setlocal("_wbase_", imp.importOneAs("wbase", frame));
        // The Python MyButton is built over JButton and tied to the Java MyButton class, which is
        // looked up once and cached in button.myButtonClass.
        frame.setlocal("MyButton", Py.makeClass("MyButton", new PyObject[] {frame.getname("_swing_").__getattr__("JButton")}, myButtonClassCode, null, button.myButtonClass == null ? (button.myButtonClass = button.classForName("widget.button$MyButton")) : button.myButtonClass));
        // Button extends wbase.Widget and has no Java class behind it, so it stays a plain Python
        // class that wraps a MyButton.
        frame.setlocal("Button", Py.makeClass("Button", new PyObject[] {frame.getname("_wbase_").__getattr__("Widget")}, buttonClassCode, null));
        return Py.None;
    }

}

}
