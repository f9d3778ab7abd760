package com.weltetec.lpa.apps;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives the programs' frames in the tests, shared by both modules: starts a program through its
 * main, reads and sets the frame's private members, runs code on the event thread and waits for
 * what the program shows.
 */
public final class UiDriver {

	/** The frame that start returned, which text, setText and click use. */
	private static Object started;

	private UiDriver() {
	}

	/** Runs the program's main and returns its frame once it is showing. */
	public static <T extends Frame> T start(Class<T> frameClass, Runnable main) {
		main.run();
		T frame = frame(frameClass);
		waitFor(frameClass.getSimpleName() + " showing", frame::isShowing, 20000);
		started = frame;
		return frame;
	}

	/** The program's frame, as soon as it is built, before it shows. */
	private static <T extends Frame> T frame(Class<T> frameClass) {
		AtomicReference<T> found = new AtomicReference<>();
		waitFor(frameClass.getSimpleName(), () -> {
			for (Frame f : Frame.getFrames()) {
				if (frameClass.isInstance(f)) found.set(frameClass.cast(f));
			}
			return found.get() != null;
		}, 20000);
		return found.get();
	}

	/**
	 * Runs the program's main in a JVM without Cpp_Jni: waits for the library-error dialog, presses
	 * its OK and returns the frame once it shows.
	 */
	public static <T extends Frame> T startWithoutLibrary(Class<T> frameClass, Runnable main) {
		main.run();
		T frame = frame(frameClass);
		waitFor("library error dialog", () -> {
			JDialog dlg = get(frame, "LibLoadDlg");
			return dlg != null && dlg.isShowing();
		}, 20000);
		later(() -> ((AbstractButton) get(frame, "LibLoadOK")).doClick());
		waitFor("frame", frame::isShowing, 20000);
		return frame;
	}

	/** Help > About shows the version over its image, and Help > Help Page shows the page. */
	public static void checkHelpMenu(String version, String helpText) {
		Object frame = started;
		JDialog about = get(frame, "AboutDlg");
		later(() -> ((AbstractButton) get(frame, "AboutMenuItem")).doClick());
		waitFor("About dialog", about::isShowing, 5000);
		org.junit.Assert.assertEquals(version, onEdt(() -> ((JLabel) get(frame, "VersionStrLabel")).getText()));
		org.junit.Assert.assertNotNull(((JLabel) get(frame, "jLabel20")).getIcon());
		edt(() -> about.setVisible(false));

		JDialog help = get(frame, "HelpDlg");
		click("HelpMenuItem");
		waitFor("Help page", () -> help.isShowing() && text("HelpTextPane").contains(helpText), 5000);
		edt(() -> help.setVisible(false));
	}

	public static String text(String field) {
		return onEdt(() -> ((JTextComponent) get(started, field)).getText());
	}

	public static void setText(String field, String s) {
		edt(() -> ((JTextComponent) get(started, field)).setText(s));
	}

	public static void click(String button) {
		edt(() -> ((AbstractButton) get(started, button)).doClick());
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> T onEdt(Callable<T> c) {
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return c.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(c.call());
				} catch (Exception e) {
					error.set(e);
				}
			});
		} catch (InterruptedException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
		if (error.get() != null) throw new RuntimeException(error.get());
		return result.get();
	}

	public static void edt(Runnable r) {
		onEdt(() -> {
			r.run();
			return null;
		});
	}

	/** For actions that open a modal dialog, which would block invokeAndWait. */
	public static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, String name) {
		try {
			Field f = field(o.getClass(), name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		for (; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Calls a private method, chosen by name and by the types of the arguments given. */
	@SuppressWarnings("unchecked")
	public static <T> T call(Object o, String name, Object... args) {
		for (Method m : o.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
				m.setAccessible(true);
				try {
					return (T) m.invoke(o, args);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		throw new IllegalArgumentException("no method " + name);
	}

	private static boolean fits(Class<?>[] types, Object[] args) {
		if (types.length != args.length) return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			if (t == int.class) t = Integer.class;
			else if (t == char.class) t = Character.class;
			else if (t == boolean.class) t = Boolean.class;
			if (!t.isInstance(args[i])) return false;
		}
		return true;
	}

	/** Polls the condition on the event thread until it holds; fails after ms. */
	public static void waitFor(String what, BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!onEdt(cond::getAsBoolean)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for: " + what);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The file chooser of the dialog that the program has opened. */
	public static JFileChooser fileChooser() {
		AtomicReference<JFileChooser> found = new AtomicReference<>();
		waitFor("file chooser", () -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing()) found.set(find(w, JFileChooser.class));
				if (found.get() != null) return true;
			}
			return false;
		}, 10000);
		return found.get();
	}

	private static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) return type.cast(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type);
				if (t != null) return t;
			}
		}
		return null;
	}
}
