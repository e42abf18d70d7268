/*
 * Java peer for a managed dialog fragment. onCreateView and onCreate forward to native methods
 * bound through __md_methods, so both creating the dialog and building its content view run in
 * managed code. Construction, registration and the reference list follow the same pattern as the
 * fragment peers.
 */
package brarilio;

import java.util.ArrayList;

public class PinAssignmentDialogView
	extends crc64fd2b53fad4f7ba0d.DialogView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\n" +
		"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
		"";
	static {
		// Binds this Java peer to its managed type and native method handlers
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.PinAssignmentDialogView, Zalbenex.EsuControl.Android", PinAssignmentDialogView.class, __md_methods);
	}
	/**
	 * Holds objects added for the managed side, keeping them reachable until they are cleared.
	 */
	private ArrayList refList;
	public PinAssignmentDialogView ()
	{
		super ();
		if (this.getClass () == PinAssignmentDialogView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.PinAssignmentDialogView, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Unlike the fragment peers, this constructor calls the no-argument superclass constructor;
	 * layoutId reaches only the managed constructor, through Activate.
	 */
	public PinAssignmentDialogView (int layoutId)
	{
		super ();
		if (this.getClass () == PinAssignmentDialogView.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.PinAssignmentDialogView, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
	}


	/**
	 * Returns whatever view the managed handler builds. The inflater, container and
	 * savedInstanceState pass through unchanged, and savedInstanceState is null when the dialog is
	 * first created.
	 */
	public android.view.View onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	private native android.view.View n_onCreateView (android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState);


	/**
	 * bundle carries saved state and is null when the dialog is created fresh.
	 */
	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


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
