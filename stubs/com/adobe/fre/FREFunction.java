// Stand-in for the AIR runtime (not served anywhere): a function the runtime calls by name.
package com.adobe.fre;

public interface FREFunction {
	FREObject call(FREContext context, FREObject[] args);
}
