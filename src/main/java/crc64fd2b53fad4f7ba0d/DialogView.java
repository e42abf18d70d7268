/*
 * Registers this dialog fragment class with the Mono runtime when the class loads. Its constructor
 * activates the managed object only for an instance of exactly DialogView. refList keeps objects
 * passed in by the runtime reachable until they are cleared.
 */
package crc64fd2b53fad4f7ba0d;

import java.util.ArrayList;

public class DialogView
	extends android.app.DialogFragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.DialogView, Zalbenex.EsuControl.Android", DialogView.class, __md_methods);
	}
	private ArrayList refList;
	public DialogView ()
	{
		super ();
		if (this.getClass () == DialogView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.DialogView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		// Clearing drops the peer's hold on the objects but keeps the list for later adds.
		if (refList != null)
			refList.clear ();
	}
}
