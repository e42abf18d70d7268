// Stand-in for the Mono runtime's Java side (Mono.Android): Activate would create a peer's
// managed object through the constructor whose parameter types the signature lists. The managed
// assembly is not here, so an activation is checked against its arguments and logged.
package mono.android;

import android.util.Log;

public final class TypeManager {
	public static void Activate (String typeName, String signature, Object instance, Object[] parameterList)
	{
		int count = signature.isEmpty () ? 0 : signature.split (":").length;
		if (count != parameterList.length)
			throw new IllegalArgumentException ("signature \"" + signature + "\" of " + typeName + " takes " + count + " arguments, not " + parameterList.length);
		// Mono.Android passes activation to its native runtime; this stub creates nothing and only
		// logs.
		Log.i (Runtime.TAG, "activated " + typeName + " (" + signature + ") for " + instance.getClass ().getName ());
	}
}
