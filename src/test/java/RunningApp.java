import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

import org.python.core.PyObject;
import org.python.util.PythonInterpreter;

/**
 * Test support: starts the program once in this JVM the way its users start it (main, with its
 * module list), then runs Python lines against the live app on the event thread. System.exit is
 * caught and recorded, so the jobs that end the program can be checked without ending the tests.
 */
final class RunningApp {
    static volatile Integer exitStatus;
    private static PythonInterpreter interp;

    private RunningApp() {
    }

    static synchronized PythonInterpreter interp() {
        if (interp == null) {
            System.setSecurityManager(new SecurityManager() {
                public void checkPermission(java.security.Permission perm) {
                }

                /** Only the program's own exits (called from Python code) are stopped. */
                public void checkExit(int status) {
                    for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                        if (e.getClassName().startsWith("org.python.")) {
                            exitStatus = status;
                            throw new SecurityException("exit " + status);
                        }
                    }
                }
            });
            try {
                main.main(new String[0]);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            interp = new PythonInterpreter();
            interp.exec("import sys\napp = sys.modules['__main__'].app\nimport base.i18n as i18n\n");
            settle();
        }
        return interp;
    }

    /** Runs Python source on the event thread. */
    static void exec(String source) {
        PythonInterpreter in = interp();
        onEdt(() -> in.exec(source));
        settle();
    }

    /** Evaluates a Python expression on the event thread. */
    static PyObject eval(String expr) {
        PythonInterpreter in = interp();
        PyObject[] result = new PyObject[1];
        onEdt(() -> result[0] = in.eval(expr));
        return result[0];
    }

    static String str(String expr) {
        return eval("str(" + expr + ")").toString();
    }

    static boolean truth(String expr) {
        return eval(expr).__nonzero__();
    }

    /** Lets queued events and short timers run. */
    static void settle() {
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        onEdt(() -> { });
    }

    /** The messages of the option dialogs answered by answerDialog, in order. */
    static final java.util.List<String> messages = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /**
     * Answers the next dialogs in turn, from another thread: a file dialog or file chooser gets
     * the file (a java.io.File) as if typed and approved; any other dialog gets the button whose
     * text is the answer pressed. Call it before the command that opens the dialog.
     */
    static Thread answerDialog(Object... answers) {
        Thread t = new Thread(() -> {
            long end = System.currentTimeMillis() + 10000;
            for (Object a : answers) {
                while (!answered(a)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (System.currentTimeMillis() > end) {
                        return;
                    }
                }
                onEdt(() -> { });
            }
        });
        t.setDaemon(true);
        t.start();
        return t;
    }

    private static boolean answered(Object answer) {
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof java.awt.Dialog && w.isShowing() && answer(w, answer)) {
                return true;
            }
        }
        return false;
    }

    private static boolean answer(java.awt.Window w, Object answer) {
        if (w instanceof java.awt.FileDialog) {
            java.awt.FileDialog fd = (java.awt.FileDialog) w;
            java.io.File f = (java.io.File) answer;
            fd.setDirectory(f.getParent());
            fd.setFile(f.getName());
            EventQueue.invokeLater(() -> fd.setVisible(false));
            return true;
        }
        javax.swing.JFileChooser fc = answer instanceof java.io.File ? find(w, javax.swing.JFileChooser.class) : null;
        if (fc != null) {
            EventQueue.invokeLater(() -> {
                fc.setSelectedFile((java.io.File) answer);
                fc.approveSelection();
            });
            return true;
        }
        javax.swing.AbstractButton b = findButton(w, String.valueOf(answer));
        if (b != null) {
            javax.swing.JOptionPane p = find(w, javax.swing.JOptionPane.class);
            if (p != null) {
                messages.add(String.valueOf(p.getMessage()));
            }
            EventQueue.invokeLater(b::doClick);
            return true;
        }
        return false;
    }

    /**
     * The pages' texts of the PDF that the default printer (CUPS PDF) made since the given time
     * and that holds the given text, waited for up to a minute. CUPS PDF writes to its Out folder,
     * ${HOME} being the home of the job's user, who is the user running the tests.
     */
    static String[] printed(long since, String text) throws Exception {
        String out = "${HOME}/PDF";
        for (String l : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("/etc/cups/cups-pdf.conf"))) {
            out = l.startsWith("Out ") ? l.substring(4).trim() : out;
        }
        java.io.File dir = new java.io.File(out.replace("${HOME}", System.getenv("HOME")));
        for (int i = 0; i < 120; i++) {
            java.io.File[] pdfs = dir.listFiles((d, n) -> n.endsWith(".pdf"));
            for (java.io.File f : pdfs == null ? new java.io.File[0] : pdfs) {
                // written since, and done (a second old)
                if (f.lastModified() >= since && f.lastModified() < System.currentTimeMillis() - 1000) {
                    Process p = new ProcessBuilder("pdftotext", f.getPath(), "-").start();
                    String s = new String(p.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                    if (p.waitFor() == 0 && s.contains(text)) {
                        return s.split("\f");
                    }
                }
            }
            Thread.sleep(500);
        }
        throw new AssertionError("nothing printed in " + dir);
    }

    static <T> T find(java.awt.Container c, Class<T> cls) {
        for (java.awt.Component k : c.getComponents()) {
            if (cls.isInstance(k)) {
                return cls.cast(k);
            }
            if (k instanceof java.awt.Container) {
                T t = find((java.awt.Container) k, cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static javax.swing.AbstractButton findButton(java.awt.Container c, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) k).getText())) {
                return (javax.swing.AbstractButton) k;
            }
            if (k instanceof java.awt.Container) {
                javax.swing.AbstractButton b = findButton((java.awt.Container) k, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    static void onEdt(Runnable r) {
        if (EventQueue.isDispatchThread()) {
            r.run();
            return;
        }
        try {
            EventQueue.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
