// Stand-in for the AIR runtime (not served anywhere); this stand-in never throws it.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
