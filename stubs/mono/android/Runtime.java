// Stand-in for the Mono runtime's Java side (Mono.Android); the runtime and the managed assembly
// behind it are not here. register binds each native that a peer lists in __md_methods, through
// libmonodroid (stubs/monodroid.c), to a handler that does what a managed override that only
// calls its base does: the same callback, without n_, on the peer's Java superclass.
package mono.android;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.lang.invoke.MethodType;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

public final class Runtime {
	static final String TAG = "monodroid";

	/** Base method of each bound native, keyed by class, native name and JNI signature; null where there is none. */
	private static final Map<String, Method> bases = new HashMap<> ();

	static {
		loadLibrary ();
	}

	/**
	 * A JVM lets only one class loader load a given library file, and each Robolectric sandbox has
	 * a class loader of its own, so each loads a copy of the file.
	 */
	private static void loadLibrary ()
	{
		String name = System.mapLibraryName ("monodroid");
		for (String dir : System.getProperty ("java.library.path").split (File.pathSeparator)) {
			Path library = Paths.get (dir, name);
			if (!Files.isRegularFile (library))
				continue;
			try {
				Path copy = Files.createTempFile ("monodroid", name);
				copy.toFile ().deleteOnExit ();
				Files.copy (library, copy, StandardCopyOption.REPLACE_EXISTING);
				System.load (copy.toString ());
				return;
			} catch (IOException e) {
				throw new UncheckedIOException (e);
			}
		}
		throw new UnsatisfiedLinkError ("no " + name + " in java.library.path");
	}

	public static void register (String managedType, Class<?> type, String methods)
	{
		int count = 0;
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] method = line.split (":");
			// Fails as the real binding does when the class has no such native.
			bind (type, method [0], method [1]);
			bases.put (type.getName () + "." + method [0] + method [1], base (type, method [0], method [1]));
			count++;
		}
		Log.i (TAG, "registered " + managedType + " as " + type.getName () + " with " + count + " natives");
	}

	/** The method that the native overrides, without n_, on the class's Java superclasses. */
	private static Method base (Class<?> type, String name, String signature)
	{
		for (Method method : type.getDeclaredMethods ()) {
			if (!method.getName ().equals (name) ||
					!MethodType.methodType (method.getReturnType (), method.getParameterTypes ()).toMethodDescriptorString ().equals (signature))
				continue;
			for (Class<?> superclass = type.getSuperclass (); superclass != null; superclass = superclass.getSuperclass ()) {
				try {
					return superclass.getDeclaredMethod (name.substring (2), method.getParameterTypes ());
				} catch (NoSuchMethodException e) {
					// declared further up, or nowhere
				}
			}
		}
		return null;
	}

	/** Called by the native handlers: the base method of the running native, or null. */
	private static Method base ()
	{
		StackWalker.StackFrame frame = StackWalker.getInstance (StackWalker.Option.RETAIN_CLASS_REFERENCE)
			.walk (frames -> frames.filter (StackWalker.StackFrame::isNativeMethod).findFirst ().get ());
		String key = frame.getDeclaringClass ().getName () + "." + frame.getMethodName () + frame.getDescriptor ();
		Method base = bases.get (key);
		Log.d (TAG, "handled " + key + (base == null ? " with no base" : " by " + base));
		return base;
	}

	private static native void bind (Class<?> type, String name, String signature);
}
