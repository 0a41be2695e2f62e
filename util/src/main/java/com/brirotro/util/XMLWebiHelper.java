/*
 * Gathers a root object, extra properties, errors, class aliases, omitted fields and extra
 * converters, then writes them out as one XML document with XStream. toXMLString builds a map
 * whose keys become element names: the root name maps to the main object, properties are merged
 * in, and any errors go under "errors". The registration methods only fill fields, so they take
 * effect only if called before toXMLString. Bad arguments are recorded in the errors map instead
 * of throwing, so they show up in the output.
 */
package com.brirotro.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.reflection.SunUnsafeReflectionProvider;
import com.brirotro.util.xml.DatesXMLConverter;
import com.brirotro.util.xml.MapEntryConverter;
import com.brirotro.util.xml.TimesXMLConverter;
import com.brirotro.util.xml.TimestampXMLConverter;
import com.brirotro.util.xml.WebiReflectionConverter;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class XMLWebiHelper {

	private String tz = "GMT";
	private Map<String, Object> errors = new HashMap<String, Object>();
	private Map<String, Object> properties = new HashMap<String, Object>();
	private Map<String, Class> aliasClass = new HashMap<String, Class>();
	private Object mainClass = null;
	private String rootName = "items";
	private Map<String, Class> ignorableFieldNames = new HashMap<String,Class>();
	private final HashMap<String, Converter> converters = new HashMap<String, Converter>();
	
	public XMLWebiHelper() {}
	
	// Primary Item (object) to show
	public void setJavaClass (Object mainClass)
	{
		// A null object is ignored and the earlier one kept. The two-argument form below stores
		// both values as given, with no check.
		if (mainClass == null) return;
		this.mainClass = mainClass;
	}
	
	// Primary Item (object) to show, allow to set timezone
	public void setJavaClass (Object mainClass, String timezone)
	{
		this.mainClass = mainClass;
		this.tz = timezone;
	}
	
	public void setRootName (String rootName)
	{
		// A name rejected by GeneralUtils.nullOrEmpty leaves the current root name in place.
		if (GeneralUtils.nullOrEmpty(rootName)) return;
		this.rootName = rootName;
	}
	
	public String getRootName ()
	{
		return this.rootName;
	}
	
	// ERRORS
	public Map<String, Object> getErrors()
	{
		return errors;
	}
	
	/**
	 * The caller's map is held, not copied, so later addError calls write into it.
	 */
	public void setErrors(Map<String, Object> errors)
	{
		this.errors = errors;
	}
	
	public void addError (String key, Object error)
	{
		this.errors.put(key, error);
	}
	
	public void addError (Object error)
	{
		// The key is the current millis, moved on past any key already taken in that millisecond.
		long key = System.currentTimeMillis();
		while (this.errors.containsKey(String.valueOf(key))) key++;
		this.errors.put(String.valueOf(key), error);
	}
	
	// PROPERTIES
	public Map<String, Object> getProperties()
	{
		return properties;
	}
	
	public void setProperties(Map<String, Object> properties)
	{
		this.properties = properties;
	}
	
	public void addProperty (String key, Object prop)
	{
		this.properties.put(key, prop);
	}
	
	// ALIAS
	public void addClassAlias (String aliasName, Class clazz)
	{
		this.aliasClass.put(aliasName, clazz);
	}
	
	// EXCLUDES
	public void addExcludes(String exclude, Class clazz)
	{
		if (GeneralUtils.nullOrEmpty(exclude)) {
			this.addError("Add Excludes", "Key passed in was null or empty.");
			return;
		}
		
		if (clazz == null) {
			this.addError("Add Excludes", "Class passed in was null or empty.");
			return;
		}
		this.ignorableFieldNames.put(exclude, clazz);
	}
		
	// TIMEZONE
	public void setTimezone (String timezone)
	{
		if (GeneralUtils.nullOrEmpty(timezone)) {
			// The bad zone is only recorded as an error, and the current zone, GMT by default,
			// stays in use.
			this.addError("Set Timezone: Timezone was null or empty.");
			return;
		}
		
		this.tz = timezone;
	}
	
	public String getTimezone ()
	{
		return tz;
	}
	
	// CONVERTER
	public void converter (String clazz, Converter t) {
		if (GeneralUtils.nullOrEmpty(clazz)) {
			this.addError("Add Converter: registered class name was null.");
			return;
		}
		if (t==null) {
			this.addError("Add Converter: Converter was null.");
			return;
		}
		// Converters are keyed by the class name, so registering the same name again replaces the
		// earlier converter; the key plays no part in how XStream picks it.
		this.converters.put(clazz, t);
	}
	
	/**
	 * Serializes the main object, properties and errors to XML
	 */
	public String toXMLString () throws IOException, IllegalAccessException, InvocationTargetException
	{
		// created response map
		Map<String, Object> resp = new HashMap<String, Object>();
		resp.put(this.rootName, this.mainClass);
		// Properties are merged after the main object, so a property named like the root name,
		// "items" by default, replaces the main object.
		if(this.properties.size() > 0) resp.putAll(this.properties);
		if(this.errors.size() > 0) resp.put("errors", this.errors);

		XStream xst = new XStream();
		// Objects that appear more than once are written once, and later occurrences become
		// absolute XPath references to the first.
		xst.setMode(XStream.XPATH_ABSOLUTE_REFERENCES);
		
	    // write a new converter for the XML
	    WebiReflectionConverter rconvert = new WebiReflectionConverter(xst.getMapper(), new SunUnsafeReflectionProvider());
	    // Low priority makes the reflection converter the fallback, used only when no other
	    // converter handles a type.
	    xst.registerConverter(rconvert, XStream.PRIORITY_LOW);
	    xst.registerConverter(new DatesXMLConverter(this.tz));
	    xst.registerConverter(new TimesXMLConverter(this.tz));
	    xst.registerConverter(new TimestampXMLConverter(this.tz));
	    xst.registerConverter(new MapEntryConverter());
	    
	    for (Map.Entry<String, Converter> entry : this.converters.entrySet()) {
	        Converter value = entry.getValue();
	        xst.registerConverter(value);
	    }

	    // exclude / ignore these attributes
	    for (Map.Entry<String, Class> entry : this.ignorableFieldNames.entrySet()) {
	        String key = entry.getKey();
	        Class value = entry.getValue();
	        // Excludes are keyed by field name, so a name can be omitted for only one class;
	        // adding it again for another class replaces the first entry.
	        xst.omitField(value, key);
	    }
	    
	    // set up aliases
	    for (Map.Entry<String, Class> entry : this.aliasClass.entrySet()) {
	        String key = entry.getKey();
	        Class value = entry.getValue();
	        xst.alias(key, value);
	    }

		return xst.toXML(resp);
	}
}
