/*
 * Java peer of a global-layout listener nested in the managed OutletConfigurationView. The view
 * tree calls onGlobalLayout, which forwards to the managed handler through n_onGlobalLayout. The
 * constructor that takes an OutletConfigurationView passes that view to the managed constructor.
 * Registration uses the nested managed name, which has a plus sign between the outer and inner
 * type.
 */
package brarilio;

import java.util.ArrayList;

public class OutletConfigurationView_LayoutListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		android.view.ViewTreeObserver.OnGlobalLayoutListener
{
/** @hide */
	public static final String __md_methods = 
		"n_onGlobalLayout:()V:GetOnGlobalLayoutHandler:Android.Views.ViewTreeObserver/IOnGlobalLayoutListenerInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
		"";
	static {
		// Binds this Java peer to its managed type and native method handlers
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.OutletConfigurationView+LayoutListener, Zalbenex.EsuControl.Android", OutletConfigurationView_LayoutListener.class, __md_methods);
	}
	private ArrayList refList;
	public OutletConfigurationView_LayoutListener ()
	{
		super ();
		if (this.getClass () == OutletConfigurationView_LayoutListener.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.OutletConfigurationView+LayoutListener, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The second Activate argument lists the managed parameter types, and view is passed as the
	 * single argument.
	 */
	public OutletConfigurationView_LayoutListener (brarilio.OutletConfigurationView view)
	{
		super ();
		if (this.getClass () == OutletConfigurationView_LayoutListener.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.OutletConfigurationView+LayoutListener, Zalbenex.EsuControl.Android", "Zalbenex.EsuControl.Android.View.OutletConfigurationView, Zalbenex.EsuControl.Android", this, new java.lang.Object[] { view });
	}


	/**
	 * ViewTreeObserver calls this whenever the global layout or the visibility of views in the
	 * tree changes.
	 */
	public void onGlobalLayout ()
	{
		n_onGlobalLayout ();
	}

	private native void n_onGlobalLayout ();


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
