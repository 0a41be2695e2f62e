/*
 * XStream converter that writes a Timestamps as its element's text in UI timestamp form and reads
 * it back, applying the configured timezone to the object before formatting or parsing.
 */
package com.brirotro.util.xml;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.brirotro.util.GeneralUtils;
import com.brirotro.util.Timestamps;

import java.text.ParseException;

public class TimestampXMLConverter implements Converter {
    private String timezone;
    public TimestampXMLConverter(String timezone){
        this.timezone=timezone;
    }

    @Override
    public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext mc) {
        Timestamps ts = (Timestamps) o;
        // The zone is set on the marshalled object itself before getUITimestamp, so output
        // reflects that zone; a null or empty timezone keeps the object's own zone.
        if(!GeneralUtils.nullOrEmpty(timezone))ts.setBaseTimeZone(timezone);
        writer.setValue(ts.getUITimestamp());
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext uc) {
        Timestamps ts = new Timestamps();
        // Applied before setUITimestamp so the element text is interpreted in the configured zone.
        if(!GeneralUtils.nullOrEmpty(timezone))ts.setBaseTimeZone(timezone);
        try{
            ts.setUITimestamp(reader.getValue());
        }catch(ParseException ex){
            // Converter methods may not throw checked exceptions, so the ParseException is
            // surfaced as XStream's unchecked ConversionException.
            throw new ConversionException("Could not set JDBCDate into Dates object.");
        }
        return ts;
    }

    @Override
    public boolean canConvert(Class type) {
        // Exact class equality, so only Timestamps itself, not a subclass, is handled by this
        // converter.
        return type.equals(Timestamps.class);
    }
    
}
