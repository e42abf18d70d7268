/*
 * Java-side peer of a managed fragment screen. Loading the class registers it with the Mono
 * runtime, each constructor creates or binds the managed counterpart, and the two reference
 * methods keep Java objects reachable for that managed object. No callbacks are forwarded, because
 * its method list is empty.
 */
package brarilio;

import java.util.ArrayList;

public class HelpView
	extends crc64fd2b53fad4f7ba0d.FragmentView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.HelpView, Zalbenex.EsuControl.Android", HelpView.class, __md_methods);
	}
	private ArrayList refList;
	public HelpView ()
	{
		super ();
		// The exact-class test skips activation when a subclass is being built, so that subclass's
		// own constructor does the activation instead.
		if (this.getClass () == HelpView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.HelpView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	public HelpView (int layoutId)
	{
		super (layoutId);
		if (this.getClass () == HelpView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.HelpView, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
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
