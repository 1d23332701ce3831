// Stand-in for the AIR runtime (not served anywhere): an ActionScript value, here a Boolean, a
// String or an Object with named properties.
package com.adobe.fre;

import java.util.LinkedHashMap;
import java.util.Map;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	/** A new instance of an ActionScript class; this stand-in knows only "Object". */
	public static FREObject newObject(String className, FREObject[] constructorArgs)
			throws FREWrongThreadException {
		if (!"Object".equals(className)) {
			throw new IllegalArgumentException("unknown class " + className);
		}
		return new FREObject(new LinkedHashMap<String, FREObject>());
	}

	public String getAsString() throws FREWrongThreadException {
		// A wrong type throws IllegalStateException here and in getAsBool, unlike AIR, which
		// throws FRETypeMismatchException.
		if (value != null && !(value instanceof String)) {
			throw new IllegalStateException("not a String: " + this);
		}
		return (String) value;
	}

	public boolean getAsBool() throws FREWrongThreadException {
		if (!(value instanceof Boolean)) {
			throw new IllegalStateException("not a Boolean: " + this);
		}
		return (Boolean) value;
	}

	public FREObject getProperty(String name) throws FREWrongThreadException {
		return properties().get(name);
	}

	public void setProperty(String name, FREObject property) throws FREWrongThreadException {
		properties().put(name, property);
	}

	@SuppressWarnings("unchecked")
	private Map<String, FREObject> properties() {
		if (!(value instanceof Map)) {
			throw new IllegalStateException("not an Object: " + this);
		}
		return (Map<String, FREObject>) value;
	}

	@Override
	public String toString() {
		return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
	}
}
