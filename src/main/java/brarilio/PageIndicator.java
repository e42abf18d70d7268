/*
 * Java peer for a custom view whose drawing is done in managed code: onDraw passes the canvas to
 * n_onDraw, which the static block binds through __md_methods. The three constructors mirror
 * android.view.View's. Each calls the same superclass form and then activates the managed object
 * with matching parameter types, so the view can be built in code or inflated from layouts.
 */
package brarilio;

import java.util.ArrayList;

public class PageIndicator
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
		"";
	static {
		// Binds this Java peer to its managed type and native method handlers
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.PageIndicator, Zalbenex.EsuControl.Android", PageIndicator.class, __md_methods);
	}
	private ArrayList refList;
	/**
	 * This form is used when the view is created in code with only a context.
	 */
	public PageIndicator (android.content.Context context)
	{
		super (context);
		if (this.getClass () == PageIndicator.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.PageIndicator, Zalbenex.EsuControl.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}

	/**
	 * Android's layout inflater uses this two-argument form and supplies the XML attributes as
	 * attrs.
	 */
	public PageIndicator (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (this.getClass () == PageIndicator.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.PageIndicator, Zalbenex.EsuControl.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}

	public PageIndicator (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		// In the activation signature, parameter types are separated by colons; here there are
		// three: context, attribute set and a 32-bit int.
		if (this.getClass () == PageIndicator.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.PageIndicator, Zalbenex.EsuControl.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyleAttr });
	}


	/**
	 * All drawing happens on the passed canvas inside the managed handler; the Java side draws
	 * nothing.
	 */
	public void onDraw (android.graphics.Canvas canvas)
	{
		n_onDraw (canvas);
	}

	private native void n_onDraw (android.graphics.Canvas canvas);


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
