/*
 * Registers this activity class with the Mono runtime under a managed type name when the class
 * loads. Each new instance asks the runtime to create its managed object, passing the
 * constructor's arguments and their managed signature. refList keeps objects given to
 * monodroidAddReference reachable from this peer until monodroidClearReferences.
 */
package crc64fd2b53fad4f7ba0d;

import java.util.ArrayList;

public class ActivityView
	extends android.app.Activity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.ActivityView, Zalbenex.EsuControl.Android", ActivityView.class, __md_methods);
	}
	private ArrayList refList;
	public ActivityView ()
	{
		super ();
		// Only an instance of exactly this class is activated here, so a subclass is not activated
		// as ActivityView and is left to activate its own type.
		if (this.getClass () == ActivityView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.ActivityView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * android.app.Activity has no constructor that takes an int, so layoutId reaches only the managed
	 * constructor that takes one Int32.
	 */
	public ActivityView (int layoutId)
	{
		super ();
		if (this.getClass () == ActivityView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.ActivityView, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is made on the first add, so clearing before any add does nothing.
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
