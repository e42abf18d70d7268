/*
 * Java peer for the main activity; its lifecycle, menu, key and permission callbacks all run in
 * managed code. Each public override calls a private native method with the same name prefixed by
 * n_. The static block binds these natives to managed handlers through the entries in
 * __md_methods. Construction activates the managed object, and the reference list works as it does
 * in the fragment peers.
 */
package brarilio;

import java.util.ArrayList;

public class MainActivity
	extends crc64fd2b53fad4f7ba0d.ActivityView
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
		"n_onDestroy:()V:GetOnDestroyHandler\n" +
		"n_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n" +
		"n_onPostCreate:(Landroid/os/Bundle;)V:GetOnPostCreate_Landroid_os_Bundle_Handler\n" +
		"n_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\n" +
		"n_onKeyDown:(ILandroid/view/KeyEvent;)Z:GetOnKeyDown_ILandroid_view_KeyEvent_Handler\n" +
		"n_onKeyUp:(ILandroid/view/KeyEvent;)Z:GetOnKeyUp_ILandroid_view_KeyEvent_Handler\n" +
		"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
		"";
	static {
		// Binds this Java peer to its managed type and native method handlers
		mono.android.Runtime.register ("Zalbenex.EsuControl.Android.View.MainActivity, Zalbenex.EsuControl.Android", MainActivity.class, __md_methods);
	}
	private ArrayList refList;
	public MainActivity ()
	{
		super ();
		// Activation is skipped for subclasses, which pass their own managed type name instead.
		if (this.getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.MainActivity, Zalbenex.EsuControl.Android", "", this, new java.lang.Object[] {  });
	}

	public MainActivity (int layoutId)
	{
		super (layoutId);
		if (this.getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("Zalbenex.EsuControl.Android.View.MainActivity, Zalbenex.EsuControl.Android", "System.Int32, mscorlib", this, new java.lang.Object[] { layoutId });
	}


	public void onCreate (android.os.Bundle bundle)
	{
		n_onCreate (bundle);
	}

	private native void n_onCreate (android.os.Bundle bundle);


	public void onDestroy ()
	{
		n_onDestroy ();
	}

	private native void n_onDestroy ();


	/**
	 * The managed handler's boolean is returned unchanged; Android reads true as the item having
	 * been consumed.
	 */
	public boolean onOptionsItemSelected (android.view.MenuItem item)
	{
		return n_onOptionsItemSelected (item);
	}

	private native boolean n_onOptionsItemSelected (android.view.MenuItem item);


	public void onPostCreate (android.os.Bundle bundle)
	{
		n_onPostCreate (bundle);
	}

	private native void n_onPostCreate (android.os.Bundle bundle);


	public void onConfigurationChanged (android.content.res.Configuration configuration)
	{
		n_onConfigurationChanged (configuration);
	}

	private native void n_onConfigurationChanged (android.content.res.Configuration configuration);


	/**
	 * The key code and event go to managed code as they are, and its result reports whether the
	 * key was handled.
	 */
	public boolean onKeyDown (int keyCode, android.view.KeyEvent event)
	{
		return n_onKeyDown (keyCode, event);
	}

	private native boolean n_onKeyDown (int keyCode, android.view.KeyEvent event);


	public boolean onKeyUp (int keyCode, android.view.KeyEvent event)
	{
		return n_onKeyUp (keyCode, event);
	}

	private native boolean n_onKeyUp (int keyCode, android.view.KeyEvent event);


	/**
	 * The request code and the parallel permissions and grantResults arrays go straight to managed
	 * code; the same index in both arrays describes one permission.
	 */
	public void onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults)
	{
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	private native void n_onRequestPermissionsResult (int requestCode, java.lang.String[] permissions, int[] grantResults);


	/**
	 * Adds lazily create refList, which keeps each added object reachable until it is cleared.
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
