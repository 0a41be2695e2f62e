/*
 * XStream converter that stores a Dates as the text content of its element and reads it back,
 * applying the configured timezone to the object on both paths before the UI form is produced or
 * parsed.
 */
package com.brirotro.util.xml;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.brirotro.util.Dates;
import com.brirotro.util.GeneralUtils;

import java.text.ParseException;

/**
 * XStream converter for Dates. Writing and reading both use the UI date form.
 */
public class DatesXMLConverter implements Converter {
    private String timezone;
    public DatesXMLConverter(String timezone){
        this.timezone=timezone;
    }
    
    @Override
    public void marshal(Object o, HierarchicalStreamWriter writer, MarshallingContext mc) {
        Dates date = (Dates) o;
        // The zone is set on the marshalled object itself, before getUIDate, so the written text
        // reflects that zone.
        if(!GeneralUtils.nullOrEmpty(timezone))date.setBaseTimeZone(timezone);
        writer.setValue(date.getUIDate());
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext uc) {
        Dates date = new Dates();
        // Set before parsing so the element text is read in the configured zone.
        if(!GeneralUtils.nullOrEmpty(timezone))date.setBaseTimeZone(timezone);

        try{
            date.setUIDate(reader.getValue());
        }catch(ParseException ex){
            // Converter methods cannot throw checked exceptions, so the parse failure is reported
            // as XStream's unchecked ConversionException.
            throw new ConversionException("Could not set UIDate into Dates object.");
        }
        return date;
    }

    @Override
    public boolean canConvert(Class type) {
        // Uses equals, not isAssignableFrom, so only the exact Dates class is claimed and
        // subclasses fall to other converters.
        return type.equals(Dates.class);
    }
    
}
