/*
 * Java peer for the outlet configuration fragment that routes its options-menu callbacks to
 * managed code. onPrepareOptionsMenu and onOptionsItemSelected each call a private native that the
 * static block binds from __md_methods. OutletConfigurationView_LayoutListener takes an instance
 * of this class in its constructor. Activation and the reference list follow the same pattern as
 * the other fragment peers.
 */
package brarilio;

import java.util.ArrayList;

public class OutletConfigurationView
	extends crc64fd2b53fad4f7ba0d.FragmentView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"n_onPrepareOptionsMenu:(Landroid/view/Menu;)V:GetOnPrepareOptionsMenu_Landroid_view_Menu_Handler\n" +
		"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
		"";
	static {
		// Binds this Java peer to its managed type and native method handlers
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.OutletConfigurationView, Zalbenex.EsuControl.Android", OutletConfigurationView.class, __md_methods);
	}
	private ArrayList refList;
	public OutletConfigurationView ()
	{
		super ();
		if (this.getClass () == OutletConfigurationView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.OutletConfigurationView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	public OutletConfigurationView (int layoutId)
	{
		super (layoutId);
		// Activation runs only for this exact class, and the layout id reaches the managed
		// constructor as System.Int32.
		if (this.getClass () == OutletConfigurationView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.OutletConfigurationView, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
	}


	/**
	 * Nothing is returned, so any change to the menu must be made on the passed Menu inside the
	 * managed handler.
	 */
	public void onPrepareOptionsMenu (android.view.Menu menu)
	{
		n_onPrepareOptionsMenu (menu);
	}

	private native void n_onPrepareOptionsMenu (android.view.Menu menu);


	/**
	 * The managed handler's result is returned unchanged; true means the item was handled.
	 */
	public boolean onOptionsItemSelected (android.view.MenuItem item)
	{
		return n_onOptionsItemSelected (item);
	}

	private native boolean n_onOptionsItemSelected (android.view.MenuItem item);


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new ArrayList ();
		refList.add (obj);
	}


	/**
	 * Clearing keeps the list allocated and is skipped if nothing was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
