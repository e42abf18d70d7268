/*
 * Registers this fragment class with the Mono runtime under a managed type name when the class
 * loads. Each constructor has the runtime create the matching managed object, with an empty
 * signature or with one Int32 for layoutId. refList keeps objects given to monodroidAddReference
 * reachable until monodroidClearReferences empties it.
 */
package crc64fd2b53fad4f7ba0d;

import java.util.ArrayList;

public class FragmentView
	extends android.app.Fragment
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.FragmentView, Zalbenex.EsuControl.Android", FragmentView.class, __md_methods);
	}
	private ArrayList refList;
	public FragmentView ()
	{
		super ();
		if (this.getClass () == FragmentView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.FragmentView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * android.app.Fragment has no constructor that takes an int, so layoutId reaches only the managed
	 * constructor that takes one Int32.
	 */
	public FragmentView (int layoutId)
	{
		super ();
		// The class check keeps a subclass's construction from activating FragmentView's managed
		// type in its place.
		if (this.getClass () == FragmentView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.FragmentView, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily, so a peer that never receives a reference holds no list.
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
