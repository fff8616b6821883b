/*
 * Implements an editor's command layer on the Jython runtime. A Command object turns key events,
 * drops and menu actions on a desk into edit ops, and keeps undo and redo stacks of those ops.
 * Each editing action bumps the shared undoBatch counter, and execAux stamps every op it runs with
 * the current value, so undo and redo move whole batches between the two stacks. Text, paragraph
 * and page inserts all become a Buffer handed to paste, which runs a DeleteOp for any selected
 * content and then an InsertOp. Before the first op on a clean document, exec pushes a
 * DocVersionOp, so undoing back to that point clears the dirty flag.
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
import org.python.core.imp;

/**
 * Holds the function table as _PyInner, plus the static entry points moduleDictInit and main that
 * run the module body.
 */
public class command {
  /**
   * _PyInner is both the table that maps indices to function bodies and the runnable whose getMain
   * yields the module code. The static code objects below are shared by every instance.
   */
  public static class _PyInner extends PyFunctionTable implements PyRunnable {
    /**
     * Python integers 0 and 1, used as dirty-flag values, range bounds and the batch increment.
     * ONE.__neg__() gives the index -1 that reads the top of a stack.
     */
    private static PyObject ZERO;
    private static PyObject ONE;
    /**
     * Character code of a tab, compared against ord of the typed char in onKeyTyped.
     */
    private static PyObject TAB_CODE;
    /**
     * Four spaces, inserted in place of a typed tab.
     */
    private static PyObject TAB_SPACES;
    /**
     * With TILDE_CODE, bounds the inclusive range 32..126 of printable ASCII codes that onKeyTyped
     * inserts directly.
     */
    private static PyObject SPACE_CODE;
    private static PyObject TILDE_CODE;
    /**
     * Set as the module's __file__ when the module body runs.
     */
    private static PyObject SOURCE_PATH;
    /**
     * Single _PyInner instance that every code object dispatches through via call_function.
     */
    private static PyFunctionTable funcTable;
    /**
     * One code object per function or class body. Each carries the index that call_function
     * switches on, so a field and its index must stay paired.
     */
    private static PyCode docVersionInitCode;
    private static PyCode docVersionUndoCode;
    private static PyCode docVersionOpCode;
    private static PyCode commandInitCode;
    private static PyCode clearUndoRedoCode;
    private static PyCode execCode;
    private static PyCode execAuxCode;
    private static PyCode undoCode;
    private static PyCode redoCode;
    private static PyCode onKeyPressedCode;
    private static PyCode onKeyTypedCode;
    private static PyCode insertEOPCode;
    private static PyCode insertPageCode;
    private static PyCode insertCharCode;
    private static PyCode insertTextCode;
    private static PyCode insertTextAuxCode;
    private static PyCode replaceTextCode;
    private static PyCode junkCode;
    private static PyCode dropTextCode;
    private static PyCode dropImageCode;
    private static PyCode selectAllCode;
    private static PyCode alignCode;
    private static PyCode styleCode;
    private static PyCode deleteCode;
    private static PyCode deleteAuxCode;
    private static PyCode cutCode;
    private static PyCode copyCode;
    private static PyCode pasteCode;
    private static PyCode commandCode;
    private static PyCode mainCode;

