/*
 * Java peer for the managed network settings fragment. It is registered with an empty method list,
 * so no callbacks are routed through it. Both constructors build the fragment base and then bind
 * the managed instance.
 */
package brarilio;

import java.util.ArrayList;

public class NetworkSettingsView
	extends crc64fd2b53fad4f7ba0d.FragmentView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		// Binds this Java peer to its managed type
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.NetworkSettingsView, Zalbenex.EsuControl.Android", NetworkSettingsView.class, __md_methods);
	}
	private ArrayList refList;
	public NetworkSettingsView ()
	{
		super ();
		if (this.getClass () == NetworkSettingsView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.NetworkSettingsView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	public NetworkSettingsView (int layoutId)
	{
		super (layoutId);
		// The managed constructor signature, System.Int32, matches layoutId, which is passed as
		// the single argument.
		if (this.getClass () == NetworkSettingsView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.NetworkSettingsView, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
	}


	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on the first add; clearing beforehand is a no-op.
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
