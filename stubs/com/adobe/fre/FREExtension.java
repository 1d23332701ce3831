// Stand-in for the AIR runtime (not served anywhere): the initializer that the runtime loads.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
