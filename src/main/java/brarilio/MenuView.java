/*
 * Peer for the managed menu fragment. It registers with the Mono runtime on class load and has no
 * forwarded callbacks. Its constructors activate the managed object, and its reference methods
 * hold Java objects for it.
 */
package brarilio;

import java.util.ArrayList;

public class MenuView
	extends crc64fd2b53fad4f7ba0d.FragmentView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.MenuView, Zalbenex.EsuControl.Android", MenuView.class, __md_methods);
	}
	private ArrayList refList;
	public MenuView ()
	{
		super ();
		// This activates only for this exact class; a subclass activates under its own type name.
		if (this.getClass () == MenuView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.MenuView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	public MenuView (int layoutId)
	{
		super (layoutId);
		if (this.getClass () == MenuView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.MenuView, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}


	/**
	 * Clearing leaves the list allocated for reuse and does nothing if no reference was ever
	 * added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
