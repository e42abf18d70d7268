// Stand-in for the Mono runtime's Java side (Mono.Android): the interface through which the
// runtime's garbage collector keeps a Java peer's references alive.
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference (java.lang.Object obj);
	void monodroidClearReferences ();
}
