/*
 * Peer for the managed legal fragment. A static block registers the type with an empty method
 * list, and both constructors activate the managed instance only for this exact class.
 */
package brarilio;

import java.util.ArrayList;

public class LegalView
	extends crc64fd2b53fad4f7ba0d.FragmentView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.LegalView, Zalbenex.EsuControl.Android", LegalView.class, __md_methods);
	}
	/**
	 * Holds every object passed to monodroidAddReference, so each stays strongly reachable from
	 * Java until monodroidClearReferences empties the list.
	 */
	private ArrayList refList;
	public LegalView ()
	{
		super ();
		if (this.getClass () == LegalView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.LegalView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	public LegalView (int layoutId)
	{
		super (layoutId);
		if (this.getClass () == LegalView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.LegalView, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}


	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
