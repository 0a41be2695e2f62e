/*
 * XStream converter that writes a Times as its element's text in UI time form and parses that text
 * back, setting the configured timezone on the object first in each direction.
 */
package com.brirotro.util.xml;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.brirotro.util.GeneralUtils;
import com.brirotro.util.Times;

import java.text.ParseException;

public class TimesXMLConverter implements Converter {
    private String timezone;
    public TimesXMLConverter(String timezone){
        this.timezone=timezone;
    }
    
    @Override
    public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext mc) {
        Times time = (Times) o;
        // Setting the zone on the marshalled object before getUITime makes the written text use
        // that zone; a null or empty timezone leaves the object's zone untouched.
        if(!GeneralUtils.nullOrEmpty(timezone))time.setBaseTimeZone(timezone);
        writer.setValue(time.getUITime());
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext uc) {
        Times time = new Times();
        if(!GeneralUtils.nullOrEmpty(timezone))time.setBaseTimeZone(timezone);
        // The zone was applied just above so reader.getValue() is parsed in it.
        try{
            time.setUITime(reader.getValue());
        }catch(ParseException ex){
            // Checked ParseException is converted to XStream's unchecked ConversionException, as
            // Converter methods cannot throw it.
            throw new ConversionException("Could not set JDBCTime into Times object.");
        }
        return time;
    }

    @Override
    public boolean canConvert(Class type) {
        // Exact class match, so subclasses of Times are not handled here.
        return type.equals(Times.class);
    }
}