    /**
     * Fills all statics in one pass; getMain calls it only while mainCode is null. In each
     * Py.newCode call, the first number is the count of positional arguments, and the string array
     * names the local slots in order, so frame.getlocal(n) in a body reads the nth name. For undo,
     * slot 1 is batch, 2 is src, 3 is op and 4 is dst. The number after funcTable selects the case
     * in call_function.
     */
    private static void initConstants() {
      ZERO = Py.newInteger(0);
      ONE = Py.newInteger(1);
      TAB_CODE = Py.newInteger(9);
      TAB_SPACES = Py.newString("    ");
      SPACE_CODE = Py.newInteger(32);
      TILDE_CODE = Py.newInteger(126);
      SOURCE_PATH = Py.newString("/Volumes/home/user/work/code/reportwriter/command.py");
      // Created before the code objects because each newCode call takes it as the dispatcher.
      funcTable = new _PyInner();
      docVersionInitCode = Py.newCode(2, new String[] {
                "self", "desk"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "__init__", false, false, funcTable, 0, null, null, 0, 1);
      docVersionUndoCode = Py.newCode(1, new String[] {
                "self"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "undo", false, false, funcTable, 1, null, null, 0, 1);
      // Class bodies take no arguments and run in a frame whose locals become the class
      // dictionary.
      docVersionOpCode = Py.newCode(0, new String[] {
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "DocVersionOp", false, false, funcTable, 2, null, null, 0, 0);
      commandInitCode = Py.newCode(2, new String[] {
                "self", "desk"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "__init__", false, false, funcTable, 3, null, null, 0, 1);
      clearUndoRedoCode = Py.newCode(1, new String[] {
                "self"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "clearUndoRedo", false, false, funcTable, 4, null, null, 0, 1);
      execCode = Py.newCode(2, new String[] {
                "self", "op"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "exec", false, false, funcTable, 5, null, null, 0, 1);
      execAuxCode = Py.newCode(2, new String[] {
                "self", "op"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "execAux", false, false, funcTable, 6, null, null, 0, 1);
      undoCode = Py.newCode(1, new String[] {
                "self", "batch", "src", "op", "dst"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "undo", false, false, funcTable, 7, null, null, 0, 1);
      redoCode = Py.newCode(1, new String[] {
                "self", "batch", "src", "op", "dst"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "redo", false, false, funcTable, 8, null, null, 0, 1);
      onKeyPressedCode = Py.newCode(2, new String[] {
                "self", "e", "KE", "ch", "code"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "onKeyPressed", false, false, funcTable, 9, null, null, 0, 1);
      onKeyTypedCode = Py.newCode(2, new String[] {
                "self", "e", "KE", "ch", "code"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "onKeyTyped", false, false, funcTable, 10, null, null, 0, 1);
      insertEOPCode = Py.newCode(1, new String[] {
                "self", "b2", "b1", "bfr"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "insertEOP", false, false, funcTable, 11, null, null, 0, 1);
      insertPageCode = Py.newCode(1, new String[] {
                "self", "b2", "b1", "bfr"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "insertPage", false, false, funcTable, 12, null, null, 0, 1);
      insertCharCode = Py.newCode(2, new String[] {
                "self", "ch"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "insertChar", false, false, funcTable, 13, null, null, 0, 1);
      insertTextCode = Py.newCode(2, new String[] {
                "self", "txt"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "insertText", false, false, funcTable, 14, null, null, 0, 1);
      insertTextAuxCode = Py.newCode(2, new String[] {
                "self", "txt", "bfr"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "insertTextAux", false, false, funcTable, 15, null, null, 0, 1);
      replaceTextCode = Py.newCode(2, new String[] {
                "self", "txt", "s"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "replaceText", false, false, funcTable, 16, null, null, 0, 1);
      junkCode = Py.newCode(1, new String[] {
                "self", "hi", "lo", "s"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "junk", false, false, funcTable, 17, null, null, 0, 1);
      dropTextCode = Py.newCode(4, new String[] {
                "self", "x", "y", "txt", "idx", "s"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "dropText", false, false, funcTable, 18, null, null, 0, 1);
      dropImageCode = Py.newCode(4, new String[] {
                "self", "x", "y", "img", "hit", "fig", "bfr"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "dropImage", false, false, funcTable, 19, null, null, 0, 1);
      selectAllCode = Py.newCode(1, new String[] {
                "self", "desk"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "selectAll", false, false, funcTable, 20, null, null, 0, 1);
      alignCode = Py.newCode(2, new String[] {
                "self", "id", "desk", "pod", "op"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "align", false, false, funcTable, 21, null, null, 0, 1);
      styleCode = Py.newCode(2, new String[] {
                "self", "sid", "desk", "pod", "op"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "style", false, false, funcTable, 22, null, null, 0, 1);
      deleteCode = Py.newCode(1, new String[] {
                "self"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "delete", false, false, funcTable, 23, null, null, 0, 1);
      deleteAuxCode = Py.newCode(1, new String[] {
                "self", "desk", "pod", "op"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "deleteAux", false, false, funcTable, 24, null, null, 0, 1);
      cutCode = Py.newCode(1, new String[] {
                "self", "desk", "pod", "op"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "cut", false, false, funcTable, 25, null, null, 0, 1);
      copyCode = Py.newCode(1, new String[] {
                "self", "desk", "pod", "bfr"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "copy", false, false, funcTable, 26, null, null, 0, 1);
      // paste takes two positional arguments, but defineCommand gives bfr a default of None, so
      // callers may pass only self.
      pasteCode = Py.newCode(2, new String[] {
                "self", "bfr", "desk", "pod", "op"
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "paste", false, false, funcTable, 27, null, null, 0, 1);
      commandCode = Py.newCode(0, new String[] {
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "Command", false, false, funcTable, 28, null, null, 0, 0);
      // Module body; index 29 routes it to runModule.
      mainCode = Py.newCode(0, new String[] {
            }, "/Volumes/home/user/work/code/reportwriter/command.py", "main", false, false, funcTable, 29, null, null, 0, 0);
    }

    /**
     * Lazy: the first call builds every constant and code object, and later calls return the
     * cached module code.
     */
    public PyCode getMain() {
      if (mainCode == null) {
        initConstants();
      }
      return mainCode;
    }

    // The index is the one given to Py.newCode in initConstants.
    public PyObject call_function(int index, PyFrame frame) {
      switch (index) {
        case 0:
          return docVersionInit(frame);

        case 1:
          return docVersionUndo(frame);

        case 2:
          return defineDocVersionOp(frame);

        case 3:
          return commandInit(frame);

        case 4:
          return clearUndoRedo(frame);

        case 5:
          return exec(frame);

        case 6:
          return execAux(frame);

        case 7:
          return undo(frame);

        case 8:
          return redo(frame);

        case 9:
          return onKeyPressed(frame);

        case 10:
          return onKeyTyped(frame);

        case 11:
          return insertEOP(frame);

        case 12:
          return insertPage(frame);

        case 13:
          return insertChar(frame);

        case 14:
          return insertText(frame);

        case 15:
          return insertTextAux(frame);

        case 16:
          return replaceText(frame);

        case 17:
          return junk(frame);

        case 18:
          return dropText(frame);

        case 19:
          return dropImage(frame);

        case 20:
          return selectAll(frame);

        case 21:
          return align(frame);

        case 22:
          return style(frame);

        case 23:
          return delete(frame);

        case 24:
          return deleteAux(frame);

        case 25:
          return cut(frame);

        case 26:
          return copy(frame);

        case 27:
          return paste(frame);

        case 28:
          return defineCommand(frame);

        case 29:
          return runModule(frame);
      }
      // Indices outside 0..29 fall through and yield Java null rather than a Python value.
      return null;
    }

    /**
     * Runs the base Op initializer on self first. It then records the desk, its current document
     * and that document's version at the moment the op is created, which exec does just before the
     * first change to a clean document.
     */
    private static PyObject docVersionInit(PyFrame frame) {
      frame.getglobal("_edit_").__getattr__("Op").__getattr__("__init__").__call__(frame.getlocal(0));
      frame.getlocal(0).__setattr__("desk", frame.getlocal(1));
      frame.getlocal(0).__setattr__("doc", frame.getlocal(1).__getattr__("doc"));
      frame.getlocal(0).__setattr__("version", frame.getlocal(0).__getattr__("doc").__getattr__("version"));
      return Py.None;
    }

    private static PyObject docVersionUndo(PyFrame frame) {
      // Clears the dirty flag only if the desk still shows the same document object and its
      // version still equals the recorded one. If another document is open or the version moved,
      // the flag that undo set stays on.
      if (frame.getlocal(0).__getattr__("doc")._eq(frame.getlocal(0).__getattr__("desk").__getattr__("doc")).__nonzero__() && frame.getlocal(0).__getattr__("version")._eq(frame.getlocal(0).__getattr__("desk").__getattr__("doc").__getattr__("version")).__nonzero__()) {
        frame.getlocal(0).__getattr__("doc").invoke("setDirtyFlag", ZERO);
      }
      return Py.None;
    }

    /**
     * Class body for DocVersionOp: binds only __init__ and undo, and returns the locals that
     * Py.makeClass turns into the class dictionary.
     */
    private static PyObject defineDocVersionOp(PyFrame frame) {
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, docVersionInitCode));
      frame.setlocal("undo", new PyFunction(frame.f_globals, new PyObject[] {}, docVersionUndoCode));
      return frame.getf_locals();
    }

    /**
     * Keeps the desk and starts with empty stacks via clearUndoRedo, so a Command is ready for
     * exec as soon as it is built.
     */
    private static PyObject commandInit(PyFrame frame) {
      frame.getlocal(0).__setattr__("desk", frame.getlocal(1));
      frame.getlocal(0).invoke("clearUndoRedo");
      return Py.None;
    }

    /**
     * Resets batch numbering to 1 and discards all history. Ops pushed before this call can no
     * longer be undone or redone.
     */
    private static PyObject clearUndoRedo(PyFrame frame) {
      frame.getlocal(0).__setattr__("undoBatch", ONE);
      frame.getlocal(0).__setattr__("undoStack", new PyList(new PyObject[] {}));
      frame.getlocal(0).__setattr__("redoStack", new PyList(new PyObject[] {}));
      return Py.None;
    }

    /**
     * Wraps every op run for a command. On a clean document, a DocVersionOp goes in first with the
     * same batch number, so it sits under the command's ops and is undone last. After the op runs,
     * the document is marked dirty. Example: a delete on a clean document with batch 5 makes exec
     * push a DocVersionOp and then a DeleteOp, both stamped 5, and one undo pops both.
     */
    private static PyObject exec(PyFrame frame) {
      if (frame.getlocal(0).__getattr__("desk").__getattr__("doc").__getattr__("dirty").__not__().__nonzero__()) {
        frame.getlocal(0).invoke("execAux", frame.getglobal("DocVersionOp").__call__(frame.getlocal(0).__getattr__("desk")));
      }
      frame.getlocal(0).invoke("execAux", frame.getlocal(1));
      frame.getlocal(0).__getattr__("desk").__getattr__("doc").invoke("setDirtyFlag", ONE);
      return Py.None;
    }

    /**
     * Stamps the op with the current batch before running it, so all ops of one command share a
     * number. The op is pushed only after its exec returns, so an op that raises is not recorded.
     */
    private static PyObject execAux(PyFrame frame) {
      frame.getlocal(1).__setattr__("batch", frame.getlocal(0).__getattr__("undoBatch"));
      frame.getlocal(1).invoke("exec");
      frame.getlocal(0).__getattr__("undoStack").invoke("append", frame.getlocal(1));
      // Running any new op empties the redo stack, so redo only replays steps removed by undo with
      // no edit in between.
      frame.getlocal(0).__setattr__("redoStack", new PyList(new PyObject[] {}));
      return Py.None;
    }

    // Undoes every op of the newest batch on the undo stack.
    private static PyObject undo(PyFrame frame) {
      PyObject temp;
      // Local 2 names the source stack and local 4 the destination; redo uses the same layout with
      // the roles swapped.
      frame.setlocal(2, frame.getlocal(0).__getattr__("undoStack"));
      frame.setlocal(4, frame.getlocal(0).__getattr__("redoStack"));
      if (frame.getlocal(2).__nonzero__()) {
        // Undo marks the document dirty first; the DocVersionOp at the bottom of a batch clears
        // the flag again when undo gets back to the saved version.
        frame.getlocal(0).__getattr__("desk").__getattr__("doc").invoke("setDirtyFlag", ONE);
        // The batch of the top op decides which ops belong to this undo step.
        frame.setlocal(1, frame.getlocal(2).__getitem__(ONE.__neg__()).__getattr__("batch"));
        // Continues while the stack is non-empty and its top op carries that batch. The
        // conditional expression reproduces Python's short-circuit and, so an empty stack ends the
        // loop before [-1] is indexed.
        while (((temp = frame.getlocal(2)).__nonzero__() ? frame.getlocal(1)._eq(frame.getlocal(2).__getitem__(ONE.__neg__()).__getattr__("batch")) : temp).__nonzero__()) {
          frame.setlocal(3, frame.getlocal(2).invoke("pop"));
          frame.getlocal(3).invoke("undo");
          // Ops land on the redo stack newest first. Example: an undo stack [A, B, C] in one batch
          // becomes the redo stack [C, B, A], so redo later pops A, B, C in their first order.
          frame.getlocal(4).invoke("append", frame.getlocal(3));
        }
      }
      return Py.None;
    }

    /**
     * Mirror of undo: replays the top batch of the redo stack and pushes each op back onto the
     * undo stack directly. It does not go through execAux, so the rest of the redo history
     * survives.
     */
    private static PyObject redo(PyFrame frame) {
      PyObject temp;
      frame.setlocal(2, frame.getlocal(0).__getattr__("redoStack"));
      frame.setlocal(4, frame.getlocal(0).__getattr__("undoStack"));
      if (frame.getlocal(2).__nonzero__()) {
        frame.setlocal(1, frame.getlocal(2).__getitem__(ONE.__neg__()).__getattr__("batch"));
        // Same short-circuit loop as undo; a redone batch goes back onto the undo stack in the
        // order it was first run.
        while (((temp = frame.getlocal(2)).__nonzero__() ? frame.getlocal(1)._eq(frame.getlocal(2).__getitem__(ONE.__neg__()).__getattr__("batch")) : temp).__nonzero__()) {
          frame.setlocal(3, frame.getlocal(2).invoke("pop"));
          frame.getlocal(3).invoke("redo");
          frame.getlocal(4).invoke("append", frame.getlocal(3));
        }
        // Redo always leaves the document dirty.
        frame.getlocal(0).__getattr__("desk").__getattr__("doc").invoke("setDirtyFlag", ONE);
      }
      return Py.None;
    }

    /**
     * Handles non-character keys by key code; printable input is left to onKeyTyped. Up and Down
     * are tested by separate ifs and only move the selection, creating no op. Left, Right, Escape,
     * Enter, Tab and Backspace/Delete form one chain, in which Escape and Tab match but do
     * nothing.
     */
    private static PyObject onKeyPressed(PyFrame frame) {
      PyObject temp;
      frame.setlocal(3, frame.getlocal(1).__getattr__("keyChar"));
      frame.setlocal(4, frame.getlocal(1).__getattr__("keyCode"));
      // Local 2 holds java.awt.event.KeyEvent so its VK_ constants can be compared with the key
      // code in local 4.
      frame.setlocal(2, frame.getglobal("_awt_").__getattr__("event").__getattr__("KeyEvent"));
      if (frame.getlocal(4)._eq(frame.getlocal(2).__getattr__("VK_UP")).__nonzero__()) {
        frame.getlocal(0).__getattr__("desk").__getattr__("selection").invoke("moveUp");
      }
      if (frame.getlocal(4)._eq(frame.getlocal(2).__getattr__("VK_DOWN")).__nonzero__()) {
        frame.getlocal(0).__getattr__("desk").__getattr__("selection").invoke("moveDown");
      }
      if (frame.getlocal(4)._eq(frame.getlocal(2).__getattr__("VK_LEFT")).__nonzero__()) {
        frame.getlocal(0).__getattr__("desk").__getattr__("selection").invoke("moveLeft");
      } else if (frame.getlocal(4)._eq(frame.getlocal(2).__getattr__("VK_RIGHT")).__nonzero__()) {
        frame.getlocal(0).__getattr__("desk").__getattr__("selection").invoke("moveRight");
      } else if (frame.getlocal(4)._eq(frame.getlocal(2).__getattr__("VK_ESCAPE")).__nonzero__()) {
      } else if (frame.getlocal(4)._eq(frame.getlocal(2).__getattr__("VK_ENTER")).__nonzero__()) {
        // Enter splits the paragraph; insertEOP opens its own batch.
        frame.getlocal(0).invoke("insertEOP");
      } else if (frame.getlocal(4)._eq(frame.getlocal(2).__getattr__("VK_TAB")).__nonzero__()) {
      } else if (((temp = frame.getlocal(4)._eq(frame.getlocal(2).__getattr__("VK_BACK_SPACE"))).__nonzero__() ? temp : frame.getlocal(4)._eq(frame.getlocal(2).__getattr__("VK_DELETE"))).__nonzero__()) {
        frame.getlocal(0).invoke("delete");
      }
      return Py.None;
    }

    /**
     * Inserts typed characters. Any keystroke with Meta or Control held is skipped, so shortcut
     * keys are not inserted as text.
     */
    private static PyObject onKeyTyped(PyFrame frame) {
      PyObject temp;
      PyObject ordValue;
      frame.setlocal(3, frame.getlocal(1).__getattr__("keyChar"));
      frame.setlocal(4, frame.getlocal(1).__getattr__("keyCode"));
      frame.setlocal(2, frame.getglobal("_awt_").__getattr__("event").__getattr__("KeyEvent"));
      if (((temp = frame.getlocal(1).invoke("isMetaDown")).__nonzero__() ? temp : frame.getlocal(1).invoke("isControlDown")).__nonzero__()) {

      } else if (frame.getglobal("ord").__call__(frame.getlocal(3))._eq(TAB_CODE).__nonzero__()) {
        frame.getlocal(0).invoke("insertText", TAB_SPACES);
      } else if (((temp = SPACE_CODE._le(ordValue = frame.getglobal("ord").__call__(frame.getlocal(3))).__nonzero__() ? ordValue._le(TILDE_CODE) : Py.Zero).__nonzero__() ? temp : frame.getglobal("_javachar_").__getattr__("isLetter").__call__(frame.getlocal(3))).__nonzero__()) {
        frame.getlocal(0).invoke("insertChar", frame.getlocal(3));
      }
      return Py.None;
    }

    /**
     * Splits the paragraph at the caret by pasting a buffer of two empty blocks. The bump here and
     * the one inside paste both come before any op, so all its ops share paste's number.
     */
    private static PyObject insertEOP(PyFrame frame) {
      PyObject temp = frame.getlocal(0);
      temp.__setattr__("undoBatch", temp.__getattr__("undoBatch").__iadd__(ONE));
      frame.setlocal(3, frame.getglobal("_buffer_").__getattr__("Buffer").__call__());
      frame.setlocal(2, frame.getglobal("_block_").__getattr__("Block").__call__());
      frame.setlocal(1, frame.getglobal("_block_").__getattr__("Block").__call__());
      // b2 is appended first, so it comes first in the buffer and b1 second.
      frame.getlocal(3).__getattr__("blocks").invoke("append", frame.getlocal(2));
      frame.getlocal(3).__getattr__("blocks").invoke("append", frame.getlocal(1));
      frame.getlocal(0).invoke("paste", frame.getlocal(3));
      return Py.None;
    }

    /**
     * Same two-block paste as insertEOP, except the first block of the buffer gets pagebreak set
     * to 1.
     */
    private static PyObject insertPage(PyFrame frame) {
      PyObject temp = frame.getlocal(0);
      temp.__setattr__("undoBatch", temp.__getattr__("undoBatch").__iadd__(ONE));
      frame.setlocal(3, frame.getglobal("_buffer_").__getattr__("Buffer").__call__());
      frame.setlocal(2, frame.getglobal("_block_").__getattr__("Block").__call__());
      frame.setlocal(1, frame.getglobal("_block_").__getattr__("Block").__call__());
      frame.getlocal(3).__getattr__("blocks").invoke("append", frame.getlocal(2));
      frame.getlocal(3).__getattr__("blocks").invoke("append", frame.getlocal(1));
      frame.getlocal(2).__setattr__("pagebreak", ONE);
      frame.getlocal(0).invoke("paste", frame.getlocal(3));
      return Py.None;
    }

    /**
     * Thin wrapper, so a single typed character takes the same path and batching as inserted text.
     */
    private static PyObject insertChar(PyFrame frame) {
      frame.getlocal(0).invoke("insertText", frame.getlocal(1));
      return Py.None;
    }

    /**
     * Gives the text its own batch, then inserts it through insertTextAux.
     */
    private static PyObject insertText(PyFrame frame) {
      PyObject temp = frame.getlocal(0);
      temp.__setattr__("undoBatch", temp.__getattr__("undoBatch").__iadd__(ONE));
      frame.getlocal(0).invoke("insertTextAux", frame.getlocal(1));
      return Py.None;
    }

    /**
     * Wraps the text in one Block inside a new Buffer and pastes it, so inserting text replaces
     * selected content the way paste does. Unlike insertText, it does not bump the batch itself;
     * paste still does.
     */
    private static PyObject insertTextAux(PyFrame frame) {
      frame.setlocal(2, frame.getglobal("_buffer_").__getattr__("Buffer").__call__());
      frame.getlocal(2).__getattr__("blocks").invoke("append", frame.getglobal("_block_").__getattr__("Block").__call__(frame.getlocal(1)));
      frame.getlocal(0).invoke("paste", frame.getlocal(2));
      return Py.None;
    }

    /**
     * Acts only on a non-empty selection, 0 <= lo < hi. The replacement itself comes from paste,
     * which runs a DeleteOp when the selection's pod holds text or figures. Example: lo 3 and hi 7
     * goes ahead; lo 3 and hi 3, or lo -1, does nothing.
     */
    private static PyObject replaceText(PyFrame frame) {
      PyObject temp;
      frame.setlocal(2, frame.getlocal(0).__getattr__("desk").__getattr__("selection"));
      if ((ZERO._le(temp = frame.getlocal(2).__getattr__("lo")).__nonzero__() ? temp._lt(frame.getlocal(2).__getattr__("hi")) : Py.Zero).__nonzero__()) {
        frame.getlocal(0).invoke("insertText", frame.getlocal(1));
      }
      return Py.None;
    }

    /**
     * Replaces the selection while keeping the result selected. Text is inserted at hi first, so
     * positions lo..hi still cover the old content; that range is then deleted, and the new text,
     * now starting at lo, is selected. Example: lo 2, hi 5 and a 4-character text: insert at 5,
     * delete 2..5, select 2..6. deleteAux does not bump, so its DeleteOp joins the batch that
     * paste opened.
     */
    private static PyObject junk(PyFrame frame) {
      PyObject temp = frame.getlocal(0);
      temp.__setattr__("undoBatch", temp.__getattr__("undoBatch").__iadd__(ONE));
      frame.setlocal(3, frame.getlocal(0).__getattr__("desk").__getattr__("selection"));
      frame.setlocal(2, frame.getlocal(3).__getattr__("lo"));
      frame.setlocal(1, frame.getlocal(3).__getattr__("hi"));
      // Runs only when lo is non-negative.
      if (ZERO._le(frame.getlocal(2)).__nonzero__()) {
        frame.getlocal(3).invoke("setPos", frame.getlocal(1));
        frame.getlocal(0).invoke("insertTextAux", frame.getglobal("txt"));
        frame.getlocal(3).invoke("setRange", frame.getlocal(2), frame.getlocal(1));
        frame.getlocal(0).invoke("deleteAux");
        frame.getlocal(3).invoke("setRange", frame.getlocal(2), frame.getlocal(2)._add(frame.getglobal("len").__call__(frame.getglobal("txt"))));
      }
      return Py.None;
    }

    /**
     * Moves the caret to the drop point when findIndex returns 0 or more. The text is inserted in
     * every case, so a drop that misses the text lands at the current selection.
     */
    private static PyObject dropText(PyFrame frame) {
      frame.setlocal(4, frame.getlocal(0).__getattr__("desk").invoke("findIndex", frame.getlocal(1), frame.getlocal(2)));
      if (frame.getlocal(4)._ge(ZERO).__nonzero__()) {
        frame.setlocal(5, frame.getlocal(0).__getattr__("desk").__getattr__("selection"));
        frame.getlocal(5).invoke("setPos", frame.getlocal(4));
      }
      frame.getlocal(0).invoke("insertText", frame.getlocal(3));
      return Py.None;
    }

    /**
     * Inserts the image as a figure only when pickTest reports a column under the point; otherwise
     * the drop does nothing.
     */
    private static PyObject dropImage(PyFrame frame) {
      frame.setlocal(4, frame.getlocal(0).__getattr__("desk").invoke("pickTest", frame.getlocal(1), frame.getlocal(2)));
      if (frame.getlocal(4).__getattr__("column").__nonzero__()) {
        frame.setlocal(5, frame.getglobal("_figure_").__getattr__("Figure").__call__(frame.getlocal(3)));
        // Clamps the anchor so it is never before the column's start. Example: column.lo 10 with
        // hit idx 4 gives anchor 10; idx 15 gives 15.
        frame.getlocal(5).__setattr__("anchor", frame.getglobal("max").__call__(frame.getlocal(4).__getattr__("column").__getattr__("lo"), frame.getlocal(4).__getattr__("idx")));
        // A buffer's anchors count from the paste point, so the caret goes to the anchor (as in
        // dropText) and the figure is anchored at the buffer start.
        frame.getlocal(0).__getattr__("desk").__getattr__("selection").invoke("setPos", frame.getlocal(5).__getattr__("anchor"));
        frame.getlocal(5).__setattr__("anchor", ZERO);
        // The single-figure buffer goes through paste, so the drop is one undo step and replaces
        // any selected content.
        frame.setlocal(6, frame.getglobal("_buffer_").__getattr__("Buffer").__call__());
        frame.getlocal(6).invoke("insertFigure", frame.getlocal(5));
        frame.getlocal(0).invoke("paste", frame.getlocal(6));
      }
      return Py.None;
    }

    /**
     * Selects from 0 up to the buffer size and repaints. Only the selection changes, so no op or
     * batch is created and undo does not restore the previous selection.
     */
    private static PyObject selectAll(PyFrame frame) {
      frame.setlocal(1, frame.getlocal(0).__getattr__("desk"));
      frame.getlocal(1).__getattr__("selection").invoke("setRange", ZERO, frame.getlocal(1).__getattr__("doc").__getattr__("bfr").__getattr__("sz"));
      frame.getlocal(1).invoke("repaint");
      return Py.None;
    }

    /**
     * Applies an alignment id to the selection's pod as a batch of its own; exec may add a
     * DocVersionOp beneath it.
     */
    private static PyObject align(PyFrame frame) {
      PyObject temp = frame.getlocal(0);
      temp.__setattr__("undoBatch", temp.__getattr__("undoBatch").__iadd__(ONE));
      frame.setlocal(2, frame.getlocal(0).__getattr__("desk"));
      frame.setlocal(3, frame.getlocal(2).__getattr__("selection").invoke("getPod"));
      frame.setlocal(4, frame.getglobal("_edit_").__getattr__("AlignOp").__call__(frame.getlocal(2), frame.getlocal(3), frame.getlocal(1)));
      frame.getlocal(0).invoke("exec", frame.getlocal(4));
      return Py.None;
    }

    /**
     * Same pattern as align, using StyleOp; the fourth argument is 1 for every call from here.
     */
    private static PyObject style(PyFrame frame) {
      PyObject temp = frame.getlocal(0);
      temp.__setattr__("undoBatch", temp.__getattr__("undoBatch").__iadd__(ONE));
      frame.setlocal(2, frame.getlocal(0).__getattr__("desk"));
      frame.setlocal(3, frame.getlocal(2).__getattr__("selection").invoke("getPod"));
      frame.setlocal(4, frame.getglobal("_edit_").__getattr__("StyleOp").__call__(new PyObject[] {frame.getlocal(2), frame.getlocal(3), frame.getlocal(1),ONE}));
      frame.getlocal(0).invoke("exec", frame.getlocal(4));
      return Py.None;
    }

    /**
     * Opens a batch and then calls deleteAux. deleteAux does not bump the number itself, so on its
     * own its op joins whatever batch is current.
     */
    private static PyObject delete(PyFrame frame) {
      PyObject temp = frame.getlocal(0);
      temp.__setattr__("undoBatch", temp.__getattr__("undoBatch").__iadd__(ONE));
      frame.getlocal(0).invoke("deleteAux");
      return Py.None;
    }

    /**
     * Calls backspace on the pod before building the DeleteOp, so the op is made from the pod as
     * it stands after that call.
     */
    private static PyObject deleteAux(PyFrame frame) {
      frame.setlocal(1, frame.getlocal(0).__getattr__("desk"));
      frame.setlocal(2, frame.getlocal(1).__getattr__("selection").invoke("getPod"));
      frame.getlocal(2).invoke("backspace");
      frame.setlocal(3, frame.getglobal("_edit_").__getattr__("DeleteOp").__call__(frame.getlocal(1), frame.getlocal(2)));
      frame.getlocal(0).invoke("exec", frame.getlocal(3));
      return Py.None;
    }

    /**
     * Copies first, then deletes the selection in the same batch. copy's result is ignored, so a
     * DeleteOp runs even when nothing was put on the clipboard.
     */
    private static PyObject cut(PyFrame frame) {
      PyObject temp = frame.getlocal(0);
      temp.__setattr__("undoBatch", temp.__getattr__("undoBatch").__iadd__(ONE));
      frame.getlocal(0).invoke("copy");
      frame.setlocal(1, frame.getlocal(0).__getattr__("desk"));
      frame.setlocal(2, frame.getlocal(1).__getattr__("selection").invoke("getPod"));
      frame.setlocal(3, frame.getglobal("_edit_").__getattr__("DeleteOp").__call__(frame.getlocal(1), frame.getlocal(2)));
      frame.getlocal(0).invoke("exec", frame.getlocal(3));
      return Py.None;
    }

    /**
     * Not undoable and does not bump the batch. The clipboard is only written when the buffer
     * _edit_.copy returns holds text or figures. Returns ONE in that case and None otherwise.
     */
    private static PyObject copy(PyFrame frame) {
      PyObject temp;
      frame.setlocal(1, frame.getlocal(0).__getattr__("desk"));
      frame.setlocal(2, frame.getlocal(1).__getattr__("selection").invoke("getPod"));
      frame.setlocal(3, frame.getglobal("_edit_").__getattr__("copy").__call__(frame.getlocal(1), frame.getlocal(2)));
      // The conditional emulates Python's or: hasFigures is asked only when hasText is falsy.
      if (((temp = frame.getlocal(3).invoke("hasText")).__nonzero__() ? temp : frame.getlocal(3).invoke("hasFigures")).__nonzero__()) {
        frame.getglobal("_singleton_").__getattr__("app").__getattr__("clipboard").__getattr__("putBuffer").__call__(frame.getlocal(3));
        return ONE;
      } else {
        return Py.None;
      }
    }

    /**
     * bfr defaults to None, and a falsy bfr is replaced by the clipboard buffer; if that is falsy
     * too, nothing happens beyond the batch bump. Otherwise, selected text or figures are removed
     * by a DeleteOp and the buffer is added by an InsertOp, both under this call's batch, so one
     * undo restores the selection and removes the insert.
     */
    private static PyObject paste(PyFrame frame) {
      PyObject temp;
      temp = frame.getlocal(0);
      temp.__setattr__("undoBatch", temp.__getattr__("undoBatch").__iadd__(ONE));
      if (frame.getlocal(1).__not__().__nonzero__()) {
        frame.setlocal(1, frame.getglobal("_singleton_").__getattr__("app").__getattr__("clipboard").__getattr__("getBuffer").__call__());
      }
      if (frame.getlocal(1).__nonzero__()) {
        frame.setlocal(2, frame.getlocal(0).__getattr__("desk"));
        frame.setlocal(3, frame.getlocal(2).__getattr__("selection").invoke("getPod"));
        if (((temp = frame.getlocal(3).invoke("hasText")).__nonzero__() ? temp : frame.getlocal(3).invoke("hasFigures")).__nonzero__()) {
          frame.setlocal(4, frame.getglobal("_edit_").__getattr__("DeleteOp").__call__(frame.getlocal(2), frame.getlocal(3)));
          frame.getlocal(0).invoke("exec", frame.getlocal(4));
        }
        // The InsertOp reuses the pod that was read before the DeleteOp ran.
        frame.setlocal(4, frame.getglobal("_edit_").__getattr__("InsertOp").__call__(frame.getlocal(2), frame.getlocal(3), frame.getlocal(1)));
        frame.getlocal(0).invoke("exec", frame.getlocal(4));
      }
      return Py.None;
    }

    /**
     * Class body for Command: binds each method to its code object and returns the locals as the
     * class dictionary. Only paste gets a default, the None looked up in the class namespace.
     */
    private static PyObject defineCommand(PyFrame frame) {
      frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, commandInitCode));
      frame.setlocal("clearUndoRedo", new PyFunction(frame.f_globals, new PyObject[] {}, clearUndoRedoCode));
      frame.setlocal("exec", new PyFunction(frame.f_globals, new PyObject[] {}, execCode));
      frame.setlocal("execAux", new PyFunction(frame.f_globals, new PyObject[] {}, execAuxCode));
      frame.setlocal("undo", new PyFunction(frame.f_globals, new PyObject[] {}, undoCode));
      frame.setlocal("redo", new PyFunction(frame.f_globals, new PyObject[] {}, redoCode));
      frame.setlocal("onKeyPressed", new PyFunction(frame.f_globals, new PyObject[] {}, onKeyPressedCode));
      frame.setlocal("onKeyTyped", new PyFunction(frame.f_globals, new PyObject[] {}, onKeyTypedCode));
      frame.setlocal("insertEOP", new PyFunction(frame.f_globals, new PyObject[] {}, insertEOPCode));
      frame.setlocal("insertPage", new PyFunction(frame.f_globals, new PyObject[] {}, insertPageCode));
      frame.setlocal("insertChar", new PyFunction(frame.f_globals, new PyObject[] {}, insertCharCode));
      frame.setlocal("insertText", new PyFunction(frame.f_globals, new PyObject[] {}, insertTextCode));
      frame.setlocal("insertTextAux", new PyFunction(frame.f_globals, new PyObject[] {}, insertTextAuxCode));
      frame.setlocal("replaceText", new PyFunction(frame.f_globals, new PyObject[] {}, replaceTextCode));
      frame.setlocal("junk", new PyFunction(frame.f_globals, new PyObject[] {}, junkCode));
      frame.setlocal("dropText", new PyFunction(frame.f_globals, new PyObject[] {}, dropTextCode));
      frame.setlocal("dropImage", new PyFunction(frame.f_globals, new PyObject[] {}, dropImageCode));
      frame.setlocal("selectAll", new PyFunction(frame.f_globals, new PyObject[] {}, selectAllCode));
      frame.setlocal("align", new PyFunction(frame.f_globals, new PyObject[] {}, alignCode));
      frame.setlocal("style", new PyFunction(frame.f_globals, new PyObject[] {}, styleCode));
      frame.setlocal("delete", new PyFunction(frame.f_globals, new PyObject[] {}, deleteCode));
      frame.setlocal("deleteAux", new PyFunction(frame.f_globals, new PyObject[] {}, deleteAuxCode));
      frame.setlocal("cut", new PyFunction(frame.f_globals, new PyObject[] {}, cutCode));
      frame.setlocal("copy", new PyFunction(frame.f_globals, new PyObject[] {}, copyCode));
      frame.setlocal("paste", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, pasteCode));
      return frame.getf_locals();
    }

    /**
     * Sets __file__, imports Java and application modules under underscore aliases, then builds
     * DocVersionOp on _edit_.Op and Command with no bases. The imports must come first because
     * makeClass for DocVersionOp reads _edit_.Op.
     */
    private static PyObject runModule(PyFrame frame) {
      frame.setglobal("__file__", SOURCE_PATH);
      frame.setlocal("_awt_", imp.importOneAs("java.awt", frame));
      frame.setlocal("_javachar_", imp.importOneAs("java.lang.Character", frame));
      frame.setlocal("_singleton_", imp.importOneAs("base.singleton", frame));
      frame.setlocal("_image_", imp.importOneAs("base.image", frame));
      frame.setlocal("_block_", imp.importOneAs("block", frame));
      frame.setlocal("_buffer_", imp.importOneAs("buffer", frame));
      frame.setlocal("_edit_", imp.importOneAs("edit", frame));
      frame.setlocal("_figure_", imp.importOneAs("figure", frame));
      frame.setlocal("_mousehook_", imp.importOneAs("mousehook", frame));
      frame.setlocal("DocVersionOp", Py.makeClass("DocVersionOp", new PyObject[] {frame.getname("_edit_").__getattr__("Op")}, docVersionOpCode, null));
      frame.setlocal("Command", Py.makeClass("Command", new PyObject[] {}, commandCode, null));
      return Py.None;
    }
  }

  /**
   * Names the module command and runs its body with dict as both globals and locals. This is why
   * the aliases set as locals in runModule are what getglobal finds inside the methods.
   */
  public static void moduleDictInit(PyObject dict) {
    dict.__setitem__("__name__", new PyString("command"));
    Py.runCode(new _PyInner().getMain(), dict, dict);
  }

  /**
   * Runs the module as a program; the new argument array starts with "command", followed by the
   * given arguments.
   */
  public static void main(String[] args) throws Exception {
        String[] newArgs=new String[args.length+1];
    newArgs[0]="command";
                        System.arraycopy(args, 0, newArgs, 1, args.length);
        // Loads the inner class by name once and caches it in functionsClass. The long string
        // array lists module names passed to Py.runMain along with the package and property tables
        // below.
        Py.runMain(functionsClass == null ? (functionsClass = loadClass("command$_PyInner")) : functionsClass, newArgs, packages, mainProperties, "", new String[] {"stat", "format_dst", "figlist", "repr", "base.file", "widget.combobox", "deskpage", "copy_reg", "page_dummy", "base.page_register", "linecache", "widget.scrollpane", "sre_compile", "widget.wstub", "figure", "base.audio", "base.page_help", "widget.__init__", "widget.group", "viewpane", "base.apple", "fragment", "main", "app", "format", "widget.table", "widget.wtool", "encodings.aliases", "fraglist", "base.listeners", "menu", "widget.layout", "desk", "widget.tabledata", "base.path", "block", "base.splash", "spelldict", "base.i18n", "UserDict", "sre_constants", "base.__init__", "codecs", "tool_style", "copy", "base.page_updates", "base.page_quit", "doc", "base.clipboard", "tool_find", "base.dev", "scroller", "sre", "page_editor", "base.page", "string", "stylemap", "base.stream", "base.font", "StringIO", "base.action", "base.xml", "dragdrop", "widget.page", "base.appinfo", "command", "base.util", "base.page_about", "mousehook", "traceback", "base.log", "widget.wbase", "base.timer", "widget.button", "base.frame", "base.printer", "sre_parse", "widget.keypad", "widget.iconbutton", "widget.fieldgroup", "widget.leveltabs", "base.prefs", "random", "base.geom", "javaos", "base.app", "buffer", "widget.clock", "base.gui", "tool_spell", "base.icon", "widget.wgrid", "getopt", "base.console", "base64", "format_src", "widget.label", "base.license", "base.disk", "javapath", "encodings.__init__", "base.singleton", "widget.box", "edit", "clipboard", "base.image", "widget.factory", "base.page_prefs", "widget.icon", "encodings.utf_8", "base.menu", "widget.splitpane", "re", "selection"});
  }

  /**
   * Cache for the loaded _PyInner class, filled on the first call to main.
   */
  static Class functionsClass;
  /**
   * Alternating key and value: the builtin-modules property maps exceptions to a Jython core
   * class.
   */
  static String[] mainProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions"};
  static String[] proxyProperties = {"python.modules.builtin","exceptions:org.python.core.exceptions","python.options.showJavaExceptions","true"};

  /**
   * Java package names, each followed by null, passed to Py.runMain.
   */
  static String[] packages = {"java.io",null,"java.text",null,"java.util.prefs",null,"java.awt.print",null,"java.awt.font",null,"org.python.core",null,"java.awt.datatransfer",null,"java.awt.geom",null,"javax.sound.sampled",null,"javax.imageio",null,"java.lang",null,"org.python.util",null,"javax.swing.event",null,"java.net",null,"java.awt.image",null,"java.awt.dnd",null,"java.awt.event",null,"com.apple.eawt",null};

  /**
   * Rethrows ClassNotFoundException as the unchecked NoClassDefFoundError, keeping its message.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
