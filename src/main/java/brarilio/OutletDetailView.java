package brarilio;

import java.util.ArrayList;

public class OutletDetailView
	extends crc64fd2b53fad4f7ba0d.FragmentView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.OutletDetailView, Zalbenex.EsuControl.Android", OutletDetailView.class, __md_methods);
	}
	private ArrayList refList;
	/**
	 * Activation happens only for this exact class; a subclass activates its own managed type, and
	 * without the check it would be activated twice.
	 */
	public OutletDetailView ()
	{
		super ();
		if (this.getClass () == OutletDetailView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.OutletDetailView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	public OutletDetailView (int layoutId)
	{
		super (layoutId);
		if (this.getClass () == OutletDetailView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.OutletDetailView, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
	}


	/**
	 * Holds each added object strongly reachable until cleared; the list is created on first add
	 * only.
	 */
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
